/*
 * Draws MIDP-style shapes, images and text onto an Android Canvas, turning anchors into top-left
 * positions before each call. Fill and stroke paints always share one opaque colour, and text
 * draws with a Paint copied from the current Font in that colour.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * MIDP Graphics over an android.graphics.Canvas. The clip is kept in own fields (getClip* are
 * exact); setClip replaces it through restore/save plus an intersect.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final Canvas canvas;
	private final int width, height;
	private final int baseSave;
	private final Paint fill = new Paint();
	private final Paint stroke = new Paint();
	private final RectF rect = new RectF();
	private int clipX, clipY, clipW, clipH;
	private Font font;

	Graphics(Canvas canvas, int width, int height) {
		this.canvas = canvas;
		this.width = width;
		this.height = height;
		// setClip restores to this count, undoing every clip set since construction.
		baseSave = canvas.save();
		fill.setStyle(Paint.Style.FILL);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(1);
		reset();
	}

	/**
	 * The state MIDP hands to a paint: full clip, black, the default font.
	 */
	void reset() {
		setClip(0, 0, width, height);
		setColor(0);
		font = Font.getDefaultFont();
	}

	public void setClip(int x, int y, int w, int h) {
		// Restoring first lets a new clip be larger than the old one; clipRect alone could only
		// shrink it.
		canvas.restoreToCount(baseSave);
		canvas.save();
		clipX = x;
		clipY = y;
		clipW = Math.max(w, 0);
		clipH = Math.max(h, 0);
		canvas.clipRect(clipX, clipY, clipX + clipW, clipY + clipH);
	}

	/**
	 * Intersects with the current clip: clip (0,0,100,100) and (50,80,100,40) give
	 * setClip(50,80,50,20); disjoint inputs go negative and setClip clamps them to 0.
	 */
	public void clipRect(int x, int y, int w, int h) {
		int x1 = Math.max(clipX, x);
		int y1 = Math.max(clipY, y);
		int x2 = Math.min(clipX + clipW, x + w);
		int y2 = Math.min(clipY + clipH, y + h);
		setClip(x1, y1, x2 - x1, y2 - y1);
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	public void setColor(int rgb) {
		// Forcing alpha 0xff makes 0xRRGGBB colours opaque; Android reads a zero top byte as
		// transparent.
		fill.setColor(0xff000000 | rgb);
		stroke.setColor(0xff000000 | rgb);
	}

	public void setColor(int r, int g, int b) {
		setColor((r & 0xff) << 16 | (g & 0xff) << 8 | b & 0xff);
	}

	public void setFont(Font f) {
		font = f == null ? Font.getDefaultFont() : f;
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, fill);
	}

	/**
	 * The MIDP outline covers w+1 by h+1 pixels.
	 */
	public void drawRect(int x, int y, int w, int h) {
		// The half-pixel shift centres the 1-pixel stroke on pixels instead of straddling two.
		canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, stroke);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		rect.set(x, y, x + w, y + h);
		// Android takes corner radii, MIDP arc diameters, hence the halving.
		canvas.drawRoundRect(rect, arcW / 2f, arcH / 2f, fill);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		rect.set(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f);
		canvas.drawRoundRect(rect, arcW / 2f, arcH / 2f, stroke);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		int w = img.getWidth();
		int h = img.getHeight();
		// A 40x20 image at (100,50) with HCENTER|BOTTOM lands at (80,30); LEFT and TOP need no
		// shift.
		if ((anchor & HCENTER) != 0) {
			x -= w / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= w;
		}
		if ((anchor & VCENTER) != 0) {
			y -= h / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= h;
		}
		canvas.drawBitmap(img.bitmap, x, y, null);
	}

	/**
	 * y is the top of the text unless the anchor says BASELINE or BOTTOM.
	 */
	public void drawString(String s, int x, int y, int anchor) {
		Paint p = font.paint(fill.getColor());
		if ((anchor & HCENTER) != 0) {
			x -= font.stringWidth(s) / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= font.stringWidth(s);
		}
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		// drawText places the baseline; ascent is negative, so subtracting it moves a top y down
		// to the baseline, while BOTTOM lifts y by the descent.
		if ((anchor & BOTTOM) != 0) {
			y -= fm.descent;
		} else if ((anchor & BASELINE) == 0) {
			y -= fm.ascent;
		}
		canvas.drawText(s, x, y, p);
	}
}
