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
		Flow f = new Flow().toMenu();
		BillingAPI.paid = true;
		Arrays.fill(game.levelState, 0, 3, (byte) 2);
		Arrays.fill(game.lessons, (byte) 1);
		game.lessons[16] = 0;
		game.nadoLessVIP = false;
		game.moneyGame = 1000;
		// The well (item 6) at its maximum, 4.
		game.shopInfo[6][0] = 4;
		f.toMap();

		f.tapLevel(4);
		assertEquals(-1, Flow.field("selectLevelForGame"));

		// Level 3 needs the mayo plant at 1: the dialog's Yes is off, the lesson tells so, and Yes
		// opens the shop with the lesson of what to buy.
		f.tapLevel(3);
		f.until("level dialog", () -> Flow.field("mapYesRect") != null);
		f.until("lesson of the needs", () -> game.isLesson == 16);
		assertEquals(0, Flow.field("isEntryGame"));
		f.okLesson();
		f.tap((int[]) Flow.field("mapYesRect"));
		f.until("shop", () -> game.mode == 4);
		assertEquals(34, game.isLesson);
		f.okLesson();

		// Buttons of the spinnery (item 2, not open yet) and of the well (at maximum) buy nothing.
		int[][] buttons = Loader.getPosFromAnimation(2, 0, 0, 0);
		f.tap(buttons[2]);
		f.tap(buttons[6]);
		assertEquals(1000, game.moneyGame);
		assertEquals(0, game.shopInfo[2][0]);
		assertEquals(4, game.shopInfo[6][0]);
		f.tap(buttons[0]);
		f.until("mayo plant upgraded", () -> game.shopInfo[0][0] == 1);
		assertEquals(900, game.moneyGame);

		f.tap(game.backRect);
		f.until("map", () -> game.mode == 3);
		f.tapLevel(3);
		f.until("level dialog", () -> Flow.field("mapYesRect") != null);
		f.tap((int[]) Flow.field("mapYesRect"));
		f.until("level 3 started", () -> game.mode == 1 && Flow.g().FarmSim != null);
		assertEquals(3, Flow.g().FarmSim.level);
		f.close();
	}
}
