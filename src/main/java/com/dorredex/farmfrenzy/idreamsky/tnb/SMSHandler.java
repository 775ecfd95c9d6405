package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SmsManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Text messages over Android's SmsManager. sendMessage blocks its (game) thread until the
 * platform reports every part of the message sent or one failed, or the wait times out.
 */
public final class SMSHandler {
	private static final String ACTION_SENT = "com.dorredex.farmfrenzy.idreamsky.tnb.SMS_SENT";
	private static final long TIMEOUT_MS = 30000;

	public static boolean isSupported() {
		try {
			return AppCtrl.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True only when the platform reported the message sent.
	 */
	public static boolean sendMessage(String number, String text) {
		if (number == null || number.length() == 0 || text == null) {
			return false;
		}
		Context ctx = AppCtrl.context.getApplicationContext();
		SmsManager sms = SmsManager.getDefault();
		ArrayList<String> parts;
		try {
			parts = sms.divideMessage(text);
		} catch (RuntimeException e) {
			// divideMessage asks the SMS service; without one the text goes as one part and the
			// platform reports the outcome.
			parts = new ArrayList<String>();
			parts.add(text);
		}
		final CountDownLatch done = new CountDownLatch(parts.size());
		final boolean[] failed = {false};
		BroadcastReceiver receiver = new BroadcastReceiver() {
			public void onReceive(Context c, Intent intent) {
				if (getResultCode() != Activity.RESULT_OK) {
					failed[0] = true;
				}
				done.countDown();
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_SENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			ctx.registerReceiver(receiver, filter);
		}
		try {
			Intent sent = new Intent(ACTION_SENT).setPackage(ctx.getPackageName());
			PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, sent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
			for (int i = 0; i < parts.size(); i++) {
				sentIntents.add(pi);
			}
			sms.sendMultipartTextMessage(number, null, parts, sentIntents, null);
			if (!done.await(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
				Log.w("SMSHandler", "no report for the message to " + number);
				return false;
			}
			return !failed[0];
		} catch (Exception e) {
			Log.w("SMSHandler", "sending to " + number + " failed: " + e);
			return false;
		} finally {
			ctx.unregisterReceiver(receiver);
		}
	}
}
