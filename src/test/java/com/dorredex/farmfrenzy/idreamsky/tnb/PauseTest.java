package com.dorredex.farmfrenzy.idreamsky.tnb;

import static com.dorredex.farmfrenzy.idreamsky.tnb.MenuSteps.music;
import static com.dorredex.farmfrenzy.idreamsky.tnb.MenuSteps.tap;
import static com.dorredex.farmfrenzy.idreamsky.tnb.MenuSteps.ticks;
import static com.dorredex.farmfrenzy.idreamsky.tnb.MenuSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 13: pausing the Activity stops the music and pauses a level; resuming goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
	@Test
	public void pauseStopsMusicAndLevel() throws Exception {
		Device dev = MenuSteps.firstRun();
		until(dev, "menu music", () -> music());
		dev.pause();
		assertTrue(game.paused);
		assertFalse(music());
		dev.resume();
		until(dev, "menu music again", () -> !game.paused && music());

		game g = MenuSteps.live();
		tap(dev, 400, 175, "level panel", () -> g.FarmSim != null && g.FarmSim.isInfoStart);
		tap(dev, 400, 380, "level clock", () -> !g.FarmSim.isInfoStart && g.FarmSim.currentTime > 500 && music());
		dev.pause();
		assertTrue(g.FarmSim.isMenuGame);
		assertFalse(music());
		long t = g.FarmSim.currentTime;
		ticks(dev, 5);
		assertEquals(t, g.FarmSim.currentTime);
		dev.resume();
		ticks(dev, 5);
		assertFalse(game.paused);
		assertEquals(t, g.FarmSim.currentTime);
		// the level goes on from its menu
		tap(dev, 400, 150, "level running", () -> !g.FarmSim.isMenuGame && g.FarmSim.currentTime > t && music());
		dev.closeAll();
	}
}
