package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The launcher Activity starts the game; logos, language, sound question, main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void firstRunEndsOnTheMainMenu() throws Exception {
		Flow f = new Flow().toMenu();
		// a logo was loaded and shown to its end (which drops the logo images)
		assertTrue(game.LOGO_NUM > 0 && game.logoImg == null);
		assertEquals(0, game.isOption[2]);
		assertTrue(SoundManager.SoundIsOn);
		f.until("music", () -> Flow.music());
		// the green Play button of the main menu is on the screen
		f.until("Play button", () -> (f.screen().getPixel(320, 160) & 0xffffff) == 0x3c9c3c);
		f.close();
	}
}
