package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.content.Intent;

/**
 * The app's Application: the static handle the game starts the store screen with, and the
 * billing API.
 */
public class Application extends android.app.Application {
	public static Application instance;
	public static BillingAPI mAPI;
	/** The game-center corner image; nothing provides one, so its tap area stays off. */
	public static Image imgLeDou_01;

	public void onCreate() {
		super.onCreate();
		instance = this;
		mAPI = new BillingAPI();
	}

	/**
	 * Started from outside an Activity, so a new task is needed.
	 */
	public void startActivity(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		super.startActivity(intent);
	}
}
