package com.dorredex.farmfrenzy.idreamsky.tnb;

import static com.dorredex.farmfrenzy.idreamsky.tnb.MenuSteps.live;
import static com.dorredex.farmfrenzy.idreamsky.tnb.MenuSteps.tap;
import static com.dorredex.farmfrenzy.idreamsky.tnb.MenuSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 12: profiles, progress and a running level survive closing the app; it is opened again as
 * a new process would be, with nothing of the saves in memory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingTest {
	@Test
	public void profilesProgressAndLevelSurviveARestart() throws Exception {
		Device dev = MenuSteps.firstRun();
		tap(dev, 400, 248, "options", () -> game.numMenu == 2);
		tap(dev, 380, 368, "profiles", () -> game.numMenu == 10);
		tap(dev, 746, 236, "keyboard", () -> game.isKeyboard);
		tap(dev, 576, 420, "name", () -> "PLAYE".equals(MenuSteps.field("inputText")));
		tap(dev, 695, 421, "new profile", () -> game.PROFILE.length == 2 && game.currentProfile == 1 && !game.isKeyboard);
		tap(dev, 60, 452, "options", () -> game.numMenu == 2);
		tap(dev, 760, 440, "main menu", () -> MenuSteps.mainMenu());
		tap(dev, 400, 175, "level panel", () -> live().FarmSim != null && live().FarmSim.isInfoStart);
		tap(dev, 400, 380, "level clock", () -> !live().FarmSim.isInfoStart && live().FarmSim.currentTime > 1000);
		// progress as a finished level leaves it
		game.levelState[7] = 2;
		game.levelScore[7] = 1500;
		game.bankGame = 4321;
		int uid = YourCraft.UID;
		dev.closeAll();
		long time = live().FarmSim.currentTime;
		MenuSteps.forget();
		game.isFirst = true;

		dev.restart();
		until(dev, "main menu", () -> game.PROFILE != null && MenuSteps.mainMenu());
		assertEquals("2 PLAYER PLAYE 1 " + uid + " 2 1500 4321", game.PROFILE.length + " " + game.PROFILE[0].name + " " + game.PROFILE[1].name
				+ " " + game.currentProfile + " " + YourCraft.UID + " " + game.levelState[7] + " " + game.levelScore[7] + " " + game.bankGame);
		assertNotNull(game.gameData);
		// the map offers the saved level, and it goes on where it was
		tap(dev, 400, 175, "saved game question", () -> game.mode == 3 && game.gameData != null);
		tap(dev, 305, 299, "saved level", () -> live().FarmSim != null);
		farmSim f = live().FarmSim;
		assertEquals(0, f.level);
		assertTrue(f.currentTime + " after " + time, f.currentTime >= time && f.currentTime < time + 5000);
		dev.closeAll();
	}
}
