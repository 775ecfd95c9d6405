package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A farm level through the app: level 0 played by taps to its result and back to the
 * map, then level 1's workshop and the truck's sale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FarmLevelTest {
	@Test
	public void playsLevelZeroToTheMapThenWorkshopAndTruckOnLevelOne() throws Exception {
		Flow f = new Flow().level0();
		farmSim s = Flow.fs();
		int ducks = f.count(animal.class);
		f.act("buy a duck", () -> f.dev.tap(d.CS_NUM_43 / 2, d.CS_NUM_43 / 2), () -> f.count(animal.class) == ducks + 1);
		assertEquals(200 - newAnimal.PRICE_ANIMAL[0], s.money);

		// an egg tapped goes into the store
		f.until("an egg", () -> f.product(6) != -1);
		int egg = f.product(6);
		product p = (product) s.obj[egg];
		f.act("collect", () -> f.tapObj(p), () -> f.store().list[6] == 1);
		assertTrue(s.obj[egg] != p);

		// a tap on bare ground waters it with the well's water
		grass gr = (grass) s.obj[6];
		well w = (well) s.obj[2];
		int water = w.waterLeft;
		assertEquals(0, gr.get(5, 5));
		f.act("water", () -> f.dev.tap(gr.x + 5, gr.y + 5), () -> w.waterLeft == water - 1);
		f.until("grass grows", () -> gr.get(5, 5) == grass.MAX);

		f.until("level 0 done", 120000, () -> {
			if (s.money >= newAnimal.PRICE_ANIMAL[0] && f.count(animal.class) < 3) {
				f.dev.tap(d.CS_NUM_43 / 2, d.CS_NUM_43 / 2);
			}
			int i = f.product(-1);
			if (i != -1) {
				f.tapObj(s.obj[i]);
			}
			return s.isEndGame == 0;
		});
		assertEquals("gold", 3, s.resultGame[4]);
		int money = s.money;
		f.resultToMap();
		assertEquals(3, game.levelState[0]);
		assertEquals(100 + 50, game.moneyGame);
		assertEquals(money, game.bankGame);

		f.mapLevel(1);
		farmSim s1 = Flow.fs();
		house h = (house) s1.obj[8];
		f.until("eggs in the store", () -> {
			int i = f.product(6);
			if (i != -1) {
				f.tapObj(s1.obj[i]);
				f.dev.pass(300);
			}
			return f.store().list[6] >= 2;
		});
		// the workshop takes an egg and gives mayonnaise
		f.dev.pass(500);
		int eggs = f.store().list[6];
		f.act("workshop", () -> f.tapObj(h), () -> f.store().list[6] == eggs - 1 && h.getInfoRender()[8] == 1);
		f.until("mayonnaise", () -> f.product(0) != -1);
		int mayo = f.product(0);
		f.act("collect mayonnaise", () -> f.tapObj(s1.obj[mayo]), () -> f.store().list[0] == 1);

		// the truck sells the mayonnaise and comes back with the money
		car c = (car) s1.obj[4];
		f.act("sale panel", () -> f.tapObj(c), () -> s1.isDrawSale);
		assertEquals(0, c.list[0][0]);
		f.act("load", () -> f.tap(c.button[0]), () -> c.amount == car.PRICE[0]);
		f.act("send", () -> f.tap(c.button[11]), () -> c.isWorked);
		assertEquals(0, f.store().list[0]);
		int before = s1.money;
		f.until("truck back", () -> !c.isWorked);
		assertEquals(before + car.PRICE[0], s1.money);
		assertNull(c.isAvtoPos());
	}
}
