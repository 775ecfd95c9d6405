package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A MIDP system font: face, style and size mapped to a Typeface and a pixel size (plus
 * MidletAppConfig.DEFAULT_FONT_SIZE_ADD).
 */
public class Font {
	private static final int FACE_MONOSPACE = 32, FACE_PROPORTIONAL = 64;
	private static final int STYLE_BOLD = 1, STYLE_ITALIC = 2;
	private static final int SIZE_SMALL = 8, SIZE_LARGE = 16;

	private static Font defaultFont;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int face, int style, int size) {
		Typeface family = face == FACE_MONOSPACE ? Typeface.MONOSPACE : face == FACE_PROPORTIONAL ? Typeface.SANS_SERIF : Typeface.DEFAULT;
		paint.setTypeface(Typeface.create(family, style & (STYLE_BOLD | STYLE_ITALIC)));
		int px = size == SIZE_SMALL ? 10 : size == SIZE_LARGE ? 18 : 14;
		paint.setTextSize(px + MidletAppConfig.DEFAULT_FONT_SIZE_ADD);
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}

	public static synchronized Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font(0, 0, 0);
		}
		return defaultFont;
	}

	public int getHeight() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	/**
	 * A Paint of this font in the given colour (a copy: callers on other threads share fonts).
	 */
	Paint paint(int color) {
		Paint p = new Paint(paint);
		p.setColor(color);
		return p;
	}
}
