package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The level result: gold under the gold time, silver under the silver time, bronze after it;
 * the bonus adds the grade's extra and the score a point per 20 ms under the silver time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FarmResultTest {
	@Test
	public void gradeBonusAndScoreByFinishTime() throws Exception {
		Flow f = new Flow().level0();
		int gold = (Integer) Flow.sim("timeGold");
		int silver = (Integer) Flow.sim("timeSilver");
		int[] plus = (int[]) Flow.sim("moneyPlus");

		long played = game.PROFILE[game.currentProfile].time;
		int[] r = finish(f, gold - 1000);
		assertEquals(3, r[4]);
		assertEquals(plus[0] + plus[1], r[2]);
		assertEquals(1000 + (silver - gold + 1000) / 20, r[9]);

		// a new best: the run's time is added to the profile once
		long run = Flow.fs().currentTime;
		f.resultToMap();
		assertEquals(played + run, game.PROFILE[game.currentProfile].time);
		f.mapLevel(0);
		r = finish(f, silver - 1000);
		assertEquals(2, r[4]);
		assertEquals(plus[0] + plus[2], r[2]);
		assertEquals(1000 + 1000 / 20, r[9]);

		f.resultToMap();
		f.mapLevel(0);
		r = finish(f, silver + 1000);
		assertEquals(1, r[4]);
		assertEquals(plus[0], r[2]);
		assertEquals(1000, r[9]);
	}

	/** With the game paused in its menu, sets the clock and meets the targets of level 0. */
	private static int[] finish(Flow f, int time) throws Exception {
		f.gameMenu(-1);
		farmSim s = Flow.fs();
		s.currentTime = time;
		((int[]) Flow.sim("statGame"))[6] = 5;
		while (f.count(animal.class) < 3) {
			s.addAnimal(0);
		}
		f.until("result", () -> s.resultGame != null && s.isEndGame == 0);
		return s.resultGame.clone();
	}
}
