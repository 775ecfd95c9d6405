package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher Activity. It hosts the MIDlet: onResume runs it, onPause pauses it, onDestroy ends
 * its game thread.
 */
public class AppCtrl extends Activity {
	public static Context context;
	public static AppCtrl appcontrol;

	private gameMIDlet midlet;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		appcontrol = this;
		if (MidletAppConfig.FULL_SCREEN) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (MidletAppConfig.KEEP_SCREEN_ON) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		midlet = new gameMIDlet();
	}

	protected void onResume() {
		super.onResume();
		midlet.setState(MIDlet.STATE_RUN);
	}

	protected void onPause() {
		midlet.setState(MIDlet.STATE_PAUSE);
		super.onPause();
	}

	protected void onDestroy() {
		midlet.close();
		if (appcontrol == this) {
			appcontrol = null;
		}
		super.onDestroy();
	}

	/**
	 * Called from the game thread (MIDlet.notifyDestroyed); the Activity is finished on the UI
	 * thread. (It also overrides a hidden Context.destroy() that only window contexts call.)
	 */
	public void destroy() {
		runOnUiThread(new Runnable() {
			public void run() {
				finish();
			}
		});
	}

	/**
	 * "/x" is the asset "x". Returns null when it is missing.
	 */
	public static InputStream getResourceAsStream(String name) {
		try {
			return context.getAssets().open(name.startsWith("/") ? name.substring(1) : name);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A copy of the asset as a plain file in the cache (MediaPlayer and SoundPool need a path,
	 * and compressed assets have no file descriptor). Null when the asset is missing.
	 */
	static File assetFile(String name) {
		File f = new File(context.getCacheDir(), "res" + (name.startsWith("/") ? name : "/" + name));
		if (f.exists()) {
			return f;
		}
		InputStream in = getResourceAsStream(name);
		if (in == null) {
			return null;
		}
		try {
			f.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(f);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return f;
		} catch (Exception e) {
			f.delete();
			return null;
		}
	}
}
