/*
 * Drives the VIP screen from the map. It moves the selection to the next item and back, taps buy
 * and waits for the SMS line in printed output. It then lets time pass and checks that the screen
 * stays open and accessVIP equals a copy taken before buying.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The VIP screen, offered by the settings and SMS; buying sends an SMS that fails. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {
	@Test
	public void vipScreenFromTheMapAndAFailedPurchase() throws Exception {
		Flow f = new Flow().toMenu().noLessons();
		// isVIP must already be set once the app reaches the main menu.
		assertTrue("VIP offered", game.isVIP);
		// Progress: level index 2 played, which opens the map's VIP button.
		game.levelState[0] = game.levelState[1] = game.levelState[2] = 1;
		game.nadoLessVIP = false;
		f.tap(400, 175);
		f.map();
		f.act("the VIP screen", () -> f.tap(700, 40), () -> game.numMenu == 6);
		// A clone, so the later comparison is against the values before the purchase and not the
		// same array.
		byte[] before = game.accessVIP.clone();
		f.tap(368, 200);
		f.until("the next item", () -> game.selectVIP == 1);
		f.tap(72, 200);
		f.until("the first item", () -> game.selectVIP == 0);
		f.tap(88, 438);
		f.until("the SMS", () -> f.printed().contains("SMS to 5550100 [FARMVIP"));
		// Advances the device clock so the checks come after the SMS has had time to be answered.
		f.dev.pass(1000);
		assertEquals(6, game.numMenu);
		assertArrayEquals("nothing unlocked by a failed SMS", before, game.accessVIP);
		f.tap(770, 448);
		f.until("the map again", () -> game.mode == 3);
		f.close();
	}
}
