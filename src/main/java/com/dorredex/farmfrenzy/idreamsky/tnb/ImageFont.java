/*
 * Draws text and measures its width in one of two modes, chosen by the global game.IMAGE_FONT
 * flag: a bitmap font cut from a glyph strip image, or a system Font drawn with a one-pixel
 * outline. init loads each strip image together with a matching .dat file. That file lists the
 * glyph characters and their pixel widths, and the widths are summed into x offsets into the
 * strip. drawString_ and stringWidth walk a string the same way, so measured widths match what is
 * drawn. Both may switch the flag for one call, depending on the ILANG property, and set it again
 * from that property before returning.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.io.DataInputStream;

public final class ImageFont {
    /**
     * System font for the non-image mode. While it is null, getHeight and stringWidth use
     * Font.getDefaultFont(), and drawString_ leaves the Graphics font unchanged.
     */
    public  static Font chiFont = null;
    /**
     * Outline and fill colors for the non-image mode, given as 0xRRGGBB.
     */
    static int defaultBGColor   = 0x000000;
    static int defaultFGColor    = 0xffffff;
    
  // makes sure chiFont points to a correct Font.
    public static void initChi() {
          chiFont = Font.getFont(64, 1, 8);
    }
    /**
     * For each font, its glyph characters in the order the .dat file lists them. A character's
     * index here selects its entries in fontLetterWidth and fontLetterOffsetX.
     */
    public          String[] sFont;
    private Image[] pImageFont;
    
    /**
     * Running sums of glyph widths: offset j is where glyph j starts in the strip image, and the
     * extra last slot holds the strip's total width. Widths 5 and 3 give offsets 0, 5, 8.
     */
    private int[][] fontLetterOffsetX;
    private byte[][] fontLetterWidth;
    /**
     * tracking, spaceWidth and baseline are single fields shared by all fonts, so each loaded .dat
     * header overwrites the values of the one before.
     */
    private int tracking = 0;
    private int fontArrayLength = 0;
    private int spaceWidth = 2;
    public int baseline = 2;
    
    public void init(MIDlet midlet, String dir) {
        // With the image font disabled nothing is loaded, and sFont, pImageFont and the glyph
        // tables stay null.
        if (!game.IMAGE_FONT)
            return;
    	fontArrayLength = 0;
        // One font slot, so the files read are dir + font_0.png and dir + font_0.dat.
        int iFontNum = 1;
        sFont = new String[iFontNum];
        pImageFont = new Image[iFontNum];
        fontLetterOffsetX = new int[iFontNum][];
        fontLetterWidth = new byte[iFontNum][];
        
        for(int i = 0; i < pImageFont.length; i++) {
            try {
            	// If the image or the data stream cannot be opened, the outer catch skips the
            	// slot, leaving sFont[i] null and fontArrayLength unchanged.
            	pImageFont[i] = Image.createImage(dir + "font_" + i + ".png");
                StringBuffer strBuffer = new StringBuffer();
              DataInputStream dis = new DataInputStream(GetResource.getResourceAsStream(dir + "font_" + i + ".dat"));
            
                try {
                    // header: letter count, tracking, space width, baseline
                    int iNumLetter = dis.readByte() & 0xff;
                    // These are read as signed bytes, so tracking, space width and baseline may be
                    // negative; only the letter count is masked to 0..255.
                    tracking = dis.readByte();
                    spaceWidth = dis.readByte();
                    baseline = dis.readByte();

                    // One slot more than the letter count, to hold the end offset written on the
                    // last iteration.
                    fontLetterOffsetX[i] = new int[iNumLetter + 1];
                    fontLetterWidth[i] = new byte[iNumLetter+1];
                    
                    for (int j = 0; j < iNumLetter; j++) {
                        // combine the letters into one string
                        strBuffer.append(dis.readUTF());
                        // now load the letter's width
                        fontLetterWidth[i][j] = dis.readByte();

                        // update the offset
                        fontLetterOffsetX[i][j + 1] = fontLetterOffsetX[i][j]
                                + fontLetterWidth[i][j];
                    }
                    dis.close();
                    // Counted only after the whole file has been read. Drawing and measuring
                    // search fonts 0 to fontArrayLength - 1, so a font whose data failed part way
                    // is never searched, though its sFont entry still gets the letters read so
                    // far.
                    fontArrayLength++;
                } catch (Exception e) {
                }
                sFont[i] = strBuffer.toString();
            } catch (Exception ex) {
            }
        }
    }
    
    public void drawString(Graphics g, String s, int x, int y, int anchor) {
         // Resets the clip to the full game area before drawing, so any clip set by the caller is
         // discarded.
         g.setClip(0, 0, game.Width, game.Height);
        drawString_(g, s, x, y, anchor);
    }
    
    public void drawString_(Graphics g, String s, int x, int y, int anchor) {
        // When ILANG is 9 and the image font is off, Loader.testStringNumbers decides per string
        // whether this call uses the image font. The assignment at the end of the method sets the
        // flag again from ILANG.
        if (StringManager.getProperty("ILANG",0) == 9 && !game.IMAGE_FONT) {
            game.IMAGE_FONT = Loader.testStringNumbers(s);
        }
            
        if(!game.IMAGE_FONT) {
        	// Anchor bits are applied by hand here: HCENTER centers horizontally, RIGHT
        	// right-aligns, BASELINE moves up half the height and BOTTOM the full height.
        	try {
        		// Example: a 40-pixel-wide string anchored HCENTER at x = 100 is drawn from x =
        		// 80.
        		if((anchor & Graphics.HCENTER) == Graphics.HCENTER) x -= stringWidth(s) >> 1;
                if((anchor & Graphics.RIGHT) == Graphics.RIGHT) x -= stringWidth(s);                
                if((anchor & Graphics.BASELINE) == Graphics.BASELINE)y -= getHeight()>>1;
                if((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)y -= getHeight();
             if(chiFont != null) {
         	     g.setFont(chiFont);
            }
             // outline in the background color, then the text on top
             g.setColor(defaultBGColor);
             // Four copies shifted one pixel left, up, right and down form the outline.
             g.drawString(s,x-1,y,Graphics.TOP | Graphics.LEFT);
             g.drawString(s,x,y-1,Graphics.TOP | Graphics.LEFT);
             g.drawString(s,x+1,y,Graphics.TOP | Graphics.LEFT);
             g.drawString(s,x,y+1,Graphics.TOP | Graphics.LEFT);
             g.setColor(defaultFGColor);
             g.drawString(s,x,y,Graphics.TOP | Graphics.LEFT);
		} catch (Exception e) {}
        } else if (game.IMAGE_FONT) {
        
        // The caller's clip is saved so it can be restored after each glyph's narrower clip.
        int oldX = g.getClipX();
        int oldY = g.getClipY();
        int oldW = g.getClipWidth();
        int oldH = g.getClipHeight();

        if ((anchor & Graphics.HCENTER) == Graphics.HCENTER)
            x -= stringWidth(s) >> 1;
        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT)
            x -= stringWidth(s);

        // In this branch BASELINE aligns to the font's baseline (height minus baseline) instead of
        // the vertical middle.
        if ((anchor & Graphics.BASELINE) == Graphics.BASELINE)
            y -= pImageFont[0].getHeight() - baseline;
        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)
            y -= pImageFont[0].getHeight();
        
        // Pen position. It advances by each glyph's width plus tracking, or by spaceWidth for a
        // space.
        int inc_x = x;
        for (int i = 0; i < s.length(); i++) {
            
            // ---will drop the space word!
            if (s.charAt(i) == 32)
            {
                inc_x += spaceWidth;
                continue;
            }
            // '~' and '|' are not drawn
            else if (s.charAt(i) == 126 )
            {
            	continue;
            }
            else if (s.charAt(i) == 124 )
            {
            	continue;
            }
            
            // The first font containing the character wins. A character found in no font is
            // skipped and does not move the pen.
            for (int j = 0; j < fontArrayLength; j++)
            {
                int iRet = sFont[j].indexOf(s.charAt(i));
            
                if (iRet != -1) {
                    // The clip exposes one glyph cell, and the whole strip is drawn shifted left
                    // by the glyph's offset so that glyph lands at the pen. With offset 5, width 3
                    // and pen 20, the strip is drawn at x = 15 and only x 20 to 22 shows.
                    g.clipRect(inc_x, y, fontLetterWidth[j][iRet],
                            pImageFont[j].getHeight());
                    
                    // MUST USE Graphics.TOP As anchor.
                    g.drawImage(pImageFont[j], inc_x
                            - fontLetterOffsetX[j][iRet], y, Graphics.TOP | Graphics.LEFT);
                    g.setClip(oldX, oldY, oldW, oldH);

                    inc_x += fontLetterWidth[j][iRet];
                    inc_x += tracking;
                    break;
                }
            }
        }
      }
        // Runs after either branch: the flag becomes true unless ILANG is 9. A switch made at the
        // start of the call is undone, and with ILANG 9 the flag is false afterwards.
        game.IMAGE_FONT = (StringManager.getProperty("ILANG",0) != 9);
    }
    
    public int getHeight() {
         // Height follows the current flag: the system font's height, or the height of the first
         // strip image.
         return !game.IMAGE_FONT?(chiFont != null?chiFont.getHeight():Font.getDefaultFont().getHeight()):pImageFont[0].getHeight();
    }
    
    /**
     * Applies the same per-string switch as drawString_ and resets the flag from ILANG before each
     * return.
     */
    public int stringWidth(String s) {
        if (StringManager.getProperty("ILANG",0) == 9 && !game.IMAGE_FONT)
        {
            game.IMAGE_FONT = Loader.testStringNumbers(s);
        }

        if(!game.IMAGE_FONT) {
              int ww = chiFont != null?chiFont.stringWidth(s):Font.getDefaultFont().stringWidth(s);
              game.IMAGE_FONT = (StringManager.getProperty("ILANG",0) != 9);
              return ww;
        }
        if (!game.IMAGE_FONT)  {game.IMAGE_FONT = (StringManager.getProperty("ILANG",0) != 9);return 0;}
        
        // Example: for "ab" with widths 5 and 3 and tracking 1, the result is 5 + 1 + 3 + 1 = 10.
        int width = 0;

        // Width must match drawString_'s advance: a space adds spaceWidth, '~' and '|' add
        // nothing, and each glyph adds its width plus tracking, including after the last one.
        for (int i = 0; i < s.length(); i++)
        {
            if (s.charAt(i) == 32)
            {
                width += spaceWidth;
                continue;
            }
            else if (s.charAt(i) == 126)
            {
            	continue;
            }
            else if (s.charAt(i) == 124 )
            {
            	continue;
            }
            
            for (int j = 0; j < fontArrayLength; j++)
            {
                int iRet = sFont[j].indexOf(s.charAt(i));
                if (iRet != -1) {
                    width += fontLetterWidth[j][iRet];
                    width += tracking;
                    break;
                }
            }
        }   game.IMAGE_FONT = (StringManager.getProperty("ILANG",0) != 9);
        return width;
    }
}
