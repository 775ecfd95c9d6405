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
 * The online menu of the profiles screen: sending needs a score (error 203) and a registration
 * (error 3); registering marks the profile registered and saves it; a sent score of either table
 * appears in that table. Where score by SMS is set, the record question sends an SMS instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordRulesTest {
	private Flow f;

	@Test
	public void registrationSendingAndTables() throws Exception {
		f = new Flow().toMenu().noLessons();
		profile p = game.PROFILE[game.currentProfile];
		f.tap(400, 248);
		f.until("the options", () -> game.numMenu == 2);
		f.tap(380, 368);
		f.until("the profiles", () -> game.numMenu == 10);
		f.tap(745, 76);
		f.until("the online menu", () -> game.isToOnlineProf);

		send(6, 203);
		p.scores = 1234;
		send(11, -1);
		f.tap(562, 253);
		result(3);
		assertFalse(p.isReg);

		f.tap(400, 160);
		f.until("the registration page", () -> game.numMenu == 3 && game.iMyDial == 4);
		f.tap(game.selRect);
		result(0);
		assertTrue(p.isReg);
		DataBuffer db = new DataBuffer(game.loadData(GetResource.RSNAME));
		db.readInt();
		db.readByte();
		db.readByte();
		assertTrue("saved registered", new profile(db.readArray()).isReg);

		send(6, 0);
		game.scoresNoLimit = 777;
		send(19, -1);
		f.tap(400, 255);
		result(0);

		f.tap(400, 292);
		f.until("the profiles", () -> !game.isToOnlineProf);
		f.tap(60, 452);
		f.until("the options", () -> game.numMenu == 2);
		f.tap(770, 448);
		f.menu();
		assertEquals("1. PLAYER - 1234", table(205));
		assertEquals("1. PLAYER - 777", table(255));

		StringManager.isRecordyScoring = true;
		f.tap(400, 175);
		f.started(-1);
		f.endLevel();
		f.gameDialog(1);
		f.tap(190, 360);
		f.until("the SMS", () -> f.printed().contains("SMS to 5550101 [FARMSCORE -1 " + p.scores + "++"));
		f.gameDialog(5);
		f.close();
	}

	/** Send score in the online menu; then dialog, with the error shown when err >= 0. */
	private void send(int dialog, int err) throws Exception {
		f.tap(400, 226);
		f.dialog(dialog);
		if (err >= 0) {
			result(err);
		}
	}

	private void result(int err) throws Exception {
		f.dialog(6);
		assertEquals(err, YourCraft.nError);
		f.tap(400, 253);
		f.until("the dialog closed", () -> !game.myDialNew);
	}

	/** The first line of the table the Records dialog's button at y shows. */
	private String table(int y) throws Exception {
		f.tap(640, 248);
		f.dialog(17);
		f.tap(400, y);
		f.until("the table", () -> game.numMenu == 3 && game.iMyDial == 12);
		String line = (String) YourCraft.scoresStr.elementAt(0);
		f.tap(game.backRect);
		f.menu();
		return line;
	}
}
