/*
 * Fills game's static state with known values, saves it, then clears or overwrites the copies in
 * memory and loads, so an assert passes only on what came back from storage. The profile list is
 * checked together with currentProfile and YourCraft.UID. The game save runs twice through
 * roundTripGame on the same profile. The survival fields are private, so Flow reads and writes
 * them by reflection. The state is shared and static, so each step depends on the one before it.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Round trips of the three saves: the profile list (saveProfile / GetResource.loadProfile), a
 * profile's game (save / load) and its survival state (saveNolimit / loadNolimit), with arrays
 * null and set. The app waits at its language choice while the saves are written and read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveLoadTest {
	/**
	 * Gives the fields that roundTripGame checks values other than their defaults, so that a field
	 * the load did not restore fails its assert.
	 */
	private void game(int[] info, byte[] data) {
		game.isOption = new byte[] {0, 1, 1, 0};
		game.levelState = new byte[48];
		game.levelState[3] = 2;
		game.levelScore = new int[48];
		game.levelScore[3] = 1234;
		game.awardGame = new byte[18];
		game.awardGame[5] = 1;
		game.bankGame = 77;
		game.cardVIP = new int[] {2, 1, 0};
		game.infoLevel = info;
		// Each row starts with its own index, so row 9 is {9, 5, 5}; rows swapped in the save
		// would fail the check on shopInfo[9].
		for (int i = 0; i < 10; i++) game.shopInfo[i] = new byte[] {(byte) i, 5, 5};
		game.gameData = data;
	}

	private void roundTripGame(int[] info, byte[] data) throws Exception {
		// PROFILE is put back and currentProfile set to 1 after Flow.forget(), so load runs for
		// the same profile that save wrote.
		profile[] saved = game.PROFILE;
		game(info, data);
		game.save();
		Flow.forget();
		game.PROFILE = saved;
		game.currentProfile = 1;
		Flow.call("load");
		assertArrayEquals(new byte[] {0, 1, 1, 0}, game.isOption);
		assertEquals(2, game.levelState[3]);
		assertEquals(1234, game.levelScore[3]);
		assertEquals(1, game.awardGame[5]);
		assertEquals(77, game.bankGame);
		assertArrayEquals(new int[] {2, 1, 0}, game.cardVIP);
		assertArrayEquals(info, game.infoLevel);
		assertArrayEquals(new byte[] {9, 5, 5}, game.shopInfo[9]);
		assertArrayEquals(data, game.gameData);
	}

	@Test
	public void savesComeBackAsWritten() throws Exception {
		Flow f = new Flow().start();

		// Score, a long time and isReg are all set away from their defaults, so each one shows
		// whether it survived.
		profile a = new profile("ANNA", 1);
		a.scores = 900;
		a.time = 123456789L;
		a.isReg = true;
		// The current profile is at index 1 rather than 0, so loadProfile must restore the index
		// and not just fall back to the first profile.
		game.PROFILE = new profile[] {new profile("PLAYER", 0), a};
		game.currentProfile = 1;
		YourCraft.UID = 4242;
		game.saveProfile();
		// Clearing these makes the asserts below pass only on values read from the save.
		game.PROFILE = null;
		game.currentProfile = 0;
		YourCraft.UID = 0;
		GetResource.loadProfile();
		assertEquals(2, game.PROFILE.length);
		assertEquals(1, game.currentProfile);
		assertEquals(4242, YourCraft.UID);
		profile b = game.PROFILE[1];
		assertEquals(a.ID + " ANNA 1 900 123456789 true", b.ID + " " + b.name + " " + b.sex + " " + b.scores + " " + b.time + " " + b.isReg);

		// Null arrays first, then set ones, so both ways the save can write infoLevel and gameData
		// are read back.
		roundTripGame(null, null);
		roundTripGame(new int[] {10, -1, 3}, new byte[] {1, 2, 3});

		game.isMax = 30;
		game.scoresNoLimit = 500;
		game.recordIDNoLimit = 3;
		Flow.f(game.class, "currentInfoLevel").set(null, new int[] {1, 2});
		// currentBear is null when saved and a fresh array before loading, so the assertNull below
		// proves that a saved null comes back as null and does not leave the old value.
		Flow.f(game.class, "currentBear").set(null, null);
		Flow.f(game.class, "shopNolimit").set(null, new int[] {4, 4});
		Flow.f(game.class, "gameDataNolimit").set(null, new byte[] {7});
		game.saveNolimit();
		game.isMax = game.scoresNoLimit = game.recordIDNoLimit = 0;
		Flow.f(game.class, "currentInfoLevel").set(null, null);
		Flow.f(game.class, "currentBear").set(null, new int[1]);
		Flow.f(game.class, "shopNolimit").set(null, null);
		Flow.f(game.class, "gameDataNolimit").set(null, null);
		Flow.call("loadNolimit");
		assertEquals(30 + " " + 500 + " " + 3, game.isMax + " " + game.scoresNoLimit + " " + game.recordIDNoLimit);
		assertArrayEquals(new int[] {1, 2}, (int[]) Flow.get(game.class, "currentInfoLevel"));
		assertNull(Flow.get(game.class, "currentBear"));
		assertArrayEquals(new int[] {4, 4}, (int[]) Flow.get(game.class, "shopNolimit"));
		assertArrayEquals(new byte[] {7}, (byte[]) Flow.get(game.class, "gameDataNolimit"));
		f.close();
	}
}
