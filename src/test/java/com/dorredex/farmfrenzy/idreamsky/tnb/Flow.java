package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The tests' way through the app on the Device: the first run to the main menu, the map and the
 * levels, with waits on the game's state instead of fixed sleeps; the live game read by
 * reflection. It keeps what the device printed (text messages, intents for other apps).
 */
class Flow {
	interface Cond {
		boolean ok() throws Exception;
	}

	interface Act {
		void run() throws Exception;
	}

	final Device dev = new Device();
	/** Set by level0(): lessons that open while waiting are closed with their OK. */
	boolean closeLessons;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream console = System.out;

	/** Starts the app (its music known to the player) and waits for the language choice. */
	Flow start() throws Exception {
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				write(new byte[] {(byte) b}, 0, 1);
			}

			public void write(byte[] b, int off, int len) {
				console.write(b, off, len);
				synchronized (printed) {
					printed.write(b, off, len);
				}
			}
		}, true));
		for (int i = 0; i < 9; i++) {
			String f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "res/s/" + i).getPath();
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f), new ShadowMediaPlayer.MediaInfo(600000, 0));
		}
		dev.start();
		until("the language choice", () -> game.mode == 0 && game.numMenu == 2 && game.isSelectLanguage);
		return this;
	}

	/** The first run: English, the activation notice, sound on; ends on the main menu. */
	Flow toMenu() throws Exception {
		start();
		tap(400, 210);
		dialog(20);
		tap(400, 253);
		dialog(16);
		tap(240, 253);
		menu();
		return this;
	}

	/** Every lesson taken as seen. */
	Flow noLessons() {
		Arrays.fill(game.lessons, (byte) 1);
		return this;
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

	void until(String what, Cond c) throws Exception {
		until(what, 60000, c);
	}

	void until(String what, long ms, Cond c) throws Exception {
		poll(what, ms, closeLessons, c);
	}

	/** Lets time pass until c holds (closing lessons if asked); fails after ms. */
	private void poll(String what, long ms, boolean lessons, Cond c) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!c.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			if (lessons) {
				closeLesson();
			}
			dev.pass(100);
		}
	}

	/** Lets n ticks of the game thread pass. */
	void ticks(int n) throws Exception {
		int t = game.isFlash;
		poll("ticks", 60000, false, () -> game.isFlash >= t + n);
	}

	/** Taps once two ticks have drawn the last step (and set its rects), and lets two more pass. */
	void tap(int[] r) throws Exception {
		ticks(2);
		dev.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
		ticks(2);
	}

	void tap(int x, int y) throws Exception {
		tap(new int[] {x, y, 0, 0});
	}

	void tap(int x, int y, String what, Cond c) throws Exception {
		tap(x, y);
		until(what, c);
	}

	/** Repeats an action (a tap) until c holds: a lesson or an animation may eat a tap. */
	void act(String what, Act a, Cond c) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!c.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no effect: " + what);
			}
			if (closeLessons) {
				closeLesson();
			}
			a.run();
			for (long t = System.currentTimeMillis() + 2000; !c.ok() && System.currentTimeMillis() < t;) {
				dev.pass(100);
			}
		}
	}

	/** The main menu with its buttons grown in and no dialog. */
	static boolean mainMenu() {
		return game.mode == 0 && game.numMenu == 0 && !game.myDialNew && game.openMenu != null && game.openMenu[4] == 4;
	}

	void menu() throws Exception {
		until("the main menu", Flow::mainMenu);
	}

	void dialog(int n) throws Exception {
		until("menu dialog " + n, () -> game.myDialNew && game.iMyDialNew == n);
	}

	void gameDialog(int n) throws Exception {
		until("game dialog " + n, () -> game.myDialGame && game.iMyDialGame == n);
	}

	/** Taps the OK of the lesson shown on the farm, the map or in the shop, if any. */
	private void closeLesson() throws Exception {
		int[] r = game.mode == 1 ? (fs() != null && fs().isLesson != -1 ? fs().lessonOkRect : null)
				: (game.mode == 3 || game.mode == 4) && game.isLesson != -1 ? (int[]) field("lessonOkRect") : null;
		if (r != null) {
			tap(r);
		}
	}

	/** Closes the lesson of the map or the shop. */
	void okLesson() throws Exception {
		until("the lesson closed", () -> {
			closeLesson();
			return game.isLesson == -1;
		});
	}

	/** The map, its lessons closed. */
	void map() throws Exception {
		until("the map", () -> game.mode == 3);
		okLesson();
	}

	/** Play in the main menu, for a profile that has played level 0 or has a saved game. */
	void toMap() throws Exception {
		tap(400, 175);
		until("the map", () -> game.mode == 3);
	}

	/** Taps level i's point on the map. */
	void tapLevel(int i) throws Exception {
		int[] p = Loader.getPosFromAnimation(1, 0, 0, 0)[i];
		tap(new int[] {p[0] - Loader.cameraX, p[1] - Loader.cameraY, p[2], p[3]});
	}

	/** Holds a finger on a map control (hit piece n of the map's touch animation) for a while. */
	void hold(int n) throws Exception {
		int[] r = game.posMapDirectTwo[n];
		int x = r[0] + r[2] / 2;
		int y = r[1] + r[3] / 2;
		ticks(2);
		dev.drag(x, y, x, y + 1);
		ticks(2);
	}

	Flow level0() throws Exception {
		return level0(() -> { });
	}

	/** The first run, then Play; ends in level 0 with its start panel closed. Lessons get closed. */
	Flow level0(Act atMainMenu) throws Exception {
		toMenu();
		closeLessons = true;
		atMainMenu.run();
		act("Play", () -> dev.tap(400, 175), () -> game.mode == 1);
		started(0);
		return this;
	}

	/** Closes the start panel (targets and times) of the level that opens (-1: any). */
	void started(int level) throws Exception {
		until("the start panel", () -> game.mode == 1 && fs() != null && (level < 0 || fs().level == level)
				&& fs().isInfoStart && sim("startOkRect") != null);
		act("the level started", () -> tap((int[]) sim("startOkRect")), () -> !fs().isInfoStart);
	}

	/** Closes the result panel of the level that ended; waits for the next screen or dialog. */
	void result() throws Exception {
		farmSim s = fs();
		until("the result panel", () -> s.isEndGame == 0 && sim("startOkRect") != null);
		act("the result panel closed", () -> tap((int[]) sim("startOkRect")), () -> s.toMap);
		until("the result applied", () -> g().FarmSim != s || game.myDialGame);
	}

	/** Meets the running level's targets and closes its result panel. */
	void endLevel() throws Exception {
		for (int[] t : (int[][]) sim("target")) {
			t[1] = 0;
		}
		result();
	}

	/** From the result panel to the map: No to sending the record, Back from new awards. */
	void resultToMap() throws Exception {
		result();
		until("the map", () -> {
			if (game.mode == 1 && game.myDialGame && sim("mapNoRect") != null) {
				tap((int[]) sim(game.iMyDialGame == 1 || game.iMyDialGame == 2 ? "mapNoRect" : "mapYesRect"));
			}
			if (game.mode == 7 && game.numMenu == 1 && game.backRect != null) {
				tap(game.backRect);
			}
			return game.mode == 3;
		});
	}

	/** Taps a level's point on the map and Yes in its dialog; closes the level's start panel. */
	void mapLevel(int n) throws Exception {
		map();
		act("level dialog", () -> tapLevel(n), () -> (Integer) field("selectLevelForGame") == n && field("mapYesRect") != null);
		tap((int[]) field("mapYesRect"));
		started(n);
	}

	/** Opens the in-game menu and taps its item (-1 none). */
	void gameMenu(int item) throws Exception {
		act("the game menu", () -> tap((int[]) sim("menuRect")), () -> fs().isMenuGame && sim("menuGameRect") != null);
		if (item != -1) {
			tap(((int[][]) sim("menuGameRect"))[item]);
		}
	}

	int count(Class<?> c) throws Exception {
		int n = 0;
		for (objFarm o : fs().obj) {
			n += c.isInstance(o) ? 1 : 0;
		}
		return n;
	}

	/** Slot of the first product of a type (-1 any) that a tap can collect, or -1. */
	int product(int type) throws Exception {
		objFarm[] obj = fs().obj;
		for (int i = 8; i < obj.length; i++) {
			if (obj[i] instanceof product && ((product) obj[i]).toStore && (type == -1 || ((product) obj[i]).type == type)) {
				return i;
			}
		}
		return -1;
	}

	void tapObj(objFarm o) throws Exception {
		dev.tap(o.x + o.dx / 2, o.y + o.dy / 2);
	}

	store store() throws Exception {
		return (store) fs().obj[0];
	}

	/** The award screen, once the awards won are queued to blink and fly to their slots. */
	void awardScreen() throws Exception {
		until("the award screen", () -> game.numMenu == 1 && (Integer) field("animN") > 0);
	}

	void awardsPlayed() throws Exception {
		until("the awards played", () -> (Integer) field("animN") == 0);
	}

	/** The awards of the current profile as stored (the profile record, read as load() does). */
	static byte[] storedAwards() {
		DataBuffer db = new DataBuffer(game.loadData(game.PROFILE[game.currentProfile].ID));
		db.readArray();
		db.readArray();
		db.readIntArray();
		return db.readArray();
	}

	/** What init0 reads from the saves is forgotten, as in a new process; the menu is closed. */
	static void forget() {
		game.PROFILE = null;
		game.currentProfile = 0;
		game.isOption = new byte[] {1, 1, -1, -1};
		game.levelState = game.awardGame = game.lessons = game.accessVIP = game.chooseVIP = game.gameData = null;
		game.levelScore = game.infoLevel = game.fullStatistic = game.cardVIP = null;
		game.bankGame = game.moneyGame = 0;
		game.shopInfo = new byte[10][];
		game.openMenu = new int[6];
		YourCraft.UID = 0;
	}

	Bitmap screen() {
		View v = dev.screen();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static boolean music() throws Exception {
		MediaPlayer p = game.soundManager == null ? null : (MediaPlayer) get(game.soundManager, "player");
		return p != null && p.isPlaying();
	}

	/** The running game screen. */
	static game g() throws Exception {
		return (game) get(gameMIDlet.instance, "canvas");
	}

	static farmSim fs() throws Exception {
		return g().FarmSim;
	}

	/** A field of o, or a static one of the class o; private ones too. */
	static Field f(Object o, String name) throws Exception {
		Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Object get(Object o, String name) throws Exception {
		return f(o, name).get(o);
	}

	/** A field of the running game. */
	static Object field(String name) throws Exception {
		return get(g(), name);
	}

	/** A field of the running farmSim. */
	static Object sim(String name) throws Exception {
		return get(fs(), name);
	}

	/** Calls a method of the running game without arguments. */
	static Object call(String name) throws Exception {
		Method m = game.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(g());
	}
}
