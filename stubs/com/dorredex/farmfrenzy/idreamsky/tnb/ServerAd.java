package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * Stand-in for the server ad service (banners on the main menu). There is no ad server here:
 * no ad is ever loaded, played or hit.
 */
public final class ServerAd {
	public static void init(String url, String appName, int width, int height, int portId, int prodId, int a, int b) {
	}

	/** 0: no ad (1 would mean an ad replaces the "more games" balloon). */
	public static int getState() {
		return 0;
	}

	public static boolean isPlayed() {
		return false;
	}

	public static void play() {
	}

	public static void stop() {
	}

	public static int[] getImagesSize() {
		return new int[] {0, 0};
	}

	public static String testTouchPoint(int x, int y) {
		return null;
	}
}
