package com.dorredex.farmfrenzy.idreamsky.tnb;

public class game extends ScreenCanvas implements Runnable, Defence, CommandListener, TouchScreen {

	public int[][] anim;

	public static int[][] lessonPos;
	private int[] lessonOkRect;
	private int[][] listStart;
	private int[] badLevel;
	private int isEntryGame;
	public static byte[] levelState;
	public static int isFlash;
	public static boolean isVIP;
	private int posShopButtonA;
	private int posShopButtonB;
	private int posVIPButtonA;
	private int posVIPButtonB;

	public static boolean isUsedImgBuffer;

	public Image ImgBuffer;

	private int stepShop;

	private long timeLesson;
	private int strN;

	private static boolean isGAG;
	private int isClickGAG;
	private int isClickGAG_ACT;
	private int nGAG;
	public static int touch_flash;

	private int[] isVisArrow;

	public static int[][] posMapDirectTwo;

	private int selectLevelForGame;
	private int[] mapYesRect;
	private int[] mapNoRect;

	public static int[][] posMap;
	private int[] accessPoint;
	public static int[] levelScore;
	public static int levelComplete;
	public static byte[][] shopInfo;

	public static byte[] gameData;

	private int compasRun;
	private int directMove;

	public static int LOGO_TIME = 10;
	public static Image[] logoImg = new Image[4];
	public static int[] logoCol = new int[4];

	// 0 - минимальное
	// 1 - среднее
	// 2 - большое
	public static ImageFont[] imgFnt = new ImageFont[5];

	public static Image logoImgPermanent = null;
	public static int correctStageTouch;

	private int rol;

	int anim_r[];

	int anim_posY[];
	int anim_posX[];

	int[] pos;

	// ----------------------------------------------------------------------------------------------
	public void drawMap(Graphics g) {

		// The static map is drawn once into a buffer the size of the whole level and then
		// scrolled. Set ImgBuffer to null to force it to be redrawn.
		if (isUsedImgBuffer) {
			if (ImgBuffer == null) {
				ImgBuffer = Image.createImage(Loader.widthLevel, Loader.heightLevel);
				Graphics buff = ImgBuffer.getGraphics();

				drawMapStatic(buff, 0, 0);
			}
			g.drawImage(ImgBuffer, -Loader.velocityX, -Loader.velocityY, 0);
		} else {
			// level
			drawMapStatic(g, -Loader.velocityX, -Loader.velocityY);
		}

		// закрываем/открываем дорогу к нужному уровню
		for (int i = 0; i < 48; i++) {
			// level
			if (accessPoint[i] != 0) {
				int ss = 0;
				if (i == levelComplete)
					ss = (isFlash % 2);

				// Each access state has a pair of frames, 2*state - 1 and 2*state - 2. For
				// example, state 2 gives frame 3. The level in levelComplete alternates between
				// the two frames on isFlash, and the touched level (touch_flash = 100 + index)
				// shows frame 8.
				int cc = (accessPoint[i] * 2 - 1) - ss;
				if (touch_flash - 100 == i)
					cc = 8;
				Loader.drawAnimation(g, 2, cc, posMap[i][0] - Loader.velocityX, posMap[i][1]
						- Loader.velocityY);
			}
		}

		// рисуем счет на пройденных уровнях
		for (int i = 0; i < 48; i++) {
			if (accessPoint[i] != 0) {
				if (levelScore[i] > 0) {
					int sh = 2;
					// Stages 11 and 12 use the smaller score font.
					if (d.STAGE == 11 || d.STAGE == 12)
						sh = 1;
					imgFnt[sh].drawString(g, "" + levelScore[i], posMap[i][0]
							- Loader.velocityX - 4, posMap[i][1] - Loader.velocityY
							+ d.OTSTUP_MAP_SCORE + 4, 0);
				}
			}
		}

		// кнопка покупки еды для прохождения уровня.
		posShopButtonB = slowEffect(posShopButtonB, posShopButtonA, stepShop);
		int s = 0;
		if (touch_flash == 1)
			s = 1;
		Loader.drawAnimation(g, 7, s, d.CS_NUM_52, posShopButtonB);

		imgFnt[1].drawString(g, StringManager.getProperty("T117"), d.CS_NUM_52
				+ d.CS_NUM_54, posShopButtonB + d.CS_NUM_55, Graphics.HCENTER | Graphics.VCENTER);

		// The VIP button appears only for VIP users once levelState[2] is set.
		if (isVIP && levelState[2] != 0) {
			posVIPButtonB = slowEffect(posVIPButtonB, posVIPButtonA, stepShop);
			// рисуем кнопку уровня с ВИП
			s = 0;
			if (touch_flash == 7)
				s = 1;
			Loader.drawAnimation(g, 15, s, Width - d.CS_NUM_63, posVIPButtonB);
			// рисуем ВИПовский кругляш
			Loader.drawAnimation(g, 15, 2 + (isFlash % 9), Width - d.CS_NUM_63, posVIPButtonB);
			// stepShop grows only while the VIP button is shown, and both buttons pass it to
			// slowEffect.
			stepShop += 2;
		}

		if (isGAG && nGAG != -1) {
			// если нужно запустить гаг, то запускаем
			drawGag(g, nGAG);
		}

		// бабочка
		Loader.drawAnimation(g, 0, 0, 0, 0);

		int xx = 0;
		if (d.STAGE == 6 || d.STAGE == 11 || d.STAGE == 14)
			xx = Width - d.CS_NUM_286;
		if (d.STAGE != 13)
			Loader.drawAnimation(g, 18, 0, xx, Height - d.CS_NUM_73);

		// стрелки, указывающие на ту часть карты, которой нет на экране
		isVisArrow = new int[4];
		if (Loader.velocityX != 0)
			isVisArrow[0] = 1;
		if (Loader.velocityY != 0)
			isVisArrow[1] = 1;
		if (Loader.velocityX < Loader.widthLevel - Width)
			isVisArrow[2] = 1;
		if (Loader.velocityY < Loader.heightLevel - Height)
			isVisArrow[3] = 1;

		for (int i = 0; i < 4; i++)
			if (isVisArrow[i] == 1) {
				// This gives 0,0,1,1 over isFlash, so arrow i blinks between frames 2i and 2i+1.
				// The arrow in the current scroll direction is held on frame 2i.
				int anim2 = (isFlash % 4) >> 1;
				// 0 - 0 1
				// 1 - 2 3
				// 2 - 4 5
				// 3 - 6 7
				if (directMove == i)
					anim2 = 0;
				Loader.drawAnimation(g, 9, (i << 1) + anim2, posMapDirectTwo[i + 3][0],
						posMapDirectTwo[i + 3][1]);
			}

		// компас
		int compas = 0;
		if (touch_flash == 0)
			compas = 12;
		// The compass plays frames 0 to 11 once and then stays on frame 0. While touched it is
		// offset by 12.
		if (compasRun < 12) {
			compas += compasRun;
			compasRun++;
		}
		Loader.drawAnimation(g, 5, compas, 0, 0);

		// настройки
		s = 0;
		if (touch_flash == 2)
			s = 1;
		Loader.drawAnimation(g, 6, s, Width - d.CS_NUM_50, Height - d.CS_NUM_51);

		// A saved-game dialog takes priority over the level info dialog.
		if (gameData != null) {
			drawSavedGame(g);
		} else if (selectLevelForGame != -1) {
			drawInfoLevel(g, selectLevelForGame);
		}

	}

	// --------------------------------------------------------------------------------------------
	private void drawGag(Graphics g, int n) {

		anim_posY[0] = d.CS_NUM_292;
		anim_posY[1] = d.CS_NUM_293;
		anim_posX[0] = d.CS_NUM_294;
		anim_posX[1] = d.CS_NUM_295;

		boolean isGlass = false;
		int rnd = n;
		// Gag codes: n >= 100 adds the glass overlay, and the rest packs side*2 + position. For
		// example, 105 gives side 2 (bottom edge), position 1, with glass. Sides 0, 1 and 2 are
		// the right, left and bottom edges, drawn with animations 19 to 21; any other side draws
		// nothing.
		if (rnd >= 100) {
			rnd -= 100;
			isGlass = true;
		}

		// сторона экрана (номер анимации)
		int side = rnd / 2;
		// номер позиции на стороне
		int type = rnd - side * 2;

		// rol moves one frame through anim_r per call. Only frame 5 can be tapped, and isClickGAG
		// then rebuilds the same code as n so a tap can be matched to this gag.
		int animIndex = anim_r[rol++];
		if (animIndex == 5) {
			isClickGAG = (side << 1) + type + (isGlass ? 100 : 0);
		} else
			isClickGAG = -1;

		// Once a gag has been tapped it stays on frame 0 until the sequence ends.
		if (isClickGAG_ACT != -1)
			animIndex = 0;

		if (side == 0) {
			Loader.drawAnimation(g, side + 19, animIndex, Width - d.CS_NUM_289, anim_posY[type]);
			if (isGlass) {
				Loader.drawAnimation(g, side + 19, animIndex + 10, Width - d.CS_NUM_289, anim_posY[type]);
			}
		} else if (side == 1) {
			Loader.drawAnimation(g, side + 19, animIndex, d.CS_NUM_290, anim_posY[type]);
			if (isGlass) {
				Loader.drawAnimation(g, side + 19, animIndex + 10, d.CS_NUM_290, anim_posY[type]);
			}
		} else if (side == 2) {
			Loader.drawAnimation(g, side + 19, animIndex, anim_posX[type], Height - d.CS_NUM_291);
			if (isGlass) {
				Loader.drawAnimation(g, side + 19, animIndex + 10, anim_posX[type], Height - d.CS_NUM_291);
			}
		}

		// если достигли конца анимации
		if (rol >= anim_r.length - 1) {
			rol = 0;
			nGAG = -1;
			isClickGAG_ACT = -1;
		}

	}

	// --------------------------------------------------------------------------------------------
	private void drawTestGag(Graphics g) {

		anim_posY[0] = d.CS_NUM_292;
		anim_posY[1] = d.CS_NUM_293;
		anim_posX[0] = d.CS_NUM_294;
		anim_posX[1] = d.CS_NUM_295;

		Loader.risTouch(g, 22, 0, 0, 0);

		Loader.drawAnimation(g, 19, 5, Width - d.CS_NUM_289, anim_posY[0]);
		Loader.drawAnimation(g, 19, 5, Width - d.CS_NUM_289, anim_posY[1]);

		Loader.drawAnimation(g, 20, 5, d.CS_NUM_290, anim_posY[0]);
		Loader.drawAnimation(g, 20, 5, d.CS_NUM_290, anim_posY[1]);

		Loader.drawAnimation(g, 21, 5, anim_posX[0], Height - d.CS_NUM_291);
		Loader.drawAnimation(g, 21, 5, anim_posX[1], Height - d.CS_NUM_291);

	}

	// ----------------------------------------------------------------------------------------------
	private void drawLesson(Graphics g, int num, boolean isType) {
		int textPad = 0;
		// исключение для игры где текстовый шрифт другой
		if (d.STAGE == 10)
			textPad = -2;
		if (d.STAGE == 2)
			textPad = -2;
		// анимация окошка куда вписать текст
		int im = 13;
		// анимация кнопки Ok
		int im3 = 14;
		String txt;
		if (num == 55) {
			//Buy pro
			txt = StringManager.getProperty("PROVIP");
		} else {
			// стартовый номер текста для вывода вместе с номером картинки
			txt = StringManager.getProperty("T" + (82 + num));
		}

		// для визуолизации недостаточности абилок
		if (isType) {
			im = 15;
			im3 = 18;
			int lang = StringManager.getProperty("ILANG", 0);
			// Languages 2 and 4 use a different word order around the count in badLevel[0]. num is
			// expected to be 34 or more here.
			if (lang == 2)
				txt = StringManager.getProperty("T" + 137) + " "
						+ StringManager.getProperty("T" + (138 + (num - 34)))
						+ " " + StringManager.getProperty("T" + (138 + 6))
						+ " " + new Integer(badLevel[0]).toString() + " KAUFEN.";
			else if (lang == 4)
				txt = StringManager.getProperty("T" + 137) + " "
						+ StringManager.getProperty("T" + (138 + (num - 34)))
						+ " " + StringManager.getProperty("T" + (138 + 6))
						+ " " + new Integer(badLevel[0]).toString() + ".";
			else
				txt = StringManager.getProperty("T" + 137) + " "
						+ StringManager.getProperty("T" + (138 + (num - 34)))
						+ " " + new Integer(badLevel[0]).toString() + " "
						+ StringManager.getProperty("T" + (138 + 6));
		}

		// инициализируем массив с точками стрелочки указывающей на обьект
		if (lessonPos == null) {
			lessonPos = Loader.getPosFromAnimation(17, correctStageTouch, 0, 0);

			if (d.STAGE == 5 && Height < 320) {
				lessonPos[16][1] = (Height >> 1) - 6;
			}

			if (d.STAGE == 11 || d.STAGE == 12) {
				lessonPos[31][0] = lessonPos[5][0];
				lessonPos[31][1] = lessonPos[5][1];
			}

			if (d.STAGE == 10) {
				if (Height < 360) {
					lessonPos[16][1] = 157;
					lessonPos[16][0] -= 20;
				}
			}

			if (d.STAGE == 2) {
				lessonPos[4][0] -= 25;
				lessonPos[4][1] += 5;
				lessonPos[16][1] -= 15;
			}
			if(d.STAGE == 9){
				lessonPos[16][1] -= 12;
			}
			if(d.STAGE == 6){
				lessonPos[16][1] += 10;
				lessonPos[31][0] -= 10;
				lessonPos[7][0] -= 20;
				lessonPos[8][0] -= 20;
			}
		}

		// These absolute overrides run on every call, outside the cache.
		if(d.STAGE == 4){
			lessonPos[15][1] = 200;
			lessonPos[16][1] = 124;
			lessonPos[7][0] = 120;
			lessonPos[7][1] = 190;
			lessonPos[8][0] = 150;
			lessonPos[8][1] = 190;
			lessonPos[19][0] = 150;
			lessonPos[19][1] = 190;
		}

		// разбиваем текст
		if (strN == -1) {
			strN = Loader.drawBlockText(g, txt, 1, 10000, 1000, Graphics.TOP | Graphics.HCENTER, d.CS_NUM_201, 0);
		}

		// размеры информационнога окна
		// в зависимости от текста или от кол-ва строк меняем размеры окошка
		int dx = d.CS_NUM_198;
		int dy = d.CS_NUM_199;
		
		if(StringManager.getProperty("ILANG", 0) == 9 && dy < imgFnt[0].getHeight()+2)
			dy = imgFnt[0].getHeight()+2;/*Корректировка некоторых букв, дабы они не вылезали из облачка*/
		// Height = lines * line height + padding, but never less than CS_NUM_283.
		dy = (strN * dy) + d.CS_NUM_200;

		if (dy < d.CS_NUM_283)
			dy = d.CS_NUM_283;

		// позиция стрелки и, соответственно, позиция информационного блока
		int xx;
		int yy;
		if (num == 55) {
			// The PRO/VIP hint mirrors point 15 from the bottom-right corner.
			xx = Width - lessonPos[15][0];
			yy = Height - lessonPos[15][1];
		} else {
			xx = lessonPos[num][0];
			yy = lessonPos[num][1];
		}

		if (isType && d.STAGE == 10) {
			if (num != 16) {
				yy -= 10;
			}
		}

		int arrowShift = 0;
		if (d.STAGE == 3 && num == 6) {
			arrowShift = 15;// исключение для уровня обучения №2
		}
		// позиция окошка для текста
		int[] pos = getQuadrant(xx-arrowShift, yy, d.CS_NUM_198, dy);

		if(d.STAGE == 2 && num == 6){
			pos[2] = 2;
			xx += 7;
			yy = pos[4]-3;
		} else {
			xx = pos[3];
			yy = pos[4];
		}

		// не даём окошку выйти за пределы экрана
		if (pos[0] < 0)
			pos[0] = 0;
		if (pos[1] < 0)
			pos[1] = 0;
		// Overflow on the right or bottom is pulled back with a 5 px margin, while the left and
		// top edges are clamped to 0.
		if (pos[0] + dx > Width)
			pos[0] = Width - 5 - dx;
		if (pos[1] + dy > Height)
			pos[1] = Height - 5 - dy;

		
		// Because && binds before ||, num 16 always gets the fill, whatever the stage.
		if (isType && d.STAGE != 3 && d.STAGE != 4|| num == 16) {
			// закрашиваем маленькое окошко, что бы был виден текст.
			g.setClip(0, 0, Width, Height);
			g.setColor(0x49A0);
			g.fillRect(pos[0] + d.CS_NUM_236, pos[1] + d.CS_NUM_236, d.CS_NUM_198 - (d.CS_NUM_236 << 1), dy
					- (d.CS_NUM_236 << 1));
		}
		if (d.STAGE != 3 && d.STAGE != 4)
			Loader.drawBoxFree(g, d.CS_NUM_198, dy, null, im, 1, pos, false);
		else {
			g.setClip(0, 0, Width, Height);
			g.setColor(0x3E82E3);
			g.fillRoundRect(pos[0], pos[1], dx, dy, 20, 20);

			g.setColor(0x49A0);
			g.drawRoundRect(pos[0], pos[1], dx, dy, 20, 20);
		}

		// текст подсказки
		Loader.drawBlockText(g, txt, 1, (pos[0] + (d.CS_NUM_198>>1)), (pos[1] + d.CS_NUM_285), Graphics.TOP | Graphics.HCENTER, d.CS_NUM_201,
				textPad);

		// отрисовываем кнопку OK
		int xxOK = pos[0] + ((dx - d.CS_NUM_95) >> 1);
		int yyOK = pos[1] + dy - d.CS_NUM_204;
		if (d.STAGE == 6)
			xxOK -= 6;
		if (d.STAGE == 10)
			xxOK -= 3;
		
		// для кнопки YES
		lessonOkRect = new int[] { xxOK, yyOK, d.CS_NUM_95, d.CS_NUM_96 };

		int v;
		// Any active touch shows the OK button pressed, so frames are 1 (normal) and 2 (pressed).
		if(touch_flash == -1)
			v = 0;
		else
			v = 1;
		v++;
		
		Loader.drawAnimation(g, im3, v, xxOK, yyOK);

		imgFnt[1].drawString(g, StringManager.getProperty("T5"), pos[0]
				+ (d.CS_NUM_198 >> 1), yyOK + d.CS_NUM_205, Graphics.TOP | Graphics.HCENTER);

		// рисуем стрелочку указывающую на обьект
		int[] amp = ampltude(isFlash, pos[2]);
		Loader.drawAnimation(g, 16, pos[2], amp[0] + xx + arrowShift, amp[1] + yy);
	}

	// ----------------------------------------------------------------------------------------------
	public int[] getQuadrant(int x, int y, int dx, int dy) {
		// Bit 0 is set when the point lies in the right half or the box would overflow right. Bit
		// 1 does the same for the bottom. Result: {boxX, boxY, arrow frame, arrowX, arrowY}. For
		// example, with Width 240, x = 150 gives quadrant 1 and the box opens to the left.
		int quadrant = 0;
		if (x > Width>>1 || x+dx > Width)
			quadrant++;
		if (y > Height>>1 || y+dy > Height)
			quadrant = quadrant + 2;

		int[] pos = null;

		if (quadrant == 0) {
			pos = new int[5];
			pos[0] = x + d.CS_NUM_202;
			pos[1] = y + d.CS_NUM_202;
			pos[3] = x;
			pos[4] = y;
		} else if (quadrant == 1) {
			x -= d.CS_NUM_203;
			if (x < 0)
				x = 0;
			pos = new int[] {
					x - d.CS_NUM_201, y + d.CS_NUM_202,
					1, x, y };
		} else if (quadrant == 2) {
			y -= d.CS_NUM_203;
			if (y < 0)
				y = 0;
			pos = new int[] { x + d.CS_NUM_202, y - dy,
					2, x, y };
		} else if (quadrant == 3) {
			x -= d.CS_NUM_203;
			if (x < 0)
				x = 0;
			y -= d.CS_NUM_203;
			if (y < 0)
				y = 0;
			pos = new int[] { x - d.CS_NUM_201, y - dy,
					3, x, y };
		}
		return pos;
	}

	// показываем окно диалога с информацией об уровне
	// ----------------------------------------------------------------------------------------------
	private void drawInfoLevel(Graphics g, int lev) {

		int nLine = 0;
		int[] ac = null;
		// Rows are {required amount, shop item index} and are cached until listStart is cleared. A
		// null list means no requirements, so the entry button stays enabled.
		if (listStart == null)
			listStart = getNeedLevelHouse(lev);

		// -1 marks the first frame of the dialog, when the open time is stamped.
		if (isEntryGame == -1)
			timeLesson = System.currentTimeMillis();
		isEntryGame = 1;

		if (listStart != null) {
			nLine = listStart.length;
			ac = new int[nLine];
			for (int i = 0; i < nLine; i++) {
				ac[i] = shopInfo[(listStart[i][1])][0] >= listStart[i][0] ? 1
						: 0;
				// Any unmet row disables entry. badLevel keeps the last unmet row, which the
				// shortage hint reads.
				if (ac[i] == 0) {
					isEntryGame = 0;
					badLevel = listStart[i];
				}
			}
		}
		int dx = d.CS_NUM_90;
		int dy = d.CS_NUM_91 + (d.CS_NUM_81 * nLine);
		int cx = (Width - dx) >> 1;
		int cy = (Height - dy) >> 1;
		int i1 = 0;
		if (d.STAGE == 6) {
			cy -= 15;
			Loader.drawBox(g, dx, dy, null, 13, -1, false);
		} else
			Loader.drawBox(g, dx, dy, null, 13, 0, false);
		

		if (nLine > 0) {
			for (int i = 0; i < nLine; i++) {
				i1 = 0;
				int yy = i * d.CS_NUM_81;

				Loader.drawAnimation(g, 14, i1, cx + d.CS_NUM_82,
						cy + yy + d.CS_NUM_83);

				Loader.drawAnimation(g, 12, ac[i], cx + d.CS_NUM_84, cy + yy
						+ d.CS_NUM_85);
				imgFnt[d.CS_NUM_328].drawString(g, new Integer(listStart[i][0])
						.toString(), cx + d.CS_NUM_86, cy + yy
						+ d.CS_NUM_87, Graphics.TOP | Graphics.HCENTER);
				imgFnt[1].drawString(g, StringManager.getProperty("T"
						+ (34 + listStart[i][1])), cx + d.CS_NUM_88,
						cy + yy + d.CS_NUM_89, Graphics.TOP | Graphics.LEFT);
			}
		}

		imgFnt[0].drawString(g, StringManager.getProperty("T44"),
				cx + (dx >> 1), cy + d.CS_NUM_235, Graphics.TOP | Graphics.HCENTER);

		// для кнопки +
		mapYesRect = new int[] { cx + d.CS_NUM_92, cy + dy - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96 };
		mapNoRect = new int[] { cx + d.CS_NUM_93, cy + dy - d.CS_NUM_94, d.CS_NUM_95,
				d.CS_NUM_96 };

		i1 = 0;
		if (touch_flash == 200)// NO AFTER DIALOG CHANGE LEVEL
			i1 = 1;
		i1++;

		Loader.drawAnimation(g, 14, i1, mapNoRect[0], mapNoRect[1]);

		if (isEntryGame == 1) {// +
			i1 = 0;
			if (touch_flash == 201)// YES AFTER DIALOG CHANGE LEVEL
				i1 = 1;
			i1++;
			Loader.drawAnimation(g, 14, i1, mapYesRect[0], mapYesRect[1]);
		} else if (isEntryGame == 0)
			Loader.drawAnimation(g, 14, 3, mapYesRect[0], mapYesRect[1]);

		// NO
		imgFnt[1].drawString(g, StringManager.getProperty("T114"),
				mapNoRect[0] + d.CS_NUM_97, mapNoRect[1] + d.CS_NUM_165, Graphics.TOP | Graphics.HCENTER);
		// YES
		imgFnt[1].drawString(g, StringManager.getProperty("T115"),
				mapYesRect[0] + d.CS_NUM_97, mapYesRect[1] + d.CS_NUM_165, Graphics.TOP | Graphics.HCENTER);

	}

	public void drawLogo(Graphics g) {
		int w = getWidth();
		int h = getHeight();

		if (logoImg != null) {
			// Each logo shows for LOGO_TIME ticks. For example, isFlash 25 gives logo 2. isFlash
			// must stay below 4 * LOGO_TIME, because logoCol is indexed outside the try.
			int id = isFlash / LOGO_TIME;
			g.setColor(logoCol[id]);
			g.fillRect(0, 0, w, h);

			try {
				g.drawImage(logoImg[id], w >> 1, h >> 1,
						Graphics.VCENTER | Graphics.HCENTER);
				if (logoImgPermanent != null) {
					g.drawImage(logoImgPermanent, w, 0, Graphics.RIGHT
							| Graphics.TOP);

				}
			} catch (Throwable t) {
			}
		}
	}
}
