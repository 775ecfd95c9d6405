package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.File;

/**
 * Music and longer sounds: one MediaPlayer at a time over the named resources. A missing or
 * unplayable file stays silent; nothing here throws.
 */
public class SoundManager {
	public static boolean SoundIsOn;
	public static boolean VibraIsOn;

	private final String[] names;
	private int[] priorities;
	private MediaPlayer player;
	private int playing = -1;

	/**
	 * type and the last flag (the SMTYPE setting and false) choose nothing on Android.
	 */
	public SoundManager(MIDlet midlet, ScreenCanvas canvas, String[] names, int type, boolean b) {
		this.names = names;
	}

	/**
	 * One priority per sound, comma separated: a sound does not cut off a playing one of higher
	 * priority. Anything that is not such a list leaves all sounds equal.
	 */
	public void setPriority(String list) {
		try {
			String[] parts = list.split(",");
			int[] p = new int[parts.length];
			for (int i = 0; i < p.length; i++) {
				p[i] = Integer.parseInt(parts[i].trim());
			}
			priorities = p;
		} catch (Exception e) {
			priorities = null;
		}
	}

	private int priority(int index) {
		return priorities != null && index >= 0 && index < priorities.length ? priorities[index] : 0;
	}

	/**
	 * loop: -1 repeats until stopped, n > 0 plays n times.
	 */
	public synchronized void play(int index, final int loop) {
		if (!SoundIsOn || index < 0 || index >= names.length) {
			return;
		}
		if (player != null && player.isPlaying() && priority(playing) > priority(index)) {
			return;
		}
		stop();
		try {
			File f = AppCtrl.assetFile(names[index]);
			if (f == null || f.length() == 0) {
				return;
			}
			MediaPlayer mp = new MediaPlayer();
			player = mp;
			playing = index;
			mp.setDataSource(f.getPath());
			mp.setLooping(loop < 0);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				private int left = loop - 1;

				public void onCompletion(MediaPlayer m) {
					if (left-- > 0) {
						m.start();
					}
				}
			});
			mp.prepare();
			mp.start();
		} catch (Throwable e) {
			stop();
		}
	}

	public synchronized void stop() {
		if (player != null) {
			try {
				player.stop();
			} catch (Throwable e) {
			}
			player.release();
			player = null;
		}
		playing = -1;
	}

	public static void vibrate(int ms) {
		if (!VibraIsOn) {
			return;
		}
		try {
			((Vibrator) AppCtrl.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
		} catch (Throwable e) {
		}
	}
}
