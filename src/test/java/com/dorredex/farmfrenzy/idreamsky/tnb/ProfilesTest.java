package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A profile is created with a name typed on the game's keyboard, switched to and deleted;
 * the only profile cannot be deleted, an empty name is not taken, and there are at most
 * d.KOLVO_PROF profiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilesTest {
	private Flow f;

	private void key(int x, int y, String text) throws Exception {
		f.tap(x, y, "text " + text, () -> text.equals(Flow.field("inputText")));
	}

	@Test
	public void createSwitchDelete() throws Exception {
		f = new Flow().toMenu();
		f.tap(400, 248, "options", () -> game.numMenu == 2);
		f.tap(380, 368, "profiles", () -> game.numMenu == 10);
		f.tap(746, 236, "keyboard", () -> game.isKeyboard);
		for (String s : new String[] {"PLAYE", "PLAY", "PLA", "PL", "P", ""}) {
			key(576, 420, s);
		}
		// OK with an empty name keeps the keyboard open
		f.dev.tap(695, 421);
		f.ticks(3);
		assertTrue(game.isKeyboard);
		key(72, 288, "A");
		key(324, 354, "AN");
		key(324, 354, "ANN");
		key(72, 288, "ANNA");
		f.tap(610, 222, "female", () -> (Integer) Flow.field("sexPlayer") == 1);
		f.tap(695, 421, "new profile", () -> game.PROFILE.length == 2 && game.currentProfile == 1 && !game.isKeyboard);
		assertEquals("ANNA", game.PROFILE[1].name);
		assertEquals(1, game.PROFILE[1].sex);
		f.tap(60, 60, "switch to PLAYER", () -> game.currentProfile == 0);
		f.tap(746, 396, "delete question", () -> (Integer) Flow.field("isDeleteProfile") == 0);
		f.tap(305, 309, "deleted", () -> (Integer) Flow.field("isDeleteProfile") == -1);
		assertEquals("ANNA", game.PROFILE[0].name);
		assertEquals(0, game.currentProfile);
		// the only profile stays
		f.dev.tap(746, 396);
		f.ticks(3);
		assertEquals(-1, Flow.field("isDeleteProfile"));
		assertEquals(1, game.PROFILE.length);
		// at most d.KOLVO_PROF
		while (game.PROFILE.length < d.KOLVO_PROF) {
			int n = game.PROFILE.length + 1;
			f.tap(746, 236, "keyboard", () -> game.isKeyboard);
			f.tap(695, 421, "profile " + n, () -> game.PROFILE.length == n && !game.isKeyboard);
		}
		f.dev.tap(746, 236);
		f.ticks(3);
		assertFalse(game.isKeyboard);
		assertEquals(d.KOLVO_PROF, game.PROFILE.length);
		f.close();
	}
}
