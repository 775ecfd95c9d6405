package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Store capacity: a full store leaves a tapped egg on the field and shows its tip; the store's
 * upgrade in the level (allowed by its shop level) makes room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FarmStoreTest {
	@Test
	public void fullStoreRefusesUntilUpgraded() throws Exception {
		Flow f = new Flow().level0(() -> game.shopInfo[7][0] = 1);
		farmSim s = Flow.fs();
		store st = f.store();
		int n = 0;
		while (st.addProduct(7)) {
			n++;
		}
		assertEquals(store.CAP[0], n);
		assertFalse(st.isAdd);

		f.until("an egg", () -> f.product(6) != -1);
		product egg = (product) s.obj[f.product(6)];
		// a lesson that opens as the egg comes eats the tap: tapped again then
		f.act("tip", () -> f.tapObj(egg), () -> ((int[]) Flow.sim("tip"))[0] > 0);
		assertSame(egg, s.obj[egg.num]);
		assertEquals(0, st.list[6]);

		s.money = 300;
		int[] u = s.obj[1].getInfoRender();
		f.act("upgrade asked", () -> f.dev.tap(u[1] + upgrade.W / 2, u[2] + upgrade.H / 2), () -> game.isPay == 1 && Flow.sim("mapYesRect") != null);
		f.act("upgrade paid", () -> f.tap((int[]) Flow.sim("mapYesRect")), () -> st.level == 2);
		assertEquals(300 - 250, s.money);
		assertTrue(st.isAdd);

		f.until("an egg", () -> f.product(6) != -1);
		product egg2 = (product) s.obj[f.product(6)];
		f.act("collect", () -> f.tapObj(egg2), () -> st.list[6] == 1);
		assertEquals(store.CAP[0] + 1, st.current);
	}
}
