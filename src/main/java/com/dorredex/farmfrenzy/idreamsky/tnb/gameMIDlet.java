package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * The MIDlet: it creates the game canvas, shows it, and starts, pauses and ends it.
 */
public class gameMIDlet extends MIDlet {
	public static gameMIDlet instance;
	public static String strVersion;

	int i1MoDefence;

	private game canvas;

	public gameMIDlet() {
		instance = this;
		strVersion = getAppProperty("MIDlet-Version");
	}

	protected void startApp() {
		if (canvas == null) {
			// konec is static: a game ended in an earlier Activity must not end this one.
			game.konec = false;
			// The logos of an earlier Activity were dropped when they ended; this one loads and counts
			// them anew.
			game.LOGO_NUM = 0;
			game.logoImg = new Image[4];
			game.logoCol = new int[4];
			game.isFlash = 0;
			canvas = new game(this);
		}
		Display.getDisplay(this).setCurrent(canvas);
		canvas.start();
	}

	protected void pauseApp() {
		if (canvas != null) {
			canvas.setPause();
		}
	}

	/**
	 * Called by the game on its own thread: ends the game loop, silences it and finishes the
	 * Activity.
	 */
	protected void destroyApp(boolean unconditional) {
		end();
		notifyDestroyed();
	}

	private void end() {
		game.konec = true;
		if (canvas != null) {
			canvas.stop();
		}
		try {
			if (game.soundManager != null) {
				game.soundManager.stop();
			}
			GetResource.StopsoundPool();
		} catch (Exception e) {
		}
	}

	/**
	 * The Activity is going away while the game still runs (closed from outside): the game
	 * thread is ended and the game saved, a running level included.
	 */
	void close() {
		if (canvas == null || game.konec) {
			return;
		}
		end();
		Thread t = canvas.thread;
		if (t != null && t != Thread.currentThread()) {
			try {
				t.join(3000);
			} catch (InterruptedException e) {
			}
		}
		try {
			if (canvas.FarmSim != null) {
				canvas.savedGame();
			} else if (game.PROFILE != null) {
				game.save();
				game.saveNolimit();
			}
		} catch (Exception e) {
		}
	}
}
