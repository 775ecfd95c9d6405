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
		FarmRun f = new FarmRun().level0();
		farmSim s = FarmRun.fs();
		f.act("buy a duck", () -> f.dev.tap(d.CS_NUM_43 / 2, d.CS_NUM_43 / 2), () -> f.count(animal.class) == 2);

		f.menu(0);
		f.until("resumed", 5000, () -> !s.isMenuGame);
		long t = s.currentTime;
		f.until("clock runs", 10000, () -> s.currentTime > t + 500);
		assertSame(s, FarmRun.fs());

		f.menu(1);
		f.until("restarted", 5000, () -> FarmRun.fs() != s);
		farmSim r = FarmRun.fs();
		assertEquals(0L, r.currentTime);
		assertTrue(r.isInfoStart);
		assertEquals(200, r.money);
		assertEquals(1, f.count(animal.class));
		f.start(0);

		f.act("buy a duck", () -> f.dev.tap(d.CS_NUM_43 / 2, d.CS_NUM_43 / 2), () -> f.count(animal.class) == 2);
		f.menu(2);
		f.until("help", 5000, () -> game.mode != 1);
		assertNotNull(game.gameData);
		f.act("back", () -> f.tap(game.backRect), () -> game.mode == 1);
		assertEquals(100, FarmRun.fs().money);
		assertEquals(2, f.count(animal.class));

		f.menu(3);
		f.until("main menu", 5000, () -> game.mode == 0 && game.numMenu == 0);
		assertNull(FarmRun.game().FarmSim);
		assertNotNull(game.gameData);
	}
}
