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
		Flow f = new Flow().toMenu();
		// Level 0 played (silver): Play goes to the map, where level 1 is open. The farm's lessons
		// are taken as seen; the map's first one (6) is not.
		game.levelState[0] = 2;
		Arrays.fill(game.lessons, (byte) 1);
		game.lessons[6] = 0;
		f.toMap();
		f.until("the map's first lesson", () -> game.isLesson == 6);
		f.okLesson();
		assertEquals(1, game.lessons[6]);

		// Held arrows scroll the map: right (hit piece 5), then back left (3).
		assertEquals(0, Loader.cameraX);
		f.hold(5);
		int right = Loader.cameraX;
		assertTrue(right > 0);
		f.hold(3);
		assertTrue(Loader.cameraX < right);

		// The map's menu button (2) goes back to the main menu; Play comes back without the lesson.
		f.tap(game.posMapDirectTwo[2]);
		f.until("main menu", () -> game.mode == 0 && game.numMenu == 0);
		f.toMap();
		f.ticks(2);
		assertEquals(-1, game.isLesson);

		// Level 1: its dialog, then Yes starts it on the panel of targets and times.
		f.tapLevel(1);
		f.until("level dialog", () -> Flow.field("mapYesRect") != null);
		assertEquals(1, Flow.field("selectLevelForGame"));
		f.tap((int[]) Flow.field("mapYesRect"));
		f.until("level 1 started", () -> game.mode == 1 && Flow.g().FarmSim != null);
		assertEquals(1, Flow.g().FarmSim.level);
		assertTrue(Flow.g().FarmSim.isInfoStart);

		// Leaving through the in-game menu's main-menu item saves the level; the map offers it
		// and Yes resumes it.
		f.tap(400, 380);
		f.until("level running", () -> !Flow.g().FarmSim.isInfoStart);
		f.tap(768, 448);
		f.until("in-game menu", () -> Flow.g().FarmSim.isMenuGame);
		f.tap(400, 330);
		f.until("main menu", () -> game.mode == 0);
		assertNotNull(game.gameData);
		f.toMap();
		f.until("saved game dialog", () -> Flow.field("mapYesRect") != null);
		f.tap((int[]) Flow.field("mapYesRect"));
		f.until("level resumed", () -> game.mode == 1 && Flow.g().FarmSim != null);
		assertEquals(1, Flow.g().FarmSim.level);
		f.close();
	}
}
