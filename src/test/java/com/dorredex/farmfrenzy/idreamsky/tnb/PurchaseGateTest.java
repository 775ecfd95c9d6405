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
		MapShop m = new MapShop().toMenu();
		game.levelState[0] = 2;
		game.levelState[1] = 2;
		Arrays.fill(game.lessons, (byte) 1);
		m.toMap();
		m.tapLevel(2);
		m.until("level dialog", () -> MapShop.field("mapYesRect") != null);
		int[] yes = (int[]) MapShop.field("mapYesRect");

		m.tap(yes);
		m.until("store screen", () -> m.dev.top() instanceof ProductsActivity);
		assertEquals(3, game.mode);
		assertNull(MapShop.g().FarmSim);
		assertEquals(2, MapShop.field("selectLevelForGame"));
		// A tap on the store screen closes it; the level dialog is still there.
		m.dev.tap(400, 240);
		m.until("back on the map", () -> m.dev.top() instanceof AppCtrl);
		m.settle();
		assertEquals(2, MapShop.field("selectLevelForGame"));

		BillingAPI.paid = true;
		m.tap(yes);
		m.until("level 2 started", () -> game.mode == 1 && MapShop.g().FarmSim != null);
		assertEquals(2, MapShop.g().FarmSim.level);
		assertTrue(m.dev.top() instanceof AppCtrl);
		m.dev.closeAll();
	}
}
