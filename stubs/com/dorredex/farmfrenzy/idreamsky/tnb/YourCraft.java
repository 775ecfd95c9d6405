package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.net.URLEncoder;
import java.util.Vector;

/**
 * Stand-in for the game's online service (registration, score tables, award and profile sync).
 * It keeps everything on the device in record stores that the game's own data deletion leaves
 * alone, and answers as the service would from what was sent:
 *   "ycreg"          registrations: int n, n x (byte[] profile ID, byte[] name, int UID)
 *   "ycs1", "ycs2"   score tables 1 (normal) and 2 (survival): int n, n x (byte[] ID, byte[] name, int score), best first
 *   "yca" + ID       awards last synced
 *   "ycp" + ID       profile copy: byte[] profile.info(), byte[] record ID, byte[] record ID+"nlm"
 * nError: 0 ok, 2 name taken by another registration, 3 profile not registered, 4 table empty,
 * 5 the service copy of the profile is newer, 203 nothing to send.
 * Web pages: settings YCPROFURL (profile page) and YCRECURL (score tables); absent means none.
 */
public final class YourCraft {
	public static int UID;
	public static int nError;

	public static Vector dlinTxt = new Vector();
	public static Vector scoresStr = new Vector();
	public static boolean STROK_STRELKI, SCORES_STRELKI;
	public static int STROK_FIRST_LINE, STROK_ON_SCREEN, SCORES_FIRST_LINE, SCORES_ON_SCREEN;
	public static int[] scoresUpRect, scoresDownRect;

	private static profile cur() {
		return game.PROFILE[game.currentProfile];
	}

	private static void showDial(int n) {
		game.myDialNew = true;
		game.kvoStrokDialNew = -1;
		game.iMyDialNew = n;
	}

	/**
	 * Registers the current profile, then goes on with what the caller was doing: 1 registration
	 * page, 2 award sync, 3 in-game record (result in in-game dialog 3), 4 send scores, 5 profile
	 * sync before exit (result in dialog 22). The others show the result in dialog 6.
	 */
	public static boolean registr(int ctx) {
		profile p = cur();
		byte[] data = game.loadData("ycreg");
		DataBuffer in = new DataBuffer(data == null ? new byte[4] : data);
		int n = in.readInt();
		DataBuffer out = new DataBuffer(64 + (data == null ? 0 : data.length));
		out.write(n);
		nError = 0;
		boolean found = false;
		for (int i = 0; i < n; i++) {
			String id = profile.text(in.readArray());
			String name = profile.text(in.readArray());
			int uid = in.readInt();
			if (id.equals(p.ID)) {
				found = true;
				name = p.name;
				uid = UID;
			} else if (name.equals(p.name)) {
				nError = 2;
			}
			out.write(profile.bytes(id));
			out.write(profile.bytes(name));
			out.write(uid);
		}
		if (nError == 0) {
			if (!found) {
				out.write(profile.bytes(p.ID));
				out.write(profile.bytes(p.name));
				out.write(UID);
				int end = out.ptr;
				out.ptr = 0;
				out.write(n + 1);
				out.ptr = end;
			}
			game.saveData("ycreg", out.getData());
			p.isReg = true;
			game.saveProfile();
		}
		switch (ctx) {
			case 2:
				if (nError == 0) {
					getAwards();
					return true;
				}
				break;
			case 3:
				if (nError == 0)
					sendScores();
				game.iMyDialGame = 3;
				return true;
			case 4:
				if (nError == 0)
					sendScores();
				break;
			case 5:
				if (nError == 0)
					nError = sinProc(true);
				showDial(22);
				return true;
		}
		showDial(6);
		return true;
	}

	/** Sends the score of table game.kakajaTablRec; the table keeps each profile's best. */
	public static void sendScores() {
		profile p = cur();
		int score = game.kakajaTablRec == 2 ? game.scoresNoLimit : p.scores;
		if (!p.isReg) {
			nError = 3;
			return;
		}
		if (score <= 0) {
			nError = 203;
			return;
		}
		String store = "ycs" + game.kakajaTablRec;
		byte[] data = game.loadData(store);
		DataBuffer in = new DataBuffer(data == null ? new byte[4] : data);
		int n = in.readInt();
		String[] ids = new String[n + 1];
		String[] names = new String[n + 1];
		int[] scores = new int[n + 1];
		int k = 0;
		for (int i = 0; i < n; i++) {
			ids[k] = profile.text(in.readArray());
			names[k] = profile.text(in.readArray());
			scores[k] = in.readInt();
			if (ids[k].equals(p.ID))
				score = Math.max(score, scores[k]);
			else
				k++;
		}
		int at = 0;
		while (at < k && scores[at] >= score)
			at++;
		for (int i = k; i > at; i--) {
			ids[i] = ids[i - 1];
			names[i] = names[i - 1];
			scores[i] = scores[i - 1];
		}
		ids[at] = p.ID;
		names[at] = p.name;
		scores[at] = score;
		k++;
		DataBuffer out = new DataBuffer(16 + k * 24);
		out.write(k);
		for (int i = 0; i < k; i++) {
			out.write(profile.bytes(ids[i]));
			out.write(profile.bytes(names[i]));
			out.write(scores[i]);
		}
		game.saveData(store, out.getData());
		nError = 0;
	}

	/** Fills scoresStr with the table game.kakajaTablRec, one "place. name - score" a line. */
	public static void getScores() {
		scoresStr = new Vector();
		byte[] data = game.loadData("ycs" + game.kakajaTablRec);
		DataBuffer in = new DataBuffer(data == null ? new byte[4] : data);
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
			in.readArray();
			String name = profile.text(in.readArray());
			scoresStr.addElement((i + 1) + ". " + name + " - " + in.readInt());
		}
		nError = n == 0 ? 4 : 0;
		SCORES_FIRST_LINE = 0;
		SCORES_ON_SCREEN = linesOnScreen();
		SCORES_STRELKI = scoresStr.size() > SCORES_ON_SCREEN;
		setArrows();
	}

	/** Merges the awards held by the service with game.awardGame; the result shows in dialog 6. */
	public static void getAwards() {
		profile p = cur();
		if (!p.isReg) {
			nError = 3;
		} else {
			byte[] held = game.loadData("yca" + p.ID);
			boolean changed = false;
			for (int i = 0; held != null && i < held.length && i < game.awardGame.length; i++) {
				if (held[i] != 0 && game.awardGame[i] == 0) {
					game.awardGame[i] = held[i];
					changed = true;
				}
			}
			game.saveData("yca" + p.ID, game.awardGame);
			if (changed)
				game.save();
			nError = 0;
		}
		showDial(6);
	}

	/**
	 * Puts a copy of the current profile and its saved progress on the service. Without force a
	 * service copy with more play time than the local one is kept and 5 is returned.
	 */
	public static int sinProc(boolean force) {
		profile p = cur();
		if (!p.isReg)
			return 3;
		byte[] held = game.loadData("ycp" + p.ID);
		if (!force && held != null && held.length > 0) {
			profile copy = new profile(new DataBuffer(held).readArray());
			if (copy.time > p.time)
				return 5;
		}
		DataBuffer out = new DataBuffer(8192);
		out.write(p.info());
		out.write(game.loadData(p.ID));
		out.write(game.loadData(p.ID + "nlm"));
		game.saveData("ycp" + p.ID, out.getData());
		return 0;
	}

	public static String getProfileURL() {
		String u = url("YCPROFURL");
		return u == null ? null : u + (u.indexOf('?') < 0 ? "?" : "&") + "name=" + URLEncoder.encode(cur().name);
	}

	public static String getRecordiURL() {
		String u = url("YCRECURL");
		return u == null ? null : u + (u.indexOf('?') < 0 ? "?" : "&") + "t=" + game.kakajaTablRec;
	}

	private static String url(String key) {
		String u = StringManager.getProperty(key);
		return u == null || u.length() == 0 || u.equals(key) ? null : u;
	}

	/** Word-wraps the registration text (REGTXT, '^' breaks a line) into dlinTxt. */
	public static void initDlinTxt() {
		dlinTxt = new Vector();
		ImageFont f = game.imgFnt[0];
		int w = game.Width * 2 / 3;
		String[] paras = StringManager.getProperty("REGTXT").split("\\^");
		for (int i = 0; i < paras.length; i++) {
			String line = "";
			String[] words = paras[i].split(" ");
			for (int j = 0; j < words.length; j++) {
				String t = line.length() == 0 ? words[j] : line + " " + words[j];
				if (line.length() > 0 && f.stringWidth(t) > w) {
					dlinTxt.addElement(line);
					line = words[j];
				} else {
					line = t;
				}
			}
			dlinTxt.addElement(line);
		}
		STROK_FIRST_LINE = 0;
		STROK_ON_SCREEN = linesOnScreen();
		STROK_STRELKI = dlinTxt.size() > STROK_ON_SCREEN;
		setArrows();
	}

	private static int linesOnScreen() {
		ImageFont f = game.imgFnt[0];
		return Math.max(1, (game.Height * 3 / 5) / (f.getHeight() + f.baseline));
	}

	// Up and down arrows at the right edge of the page.
	private static void setArrows() {
		int s = game.Height / 7;
		scoresUpRect = new int[]{game.Width - s * 2, game.Height / 4, s, s};
		scoresDownRect = new int[]{game.Width - s * 2, game.Height * 3 / 4 - s, s, s};
	}
}
