package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * One Display for the whole app. setCurrent records the Displayable at once (the game thread
 * polls getCurrent) and puts its View into the running Activity on the UI thread.
 */
public class Display {
	private static final Display display = new Display();

	private volatile Displayable current;

	private Display() {
	}

	public static Display getDisplay(MIDlet m) {
		return display;
	}

	public Displayable getCurrent() {
		return current;
	}

	public void setCurrent(final Displayable d) {
		current = d;
		if (d == null || !(AppCtrl.context instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity) AppCtrl.context;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (current != d) {
					return;
				}
				View v = d.getView();
				ViewParent p = v.getParent();
				if (p instanceof ViewGroup) {
					((ViewGroup) p).removeView(v);
				}
				activity.setContentView(v);
				v.requestFocus();
			}
		});
	}
}
