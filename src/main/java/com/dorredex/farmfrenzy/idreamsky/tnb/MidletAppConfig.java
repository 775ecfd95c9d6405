/*
 * Holds build-time settings as public static final fields read by other classes.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class MidletAppConfig implements AndroidDefenceFlag {
	/**
	 * Primitive and String constants are inlined where they are used, so changing one needs the
	 * classes that read it recompiled.
	 */
	public static final boolean CLEAR_SCREEN                                            = false;
	/**
	 * Color.RED is the opaque ARGB int 0xFFFF0000.
	 */
	public static final int CLEAR_SCREEN_COLOR                                          = Color.RED;
	public static final boolean CREATE_IMAGE_ALPHA_1                                    = true;
	public static final boolean CREATE_IMAGE_ALPHA_2                                    = true;
	public static final boolean CREATE_IMAGE_ALPHA_3                                    = true;
	public static final boolean CREATE_IMAGE_ALPHA_4                                    = true;
	public static final boolean CREATE_IMAGE_ALPHA_5                                    = false;
	public static final boolean CREATE_IMAGE_ALPHA_6                                    = true;
	/**
	 * Six prefixes, each ending with a slash.
	 */
	public static final String[] SCREEN_SIZE_RES_PREFS            = {"s0/", "s1/", "s2/", "s3/", "s4/", "s5/"};
	/**
	 * Empty arrays have length zero, so a loop over them runs no times and a lookup in them finds
	 * nothing.
	 */
	public static final int[] SCREEN_SIZE_ORIENTATIONS                                  = {};
	/**
	 * The entry starts with a slash, unlike the prefixes above.
	 */
	public static final String[] NO_ALPHA_BITMAP_FILENAMES         = {"/splash.png"};
	public static final String[] ALPHA_BITMAP_FILENAMES                                 = {};
	public static final boolean ENABLE_BITMAP_BACK_BUFFER                               = false;
	public static final boolean PRECREATE_TEXTURES                                      = false;
	public static final boolean KEEP_IMAGE_BITMAPS                                      = true;
	public static final boolean KEEP_SCREEN_ON                                          = true;
	public static final boolean SHOW_FPS                                                = false;
	public static final boolean PRINT_FPS                                               = false;
	public static final boolean FULL_SCREEN                                             = true;
	public static final boolean ENABLE_OPENGL                                           = false;
	public static final boolean IGNORE_POINTER_DRAGGED                                  = false;
	public static final int ACTION_MOVE_IGNORE_ZONE                                     = 0;
	/**
	 * RGB_565 stores each pixel in 16 bits with no alpha channel.
	 */
	public static final Bitmap.Config BACK_BUFFER_IMAGE_CONFIG                          = Bitmap.Config.RGB_565;
	/**
	 * ARGB_4444 stores each pixel in 16 bits, with 4 bits per channel including alpha.
	 */
	public static final Bitmap.Config TEXTURES_IMAGE_CONFIG                             = Bitmap.Config.ARGB_4444;
	public static final int DEFAULT_FONT_SIZE_ADD                                       = 6;
	public static final long ON_TOUCH_ACTION_UI_THREAD_SLEEP                            = 10;
	public static final long ON_TOUCH_ACTION_MOVE_UI_THREAD_SLEEP                       = 10;
	public static final long ON_KEY_ACTION_UI_THREAD_SLEEP                              = 20;
	public static final long ON_KEY_ACTION_UPDOWN_UI_THREAD_SLEEP                       = 10;
}
