package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

/** Waits, the first-run path to the main menu, the screen, the saves in memory and the music. */
final class MenuSteps {
	interface Check {
		boolean ok() throws Exception;
	}

	/** Lets time pass until the check holds; fails after 30 s. */
	static void until(Device dev, String what, Check c) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!c.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + what);
			}
			dev.pass(50);
		}
	}

	/** Taps, waits for the check and for the game to finish with the tap (else the next is lost). */
	static void tap(Device dev, int x, int y, String what, Check c) throws Exception {
		dev.tap(x, y);
		until(dev, what, c);
		ticks(dev, 1);
	}

	/** Lets n ticks of the game thread pass. */
	static void ticks(Device dev, int n) throws Exception {
		for (int i = 0; i < n; i++) {
			int t = game.isFlash;
			until(dev, "tick", () -> game.isFlash != t);
		}
	}

	/** The running game screen. */
	static game live() {
		return (game) Display.getDisplay(gameMIDlet.instance).getCurrent();
	}

	/** A field of the running game screen. */
	static Object field(String name) throws Exception {
		Field f = game.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(live());
	}

	static boolean dialog(int n) {
		return game.myDialNew && game.iMyDialNew == n;
	}

	/** Starts the app (its music known to the player): language English, notice, sound on, menu. */
	static Device firstRun() throws Exception {
		for (int i = 0; i < 9; i++) {
			String f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "res/s/" + i).getPath();
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f), new ShadowMediaPlayer.MediaInfo(600000, 0));
		}
		Device dev = new Device().start();
		until(dev, "language choice", () -> game.numMenu == 2 && game.isSelectLanguage);
		tap(dev, 400, 210, "activation notice", () -> dialog(20));
		tap(dev, 400, 253, "sound question", () -> dialog(16));
		tap(dev, 240, 253, "main menu", () -> mainMenu());
		return dev;
	}

	/** The main menu is up and its buttons have come out. */
	static boolean mainMenu() {
		int open = 0;
		for (int i = 0; i < game.openMenu.length; i++) {
			open += game.openMenu[i] == 4 ? 1 : 0;
		}
		return game.numMenu == 0 && !game.myDialNew && open == game.openMenu.length;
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

	static Bitmap screen(Device dev) {
		View v = dev.screen();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static boolean music() throws Exception {
		Field f = SoundManager.class.getDeclaredField("player");
		f.setAccessible(true);
		MediaPlayer p = game.soundManager == null ? null : (MediaPlayer) f.get(game.soundManager);
		return p != null && p.isPlaying();
	}
}
