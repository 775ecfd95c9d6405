package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Levels from index 2 need the product: unpaid, Yes in the level dialog opens the store screen
 * and the level does not start; once the product is owned, the same Yes starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseGateTest {
	@After
	public void unpaid() {
		BillingAPI.paid = false;
	}

	@Test
	public void levelTwoNeedsTheProduct() throws Exception {
		Flow f = new Flow().toMenu();
		game.levelState[0] = 2;
		game.levelState[1] = 2;
		Arrays.fill(game.lessons, (byte) 1);
		f.toMap();
		f.tapLevel(2);
		f.until("level dialog", () -> Flow.field("mapYesRect") != null);
		int[] yes = (int[]) Flow.field("mapYesRect");

		f.tap(yes);
		f.until("store screen", () -> f.dev.top() instanceof ProductsActivity);
		assertEquals(3, game.mode);
		assertNull(Flow.g().FarmSim);
		assertEquals(2, Flow.field("selectLevelForGame"));
		// A tap on the store screen closes it; the level dialog is still there.
		f.dev.tap(400, 240);
		f.until("back on the map", () -> f.dev.top() instanceof AppCtrl);
		f.ticks(2);
		assertEquals(2, Flow.field("selectLevelForGame"));

		BillingAPI.paid = true;
		f.tap(yes);
		f.until("level 2 started", () -> game.mode == 1 && Flow.g().FarmSim != null);
		assertEquals(2, Flow.g().FarmSim.level);
		assertTrue(f.dev.top() instanceof AppCtrl);
		f.close();
	}
}
