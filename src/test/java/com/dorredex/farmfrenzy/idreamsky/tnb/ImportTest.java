package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * GetResource.loadProfile's branches: records of earlier builds (PROMSYNC, old), the earlier
 * engine's sd card files, none. Old data is in the plainest format the import reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ImportTest {
	private static final String LIST = "farm2222", PROM = "farm23456", OLD = "farm12345";

	@Before
	public void setUp() {
		AppCtrl.context = RuntimeEnvironment.getApplication();
		game.Width = 800;
		game.Height = 480;
		d.Init();
		game.PROFILE = null;
		game.currentProfile = 0;
		game.vlivali = false;
		YourCraft.UID = 0;
	}

	/** A profile list: [int UID,] byte count, byte current, one array per profile. */
	private static byte[] list(Integer uid, int current, byte[]... profiles) {
		DataBuffer db = new DataBuffer(16);
		if (uid != null) db.write(uid.intValue());
		db.write((byte) profiles.length);
		db.write((byte) current);
		for (byte[] p : profiles) db.write(p);
		return db.getData();
	}

	/** A profile: ID, name, sex, scores (not in the old format), time, isReg. */
	private static byte[] prof(String id, String name, int sex, Integer scores) {
		DataBuffer db = new DataBuffer(16);
		db.write(id.getBytes());
		db.write(name.getBytes());
		db.write((byte) sex);
		if (scores != null) db.write(scores.intValue());
		db.write(60000L);
		db.write(false);
		return db.getData();
	}

	/** An old per-profile file: options with sound, vibration and effects flags inverted. */
	private static byte[] oldGame(byte[] levelState) {
		DataBuffer db = new DataBuffer(16);
		db.write(new byte[] {0, 1, 1, 0});
		db.write(levelState);
		db.write(new byte[18]);
		db.write(new byte[32]);
		db.write(new byte[7]);
		db.write(new byte[7]);
		db.write(5);
		db.write(700);
		db.write(new int[] {-1, 0, 0});
		db.write((int[]) null);
		for (int i = 0; i < 10; i++) db.write(new byte[] {0, 5, 0});
		db.write(new int[10]);
		db.write((byte[]) null);
		return db.getData();
	}

	private static void sdCard(String name, byte[] data) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "HeroCraft/FarmFrenzy/" + name + ".dat");
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
	}

	private static void drop(String store) {
		try {
			RecordStore.deleteRecordStore(store);
		} catch (Exception e) {
		}
	}

	private static void load(int fmar) {
		StringManager.items.put("FMAR", "" + fmar);
		GetResource.loadProfile();
	}

	private static String names() {
		String s = "";
		for (profile p : game.PROFILE) s += p.name + " ";
		return s.trim();
	}

	@Test
	public void recordsOfEarlierBuildsAreTakenOverAndSaved() throws Exception {
		for (int fmar = 0; fmar <= 1; fmar++) {
			for (String store : new String[] {PROM, OLD}) {
				setUp();
				drop(LIST);
				game.saveData(store, list(77, 1, prof("a1", "ANNA", 1, 300), prof("b2", "BOB", 0, 0)));
				load(fmar);
				assertEquals(store + " FMAR " + fmar, "ANNA BOB", names());
				assertEquals(1, game.currentProfile);
				assertEquals(300, game.PROFILE[0].scores);
				assertEquals(77, YourCraft.UID);
				assertTrue(game.vlivali);
				assertArrayEquals(list(77, 1, game.PROFILE[0].info(), game.PROFILE[1].info()), game.loadData(LIST));
				drop(store);
			}
		}
	}

	@Test
	public void nothingSavedStartsOnePlayer() throws Exception {
		for (int fmar = 0; fmar <= 1; fmar++) {
			setUp();
			drop(LIST);
			load(fmar);
			assertEquals("PLAYER", names());
			assertTrue(YourCraft.UID > 0);
			assertNotNull(game.loadData(LIST));
			assertNotNull(game.loadData(game.PROFILE[0].ID));
		}
		// a PROMSYNC record shorter than its header counts as none
		setUp();
		drop(LIST);
		game.saveData(PROM, new byte[] {0, 0, 0});
		load(1);
		assertEquals("PLAYER", names());
		drop(PROM);
	}

	@Test
	public void sdCardSavesAreConvertedToThisBuildsRecords() throws Exception {
		sdCard("prof", list(null, 1, prof("p1", "ANNA", 1, null), prof("p2", "BOB", 0, null)));
		byte[] state = new byte[48];
		state[0] = 1; // gold, then silver and bronze
		state[1] = 2;
		state[2] = 3;
		sdCard("p1", oldGame(state));
		// BOB's file is missing: he starts a blank game under his ID.
		load(1);
		assertEquals("ANNA BOB", names());
		assertEquals(1, game.currentProfile);
		assertEquals(60000L, game.PROFILE[0].time);
		assertTrue(game.vlivali && YourCraft.UID > 0);
		DataBuffer db = new DataBuffer(game.loadData("p1"));
		// flags turned back, language code 1 of the old build is index 0
		assertArrayEquals(new byte[] {1, 0, 0, 1}, db.readArray());
		assertArrayEquals(state, db.readArray());
		int[] score = db.readIntArray();
		assertEquals(1000, score[0]);
		assertTrue("silver " + score[1], score[1] >= 1000 && score[1] < 1000 + 3150);
		assertTrue("bronze " + score[2], score[2] >= 1000 + 3300 && score[2] < 1000 + 3300 + 1650);
		assertEquals(score[0] + score[1] + score[2], game.PROFILE[0].scores);
		for (int i = 0; i < 4; i++) db.readArray();
		assertEquals(5, db.readInt());
		assertEquals(700, db.readInt());
		db = new DataBuffer(game.loadData("p2"));
		db.readArray();
		assertArrayEquals(new byte[48], db.readArray());
		assertEquals(0, game.PROFILE[1].scores);
		assertArrayEquals(list(YourCraft.UID, 1, game.PROFILE[0].info(), game.PROFILE[1].info()), game.loadData(LIST));
	}

	@Test
	public void sdCardAndOldRecordAreMergedKeepingTheBestProfiles() throws Exception {
		byte[][] old = new byte[9][];
		for (int i = 0; i < 9; i++) old[i] = prof("o" + i, "O" + i, 0, (i + 1) * 100);
		game.saveData(OLD, list(55, 0, old));
		// a PROMSYNC record is ignored when the sd card has saves
		game.saveData(PROM, list(66, 0, prof("x", "PROM", 0, 5000)));
		sdCard("prof", list(null, 0, prof("s", "SD", 1, null)));
		byte[] state = new byte[48];
		state[0] = 1;
		sdCard("s", oldGame(state));
		load(1);
		// one too many: the lowest score (O0) goes, and the best profile becomes the current one
		assertEquals("O1 O2 O3 O4 O5 O6 O7 O8 SD", names());
		assertEquals(8, game.currentProfile);
		assertEquals(1000, game.PROFILE[8].scores);
		assertEquals(55, YourCraft.UID);
		assertTrue(game.vlivali);
		assertNotNull(game.loadData("s"));
	}

	@Test
	public void unreadableSdCardListStartsOnePlayer() throws Exception {
		sdCard("prof", new byte[] {2});
		load(1);
		assertEquals("PLAYER", names());
		assertTrue(game.vlivali);
	}
}
