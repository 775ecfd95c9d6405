/*
 * Maps an application lifecycle onto Android. Subclasses implement start, pause and destroy
 * callbacks, and setState runs them on transitions. The remaining methods answer platform queries
 * through the shared AppCtrl context.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public abstract class MIDlet {
    public static int GET_SIGNATURES = 0;
    
    
	protected static final int STATE_NONE = 0;
	protected static final int STATE_RUN = 1;
	protected static final int STATE_PAUSE = 2;

	protected int state = STATE_NONE;

	protected MIDlet() {
	}

	protected abstract void startApp();
	protected abstract void pauseApp();
	protected abstract void destroyApp(boolean unconditional);

	/**
	 * Only a change of state does anything: STATE_RUN calls startApp and STATE_PAUSE calls
	 * pauseApp, while STATE_NONE calls neither. The finally block records the new state even when
	 * the callback throws, so setting the same state again does not retry it.
	 */
	protected void setState(int new_state) {
		if (new_state != state) {
			try {
				switch (new_state) {
				case STATE_RUN:
					startApp();
					break;
				case STATE_PAUSE:
					pauseApp();
					break;
				}
			} finally {
				state = new_state;
			}
		}
	}

	public final void notifyDestroyed() {
		try {
			// Exceptions from destroy are swallowed, so the caller gets no signal if it fails.
			if (AppCtrl.appcontrol != null) {
				AppCtrl.appcontrol.destroy();
			}
		} catch (Exception ex) {
		}
	}

	public final void notifyPaused() {
	}

	public final int checkPermission(String permission) {
        
        // Returns 1 for any permission string.
        return 1;
  	}

 
	public final String getAppProperty(String key) {
        String res = null;
        PackageInfo pi = null;
        try {
	        PackageManager pm = AppCtrl.context.getPackageManager();
	        pi = pm.getPackageInfo(AppCtrl.context.getPackageName(), MIDlet.GET_SIGNATURES);
	        // Keys other than the three handled, or a failed package lookup, give null.
	        if (key.equals("MIDlet-Version") || key.equals("versionName")) {
	        	res = pi.versionName;
	        } else if (key.equals("versionCode")) {
	        	res = pi.versionCode + "";
	        }
        } catch (PackageManager.NameNotFoundException e) {
        }
		return res;
	}

	public final boolean platformRequest(String URL) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setData(Uri.parse(URL));
            AppCtrl.context.startActivity(intent);
        } catch (Exception ex) {
        }
        // The result is false whether or not the intent was started, and exceptions from
        // startActivity are swallowed.
        return false;
	}

	public final void resumeRequest() {
	}
}
