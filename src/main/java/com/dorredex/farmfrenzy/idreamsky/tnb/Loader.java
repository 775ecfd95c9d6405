package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The engine: loads a pack, draws the frames of its numbered animations as solid shapes, gives
 * the positions of a frame's pieces, hit-tests them, scrolls the map camera, wraps text, draws
 * dialog boxes and the menu screens, and holds the protection hooks.
 *
 * A pack is UTF-8 text, one item a line; a line starting with '#' is a comment.
 *   W w h rgb                    size and colour of the level background (map, shop, field)
 *   A id [src]                   starts animation id; its frames are numbered in order. Id -1 is
 *                                the level background. With src, id shows the frames of src
 *   F [n [m]]                    starts n*m frames that share the piece lines below. In those lines
 *                                a number may carry terms k# and k% (k times the outer index
 *                                i < n, or the inner index j < m), as in 20+4#-2%; '#' in a word
 *                                stands for i+1
 *   R|O|E|B x y w h rgb [word]   a piece: rectangle, rounded rectangle, ellipse, or button
 *                                (rounded, with a darker rim)
 *   D x1 y1 x2 y2 rgb            a road of dots from (x1,y1) to (x2,y2)
 *   P x y [w h]                  a point or an invisible hit area
 * A lower-case letter draws the same piece but downTouch passes over it. In a word '_' is a
 * space, and "@KEY:text" shows the text KEY, or text when KEY is missing. In the animations that
 * drawBox uses, x y w h are the insets from the box's left, top, right and bottom edges.
 */
public final class Loader {

	public static int cameraX, cameraY;
	public static int widthLevel, heightLevel;
	/** Clip for drawAnimation: y >= cutEdge when positive, x < -cutEdge when negative, none when 0. */
	public static int cutEdge;

	private static final String[] PACKS = {"/m.n", "/a.l", "/b.l", "/c.l"};
	private static Hashtable cache = new Hashtable();
	private static Pack cur;
	private static int focusX, focusY, focusW, focusH;
	/** Result of the last activation request; negative would mean activated. */
	private static int activation = 1;

	private static final class Pack {
		int w, h, bg;
		Hashtable anims = new Hashtable();
		Vector words = new Vector();
	}

	public static void init(String pack, int slot) {
		Pack p = (Pack) cache.get(pack);
		if (p == null) {
			p = load(pack);
			cache.put(pack, p);
		}
		cur = p;
		widthLevel = p.w;
		heightLevel = p.h;
		if (pack.equals("/m.n")) {
			// Per menu slot: [0] layout and hit map, [1] VIP buy button, [4] language button,
			// award panel or VIP overlays, [5] dialog box or award icons, [6] Yes/No button,
			// [8] VIP pictures, [9] language places.
			int[] a = {0, 12, 0, 0, 5, 42, 43, 0, 8, 9};
			if (slot == 5) {
				a[0] = 1;
			} else if (slot == 6) {
				a[0] = 2;
				a[4] = 13;
			} else if (slot == 7) {
				a[0] = 3;
				a[4] = 14;
				a[5] = 15;
			}
			game.animModel = a;
			game.animIcon = 17;
			game.animKeyboard = 18;
			game.flyDX = 2;
		}
		game.mode = slot;
	}

	public static void clear() {
		cur = null;
		cache = new Hashtable();
	}

	public static void loadVseImg() {
		for (int i = 0; i < PACKS.length; i++) {
			if (cache.get(PACKS[i]) == null) {
				cache.put(PACKS[i], load(PACKS[i]));
			}
		}
	}

	public static byte[] readData(String path, int size) {
		byte[] b = new byte[size];
		int n = 0;
		try {
			InputStream in = GetResource.getResourceAsStream(path);
			for (int k; n < size && (k = in.read(b, n, size - n)) > 0;) {
				n += k;
			}
			in.close();
		} catch (Exception e) {
			return b;
		}
		byte[] r = new byte[n];
		System.arraycopy(b, 0, r, 0, n);
		return r;
	}

	private static Pack load(String name) {
		Pack p = new Pack();
		String text;
		try {
			text = new String(readData(name, 1 << 18), "UTF-8");
		} catch (Exception e) {
			return p;
		}
		Vector frames = null;
		Vector group = new Vector();
		Hashtable alias = new Hashtable();
		int n = 1, m = 1;
		String[] lines = text.split("\n");
		for (int l = 0; l <= lines.length; l++) {
			String line = l < lines.length ? lines[l].trim() : "A";
			String[] t = line.split("\\s+");
			if (t[0].length() == 0 || line.charAt(0) == '#') {
				continue;
			}
			char k = t[0].charAt(0);
			if (k == 'A' || k == 'F') {
				if (frames != null && (group.size() > 0 || n * m > 0)) {
					for (int i = 0; i < n; i++) {
						for (int j = 0; j < m; j++) {
							int[][] f = new int[group.size()][];
							for (int q = 0; q < f.length; q++) {
								f[q] = piece(p, (String[]) group.elementAt(q), i, j);
							}
							frames.addElement(f);
						}
					}
				}
				group = new Vector();
				n = 0;
				m = 0;
				if (k == 'A') {
					frames = null;
					if (t.length > 2) {
						alias.put(Integer.valueOf(t[1]), Integer.valueOf(t[2]));
					} else if (t.length > 1) {
						frames = new Vector();
						p.anims.put(Integer.valueOf(t[1]), frames);
					}
				} else {
					n = t.length > 1 ? Integer.parseInt(t[1]) : 1;
					m = t.length > 2 ? Integer.parseInt(t[2]) : 1;
				}
			} else if (k == 'W') {
				p.w = Integer.parseInt(t[1]);
				p.h = Integer.parseInt(t[2]);
				p.bg = Integer.parseInt(t[3], 16);
			} else {
				group.addElement(t);
			}
		}
		// Vectors of frames become arrays: anims maps id -> int[frame][piece][7].
		Hashtable a = new Hashtable();
		for (java.util.Enumeration e = p.anims.keys(); e.hasMoreElements();) {
			Object id = e.nextElement();
			Vector v = (Vector) p.anims.get(id);
			int[][][] f = new int[v.size()][][];
			v.copyInto(f);
			a.put(id, f);
		}
		for (java.util.Enumeration e = alias.keys(); e.hasMoreElements();) {
			Object id = e.nextElement();
			Object f = a.get(alias.get(id));
			if (f != null) {
				a.put(id, f);
			}
		}
		p.anims = a;
		return p;
	}

	/** A piece: {kind, x, y, w, h, rgb, word index or -1}. */
	private static int[] piece(Pack p, String[] t, int i, int j) {
		int[] r = {t[0].charAt(0), 0, 0, 0, 0, 0, -1};
		int k = 1;
		for (int q = 1; q <= 4 && k < t.length; q++) {
			if ((r[0] | 0x20) == 'p' && q > 2 && t.length < 5) {
				break;
			}
			r[q] = ev(t[k++], i, j);
		}
		if ((r[0] | 0x20) != 'p' && k < t.length) {
			r[5] = Integer.parseInt(t[k++], 16);
		}
		if (k < t.length) {
			String w = t[k];
			for (k++; k < t.length; k++) {
				w += " " + t[k];
			}
			int c = w.charAt(0) != '@' ? 0 : w.indexOf(':') < 0 ? w.length() : w.indexOf(':');
			w = w.substring(0, c) + w.substring(c).replace('_', ' ');
			int h = w.indexOf('#');
			if (h >= 0) {
				w = w.substring(0, h) + (i + 1) + w.substring(h + 1);
			}
			r[6] = p.words.size();
			p.words.addElement(w);
		}
		return r;
	}

	private static int ev(String t, int i, int j) {
		int v = 0;
		int n = t.length();
		for (int k = 0; k < n;) {
			int s = k;
			if (t.charAt(k) == '+' || t.charAt(k) == '-') {
				k++;
			}
			while (k < n && Character.isDigit(t.charAt(k))) {
				k++;
			}
			String d = t.substring(s, k);
			int x = d.length() == 0 || d.equals("+") ? 1 : d.equals("-") ? -1 : Integer.parseInt(d);
			if (k < n && t.charAt(k) == '#') {
				x *= i;
				k++;
			} else if (k < n && t.charAt(k) == '%') {
				x *= j;
				k++;
			}
			v += x;
		}
		return v;
	}

	private static int[][][] anim(int id) {
		return cur == null ? null : (int[][][]) cur.anims.get(Integer.valueOf(id));
	}

	private static int[][] frame(int id, int frame) {
		int[][][] a = anim(id);
		return a == null || frame < 0 || frame >= a.length ? null : a[frame];
	}

	private static String word(int[] p) {
		String w = (String) cur.words.elementAt(p[6]);
		if (w.charAt(0) == '@') {
			int c = w.indexOf(':');
			String key = w.substring(1, c < 0 ? w.length() : c);
			String s = StringManager.getProperty(key);
			w = !s.equals(key) || c < 0 ? s : w.substring(c + 1);
		}
		return w;
	}

	private static int dark(int c) {
		return (c >> 1) & 0x7f7f7f;
	}

	/** Draws piece p with its rectangle at (x, y, w, h); for a road w, h is the way to its end. */
	private static void draw(Graphics g, int[] p, int x, int y, int w, int h, boolean pressed) {
		int c = pressed ? dark(p[5]) : p[5];
		g.setColor(c);
		switch (p[0] | 0x20) {
			case 'r':
				g.fillRect(x, y, w, h);
				break;
			case 'o':
				g.fillRoundRect(x, y, w, h, 20, 20);
				break;
			case 'e':
				g.fillRoundRect(x, y, w, h, w, h);
				break;
			case 'b':
				g.setColor(dark(c));
				g.fillRoundRect(x, y, w, h, 20, 20);
				g.setColor(c);
				g.fillRoundRect(x + 3, y + 3, w - 6, h - 6, 16, 16);
				break;
			case 'd':
				int k = Math.max(1, Math.max(Math.abs(w), Math.abs(h)) / 14);
				for (int i = 0; i <= k; i++) {
					g.fillRect(x + w * i / k - 5, y + h * i / k - 5, 10, 10);
				}
				return;
		}
		if (p[6] >= 0) {
			text(g, word(p), x, y, w, h);
		}
	}

	/** A word centred in the rectangle, with the medium font or the small one when it is too wide. */
	private static void text(Graphics g, String s, int x, int y, int w, int h) {
		try {
			ImageFont f = game.imgFnt[1];
			if (w > 0 && f.stringWidth(s) > w - 4) {
				f = game.imgFnt[0];
			}
			f.drawString_(g, s, x + (w >> 1), y + (h > 0 ? (h - f.getHeight() + 2) >> 1 : 0), 17);
		} catch (Exception e) {
		}
	}

	public static int drawAnimation(Graphics g, int id, int frame, int x, int y) {
		int[][][] a = anim(id);
		if (a == null || frame < 0 || frame >= a.length) {
			return frame;
		}
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		if (cutEdge > 0) {
			g.clipRect(cx, cutEdge, cw, cy + ch - cutEdge);
		} else if (cutEdge < 0) {
			g.clipRect(cx, cy, -cutEdge - cx, ch);
		}
		int[][] f = a[frame];
		for (int i = 0; i < f.length; i++) {
			int[] p = f[i];
			boolean road = (p[0] | 0x20) == 'd';
			draw(g, p, x + p[1], y + p[2], road ? p[3] - p[1] : p[3], road ? p[4] - p[2] : p[4], false);
		}
		if (cutEdge != 0) {
			g.setClip(cx, cy, cw, ch);
		}
		return frame + 1 < a.length ? frame + 1 : frame;
	}

	/**
	 * The caged bear: a and b are not needed here; c (0..100) is how far the cage is built, and
	 * only that share of the frame shows, from the bottom up.
	 */
	public static int drawAnimation(Graphics g, int id, int frame, int x, int y, int a, int b, int c) {
		int[][] f = frame(id, frame);
		if (f == null || c < 0 || c >= 100 || cutEdge != 0) {
			return drawAnimation(g, id, frame, x, y);
		}
		int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
		for (int i = 0; i < f.length; i++) {
			top = Math.min(top, f[i][2]);
			bottom = Math.max(bottom, f[i][2] + f[i][4]);
		}
		cutEdge = Math.max(1, y + bottom - (bottom - top) * c / 100);
		int r = drawAnimation(g, id, frame, x, y);
		cutEdge = 0;
		return r;
	}

	public static void drawLevel(Graphics g, int camX, int camY, boolean flag) {
		drawMosaic(g, 0, -camX, -camY);
	}

	public static void drawMosaic(Graphics g, int n, int x, int y) {
		if (cur == null) {
			return;
		}
		g.setColor(cur.bg);
		g.fillRect(x, y, cur.w, cur.h);
		drawAnimation(g, -1, n, x, y);
	}

	public static int[] drawBox(Graphics g, int w, int h, String caption, int anim, int style, boolean flag) {
		int[] pos = {(game.Width - w) >> 1, (game.Height - h) >> 1};
		if (style < 0) {
			pos[1] -= 15;
		}
		box(g, w, h, caption, anim, style, pos[0], pos[1]);
		return pos;
	}

	public static void drawBoxFree(Graphics g, int w, int h, String caption, int anim, int style, int[] pos, boolean flag) {
		box(g, w, h, caption, anim, style, pos[0], pos[1]);
	}

	private static void box(Graphics g, int w, int h, String caption, int anim, int style, int x, int y) {
		int[][] f = frame(anim, style > 0 ? style : 0);
		if (f == null) {
			f = frame(anim, 0);
		}
		if (f == null) {
			return;
		}
		g.setClip(0, 0, game.Width, game.Height);
		for (int i = 0; i < f.length; i++) {
			int[] p = f[i];
			draw(g, p, x + p[1], y + p[2], w - p[1] - p[3], h - p[2] - p[4], false);
		}
		if (caption != null && caption.length() > 0 && f.length > 0) {
			try {
				ImageFont font = game.imgFnt[game.isSmallCaption ? 0 : 1];
				int tw = font.stringWidth(caption) + 28;
				int th = font.getHeight() + 8;
				g.setColor(f[0][5]);
				g.fillRoundRect(x + ((w - tw) >> 1), y - th + 8, tw, th, 16, 16);
				font.drawString_(g, caption, x + (w >> 1), y - th + 13, 17);
			} catch (Exception e) {
			}
		}
	}

	public static int drawBlockText(Graphics g, String s, int font, int x, int y, int anchor, int width, int lineGap) {
		if (s == null) {
			return 0;
		}
		ImageFont f = game.imgFnt[font];
		Vector lines = new Vector();
		String[] paras = s.split("\\^", -1);
		for (int i = 0; i < paras.length; i++) {
			String[] words = paras[i].trim().split(" +");
			String line = "";
			for (int j = 0; j < words.length; j++) {
				String t = line.length() == 0 ? words[j] : line + " " + words[j];
				if (line.length() > 0 && f.stringWidth(t) > width) {
					lines.addElement(line);
					line = words[j];
				} else {
					line = t;
				}
			}
			lines.addElement(line);
		}
		int step = f.getHeight() + f.baseline + lineGap;
		int top = g.getClipY(), bottom = top + g.getClipHeight();
		boolean off = x - width > g.getClipX() + g.getClipWidth() || x + width < g.getClipX();
		for (int i = 0; i < lines.size(); i++) {
			int ly = y + i * step;
			if (!off && ly < bottom && ly + step > top) {
				f.drawString_(g, (String) lines.elementAt(i), x, ly, anchor);
			}
		}
		return lines.size();
	}

	// ---------------------------------------------------------------- menu screens (pack /m.n)

	/** Frame of animModel[0] that a menu screen uses: the numMenu in slot 0, otherwise 0. */
	private static int menuFrame() {
		return game.mode == 0 && game.numMenu <= 3 || game.numMenu == 10 ? game.numMenu : 0;
	}

	public static void drawItemMenu(Graphics g, int numMenu) {
		if (cur == null) {
			return;
		}
		g.setClip(0, 0, game.Width, game.Height);
		if (numMenu != 6) {
			drawAnimation(g, 22, 0, 0, 0);
		}
		int[][] f = frame(game.animModel[0], numMenu == 1 ? (game.isVIP ? 0 : 1) : menuFrame());
		if (f == null) {
			return;
		}
		for (int i = 0; i < f.length; i++) {
			int[] p = f[i];
			if (!shown(numMenu, i) || (p[0] | 0x20) == 'p') {
				continue;
			}
			// Main-menu buttons grow in with the opening stages 1..4 of openMenu.
			int in = numMenu == 0 && i < 6 && game.openMenu != null ? (4 - game.openMenu[i]) * 8 : 0;
			draw(g, p, p[1] + in, p[2] + in, p[3] - 2 * in, p[4] - 2 * in, i == game.touch_flash);
		}
		if (numMenu == 0) {
			if (StringManager.isMoreGame && game.flyBallonRect != null) {
				drawAnimation(g, 20, 0, game.flyBallonRect[0], game.flyBallonRect[1]);
			}
			if (game.iNameChi != null) {
				g.drawImage(game.iNameChi, game.Width >> 1, 8, Graphics.TOP | Graphics.HCENTER);
			}
		} else if (numMenu == 2) {
			// Points 5..8 of the options frame: language name, then the lamps of music,
			// vibration and sound effects.
			try {
				game.imgFnt[1].drawString_(g, StringManager.langMenu[game.isOption[2]], f[5][1], f[5][2], 17);
			} catch (Exception e) {
			}
			drawAnimation(g, 19, game.isOption[0] == 1 ? 1 : 0, f[6][1], f[6][2]);
			if (game.bVIBRATE) {
				drawAnimation(g, 19, game.isOption[1] == 1 ? 1 : 0, f[7][1], f[7][2]);
			}
			if (game.isOption[3] != -1) {
				drawAnimation(g, 19, game.isOption[3] == 1 ? 1 : 0, f[8][1], f[8][2]);
			}
			if (game.isSelectLanguage) {
				int dy = d.CS_NUM_180 + game.LANG_NUM * d.CS_NUM_181;
				box(g, d.CS_NUM_179, dy, null, 42, 1, (game.Width - d.CS_NUM_179) >> 1, (game.Height - dy) >> 1);
			}
		} else if (numMenu == 3) {
			drawInfo(g);
		} else if (numMenu == 4 || numMenu == 5 || numMenu == 8 || numMenu == 9) {
			// Help pages: the lesson texts about the farm (page 4) and about selling and bears.
			int[] k = numMenu == 4 || numMenu == 8 ? new int[]{0, 1, 2, 3, 4, 5} : new int[]{7, 8, 9, 10, 11, 13};
			String s = "";
			for (int i = 0; i < k.length; i++) {
				s += (i > 0 ? "^" : "") + StringManager.getProperty("T" + (82 + k[i]));
			}
			drawBlockText(g, s, 0, game.Width >> 1, f[2][2], 17, f[2][3], 0);
		} else if (numMenu == 6) {
			drawBlockText(g, StringManager.getProperty("T119"), 0, f[4][1], f[4][2], 17, f[4][3], 0);
		} else if (numMenu == 10) {
			drawAnimation(g, 23, game.isButtonMain == 0 ? 1 : 0, 0, game.Height - d.CS_NUM_298);
		}
		if (numMenu != 0 && numMenu != 10) {
			soft(g, numMenu == 3 && StringManager.supportEnabled || numMenu == 1 && StringManager.iYourCraft > 0);
		}
	}

	/** Whether button i of a menu screen is shown (and so can be hit). */
	private static boolean shown(int numMenu, int i) {
		if (numMenu == 0) {
			return !(i == 5 && !game.isOpenNolimit || i == 6 && !StringManager.isToFriend
					|| i < 6 && game.openMenu != null && game.openMenu[i] == 0);
		}
		return numMenu != 2 || !(i == 2 && !game.bVIBRATE || i == 3 && game.isOption[3] == -1);
	}

	/** Back at backRect and, when sel, select at selRect. */
	private static void soft(Graphics g, boolean sel) {
		drawAnimation(g, 11, game.touch_flash == 101 ? 1 : 0, game.backRect[0], game.backRect[1]);
		if (sel) {
			drawAnimation(g, 11, game.touch_flash == 9101 ? 3 : 2, game.selRect[0], game.selRect[1]);
		}
	}

	/** The info page: the about text with the version and the version line. */
	private static void drawInfo(Graphics g) {
		int[][] f = frame(0, 3);
		if (f == null || f.length < 2) {
			return;
		}
		drawBlockText(g, StringManager.getProperty("T154"), 1, f[1][1], f[1][2], 17, f[1][3], 0);
		drawBlockText(g, StringManager.getProperty("T152"), 0, f[2][1], f[2][2], 17, f[2][3], 0);
	}

	public static void drawItemMenuMy(Graphics g) {
		g.setClip(0, 0, game.Width, game.Height);
		drawAnimation(g, 22, 0, 0, 0);
		drawAnimation(g, 0, 10, 0, 0);
	}

	public static void drawMyDial(Graphics g) {
		g.setClip(0, 0, game.Width, game.Height);
		drawAnimation(g, 22, 0, 0, 0);
		drawAnimation(g, 0, 3, 0, 0);
		boolean sel = false;
		if (game.iMyDial == 13) {
			drawInfo(g);
			sel = StringManager.supportEnabled;
		} else if (game.iMyDial == 4 || game.iMyDial == 12) {
			Vector v = game.iMyDial == 4 ? YourCraft.dlinTxt : YourCraft.scoresStr;
			int first = game.iMyDial == 4 ? YourCraft.STROK_FIRST_LINE : YourCraft.SCORES_FIRST_LINE;
			int count = game.iMyDial == 4 ? YourCraft.STROK_ON_SCREEN : YourCraft.SCORES_ON_SCREEN;
			boolean arrows = game.iMyDial == 4 ? YourCraft.STROK_STRELKI : YourCraft.SCORES_STRELKI && YourCraft.nError == 0;
			ImageFont f = game.imgFnt[0];
			int step = f.getHeight() + f.baseline;
			int y = game.Height / 5;
			if (game.iMyDial == 12 && YourCraft.nError != 0) {
				drawBlockText(g, StringManager.getProperty("er" + YourCraft.nError), 0, game.Width >> 1, y, 17, game.Width * 2 / 3, 0);
			} else {
				for (int i = first; i < first + count && i < v.size(); i++) {
					f.drawString_(g, (String) v.elementAt(i), game.Width >> 1, y + (i - first) * step, 17);
				}
			}
			if (arrows && YourCraft.scoresUpRect != null) {
				drawAnimation(g, 25, game.touch_flash == 7101 ? 1 : 0, YourCraft.scoresUpRect[0], YourCraft.scoresUpRect[1]);
				drawAnimation(g, 25, game.touch_flash == 8101 ? 3 : 2, YourCraft.scoresDownRect[0], YourCraft.scoresDownRect[1]);
			}
			sel = game.iMyDial == 4;
		}
		soft(g, sel);
	}

	public static void risTouch(Graphics g, int id, int frame, int x, int y) {
		int[][] f = frame(id, frame);
		g.setColor(0xff0000);
		for (int i = 0; f != null && i < f.length; i++) {
			g.drawRect(x + f[i][1], y + f[i][2], f[i][3], f[i][4]);
		}
	}

	// ---------------------------------------------------------------- geometry and hit tests

	public static int[][] getPosFromAnimation(int id, int frame, int dx, int dy) {
		int[][] f = frame(id, frame);
		if (f == null) {
			return new int[0][];
		}
		int[][] r = new int[f.length][];
		for (int i = 0; i < f.length; i++) {
			r[i] = new int[]{f[i][1] + dx, f[i][2] + dy, f[i][3], f[i][4]};
		}
		return r;
	}

	public static int downTouch(int id, int frame, int x, int y) {
		int[][] f = frame(id, frame);
		for (int i = 0; f != null && i < f.length; i++) {
			int[] p = f[i];
			if (Character.isUpperCase((char) p[0]) && p[0] != 'D' && x >= p[1] && y >= p[2] && x < p[1] + p[3] && y < p[2] + p[4]) {
				return i;
			}
		}
		return -1;
	}

	/** The menus answer with the frame of the screen shown; the map levels and the shop with 0. */
	public static int downTouch(int id, int x, int y) {
		if (game.animModel == null || id != game.animModel[0]) {
			return downTouch(id, 0, x, y);
		}
		int i = downTouch(id, menuFrame(), x, y);
		return i >= 0 && shown(game.numMenu, i) ? i : -1;
	}

	public static int downTouch(boolean flag, int id, int x, int y, int numMenu) {
		return downTouch(id, 0, x, y);
	}

	public static boolean collisionRect(int x, int y, int[] r) {
		return r != null && x >= r[0] && y >= r[1] && x < r[0] + r[2] && y < r[1] + r[3];
	}

	/** Overlap of two boxes {x, y, w, h, ...}. */
	public static boolean collision(int[] a, int[] b) {
		return a[0] < b[0] + b[2] && b[0] < a[0] + a[2] && a[1] < b[1] + b[3] && b[1] < a[1] + a[3];
	}

	// ---------------------------------------------------------------- map camera

	public static void setParamFocus(int w, int h, int a, int b) {
		focusW = w;
		focusH = h;
	}

	public static void setFocus(int x, int y, int z) {
		focusX = x;
		focusY = y;
	}

	public static void calcCamera() {
		cameraX = Math.max(0, Math.min(focusX + (focusW >> 1) - (game.Width >> 1), widthLevel - game.Width));
		cameraY = Math.max(0, Math.min(focusY + (focusH >> 1) - (game.Height >> 1), heightLevel - game.Height));
	}

	// ---------------------------------------------------------------- utilities

	/** A duration in ms as "m:ss". */
	public static String getTime(long ms) {
		long s = ms / 1000;
		return s / 60 + (s % 60 < 10 ? ":0" : ":") + s % 60;
	}

	/** The point step/steps of the way from (x1, y1) back to (x0, y0). */
	public static int[] getLinePos(int x0, int y0, int x1, int y1, int steps, int step) {
		if (steps == 0) {
			return new int[]{x1, y1};
		}
		return new int[]{x1 + (x0 - x1) * step / steps, y1 + (y0 - y1) * step / steps};
	}

	public static int sqrt(int v) {
		return v <= 0 ? 0 : (int) Math.sqrt(v);
	}

	public static int slowEffect(int value, int target, int step) {
		return game.slowEffect(value, target, step);
	}

	/** True when s holds only digits and the signs numbers are written with. */
	public static boolean testStringNumbers(String s) {
		for (int i = 0; i < s.length(); i++) {
			if ("0123456789:/+-.,[]KX ".indexOf(s.charAt(i)) < 0) {
				return false;
			}
		}
		return true;
	}

	// ---------------------------------------------------------------- protection hooks

	/** Activation is needed until a request reports it done; no request here can. */
	public static boolean jNeedActivation(Hashtable items, String server, int xor) {
		return activation >= 0;
	}

	/**
	 * Asks for activation. No activation service answers this build, so the result is the
	 * positive "not activated" value, like the unverified entries of farmSim.timeVerify.
	 */
	public static int lActivateURL(Hashtable items, String server, int xor) {
		activation = farmSim.getRandomDelay() >> 1;
		return activation;
	}

	/**
	 * The package checksum is compared with a reference value that this build does not hold, so
	 * the check fails: the CRC entry of the defence table becomes positive, the state its readers
	 * treat as a failed check.
	 */
	public static void checkCRCDefence() {
		if (game.htDEFENCE_HT_REF != null && game.strAndroidDefenceCRCKey != null) {
			game.htDEFENCE_HT_REF.put(game.strAndroidDefenceCRCKey, "" + farmSim.getRandomDelay());
		}
	}
}
