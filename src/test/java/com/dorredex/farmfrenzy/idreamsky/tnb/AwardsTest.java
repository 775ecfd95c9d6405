package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * An award earned in play (the first level ended without collecting a product: award 0,
 * and the 500th product collected: award 13) is shown on the award screen and stored; the main
 * menu's awards item goes to the game center.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AwardsTest {
	@Test
	public void awardEarnedShownAndStored() throws Exception {
		Flow f = new Flow().toMenu().noLessons();
		f.tap(400, 312);
		f.until("the game center's achievements", () -> logged("achievements: "));
		f.tap(400, 175);
		f.started(-1);
		game.fullStatistic[0] = 500;
		f.endLevel();
		assertTrue(logged("achievement com.dorredex.farmfrenzy.achievement.searchexpert at 1.0"));
		f.gameDialog(1);
		f.tap(610, 360);
		f.awardScreen();
		assertEquals(0, game.awardGame[0]);
		f.until("the awards in their slots", () -> game.awardGame[0] == 1 && game.awardGame[13] == 1);
		assertEquals(1, Flow.storedAwards()[0]);
		assertEquals(1, Flow.storedAwards()[13]);
		f.awardsPlayed();
		f.tap(770, 448);
		f.map();
		f.close();
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("DGC")) {
			if (i.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
