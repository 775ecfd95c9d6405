package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.lang.reflect.Field;

/**
 * For the farm tests: drives the app on the Device from the launcher into the farm levels and
 * reads the live game and farmSim. Lessons that open on the way are closed with their OK.
 */
class FarmRun {
	final Device dev = new Device();

	interface Cond {
		boolean ok() throws Exception;
	}

	interface Act {
		void run() throws Exception;
	}

	static game game() throws Exception {
		return (game) get(gameMIDlet.instance, gameMIDlet.class, "canvas");
	}

	static farmSim fs() throws Exception {
		return game().FarmSim;
	}

	static Object get(Object o, Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** A private field of the running farmSim. */
	static Object sim(String name) throws Exception {
		return get(fs(), farmSim.class, name);
	}

	void tap(int[] r) throws Exception {
		dev.tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	/** Lets time pass until c holds, closing lessons; fails after ms. */
	void until(String what, long ms, Cond c) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!c.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out: " + what);
			}
			closeLesson();
			dev.pass(100);
		}
	}

	/** Repeats a (tap) action until c holds: a lesson that opens at the moment eats the tap. */
	void act(String what, Act a, Cond c) throws Exception {
		for (int i = 0; i < 8 && !c.ok(); i++) {
			closeLesson();
			a.run();
			long end = System.currentTimeMillis() + 1500;
			while (!c.ok() && System.currentTimeMillis() < end) {
				dev.pass(100);
			}
		}
		if (!c.ok()) {
			throw new AssertionError("no effect: " + what);
		}
	}

	void closeLesson() throws Exception {
		farmSim s = fs();
		if (game.mode == 1 && s != null && s.isLesson != -1 && s.lessonOkRect != null) {
			tap(s.lessonOkRect);
			dev.pass(300);
		}
		int[] r = (int[]) get(game(), game.class, "lessonOkRect");
		if (game.mode == 3 && game.isLesson != -1 && r != null) {
			tap(r);
			dev.pass(300);
		}
	}

	FarmRun level0() throws Exception {
		return level0(() -> { });
	}

	/** First run: language, notices, Play; ends in level 0 with its start panel closed. */
	FarmRun level0(Act atMainMenu) throws Exception {
		dev.start();
		until("language", 20000, () -> game.isSelectLanguage && game.numMenu == 2);
		act("language", () -> dev.tap(400, 210), () -> game.myDialNew && game.iMyDialNew == 20);
		act("activation notice", () -> dev.tap(400, 253), () -> game.iMyDialNew == 16);
		act("sound question", () -> dev.tap(562, 253), () -> !game.myDialNew && game.numMenu == 0);
		atMainMenu.run();
		act("play", () -> dev.tap(400, 175), () -> game.mode == 1);
		start(0);
		return this;
	}

	/** Closes the start panel of the level that opens. */
	void start(int level) throws Exception {
		until("start panel", 15000, () -> game.mode == 1 && fs() != null && fs().level == level && fs().isInfoStart && sim("startOkRect") != null);
		act("start", () -> tap((int[]) sim("startOkRect")), () -> !fs().isInfoStart);
	}

	/** From the result panel to the map: No to sending the record, Back from new awards. */
	void resultToMap() throws Exception {
		until("result panel", 10000, () -> fs().isEndGame == 0 && sim("startOkRect") != null);
		dev.pass(500);
		tap((int[]) sim("startOkRect"));
		until("map", 15000, () -> {
			if (game.mode == 1 && game.myDialGame && sim("mapNoRect") != null) {
				tap((int[]) sim(game.iMyDialGame == 1 || game.iMyDialGame == 2 ? "mapNoRect" : "mapYesRect"));
				dev.pass(500);
			}
			if (game.mode == 7 && game.numMenu == 1 && game.backRect != null) {
				tap(game.backRect);
				dev.pass(500);
			}
			return game.mode == 3;
		});
	}

	/** Taps a level's point on the map and Yes in its dialog. */
	void mapLevel(int n) throws Exception {
		game g = game();
		until("map ready", 10000, () -> game.isLesson == -1 && game.mode == 3);
		dev.pass(1000);
		int[][] pos = (int[][]) get(g, game.class, "posMap");
		act("level dialog", () -> dev.tap(pos[n][0] - Loader.velocityX + 22, pos[n][1] - Loader.velocityY + 22),
				() -> (Integer) get(g, game.class, "selectLevelForGame") == n && get(g, game.class, "mapYesRect") != null);
		dev.pass(500);
		tap((int[]) get(g, game.class, "mapYesRect"));
		start(n);
	}

	/** Opens the in-game menu and taps its item (-1 none). */
	void menu(int item) throws Exception {
		act("menu", () -> tap((int[]) sim("menuRect")), () -> fs().isMenuGame && sim("menuGameRect") != null);
		dev.pass(300);
		if (item != -1) {
			tap(((int[][]) sim("menuGameRect"))[item]);
		}
	}

	int count(Class<?> c) throws Exception {
		int n = 0;
		for (objFarm o : fs().obj) {
			if (c.isInstance(o)) {
				n++;
			}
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
}
