package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The shop between levels: from the map's shop button, upgrades of a building are bought with
 * the money earned in the levels until the next one costs more than is left; back to the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	@Test
	public void buyUpgrades() throws Exception {
		Flow f = new Flow().toMenu();
		// Level 0 played, which opens the mayo plant (item 0) in the shop; 350 coins earned.
		game.levelState[0] = 2;
		game.lessons[6] = 1;
		game.moneyGame = 350;
		f.toMap();
		f.tap(game.posMapDirectTwo[1]);
		f.until("shop", () -> game.mode == 4);

		// The mayo plant's upgrade button: 100, then 200; the next, 400, is more than the 50 left.
		int[] r = Loader.getPosFromAnimation(2, 0, 0, 0)[0];
		f.tap(r);
		f.until("first upgrade", () -> game.shopInfo[0][0] == 1);
		assertEquals(250, game.moneyGame);
		f.tap(r);
		f.until("second upgrade", () -> game.shopInfo[0][0] == 2);
		assertEquals(50, game.moneyGame);
		f.tap(r);
		f.ticks(2);
		assertEquals(2, game.shopInfo[0][0]);
		assertEquals(50, game.moneyGame);

		f.tap(game.backRect);
		f.until("map", () -> game.mode == 3);
		f.close();
	}
}
