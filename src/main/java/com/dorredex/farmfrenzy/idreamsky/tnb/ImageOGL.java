/*
 * Image subclass that pairs each bitmap with a GraphicsOGL.TextureInfo and registers it in the
 * shared activeTextures list. On finalization it queues any created texture for deletion,
 * unregisters the entry and recycles the bitmap.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

public class ImageOGL extends Image {
	private static final String DEBUG_TAG = "IMAGE_OGL";
	
	protected int width = 0;
	protected int height = 0;
	protected int texWidth = 0;
	protected int texHeight = 0;

	protected GraphicsOGL.TextureInfo textureInfo = null;
	
	protected final void init() {
		super.init();
		// An id of -1 marks that no texture exists yet; finalize tests the id against -1.
		textureInfo = new GraphicsOGL.TextureInfo(-1, bitmap);
		// Width and height are copied here, and the getters return these copies rather than
		// reading the bitmap.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		synchronized (GraphicsOGL.activeTextures) {
			GraphicsOGL.activeTextures.addElement(textureInfo);
		}
	}
	
	protected void finalize() {
		if (textureInfo != null) {
			if (textureInfo.textureID > -1) {
				GraphicsOGL.queueTextureToDelete(textureInfo.textureID);
			}
			synchronized (GraphicsOGL.activeTextures) {
				GraphicsOGL.activeTextures.removeElement(textureInfo);
			}
		}
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public String toString() {
		return textureInfo == null ? "null" : "'" + filename + "': texID=" + textureInfo.textureID + " bitmap=" + textureInfo.textureBitmap;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

}
