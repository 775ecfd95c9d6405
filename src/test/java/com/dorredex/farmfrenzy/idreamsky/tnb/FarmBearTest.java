package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A scheduled bear falls in, taps cage it, and a tap on the cage takes it to the store; bears eat
 * what they touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FarmBearTest {
	@Test
	public void bearIsCagedByTapsAndStored() throws Exception {
		Flow f = new Flow().level0();
		farmSim s = Flow.fs();
		Field bt = farmSim.class.getDeclaredField("bearTime");
		bt.setAccessible(true);
		bt.set(s, new int[][] {{(int) s.currentTime + 1000, 0}});
		f.until("bear on the ground", () -> {
			int[] b = s.searchAnimalExt(5);
			return b != null && b[2] == 0 && bear(s).z == 0;
		});
		animalExt b = bear(s);
		int taps = animalExt.CAGE_TAPS[b.getInfoRender()[11]];
		for (int k = 1; k <= taps; k++) {
			int cage = k * 100 / taps;
			f.act("cage tap " + k, () -> f.dev.tap(b.x + s.area[0], b.y + s.area[1] - 20), () -> b.getInfoRender()[6] >= cage);
		}
		assertEquals(1, b.modeBear);
		assertEquals(1, b.getInfoRender()[12]);
		assertEquals(0, f.store().list[9]);

		f.act("to the store", () -> f.dev.tap(b.x + s.area[0], b.y + s.area[1] - 20), () -> f.store().list[9] == 1);
		assertNotSame(b, s.obj[b.num]);
		assertEquals(store.SIZE[9], f.store().current);
		assertTrue(s.isGetBear);
		assertEquals(1, game.fullStatistic[2]);

		// Two bears on the same animals and product in one tick: the first takes them all. This
		// runs on a copy of the level that the game thread does not run.
		farmSim c = new farmSim(Flow.g(), s.getGameData());
		c.addAnimal(5);
		c.addAnimal(5);
		c.addProduct(6, 0, 0);
		for (objFarm o : c.obj) {
			if (o instanceof animal || o instanceof animalExt) {
				o.x = 300;
				o.y = 200;
			}
			if (o instanceof product) {
				// a product's box is in screen coordinates from its top left
				o.x = 290 + c.area[0];
				o.y = 180 + c.area[1];
			}
			if (o instanceof animalExt) {
				((animalExt) o).z = 0;
			}
		}
		Method m = farmSim.class.getDeclaredMethod("crossingBear");
		m.setAccessible(true);
		m.invoke(c);
		for (objFarm o : c.obj) {
			assertFalse(o instanceof animal || o instanceof product);
		}
	}

	private static animalExt bear(farmSim s) {
		for (objFarm o : s.obj) {
			if (o instanceof animalExt && ((animalExt) o).type == 5) {
				return (animalExt) o;
			}
		}
		return null;
	}
}
