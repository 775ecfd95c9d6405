/*
 * Checks the unlock threshold first on isOpenNoLimitMode alone. It then plays a level to see when
 * isOpenNolimit follows it. Last, it calls the private generationNoLimit and getBearTimeNoLimit by
 * reflection 300 times and checks each level against balansVar and each list of bear times.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Survival's rules: it opens when a level from index 24 on has been reached, applied with the
 * next level result; a generated level takes every value within one lower/upper row pair of
 * balansVar, and its bears come in ascending times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurvivalRulesTest {
	@Test
	public void unlockByProgressAndGeneratedLevelsWithinBounds() throws Exception {
		// 23 is locked and 24 open, so the threshold is exactly isMax 24.
		game.isMax = 23;
		assertFalse(game.isOpenNoLimitMode());
		game.isMax = 24;
		assertTrue(game.isOpenNoLimitMode());

		Flow f = new Flow().toMenu().noLessons();
		assertFalse(game.isOpenNolimit);
		f.tap(400, 175);
		f.started(-1);
		// isMax is raised only after the level has started, and isOpenNolimit stays false until
		// endLevel.
		game.isMax = 24;
		assertFalse("applied with the result", game.isOpenNolimit);
		f.endLevel();
		assertTrue(game.isOpenNolimit);

		Method gen = game.class.getDeclaredMethod("generationNoLimit");
		Method bears = game.class.getDeclaredMethod("getBearTimeNoLimit", int[].class);
		gen.setAccessible(true);
		bears.setAccessible(true);
		for (int n = 0; n < 300; n++) {
			int[] level = (int[]) gen.invoke(Flow.g());
			checkBounds(level, (int[]) Flow.get(game.class, "shopNolimit"));
			int[] t = (int[]) bears.invoke(Flow.g(), level);
			// level[35] holds the number of bears.
			assertEquals(level[35], t.length);
			for (int i = 0; i < t.length; i++) {
				// Strictly ascending: the first time is above 0 and each later one is above the
				// one before it.
				assertTrue("bear times ascend: " + Arrays.toString(t), t[i] > (i == 0 ? 0 : t[i - 1]));
			}
		}
		f.close();
	}

	/**
	 * balansVar is read as consecutive row pairs, k lower and k+1 upper. The level passes if any
	 * one pair bounds every column, and fails only when none does.
	 */
	private static void checkBounds(int[] level, int[] shop) {
		for (int k = 0; k < game.balansVar.length; k += 2) {
			if (within(level, shop, game.balansVar[k], game.balansVar[k + 1])) {
				return;
			}
		}
		fail("outside every row pair: " + Arrays.toString(level) + " shop " + Arrays.toString(shop));
	}

	private static boolean within(int[] v, int[] shop, int[] lo, int[] hi) {
		for (int c = 0; c < lo.length; c++) {
			boolean ok;
			// Columns 12 to 17 and 31 to 34 must be 0 in the level, and their bounds apply to
			// shopNolimit instead: c - 12 maps to shop 0 to 5, and c - 25 maps to shop 6 to 9,
			// e.g. column 33 to shop[8].
			if (c >= 12 && c < 18 || c >= 31 && c < 35) {
				int s = shop[c < 18 ? c - 12 : c - 25];
				ok = v[c] == 0 && s >= lo[c] && s <= hi[c];
			} else if (c >= 23 && c < 31 && (c & 1) == 1) {
				ok = v[c] == lo[c] || v[c] == hi[c];
			} else {
				// Every other column lies within its inclusive range.
				ok = v[c] >= lo[c] && v[c] <= hi[c];
			}
			if (!ok) {
				return false;
			}
		}
		return true;
	}
}
