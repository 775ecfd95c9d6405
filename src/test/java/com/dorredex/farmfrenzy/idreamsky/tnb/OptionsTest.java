/*
 * Drives the options menu through Flow, where each tap waits until its condition holds, and checks
 * each setting's live effect and the options array read first from the current profile's record.
 * The language check captures the screen before and after switching to Russian and requires every
 * option word and the back word to change.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Music, vibration, sound effects and language, each saved; the way to the profiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {
	/** The option buttons' and the back button's words, as x1, x2, y. */
	private static final int[][] WORDS = {{230, 500, 88}, {230, 500, 158}, {230, 500, 228}, {230, 500, 298}, {230, 530, 368}, {740, 798, 448}};

	/**
	 * Returns true at the first differing pixel in the box from x1 up to but not including x2, and
	 * from 8 rows above y to 8 below; for {230, 500, 88} that is x 230 to 499 and y 80 to 96.
	 */
	private static boolean differ(Bitmap a, Bitmap b, int[] w) {
		for (int x = w[0]; x < w[1]; x++) {
			for (int y = w[2] - 8; y <= w[2] + 8; y++) {
				if (a.getPixel(x, y) != b.getPixel(x, y)) return true;
			}
		}
		return false;
	}

	@Test
	public void everyOptionTakesEffectAndIsSaved() throws Exception {
		Flow f = new Flow().toMenu();
		f.until("music", () -> Flow.music());
		f.tap(400, 248, "options", () -> game.numMenu == 2);
		f.tap(380, 158, "music off", () -> game.isOption[0] == 0 && !SoundManager.SoundIsOn && !Flow.music());
		f.tap(380, 158, "music on", () -> game.isOption[0] == 1 && Flow.music());
		f.tap(380, 228, "vibration off", () -> game.isOption[1] == 0 && !SoundManager.VibraIsOn);
		f.tap(380, 298, "sound effects off", () -> game.isOption[3] == 0);
		// The saved array follows isOption's indexes: music on at 0, vibration off at 1, language
		// 0 at 2, effects off at 3.
		assertArrayEquals(new byte[] {1, 0, 0, 0}, new DataBuffer(game.loadData(game.PROFILE[0].ID)).readArray());

		f.ticks(2);
		Bitmap english = f.screen();
		f.tap(380, 88, "language list", () -> game.isSelectLanguage);
		f.tap(400, 266, "Russian", () -> game.isOption[2] == 1 && !game.isSelectLanguage);
		f.ticks(2);
		Bitmap russian = f.screen();
		assertEquals("Музыка", StringManager.getProperty("OP_MUS"));
		for (int[] w : WORDS) {
			assertTrue("same word at y " + w[2], differ(english, russian, w));
		}
		assertEquals(1, new DataBuffer(game.loadData(game.PROFILE[0].ID)).readArray()[2]);

		f.tap(380, 368, "profiles", () -> game.numMenu == 10);
		f.close();
	}
}
