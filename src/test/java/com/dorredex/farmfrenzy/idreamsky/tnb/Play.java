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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The device: starts the launcher Activity on an 800x480 landscape screen and plays a steps file
 * (-Dplay=FILE), one step a line: tap X Y, drag X1 Y1 X2 Y2, wait MS, shot NAME (PNG to
 * target/screens/NAME.png), pause, resume, restart; '#' starts a comment.
 * Activities the app starts in its own package are opened on top and closed when they finish;
 * other intents (a browser) are only printed. It is a phone without network: text messages can
 * be sent but are reported failed.
 * Run: mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dplay=play/example.steps
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	/** The open activities, the top first; the launcher Activity is the last. */
	private final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();
	private final Set<Activity> paused = new HashSet<Activity>();

	@Test
	public void play() throws Exception {
		String steps = System.getProperty("play");
		if (steps == null) {
			throw new IllegalArgumentException("give the steps file with -Dplay=FILE");
		}
		List<String> lines = Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
		ShadowLog.stream = System.out;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		screens.push(Robolectric.buildActivity(AppCtrl.class).setup());
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n);
			int hash = line.indexOf('#');
			if (hash >= 0) {
				line = line.substring(0, hash);
			}
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			System.out.println("step " + (n + 1) + ": " + line);
			String[] a = line.split("\\s+");
			switch (a[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, num(a, 1), num(a, 2));
				pass(150);
				touch(MotionEvent.ACTION_UP, num(a, 1), num(a, 2));
				break;
			case "drag":
				drag(num(a, 1), num(a, 2), num(a, 3), num(a, 4));
				break;
			case "wait":
				pass(num(a, 1));
				break;
			case "shot":
				shot(a[1]);
				break;
			case "pause":
				pause(screens.peek());
				pass(100);
				break;
			case "resume":
				if (paused.remove(screens.peek().get())) {
					screens.peek().resume();
				}
				pass(100);
				break;
			case "restart":
				closeAll();
				screens.push(Robolectric.buildActivity(AppCtrl.class).setup());
				break;
			default:
				throw new IllegalArgumentException("line " + (n + 1) + ": unknown step " + a[0]);
			}
		}
		closeAll();
	}

	private static int num(String[] a, int i) {
		return Integer.parseInt(a[i]);
	}

	/**
	 * Real time passes for the game thread while the main looper runs what was posted to it.
	 */
	private void pass(long ms) throws Exception {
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
				System.out.println("  not on this device: " + i);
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

	private View screen() {
		return screens.peek().get().getWindow().getDecorView();
	}

	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		screen().dispatchTouchEvent(e);
		e.recycle();
	}

	private void drag(int x1, int y1, int x2, int y2) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		pass(150);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			pass(30);
		}
		pass(120);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	private void shot(String name) throws Exception {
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
	private void closeAll() throws Exception {
		pass(100);
		while (!screens.isEmpty()) {
			close(screens.pop());
		}
		pass(300);
	}
}
