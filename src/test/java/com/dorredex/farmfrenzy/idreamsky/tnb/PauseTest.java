/*
 * Pauses and resumes the Activity through the Device, first on the main menu and then inside a
 * running level, checking the game's paused flag, the music and the level clock.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Pausing the Activity stops the music and pauses a level; resuming goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
	@Test
	public void pauseStopsMusicAndLevel() throws Exception {
		Flow f = new Flow().toMenu();
		f.until("menu music", () -> Flow.music());
		f.dev.pause();
		assertTrue(game.paused);
		assertFalse(Flow.music());
		f.dev.resume();
		f.until("menu music again", () -> !game.paused && Flow.music());

		game g = Flow.g();
		f.tap(400, 175, "level panel", () -> g.FarmSim != null && g.FarmSim.isInfoStart);
		// Waiting for a clock past 500 makes sure the level is really running before the pause, so
		// an unchanged clock afterwards shows the pause stopped it.
		f.tap(400, 380, "level clock", () -> !g.FarmSim.isInfoStart && g.FarmSim.currentTime > 500 && Flow.music());
		f.dev.pause();
		assertTrue(g.FarmSim.isMenuGame);
		assertFalse(Flow.music());
		long t = g.FarmSim.currentTime;
		f.ticks(5);
		assertEquals(t, g.FarmSim.currentTime);
		f.dev.resume();
		f.ticks(5);
		assertFalse(game.paused);
		// Resuming leaves the level in its in-game menu, so the clock is still where the pause
		// stopped it.
		assertEquals(t, g.FarmSim.currentTime);
		// the level goes on from its menu
		f.tap(400, 150, "level running", () -> !g.FarmSim.isMenuGame && g.FarmSim.currentTime > t && Flow.music());
		f.close();
	}
}
