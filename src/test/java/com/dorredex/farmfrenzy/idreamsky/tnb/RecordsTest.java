package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * A level's new best is reported to the game center and, after registering from the
 * record question, sent to the online records; the main menu's Records shows it in the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordsTest {
	@Test
	public void recordRegisteredSentAndShown() throws Exception {
		Flow f = new Flow().toMenu().noLessons();
		// All awards won before: the level leads straight back to the map.
		Arrays.fill(game.awardGame, (byte) 1);
		f.tap(400, 175);
		f.started(-1);
		f.endLevel();
		profile p = game.PROFILE[game.currentProfile];
		assertTrue(p.scores > 0);
		boolean reported = false;
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("DGC")) {
			reported |= i.msg.equals("score " + p.scores + " on com.dorredex.farmfrenzy.highscores.normal");
		}
		assertTrue("reported to the game center", reported);
		f.gameDialog(1);
		assertFalse(p.isReg);
		f.tap(190, 360);
		f.gameDialog(2);
		f.tap(190, 360);
		f.gameDialog(3);
		assertTrue(p.isReg);
		assertEquals(0, YourCraft.nError);
		f.tap(400, 360);
		f.map();
		f.tap(768, 448);
		f.menu();
		f.tap(640, 248);
		f.dialog(17);
		f.tap(400, 205);
		f.until("the table", () -> game.numMenu == 3 && game.myDial && game.iMyDial == 12);
		assertEquals("1. PLAYER - " + p.scores, YourCraft.scoresStr.elementAt(0));
		f.tap(770, 448);
		f.menu();
		f.close();
	}
}
