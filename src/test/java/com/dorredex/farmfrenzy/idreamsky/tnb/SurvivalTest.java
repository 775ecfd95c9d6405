package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Survival opens from the main menu once unlocked, plays generated levels, adds up its own
 * score, is saved and resumed, and has its own in-game menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurvivalTest {
	@Test
	public void survivalPlaySaveAndResume() throws Exception {
		Flow f = new Flow().toMenu().noLessons();
		// Level index 24 reached; all awards won, so no award screen comes between levels.
		game.isMax = 24;
		game.isOpenNolimit = game.isOpenNoLimitMode();
		Arrays.fill(game.awardGame, (byte) 1);
		f.tap(640, 176);
		f.started(-1);
		assertTrue(game.isNowStartNolimit);
		assertEquals(24, Flow.g().FarmSim.level);
		int[] first = (int[]) Flow.get(game.class, "currentInfoLevel");
		DataBuffer db = saved();
		db.readInt();
		db.readInt();
		assertArrayEquals("saved", first, db.readIntArray());

		f.endLevel();
		f.started(-1);
		int score = game.scoresNoLimit;
		assertTrue(score > 0);
		assertNotSame("a new level", first, Flow.get(game.class, "currentInfoLevel"));
		assertEquals(score, saved().readInt());

		// In-game menu: New field generates another level.
		f.tap(768, 448);
		f.until("the game menu", () -> Flow.g().FarmSim.isMenuGame);
		Object second = Flow.get(game.class, "currentInfoLevel");
		f.tap(400, 270);
		f.started(-1);
		assertNotSame(second, Flow.get(game.class, "currentInfoLevel"));

		// Main menu keeps the run; with a survival score the record question comes first.
		f.tap(768, 448);
		f.until("the game menu", () -> Flow.g().FarmSim.isMenuGame);
		f.tap(400, 330);
		f.gameDialog(1);
		assertEquals(2, game.kakajaTablRec);
		f.tap(610, 360);
		f.menu();
		assertNotNull(Flow.get(game.class, "gameDataNolimit"));
		db = saved();
		db.readInt();
		db.readInt();
		db.readIntArray();
		db.readIntArray();
		db.readIntArray();
		assertNotNull("the run is saved", db.readArray());

		// Survival again resumes the run in its paused game menu.
		f.tap(640, 176);
		f.until("the resumed run", () -> {
			farmSim s = Flow.g().FarmSim;
			return game.mode == 1 && s != null && s.isMenuGame;
		});
		assertEquals(score, game.scoresNoLimit);
		f.close();
	}

	/** The survival record from scoresNoLimit on (isMax, scoresNoLimit, recordIDNoLimit, level, bears, shop, run). */
	private static DataBuffer saved() {
		DataBuffer db = new DataBuffer(game.loadData(game.PROFILE[game.currentProfile].ID + "nlm"));
		db.readInt();
		return db;
	}
}
