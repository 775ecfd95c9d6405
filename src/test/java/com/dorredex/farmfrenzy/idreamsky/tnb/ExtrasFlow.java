package com.dorredex.farmfrenzy.idreamsky.tnb;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests of the extras (VIP, awards, survival, records, info, invite, exit):
 * the first run up to the main menu, waiting for the game, a level played to its end. It keeps
 * what the device printed (text messages, intents for other apps).
 */
final class ExtrasFlow {
	final Device dev = new Device();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	game g;

	/** Starts the app and answers the first-run questions: English, the notice, no sound. */
	static ExtrasFlow start() throws Exception {
		ExtrasFlow f = new ExtrasFlow();
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				f.console.write(b);
				synchronized (f.printed) {
					f.printed.write(b);
				}
			}
		}, true));
		f.dev.start();
		f.until("the language choice", () -> game.numMenu == 2 && game.isSelectLanguage);
		f.g = (game) Display.getDisplay(null).getCurrent();
		f.tap(400, 210);
		f.dialog(20);
		f.tap(400, 253);
		f.dialog(16);
		f.tap(562, 253);
		f.menu();
		Arrays.fill(game.lessons, (byte) 1);
		return f;
	}

	void close() throws Exception {
		dev.closeAll();
		System.setOut(console);
	}

	String printed() {
		synchronized (printed) {
			return printed.toString();
		}
	}

	void tap(int x, int y) throws Exception {
		dev.tap(x, y);
		dev.pass(100);
	}

	void tap(int[] r) throws Exception {
		tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	/** Taps again only when a tap got no answer within two seconds (its target not ready yet). */
	void tapUntil(int x, int y, String what, BooleanSupplier c) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (!c.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			tap(x, y);
			for (long t = System.currentTimeMillis() + 2000; !c.getAsBoolean() && System.currentTimeMillis() < t;) {
				dev.pass(100);
			}
		}
	}

	void until(String what, BooleanSupplier c) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (!c.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			dev.pass(100);
		}
	}

	/** The main menu with its buttons grown in and no dialog. */
	void menu() throws Exception {
		until("the main menu", () -> game.mode == 0 && game.numMenu == 0 && !game.myDialNew
				&& game.openMenu != null && game.openMenu[4] == 4);
	}

	void dialog(int n) throws Exception {
		until("menu dialog " + n, () -> game.myDialNew && game.iMyDialNew == n);
	}

	void gameDialog(int n) throws Exception {
		until("game dialog " + n, () -> game.myDialGame && game.iMyDialGame == n);
	}

	/** The map, with its greeting closed. */
	void map() throws Exception {
		until("the map", () -> game.mode == 3);
		while (game.isLesson != -1) {
			until("the lesson's OK", () -> get(g, "lessonOkRect") != null);
			tap((int[]) get(g, "lessonOkRect"));
			dev.pass(300);
		}
	}

	/** A level that has started: its start dialog (targets and times) is closed with OK. */
	void started() throws Exception {
		until("a level's start dialog", () -> {
			farmSim s = g.FarmSim;
			return game.mode == 1 && s != null && s.isInfoStart;
		});
		tap(400, 380);
		farmSim s = g.FarmSim;
		until("the level running", () -> !s.isInfoStart);
	}

	/** Meets the running level's targets, waits for its result panel and closes it with OK. */
	void endLevel() throws Exception {
		farmSim s = g.FarmSim;
		for (int[] t : (int[][]) get(s, "target")) {
			t[1] = 0;
		}
		until("the result panel", () -> s.isEndGame == 0);
		tapUntil(400, 380, "the result panel closed", () -> s.toMap);
		until("the result applied", () -> g.FarmSim != s || game.myDialGame);
	}

	/** The award screen, once the awards won are queued to blink and fly to their slots. */
	void awardScreen() throws Exception {
		until("the award screen", () -> game.numMenu == 1 && (Integer) get(g, "animN") > 0);
	}

	void awardsPlayed() throws Exception {
		until("the awards played", () -> (Integer) get(g, "animN") == 0);
	}

	static Object get(Object o, String name) {
		try {
			Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o instanceof Class ? null : o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The awards of the current profile as stored (the profile record, read as load() does). */
	static byte[] storedAwards() {
		DataBuffer db = new DataBuffer(game.loadData(game.PROFILE[game.currentProfile].ID));
		db.readArray();
		db.readArray();
		db.readIntArray();
		return db.readArray();
	}
}
