package com.idreamsky.gamecenter;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the game center SDK (leaderboards, achievements, dashboard). It keeps what was
 * reported in memory (the best score per board, the progress per achievement) and the show calls
 * log it.
 */
public final class DGC {
	private static final String TAG = "DGC";
	private static final Map<String, Long> scores = new TreeMap<String, Long>();
	private static final Map<String, Float> achievements = new TreeMap<String, Float>();

	public static synchronized void reportScore(long score, String board) {
		Long best = scores.get(board);
		if (best == null || score > best) {
			scores.put(board, score);
		}
		Log.i(TAG, "score " + score + " on " + board);
	}

	public static synchronized void updateAchievement(float progress, String id) {
		Float old = achievements.get(id);
		if (old == null || progress > old) {
			achievements.put(id, progress);
		}
		Log.i(TAG, "achievement " + id + " at " + progress);
	}

	public static synchronized void showDashboard() {
		Log.i(TAG, "dashboard: " + scores.size() + " boards");
		for (Map.Entry<String, Long> e : scores.entrySet()) {
			Log.i(TAG, "  " + e.getKey() + ": best " + e.getValue());
		}
		showAchievements();
	}

	public static synchronized void showAchievements() {
		Log.i(TAG, "achievements: " + achievements.size());
		for (Map.Entry<String, Float> e : achievements.entrySet()) {
			Log.i(TAG, "  " + e.getKey() + ": " + (e.getValue() >= 1f ? "unlocked" : e.getValue()));
		}
	}
}
