package com.dorredex.farmfrenzy.idreamsky.tnb;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

public class game extends ScreenCanvas
implements Runnable, Defence, CommandListener, TouchScreen {

    public static int LANG_NUM;
    public static int animModel[];
    public static byte awardGame[];
    public static int correctStageX;
    public static int correctStageY;
    public static boolean isVIP;
    private static int[][] posKeyBoard;
    public static boolean IMAGE_FONT = true;
    public static ImageFont imgFnt[] = new ImageFont[5];
    public static int animKeyboard = 0;
    public static int touch_flash;
    public static int isLesson;
    private static final int cursorAnim[];
    public static int flashAward;
    public static byte shopInfo[][];
    public static int[][] ptAward;
    public static int[][] ptShop;
    public static int isFlash;
    private static int TYPE_LEVEL[];
    public static int moneyGame;
    public static int shopUpgrade[][];
    private int[][] langRect;
    private int sexPlayer;
    private int xxKeyboard;
    private int yyKeyboard;
    private int accessShop[];
    private int mapYesRect[];
    private int mapNoRect[];
    private int cursorShop;
    private int listShop;
    private int maxShop;
    private int listItem[];
    private String inputText;
    private int posSymbol;

	public void drawKeyboard(Graphics g) {
        // Cached on first draw, so later changes to xxKeyboard or yyKeyboard do not move the key
        // positions until posKeyBoard is reset to null.
        if (posKeyBoard == null) {
            posKeyBoard = Loader.getPosFromAnimation(animKeyboard, 0, xxKeyboard, yyKeyboard);
        }
        Loader.drawAnimation(g, animKeyboard, 1, xxKeyboard, yyKeyboard);
        g.setColor(0x5abae7);
        g.setClip(0, 0, Width, Height);
        g.fillRect(xxKeyboard + d.CS_NUM_305, yyKeyboard + d.CS_NUM_306, d.CS_NUM_307, d.CS_NUM_308);
        Loader.drawAnimation(g, animKeyboard, sexPlayer + 2, xxKeyboard, yyKeyboard);
        for (int i = 0; i < 28; i++) {
            // Key 27 uses a different frame and gets no letter.
            Loader.drawAnimation(g, animKeyboard, i == 27 ? 5 : 4, posKeyBoard[i][0], posKeyBoard[i][1]);
            if (i != 27) {
                String leter = "" + (char) (i + 65);
                ImageFont font = imgFnt[4];
                int keyX = posKeyBoard[i][0];
                int textX = d.CS_NUM_309 + keyX;
                int keyY = posKeyBoard[i][1];
                font.drawString(g, leter, textX, d.CS_NUM_310 + keyY, 17);
            }
        }
        // blinking cursor while the name is not full
        String c = "";
        // Names are capped at 7 characters in stage 2 and 8 otherwise. The cursor is shown only
        // while there is room, blinking 4 ticks on and 4 off.
        if (inputText.length() < (d.STAGE == 2 ? 7 : 8)) {
            if (isFlash % 8 < 4) {
                c = "";
            } else {
                c = "_";
            }
        }
        imgFnt[4].drawString(g, (new StringBuilder(String.valueOf(inputText))).append(c).toString(), xxKeyboard + d.CS_NUM_315, yyKeyboard + d.CS_NUM_316, 20);
        // Only letter keys 0 to 25 get the enlarged highlight. A value of -1 means no key is
        // selected.
        if (posSymbol != -1 && posSymbol < 26) {
            String leter = "" + (char) (posSymbol + 65);
            Loader.drawAnimation(g, animKeyboard, 6, posKeyBoard[posSymbol][0] - d.CS_NUM_311, posKeyBoard[posSymbol][1] - d.CS_NUM_312);
            imgFnt[4].drawString(g, leter, posKeyBoard[posSymbol][0] - d.CS_NUM_313, posKeyBoard[posSymbol][1] - d.CS_NUM_314, 17);
        }
    }

    public void drawSavedGame(Graphics g) {
        int cx = (Width - d.CS_NUM_161) >> 1;
        int cy = (Height - d.CS_NUM_162) >> 1;
        Loader.drawBox(g, d.CS_NUM_161, d.CS_NUM_162, null, 13, 0, false);
        // Rebuilt on every draw so the touch rectangles always match the current screen size.
        mapYesRect = (new int[]{cx + d.CS_NUM_92, (cy + d.CS_NUM_162) - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96});
        mapNoRect = (new int[]{cx + d.CS_NUM_188, (cy + d.CS_NUM_162) - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96});
        // touch_flash 200 marks No as pressed and 201 marks Yes. Frame 1 is normal and frame 2 is
        // pressed.
        int frameNo = touch_flash == 200 ? 1 : 0;
        frameNo++;
        Loader.drawAnimation(g, 14, frameNo, mapNoRect[0], mapNoRect[1]);
        int yesFrame = touch_flash == 201 ? 1 : 0;
        yesFrame++;
        Loader.drawAnimation(g, 14, yesFrame, mapYesRect[0], mapYesRect[1]);
        Loader.drawBlockText(g, StringManager.getProperty("T60"), 0, cx + (d.CS_NUM_161 >> 1), cy + d.CS_NUM_163, 17, d.CS_NUM_164, 0);
        ImageFont font = imgFnt[1];
        String property = StringManager.getProperty("T114");
        int noX = mapNoRect[0];
        int noTextX = noX + d.CS_NUM_97;
        int noY = mapNoRect[1];
        font.drawString(g, property, noTextX, noY + d.CS_NUM_165, 17);
        ImageFont font1 = imgFnt[1];
        String property1 = StringManager.getProperty("T115");
        int yesX = mapYesRect[0];
        int yesTextX = yesX + d.CS_NUM_97;
        int yesY = mapYesRect[1];
        font1.drawString(g, property1, yesTextX, yesY + d.CS_NUM_165, 17);
    }

    public void drawSelectLanguage(Graphics g) {
        int dy = d.CS_NUM_180 + (LANG_NUM * d.CS_NUM_181);
        int cx = (Width - d.CS_NUM_179) >> 1;
        int cy = ((Height - dy) >> 1) + d.CS_NUM_183;
        // Rectangles are built once and kept for touch hit-testing, so a change to LANG_NUM or the
        // screen size needs langRect reset to null.
        if (langRect == null) {
            langRect = new int[LANG_NUM][];
            // Use a plain vertical list for fewer than 9 languages or in stage 2. Otherwise take
            // the positions from animModel[9].
            if (LANG_NUM < 9 || d.STAGE == 2) {
                for (int i = 0; i < LANG_NUM; i++) {
                    langRect[i] = (new int[]{cx + ((d.CS_NUM_179 - d.CS_NUM_182) >> 1), (cy + d.CS_NUM_181 * i) + d.CS_NUM_184, d.CS_NUM_182, d.CS_NUM_183});
                }

            } else {
                int tempPos[][] = Loader.getPosFromAnimation(animModel[9], 0, -correctStageX, correctStageY);
                for (int i = 0; i < LANG_NUM; i++) {
                    langRect[i] = (new int[]{tempPos[i][0] + 0, tempPos[i][1], d.CS_NUM_182, d.CS_NUM_183,});
                }

            }
        }
        for (int i = 0; i < LANG_NUM; i++) {
            // touch_flash values 150 + i mark language i as pressed.
            Loader.drawAnimation(g, animModel[4], touch_flash == i + 150 ? 1 : 0, langRect[i][0], langRect[i][1]);
            String text = StringManager.langMenu[i];
            // Once IMAGE_FONT is forced on here, it also stays on for the later entries in this
            // loop until it is reset after the loop.
            if(StringManager.getProperty("NEA", 0) == 0 && StringManager.nLangMenu[i] ==9 
            		&& StringManager.getProperty("ILANG", 0) != 9)
            {
            	IMAGE_FONT = true;
            	text = "a";
             }
            ImageFont font = imgFnt[d.CS_NUM_213];
            int x = langRect[i][0];
            int textX = x + (d.CS_NUM_182 >> 1);
            int y = langRect[i][1];
            font.drawString(g, text, textX, y + d.CS_NUM_185, 17);
        }
		// Reset after the loop so the forced image font only lasts for this screen.
		IMAGE_FONT = (StringManager.getProperty("ILANG",0)!=9); 
    }

    public void drawShop(Graphics g) {
        g.setColor(0x8dd5f7);
        g.setClip(0, 0, Width, Height);
        g.fillRect(0, 0, Width, Height);
        Loader.drawLevel(g, correctStageX, -correctStageY, false);
        if (ptShop == null) {
            ptShop = Loader.getPosFromAnimation(3, 0, -correctStageX, correctStageY);
        }
        // -1 hidden, 0 fully upgraded, 1 not enough money, 2 can be bought
        if (accessShop == null) {
            accessShop = new int[10];
            for (int i = 0; i < 10; i++) {
                if (shopInfo[i][2] == 0) {
                    accessShop[i] = -1;
                } else if (shopInfo[i][0] == shopInfo[i][1]) {
                    accessShop[i] = 0;
                } else if (shopUpgrade[i][shopInfo[i][0]] <= moneyGame) {
                    accessShop[i] = 2;
                } else {
                    accessShop[i] = 1;
                }
            }

        }
        for (int i = 0; i < 10; i++) {
            if (accessShop[i] >= 0) {
                drawFabric(g, i, accessShop[i]);
            }
        }

        Loader.drawAnimation(g, 0, 0, 0, 0);
        int xx = 0;
        // In stages 6 and 11 this element is anchored to the right edge.
        if (d.STAGE == 6 || d.STAGE == 11) {
            xx = Width - d.CS_NUM_286;
        }
        Loader.drawAnimation(g, 5, 0, xx, Height - d.CS_NUM_73);
        if (d.STAGE != 10) {
            Loader.drawAnimation(g, 1, 0, ((Width - d.CS_NUM_147) >> 1), 0);
        }
        imgFnt[0].drawString(g, StringManager.getProperty("T117"), Width >> 1, ptShop[51][1], 3 | 0);
        imgFnt[1].drawString(g, new Integer(moneyGame).toString(), ptShop[50][0], ptShop[50][1], 3 | 0);
        Loader.drawAnimation(g, 19, touch_flash == 101 ? 1 : 0, Width - d.CS_NUM_50, Height - d.CS_NUM_51);
    }

    public void drawShop2(Graphics g) {
        int yy = ((Height - d.CS_NUM_325) >> 1) + d.CS_NUM_326;
        g.setColor(0x8dd5f7);
        g.setClip(0, 0, Width, Height);
        g.fillRect(0, 0, Width, Height);
        Loader.drawLevel(g, 0, 0, false);
        // ptShop is shared with drawShop and cached on first use, so whichever shop screen draws
        // first fixes the offsets. drawShop uses (-correctStageX, correctStageY) and this one uses
        // (0, 0); set ptShop to null when switching screens.
        if (ptShop == null) {
            ptShop = Loader.getPosFromAnimation(3, 0, 0, 0);
        }
        if (accessShop == null) {
            accessShop = new int[10];
            for (int i = 0; i < 10; i++) {
                if (shopInfo[i][2] == 0) {
                    accessShop[i] = -1;
                } else if (shopInfo[i][0] == shopInfo[i][1]) {
                    accessShop[i] = 0;
                } else if (shopUpgrade[i][shopInfo[i][0]] <= moneyGame) {
                    accessShop[i] = 2;
                } else {
                    accessShop[i] = 1;
                }
            }

        }
        for (int i = 0; i < 3; i++) {
            // Three rows are visible starting at listShop, so listShop + 2 must stay within
            // listItem.
            int nn = listItem[listShop + i];
            if (accessShop[nn] >= 0) {
                drawFabric2(g, nn, accessShop[nn], d.CS_NUM_324 * i + yy);
            }
        }

        // The cursor is hidden while a lesson runs. Its row is relative to the first visible row.
        if (isLesson == -1) {
            int cursorOffset = d.STAGE != 2 ? 31 : 25;
            Loader.drawAnimation(g, 20, isFlash % 4, d.CS_NUM_331, cursorOffset + (cursorShop - listShop) * d.CS_NUM_324 + yy);
        }

        // maxShop is the last row index before the first hidden item, or 9 if none is hidden. If
        // listItem[0] is hidden it becomes -1.
        maxShop = 9;

        for (int i = 0; i < 10; i++) {
            if (accessShop[listItem[i]] == -1) {
                maxShop = i - 1;
                break;
            }

        }

        // The up arrow shows frame 3 at the top of the list, otherwise frame 2. The down arrow
        // shows frame 4 while more rows exist below the three visible ones, otherwise frame 5.
        Loader.drawAnimation(g, 21, listShop == 0 ? 3 : 2, 0, yy - 8);
        Loader.drawAnimation(g, 21, (listShop + 2) < maxShop ? 4 : 5, 0, yy - 8);




        Loader.drawAnimation(g, 0, 0, 0, 0);
        Loader.drawAnimation(g, 5, 0, 0, Height - d.CS_NUM_73);
        if (d.STAGE != 2) {
            Loader.drawAnimation(g, 1, 0, d.CS_NUM_307, 0);
        }
        Loader.drawAnimation(g, 14, isFlash % 6, d.CS_NUM_327, yy - 25);
        int xxName = Width >> 1;
        if (d.STAGE == 6) {
            xxName = 107;
        }
        if (d.STAGE != 2) {
            imgFnt[0].drawString(g, StringManager.getProperty("T117"), xxName, d.CS_NUM_329, 3 | 0);
        }
        imgFnt[0].drawString(g, new Integer(moneyGame).toString(), d.CS_NUM_330, yy - 27, 6 | 0);
    }

    private void drawFabric(Graphics g, int n, int accessButton) {
        int flash = n == touch_flash ? 1 : 0;
        int type = n;
        // The first six items share animation 4. The others use the animation numbered by their
        // own index.
        if (n < 6) {
            type = 4;
        }
        int nn = shopInfo[n][0];
        // When maxed, step back one level so the frame index stays within the drawn levels.
        if (shopInfo[n][0] != 0 && shopInfo[n][0] == shopInfo[n][1]) {
            nn = shopInfo[n][0] - 1;
        }
        int fabric = 0;
        if (n < 6) {
            // Five icons per fabric, chosen by TYPE_LEVEL of the current level.
            fabric = n * 5 + TYPE_LEVEL[shopInfo[n][0]];
        }
        int lvl = nn + 1;
        if (n < 6) {
            // Frames per level are 6 from stage 12 on (except stage 13), otherwise 4, and each
            // fabric block holds frames*5+1 frames. For example, with 4 frames, n=2 and nn=3: 21*2
            // + 4*3 + 1 = 55.
            lvl = (((d.STAGE >= 12 && d.STAGE != 13) ? 6 : 4) * 5 + 1) * n + ((d.STAGE >= 12 && d.STAGE != 13) ? 6 : 4) * nn + 1;
        } else {
            if (accessButton == 0) {
                lvl = shopUpgrade[n].length;
            }
            if (n == 6) {
                lvl *= ((d.STAGE >= 12 && d.STAGE != 13) ? 6 : 4);

            }

        }
        // Five anchor points per item in ptShop: +0 building, +1 level badge, +2 upgrade button,
        // +3 name, +4 fabric icon. Indices 50 and 51 hold the money and title positions.
        int ind = n * 5;
        boolean isVis = true;
        if ((d.STAGE == 10 || d.STAGE == 6) && (type == 7 || type == 8)) {
            isVis = false;
        }

        if (isVis) {
            Loader.drawAnimation(g, type, lvl, ptShop[ind][0], ptShop[ind][1]);
        }

        Loader.drawAnimation(g, 12, 0, ptShop[ind + 1][0], ptShop[ind + 1][1]);
        ImageFont font = imgFnt[1];
        String s = new Integer(shopInfo[n][0]).toString();
        int baseX = ptShop[ind + 1][0];
        int textX = baseX + d.CS_NUM_231;
        int baseY = ptShop[ind + 1][1];
        font.drawString(g, s, textX, baseY + d.CS_NUM_232, 6);
        if (n < 6) {
            Loader.drawAnimation(g, 13, fabric, ptShop[ind + 4][0], ptShop[ind + 4][1]);
        }

        imgFnt[1].drawString(g, StringManager.getProperty("T" + (n + 34)), ptShop[ind + 3][0], ptShop[ind + 3][1], 3 | 0);
        if (accessButton >= 1) {
            if (accessButton == 1) {
                Loader.drawAnimation(g, 10, 2, ptShop[ind + 2][0], ptShop[ind + 2][1]);
            } else if (accessButton == 2) {
                // In frame 0 or 1, frame 1 is the pressed look shown while touch_flash equals this
                // item's index.
                Loader.drawAnimation(g, 10, flash + 0, ptShop[ind + 2][0], ptShop[ind + 2][1]);
            }
            // The price is drawn only for states 1 and 2, where the level is below its maximum, so
            // the upgrade index is in range.
            ImageFont font1 = imgFnt[1];
            String s1 = new Integer(shopUpgrade[n][shopInfo[n][0]]).toString();
            int upgX = ptShop[ind + 2][0];
            int upgTextX = upgX + d.CS_NUM_233;
            int upgY = ptShop[ind + 2][1];
            font1.drawString(g, s1, upgTextX, upgY + d.CS_NUM_234, 6);
        } else if (accessButton != 0) {
            Loader.drawAnimation(g, 10, 2, ptShop[ind + 2][0], ptShop[ind + 2][1]);
        }
    }

    private void drawFabric2(Graphics g, int n, int accessButton, int yy) {
        int type = n;
        if (n < 6) {
            type = 4;
        }
        int nn = shopInfo[n][0];
        if (shopInfo[n][0] != 0 && shopInfo[n][0] == shopInfo[n][1]) {
            nn = shopInfo[n][0] - 1;
        }
        int fabric = 0;
        if (n < 6) {
            fabric = n * 5 + TYPE_LEVEL[shopInfo[n][0]];
        }
        int lvl = nn + 1;
        if (n < 6) {
            // Same layout as drawFabric with the 4-frames-per-level case fixed: 21 = 4*5+1. For
            // example, n=1 and nn=2 gives 21 + 8 + 1 = 30.
            lvl = 21 * n + 4 * nn + 1;
        } else {
            if (accessButton == 0) {
                lvl = shopUpgrade[n].length;
            }
            if (n == 6) {
                lvl *= 4;
            }

        }

        boolean isVis = true;
        if (type == 7 || type == 8) {
            isVis = false;
        }

        Loader.drawAnimation(g, 21, n % 2, 0, yy);
        if (isVis) {
            // Type 9 is drawn 10 pixels lower. Types 7 and 8 are drawn through animation 19
            // instead, as frame 1 or 0.
            Loader.drawAnimation(g, type, lvl, ptShop[0][0], ptShop[0][1] + yy + (type == 9 ? 10 : 0));
        }

        if (type == 7 || type == 8) {
            Loader.drawAnimation(g, 19, 8 - type, ptShop[0][0], ptShop[0][1] + yy);
        }
        Loader.drawAnimation(g, 12, 0, ptShop[1][0], ptShop[1][1] + yy);
        ImageFont font = imgFnt[d.CS_NUM_328];
        String s = new Integer(shopInfo[n][0]).toString();
        int baseX = ptShop[1][0];
        font.drawString(g, s, baseX + d.CS_NUM_231, ptShop[1][1] + d.CS_NUM_232 + yy, 6);
        if (n < 6) {
            Loader.drawAnimation(g, 13, fabric, ptShop[4][0], ptShop[4][1] + yy);
        }

        imgFnt[1].drawString(g, StringManager.getProperty("T" + (n + 34)), ptShop[3][0], ptShop[3][1] + yy, 6);
        if (accessButton <= 0) {
            Loader.drawAnimation(g, 10, 1, ptShop[2][0], ptShop[2][1] + yy);
        }
        if (accessButton >= 1) {
            if (accessButton == 1) {
                Loader.drawAnimation(g, 10, 2, ptShop[2][0], ptShop[2][1] + yy);
            } else if (accessButton == 2) {
                Loader.drawAnimation(g, 10, 0, ptShop[2][0], ptShop[2][1] + yy);
            }
            ImageFont font1 = imgFnt[1];
            String s1 = new Integer(shopUpgrade[n][shopInfo[n][0]]).toString();
            int upgX = ptShop[2][0];
            font1.drawString(g, s1, upgX + d.CS_NUM_233, ptShop[2][1] + d.CS_NUM_234 + yy, 6);
        } else if (accessButton != 0) {
            Loader.drawAnimation(g, 10, 2, ptShop[2][0], ptShop[2][1] + yy);
        }
    }

    private void drawAward(Graphics g) {
        if (ptAward == null) {
            ptAward = Loader.getPosFromAnimation(animModel[0], isVIP ? 0 : 1, -correctStageX, correctStageY);
        }
        for (int i = 0; i < 18; i++) {
            int xx = 0;
            int yy = 0;
            // The selected award is drawn with a small random offset each frame so it shakes.
            if (flashAward == i) {
                xx = getRandom(3);
                yy = getRandom(3);
            }
            Loader.drawAnimation(g, animModel[5], i, ptAward[i][0] + xx, ptAward[i][1] + yy);
            // Earned awards get an overlay frame 18 further along.
            if (awardGame[i] == 1) {
                int awd = i + 18;
                Loader.drawAnimation(g, animModel[5], awd, ptAward[i][0] + xx, ptAward[i][1] + yy);
            }
        }

        Loader.drawAnimation(g, animModel[4], 0, ptAward[18][0], ptAward[18][1]);
        int addY = 0;
        int st;
        String txt = "";
        boolean isVis = flashAward != -1;
        if (isVis) {
            txt = StringManager.getProperty("T" + (flashAward + 6));
        }
        // off-screen pass to get the number of text lines
        st = Loader.drawBlockText(g, txt, 1, 0, 1000, 17, d.CS_NUM_166, 0);

        int interval = 0;
        // One line is moved down by CS_NUM_46. Three or more lines are moved up and their line
        // spacing is tightened by 3.
        if (st == 1) {
            addY = d.CS_NUM_46;
        }
        if (st > 2) {
            addY = (2 - d.CS_NUM_46);
            interval = -3; }

        Loader.drawBlockText(g, txt, 1, ptAward[19][0], ptAward[19][1] + addY, 17, d.CS_NUM_166, interval);
    }

    private void drawAward(Graphics g, boolean isDown) {
        if (isDown) {
            int Y = Height + d.CS_NUM_293 - d.CS_NUM_294;
            int centerY = d.CS_NUM_293 + ((Y - d.CS_NUM_292) >> 1);
            // Rebuilt every frame rather than cached, because the scroll offset depends on the
            // current selection. This also overwrites the ptAward that drawAward(Graphics) caches,
            // so that method will then draw with these positions.
            ptAward = Loader.getPosFromAnimation(animModel[0], isVIP ? 0 : 1, 0, centerY);
            // scroll the row so the selected award stays on screen
            if (flashAward != -1 && ptAward[flashAward][0] > Width - d.CS_NUM_321) {
                ptAward = Loader.getPosFromAnimation(animModel[0], isVIP ? 0 : 1, -(ptAward[flashAward][0] - (Width - d.CS_NUM_321)), centerY);
            }

            // Non-VIP players see only the first 16 awards, laid out from animation frame 1
            // instead of frame 0.
            int all = isVIP ? 18 : 16;
            for (int i = 0; i < all; i++) {
                int xx = 0;
                int yy = 0;
                if (flashAward == i) {
                    xx = getRandom(3);
                    yy = getRandom(3);
                }
                Loader.drawAnimation(g, animModel[5], i, ptAward[i][0] + xx, ptAward[i][1] + yy);
                if (awardGame[i] == 1) {
                    Loader.drawAnimation(g, animModel[5], i + 18, ptAward[i][0] + xx, ptAward[i][1] + yy);
                }
                if (flashAward == i) {
                    // The pointer bobs using cursorAnim and is not shaken with the icon.
                    Loader.drawAnimation(g, animModel[5], i + 37, ptAward[i][0], ptAward[i][1] + cursorAnim[isFlash % 4]);
                }
            }
        }

        Loader.drawAnimation(g, animModel[4], 0, Width - d.CS_NUM_290, Height - d.CS_NUM_291);
        int addY = 0;
        int st;
        String txt = "";
        boolean isVis = flashAward != -1;
        if (isVis) {
            txt = StringManager.getProperty("T" + (flashAward + 6));
        }
        st = Loader.drawBlockText(g, txt, 1, 0, 1000, 17, d.CS_NUM_166, 0);

        // Two-line text uses its own offset here, unlike drawAward(Graphics).
        if (st == 1) {
            addY = d.CS_NUM_46;
        } else if (st == 2) {
            addY = d.CS_NUM_289;
        }

        Loader.drawBlockText(g, txt, 1, Width >> 1, Height - d.CS_NUM_287 + addY, 17, d.CS_NUM_166, d.CS_NUM_288);
    }

}
