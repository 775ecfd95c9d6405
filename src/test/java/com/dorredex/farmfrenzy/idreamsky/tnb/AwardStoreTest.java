package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Storing awards: each one won in a level blinks and flies to its slot on the award screen,
 * which marks it and saves; Back waits for the queue; the stored awards survive a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AwardStoreTest {
	@Test
	public void awardsStoredByTheAwardScreenSurviveRestart() throws Exception {
		Flow f = new Flow().toMenu().noLessons();
		f.tap(400, 175);
		f.started(-1);
		Flow.g().addAward(12);
		Flow.g().addAward(15);
		f.endLevel();
		f.gameDialog(1);
		f.tap(610, 360);
		f.awardScreen();
		byte[] stored = Flow.storedAwards();
		assertEquals("saved before the awards reach their slots", 0, stored[0] + stored[12] + stored[15]);
		f.tap(770, 448);
		f.dev.pass(500);
		assertEquals("Back waits for the queue", 1, game.numMenu);
		f.awardsPlayed();
		stored = Flow.storedAwards();
		for (int a : new int[] {0, 12, 15}) {
			assertEquals("award " + a, 1, game.awardGame[a]);
			assertEquals("award " + a + " stored", 1, stored[a]);
		}
		assertEquals(0, stored[3]);
		f.dev.restart();
		f.until("the main menu after the restart", () -> game.mode == 0 && game.numMenu == 0);
		stored = Flow.storedAwards();
		for (int a : new int[] {0, 12, 15}) {
			assertEquals("award " + a + " after the restart", 1, stored[a]);
			assertEquals(1, game.awardGame[a]);
		}
		f.close();
	}
}
