package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Shop levels and the levels that need them: a closed level cannot be picked; a level needing a
 * higher building cannot be entered and sends to the shop with its lesson; items not yet open or
 * at their maximum cannot be bought; after the upgrade the level starts. (Level 3 is behind the
 * purchase gate, so the product is owned here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopRulesTest {
	@After
	public void unpaid() {
		BillingAPI.paid = false;
	}

	@Test
	public void levelNeedsAnUpgrade() throws Exception {
		MapShop m = new MapShop().toMenu();
		BillingAPI.paid = true;
		Arrays.fill(game.levelState, 0, 3, (byte) 2);
		Arrays.fill(game.lessons, (byte) 1);
		game.lessons[16] = 0;
		game.nadoLessVIP = false;
		game.moneyGame = 1000;
		// The well (item 6) at its maximum, 4.
		game.shopInfo[6][0] = 4;
		m.toMap();

		m.tapLevel(4);
		assertEquals(-1, MapShop.field("selectLevelForGame"));

		// Level 3 needs the mayo plant at 1: the dialog's Yes is off, the lesson tells so, and Yes
		// opens the shop with the lesson of what to buy.
		m.tapLevel(3);
		m.until("level dialog", () -> MapShop.field("mapYesRect") != null);
		m.until("lesson of the needs", () -> game.isLesson == 16);
		assertEquals(0, MapShop.field("isEntryGame"));
		m.okLesson();
		m.tap((int[]) MapShop.field("mapYesRect"));
		m.until("shop", () -> game.mode == 4);
		assertEquals(34, game.isLesson);
		m.okLesson();

		// Buttons of the spinnery (item 2, not open yet) and of the well (at maximum) buy nothing.
		int[][] buttons = Loader.getPosFromAnimation(2, 0, 0, 0);
		m.tap(buttons[2]);
		m.tap(buttons[6]);
		assertEquals(1000, game.moneyGame);
		assertEquals(0, game.shopInfo[2][0]);
		assertEquals(4, game.shopInfo[6][0]);
		m.tap(buttons[0]);
		m.until("mayo plant upgraded", () -> game.shopInfo[0][0] == 1);
		assertEquals(900, game.moneyGame);

		m.tap(game.backRect);
		m.until("map", () -> game.mode == 3);
		m.tapLevel(3);
		m.until("level dialog", () -> MapShop.field("mapYesRect") != null);
		m.tap((int[]) MapShop.field("mapYesRect"));
		m.until("level 3 started", () -> game.mode == 1 && MapShop.g().FarmSim != null);
		assertEquals(3, MapShop.g().FarmSim.level);
		m.dev.closeAll();
	}
}
