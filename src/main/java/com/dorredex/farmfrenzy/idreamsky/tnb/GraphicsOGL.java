package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.graphics.Bitmap;

import java.util.Vector;

/**
 * The texture bookkeeping ImageOGL uses. OpenGL is off (MidletAppConfig.ENABLE_OPENGL), so no
 * texture is ever made and there is no GL context to delete one in.
 */
public class GraphicsOGL {
	public static Vector activeTextures = new Vector();

	public static void queueTextureToDelete(int textureID) {
	}

	public static class TextureInfo {
		public int textureID;
		public Bitmap textureBitmap;

		public TextureInfo(int textureID, Bitmap textureBitmap) {
			this.textureID = textureID;
			this.textureBitmap = textureBitmap;
		}
	}
}
