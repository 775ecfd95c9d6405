package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Which map levels open (getAccessLevel over grafMap): level 0 always; a played level keeps its
 * state and opens its unplayed neighbours (4); a shop item appears once its level opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapAccessTest {
	@Test
	public void neighboursOfPlayedLevelsOpen() throws Exception {
		Flow f = new Flow().start();

		game.initNewGame();
		int[] a = access();
		assertEquals(4, a[0]);
		assertEquals(0, sum(a) - 4);

		game.levelState[0] = 3;
		a = access();
		assertEquals(3, a[0]);
		assertEquals(4, a[1]);
		assertEquals(0, a[2]);
		// The mayo plant (item 0, opened by level 0) shows up to its maximum, the bakery not yet.
		assertEquals(5, game.shopInfo[0][2]);
		assertEquals(0, game.shopInfo[1][2]);

		game.levelState[1] = 1;
		game.levelState[2] = 2;
		a = access();
		assertEquals(4, a[3]);
		assertEquals(0, a[4]);
		assertEquals(5, game.shopInfo[1][2]);

		// A level played alone opens both its neighbours and no further; level 0 stays open.
		game.initNewGame();
		game.levelState[10] = 1;
		a = access();
		assertEquals(1, a[10]);
		assertEquals(4, a[9]);
		assertEquals(4, a[11]);
		assertEquals(4, a[0]);
		assertEquals(1 + 4 + 4 + 4, sum(a));
		f.close();
	}

	private static int[] access() throws Exception {
		return (int[]) Flow.call("getAccessLevel");
	}

	private static int sum(int[] a) {
		int s = 0;
		for (int v : a) {
			s += v;
		}
		return s;
	}
}
