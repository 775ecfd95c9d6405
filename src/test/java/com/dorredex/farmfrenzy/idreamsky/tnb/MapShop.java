package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * The map and shop tests' way through the app: the first-run questions, the map and the shop,
 * with waits on the game's state instead of fixed sleeps.
 */
class MapShop {
	final Device dev = new Device();

	/** Starts the app and waits for the language choice (the game's init is done by then). */
	MapShop start() throws Exception {
		dev.start();
		until("language choice", () -> game.mode == 0 && game.numMenu == 2 && game.isSelectLanguage);
		return this;
	}

	/** Answers the first-run questions: English, the activation notice, no sound. */
	MapShop toMenu() throws Exception {
		start();
		tap(400, 210);
		until("activation notice", () -> game.myDialNew && game.iMyDialNew == 20);
		tap(400, 253);
		until("sound question", () -> game.myDialNew && game.iMyDialNew == 16);
		tap(560, 254);
		until("main menu", () -> game.numMenu == 0 && !game.myDialNew);
		return this;
	}

	/** Play in the main menu, for a profile that has played level 0 or has a saved game. */
	void toMap() throws Exception {
		tap(400, 175);
		until("map", () -> game.mode == 3);
	}

	static game g() {
		return (game) Display.getDisplay(gameMIDlet.instance).getCurrent();
	}

	void until(String what, BooleanSupplier c) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!c.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			dev.pass(50);
		}
	}

	/** Waits for two more frames, so what the last step changed is drawn (and its rects set). */
	void settle() throws Exception {
		int f = game.isFlash;
		until("frames", () -> game.isFlash >= f + 2);
	}

	void tap(int x, int y) throws Exception {
		settle();
		dev.tap(x, y);
		settle();
	}

	void tap(int[] r) throws Exception {
		tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	/** Taps level i's point on the map. */
	void tapLevel(int i) throws Exception {
		tap(posMapPoint(i));
	}

	static int[] posMapPoint(int i) {
		int[] p = Loader.getPosFromAnimation(1, 0, 0, 0)[i];
		return new int[] {p[0] - Loader.velocityX, p[1] - Loader.velocityY, p[2], p[3]};
	}

	/** Holds a finger on a map control (hit piece n of the map's touch animation) for a while. */
	void hold(int n) throws Exception {
		int[] r = game.posMapDirectTwo[n];
		int x = r[0] + r[2] / 2;
		int y = r[1] + r[3] / 2;
		dev.drag(x, y, x, y + 1);
		settle();
	}

	/** Taps the OK of the lesson shown. */
	void okLesson() throws Exception {
		until("lesson OK", () -> field("lessonOkRect") != null);
		tap((int[]) field("lessonOkRect"));
		until("lesson closed", () -> game.isLesson == -1);
	}

	/** A field of the live game, private ones too. */
	static Object field(String name) {
		try {
			Field f = game.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(g());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static Object call(String name) throws Exception {
		Method m = game.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(g());
	}
}
