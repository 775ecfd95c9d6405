/*
 * Opens level 0's in-game menu and takes items 0 to 3 in turn: resume, restart, help then back,
 * and main menu; a duck bought beforehand tells a restarted level from a kept one.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The in-game menu: resume, restart, help and back into the level, main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FarmMenuTest {
	@Test
	public void menuBranches() throws Exception {
		Flow f = new Flow().level0();
		farmSim s = Flow.fs();
		f.act("buy a duck", () -> f.dev.tap(d.CS_NUM_43 / 2, d.CS_NUM_43 / 2), () -> f.count(animal.class) == 2);

		f.gameMenu(0);
		f.until("resumed", () -> !s.isMenuGame);
		// The clock moving 500 ms past its value shows that resume unpaused the same farmSim.
		long t = s.currentTime;
		f.until("clock runs", () -> s.currentTime > t + 500);
		assertSame(s, Flow.fs());

		f.gameMenu(1);
		f.until("restarted", () -> Flow.fs() != s);
		farmSim r = Flow.fs();
		// Restart builds a new farmSim from scratch: clock 0, the start panel, 200 money and one
		// animal.
		assertEquals(0L, r.currentTime);
		assertTrue(r.isInfoStart);
		assertEquals(200, r.money);
		assertEquals(1, f.count(animal.class));
		f.started(0);

		f.act("buy a duck", () -> f.dev.tap(d.CS_NUM_43 / 2, d.CS_NUM_43 / 2), () -> f.count(animal.class) == 2);
		f.gameMenu(2);
		f.until("help", () -> game.mode != 1);
		assertNotNull(game.gameData);
		f.act("back", () -> f.tap(game.backRect), () -> game.mode == 1);
		// Back from help restores the level as it was left: the duck bought after the restart took
		// 100 of the 200.
		assertEquals(100, Flow.fs().money);
		assertEquals(2, f.count(animal.class));

		f.gameMenu(3);
		f.until("main menu", () -> game.mode == 0 && game.numMenu == 0);
		// Leaving for the main menu drops the farmSim but keeps gameData.
		assertNull(Flow.g().FarmSim);
		assertNotNull(game.gameData);
	}
}
