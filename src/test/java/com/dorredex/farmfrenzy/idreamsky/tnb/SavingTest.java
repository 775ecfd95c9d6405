package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Profiles, progress and a running level survive closing the app; it is opened again as
 * a new process would be, with nothing of the saves in memory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingTest {
	@Test
	public void profilesProgressAndLevelSurviveARestart() throws Exception {
		Flow f = new Flow().toMenu();
		f.tap(400, 248, "options", () -> game.numMenu == 2);
		f.tap(380, 368, "profiles", () -> game.numMenu == 10);
		f.tap(746, 236, "keyboard", () -> game.isKeyboard);
		f.tap(576, 420, "name", () -> "PLAYE".equals(Flow.field("inputText")));
		f.tap(695, 421, "new profile", () -> game.PROFILE.length == 2 && game.currentProfile == 1 && !game.isKeyboard);
		f.tap(60, 452, "options", () -> game.numMenu == 2);
		f.tap(760, 440, "main menu", Flow::mainMenu);
		f.tap(400, 175, "level panel", () -> Flow.g().FarmSim != null && Flow.g().FarmSim.isInfoStart);
		f.tap(400, 380, "level clock", () -> !Flow.g().FarmSim.isInfoStart && Flow.g().FarmSim.currentTime > 1000);
		// progress as a finished level leaves it
		game.levelState[7] = 2;
		game.levelScore[7] = 1500;
		game.bankGame = 4321;
		int uid = YourCraft.UID;
		f.dev.closeAll();
		long time = Flow.g().FarmSim.currentTime;
		Flow.forget();
		game.isFirst = true;

		f.dev.restart();
		f.until("main menu", () -> game.PROFILE != null && Flow.mainMenu());
		assertEquals("2 PLAYER PLAYE 1 " + uid + " 2 1500 4321", game.PROFILE.length + " " + game.PROFILE[0].name + " " + game.PROFILE[1].name
				+ " " + game.currentProfile + " " + YourCraft.UID + " " + game.levelState[7] + " " + game.levelScore[7] + " " + game.bankGame);
		assertNotNull(game.gameData);
		// the map offers the saved level, and it goes on where it was
		f.tap(400, 175, "saved game question", () -> game.mode == 3 && game.gameData != null);
		f.tap(305, 299, "saved level", () -> Flow.g().FarmSim != null);
		farmSim s = Flow.g().FarmSim;
		assertEquals(0, s.level);
		assertTrue(s.currentTime + " after " + time, s.currentTime >= time && s.currentTime < time + 5000);
		f.close();
	}
}
