package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The info page, more games (a browser intent), inviting a friend by SMS (reported
 * failed), and Exit, which offers to save the profile online, then saves and ends the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuExtrasTest {
	@Test
	public void infoMoreGamesInviteAndExit() throws Exception {
		Flow f = new Flow().toMenu().noLessons();
		f.tap(400, 376);
		f.until("the info page", () -> game.numMenu == 3 && !game.myDial);
		f.tap(game.backRect);
		f.menu();

		f.until("the balloon on screen", () -> game.flyBallonRect[0] > 0 && game.flyBallonRect[0] < 500);
		f.tap(game.flyBallonRect);
		f.until("the browser intent", () -> f.printed().contains("not on this device: Intent { act=android.intent.action.VIEW")
				&& f.printed().contains(" address http://localhost/games"));

		f.tap(72, 412);
		f.dialog(1);
		// the game does not tick behind the number box (nor after Exit): no ticks awaited
		f.dev.tap(240, 253);
		f.until("the number box", () -> Display.getDisplay(null).getCurrent() instanceof TextBox
				&& Device.find(f.dev.screen(), EditText.class) != null);
		f.dev.type("5550123");
		Device.find(f.dev.screen(), Button.class).performClick();
		f.until("the SMS", () -> f.printed().contains("SMS to 5550123 [Hi! I play"));
		f.dialog(3);
		f.tap(400, 253);
		f.menu();

		f.tap(716, 442);
		f.dialog(21);
		f.tap(240, 253);
		f.dialog(23);
		f.tap(240, 253);
		f.dialog(22);
		assertEquals(0, YourCraft.nError);
		assertTrue(game.PROFILE[game.currentProfile].isReg);
		f.tap(400, 253);
		f.dialog(14);
		game.moneyGame = 4321;
		f.dev.tap(240, 253);
		f.until("the app finishing", () -> f.dev.top().isFinishing());
		DataBuffer db = new DataBuffer(game.loadData(game.PROFILE[game.currentProfile].ID));
		db.readArray();
		db.readArray();
		db.readIntArray();
		for (int i = 0; i < 4; i++) {
			db.readArray();
		}
		db.readInt();
		assertEquals("saved at exit", 4321, db.readInt());
		f.close();
	}
}
