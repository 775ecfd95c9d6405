/*
 * Plays short effects from one SoundPool. init loads each named asset and keeps the pool's sound
 * id per index, and 0 marks a file that did not load. play checks enabled and the sound's length,
 * then records its stream and start time. stopAll stops those streams and clears the times, so any
 * sound can start again at once.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.media.SoundPool;

import java.io.File;

/**
 * Short effects over a SoundPool. A sound is not started again while its last start is still
 * within its length (ms). Missing or empty files stay silent; nothing here throws.
 */
public class SoundPoolManager {
	private final String[] names;
	private final int[] lengths;
	private final int[] soundIds;
	private final int[] streamIds;
	private final long[] startedAt;
	private SoundPool pool;
	private boolean enabled;

	public SoundPoolManager(String[] names, int[] lengthsMs) {
		this.names = names;
		lengths = lengthsMs;
		soundIds = new int[names.length];
		streamIds = new int[names.length];
		startedAt = new long[names.length];
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public synchronized void init() {
		try {
			// At most four streams play at once.
			pool = new SoundPool.Builder().setMaxStreams(4).build();
			for (int i = 0; i < names.length; i++) {
				File f = AppCtrl.assetFile(names[i]);
				if (f != null && f.length() > 0) {
					soundIds[i] = pool.load(f.getPath(), 1);
				}
			}
		} catch (Throwable e) {
		}
	}

	public synchronized void play(int id) {
		if (!enabled || pool == null || id < 0 || id >= names.length || soundIds[id] == 0) {
			return;
		}
		long now = System.currentTimeMillis();
		// With length 300 and a start at 1000, a call at 1200 is dropped and one at 1300 plays;
		// startedAt begins at 0, so a first call passes.
		if (now - startedAt[id] < lengths[id]) {
			return;
		}
		startedAt[id] = now;
		streamIds[id] = pool.play(soundIds[id], 1, 1, 1, 0, 1);
	}

	public synchronized void stopAll() {
		if (pool == null) {
			return;
		}
		for (int i = 0; i < streamIds.length; i++) {
			if (streamIds[i] != 0) {
				pool.stop(streamIds[i]);
				streamIds[i] = 0;
				startedAt[i] = 0;
			}
		}
	}
}
