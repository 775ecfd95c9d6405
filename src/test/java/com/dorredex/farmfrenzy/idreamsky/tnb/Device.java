package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

/**
 * The device the app runs on, for the runner and the tests: it starts the launcher Activity and
 * lets real time pass, taps, drags, types into a text box, takes screenshots, pauses, resumes
 * and restarts the app. Activities the app starts in its own package are opened on top and
 * closed when they finish; other intents (a browser) are only printed. It is a phone without
 * network: text messages can be sent but are reported failed.
 */
public class Device {
	/** The open activities, the top first; the launcher Activity is the last. */
	private final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();
	private final Set<Activity> paused = new HashSet<Activity>();

	/** Starts the launcher Activity. */
	public Device start() {
		ShadowLog.stream = System.out;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		screens.push(Robolectric.buildActivity(AppCtrl.class).setup());
		return this;
	}

	public void tap(int x, int y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		pass(150);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void resume() throws Exception {
		if (paused.remove(screens.peek().get())) {
			screens.peek().resume();
		}
		pass(100);
	}

	public void pause() throws Exception {
		pause(screens.peek());
		pass(100);
	}

	/** Closes the app and opens it again; its files stay. */
	public void restart() throws Exception {
		closeAll();
		screens.push(Robolectric.buildActivity(AppCtrl.class).setup());
	}

	/** The Activity on top. */
	public Activity top() {
		return screens.peek().get();
	}

	/**
	 * Real time passes for the game thread while the main looper runs what was posted to it.
	 */
	public void pass(long ms) throws Exception {
		long start = System.currentTimeMillis();
		long last = start;
		while (true) {
			long now = System.currentTimeMillis();
			radio();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			activities();
			last = now;
			if (now - start >= ms) {
				break;
			}
			Thread.sleep(Math.min(10, ms - (now - start)));
		}
	}

	/**
	 * Opens the activities the app started and closes finished ones on top of the launcher.
	 */
	private void activities() throws Exception {
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
				System.out.println("  opens " + i.getComponent().getShortClassName());
				pause(screens.peek());
				Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
				screens.push(Robolectric.buildActivity(c, i).setup());
			} else {
				System.out.println("  not on this device: " + i + (i.getData() == null ? "" : " address " + i.getDataString()));
			}
		}
		while (screens.size() > 1 && screens.peek().get().isFinishing()) {
			System.out.println("  closes " + screens.peek().get().getLocalClassName());
			close(screens.pop());
			if (paused.remove(screens.peek().get())) {
				screens.peek().resume();
			}
		}
	}

	/**
	 * A text message the app sent is reported failed (no service), as a phone without network
	 * does.
	 */
	private static void radio() throws Exception {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextMultipartParams p = sms.getLastSentMultipartTextMessageParams();
		if (p != null) {
			sms.clearLastSentMultipartTextMessageParams();
			System.out.println("  SMS to " + p.getDestinationAddress() + " " + p.getParts() + ": reported failed (no service)");
			for (PendingIntent pi : p.getSentIntents()) {
				pi.send(RuntimeEnvironment.getApplication(), SmsManager.RESULT_ERROR_NO_SERVICE, null);
			}
		}
	}

	public View screen() {
		return screens.peek().get().getWindow().getDecorView();
	}

	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		screen().dispatchTouchEvent(e);
		e.recycle();
	}

	public void drag(int x1, int y1, int x2, int y2) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		pass(150);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			pass(30);
		}
		pass(120);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Puts text into the text box on screen. */
	public void type(String text) throws Exception {
		EditText edit = (EditText) find(screen(), EditText.class);
		if (edit == null) {
			throw new IllegalStateException("no text box on screen");
		}
		edit.setText(text);
		pass(100);
	}

	/** The first view of class c in v's tree, or null. */
	public static View find(View v, Class<?> c) {
		if (c.isInstance(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View r = find(((ViewGroup) v).getChildAt(i), c);
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	public void shot(String name) throws Exception {
		View v = screen();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(f);
		try {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("  " + f + " " + b.getWidth() + "x" + b.getHeight());
	}

	private void pause(ActivityController<? extends Activity> c) {
		if (paused.add(c.get())) {
			c.pause();
		}
	}

	private void close(ActivityController<? extends Activity> c) {
		pause(c);
		c.stop().destroy();
		paused.remove(c.get());
	}

	/**
	 * Closes the app the way the system does (its files stay); AppCtrl.onDestroy ends the game
	 * thread.
	 */
	public void closeAll() throws Exception {
		pass(100);
		while (!screens.isEmpty()) {
			close(screens.pop());
		}
		pass(300);
	}
}
