package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The map: its first-visit lesson, scrolling with the arrows, back to the main menu, picking a
 * level and starting it (the level opens on its targets and times), and resuming a saved game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
	@Test
	public void map() throws Exception {
		MapShop m = new MapShop().toMenu();
		// Level 0 played (silver): Play goes to the map, where level 1 is open. The farm's lessons
		// are taken as seen; the map's first one (6) is not.
		game.levelState[0] = 2;
		Arrays.fill(game.lessons, (byte) 1);
		game.lessons[6] = 0;
		m.toMap();
		m.until("the map's first lesson", () -> game.isLesson == 6);
		m.okLesson();
		assertEquals(1, game.lessons[6]);

		// Held arrows scroll the map: right (hit piece 5), then back left (3).
		assertEquals(0, Loader.velocityX);
		m.hold(5);
		int right = Loader.velocityX;
		assertTrue(right > 0);
		m.hold(3);
		assertTrue(Loader.velocityX < right);

		// The map's menu button (2) goes back to the main menu; Play comes back without the lesson.
		m.tap(game.posMapDirectTwo[2]);
		m.until("main menu", () -> game.mode == 0 && game.numMenu == 0);
		m.toMap();
		m.settle();
		assertEquals(-1, game.isLesson);

		// Level 1: its dialog, then Yes starts it on the panel of targets and times.
		m.tapLevel(1);
		m.until("level dialog", () -> MapShop.field("mapYesRect") != null);
		assertEquals(1, MapShop.field("selectLevelForGame"));
		m.tap((int[]) MapShop.field("mapYesRect"));
		m.until("level 1 started", () -> game.mode == 1 && MapShop.g().FarmSim != null);
		assertEquals(1, MapShop.g().FarmSim.level);
		assertTrue(MapShop.g().FarmSim.isInfoStart);

		// Leaving through the in-game menu's main-menu item saves the level; the map offers it
		// and Yes resumes it.
		m.tap(400, 380);
		m.until("level running", () -> !MapShop.g().FarmSim.isInfoStart);
		m.tap(768, 448);
		m.until("in-game menu", () -> MapShop.g().FarmSim.isMenuGame);
		m.tap(400, 330);
		m.until("main menu", () -> game.mode == 0);
		assertNotNull(game.gameData);
		m.toMap();
		m.until("saved game dialog", () -> MapShop.field("mapYesRect") != null);
		m.tap((int[]) MapShop.field("mapYesRect"));
		m.until("level resumed", () -> game.mode == 1 && MapShop.g().FarmSim != null);
		assertEquals(1, MapShop.g().FarmSim.level);
		m.dev.closeAll();
	}
}
