package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/**
 * A MIDP image over a Bitmap: immutable when loaded from a resource, mutable (opaque white at
 * first) when created empty.
 */
public class Image {
	protected Bitmap bitmap;
	protected String filename;

	protected Image() {
	}

	protected void init() {
	}

	/**
	 * Throws when the resource is missing or not an image.
	 */
	public static Image createImage(String name) throws IOException {
		InputStream in = AppCtrl.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("no resource " + name);
		}
		Bitmap b;
		try {
			b = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (b == null) {
			throw new IOException("not an image: " + name);
		}
		if (listed(MidletAppConfig.NO_ALPHA_BITMAP_FILENAMES, name) && !listed(MidletAppConfig.ALPHA_BITMAP_FILENAMES, name)) {
			b = b.copy(Bitmap.Config.RGB_565, false);
		}
		Image img = new Image();
		img.bitmap = b;
		img.filename = name;
		img.init();
		return img;
	}

	public static Image createImage(int w, int h) {
		Image img = new Image();
		img.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		img.bitmap.eraseColor(Color.WHITE);
		img.init();
		return img;
	}

	private static boolean listed(String[] names, String name) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Draws into a mutable image; the clip is the whole image.
	 */
	public Graphics getGraphics() {
		return new Graphics(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
