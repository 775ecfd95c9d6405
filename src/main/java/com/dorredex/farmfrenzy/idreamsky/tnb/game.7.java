package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.util.Random;

public class game extends ScreenCanvas implements Runnable, Defence, CommandListener, TouchScreen
{
	public static profile[] PROFILE;
	public static int currentProfile;

	//блок опций
	public static boolean isKeyboard;
	public static int animKeyboard = 0;
	private int xxKeyboard;
	private int yyKeyboard;
	public static boolean bVIBRATE = false;

	public static int			isLesson;
	public static byte[]		isOption;

	private long				timeLesson;
	public static int			touch_flash;

	//блок анимации
	public int[][]				anim;
	public static int[]			animModel;
	private int animN;
	private int	currentAwardN;
	public static int			flashAward;

	//позиции касания
	public static int[]			pressedPos;
	public static int[]			releasedPos;

	//для скролинга уровней
	public static int[][]		posMap;
	public static int[][]		posMapHouse;

	//информация о позиции отмонстров
	public static int[]			infoLevel;
	private static int[]		currentInfoLevel;

	private int[][] listStart;
	public static byte[]		levelState;
	public static int[] 		levelScore;
	public static byte[]		awardGame;
	public static byte[][]		shopInfo;
	public static int[][]		ptAward;
	public static byte[]		lessons;

	public static int			saveVelocityX;
	public static int			saveVelocityY;

	//наборы медведей для уровней
	private static int[]		currentBear;

	//полное достижение
	public static int[]			fullStatistic;

	public static int[]			cardVIP;
	public static byte[]		accessVIP;
	public static boolean		nadoLessVIP;
	public static byte[]		chooseVIP;
	public static boolean		isVIP;

	//деньги
	public static int 			bankGame;
	public static int 			moneyGame;

	//свободный уровень: хранилище снапшота и опций
	public static int 			scoresNoLimit 	= 0;
	public static int 			isMax;
	public static int 			recordIDNoLimit	= -1;
	public farmSim 				FarmSim;
	public static boolean 		isOpenNolimit;
	public static boolean 		isNowStartNolimit;
	public static byte[]		gameData;
	private static byte[] 		gameDataNolimit;
	private static int[]		shopNolimit;

	public static boolean 		isSmallBuy;

	public static int[][]		posMapDirectTwo;

	public static int			correctStageTouch;

	public static int[][]		balans;
	public static int[][]		shopUpgrade;

	private int 				posShopButtonA;
	private int 				posShopButtonB;
	private int 				posVIPButtonA;
	private int 				posVIPButtonB;
	private int 				stepShop;

	public static SoundManager soundManager;
	static int TickBeforeSound = 0;
	public boolean startMusic;
	public static int			soundGame;
	private static int[]		loop;
	public static boolean		nadoSound = false;

	public static boolean		isStart;
	public static boolean		konec = false;
	public static boolean		nepause = false;
	static boolean				paused = false;
	public static boolean		myDialGame = false;

	private static Random		rnd = new Random(System.currentTimeMillis());

	public static boolean		IMAGE_FONT = true;
	public static ImageFont[]	imgFnt = new ImageFont[5];

	public Image ImgBuffer;

	private volatile Thread	animationThread;

	private int					strN;
	private int 				isClickGAG;
	private int 				nGAG;

	//каким уровнем сделан запуск
	private int 				selectLevelForGame;
	private int 				endGame;
	private int 				isEntryGame;
	private int[] 				accessShop;

	private int[] 				mapYesRect;

	private int[] 				mapNoRect;

	private int[] 				accessPoint;

	private int 				compasRun;
	private int					rol;

	public static int			lastSound;

	//qwerty
	private int	 				isClickGAG_ACT;
	private int					posSymbol;

	private int[]				currentAward;

	int[] pos;

	private gameMIDlet midlet;

	protected void pointerPressed(int x, int y)
	{
		if(x >= 0 && y >= 0)
		{
			// In this mode the touch point is rotated: (x, y) becomes (y, Height - x).
			if(isSmallBuy)
				pressedPos = new int[]{ y, Height - x };
			else
				pressedPos = new int[]{ x, y };
		}
	}

	protected void pointerReleased(int x, int y)
	{
		if(x >= 0 && y >= 0)
		{
			if(isSmallBuy)
				releasedPos = new int[]{ y, Height - x };
			else
				releasedPos = new int[]{ x, y };
		}
	}

	protected void pointerDragged(int x, int y)
	{
		if(isKeyboard)//qwerty
		{
			if(isSmallBuy)
				posSymbol = Loader.downTouch(animKeyboard, 0,y - xxKeyboard, x - yyKeyboard);
			else
				posSymbol = Loader.downTouch(animKeyboard, 0, x - xxKeyboard, y - yyKeyboard);
		}
	}

	private void vipKey(int kk)
	{
	}

	private void buyShop(int buy)
	{
		sound(3, false);
		// The price is taken at the current upgrade level before that level is increased. Clearing
		// accessShop forces it to be recomputed.
		moneyGame -= shopUpgrade[buy][shopInfo[buy][0]];
		shopInfo[buy][0]++;
		save();
		accessShop = null;
	}

	private void getFont()
	{
		for (int i = 0; i < imgFnt.length; i++)
		{
			imgFnt[i] = new ImageFont();
			imgFnt[i].init(midlet, "/f" + i + "/");
		}
		IMAGE_FONT = StringManager.getProperty("ILANG", 0) != 9;
		if(StringManager.getProperty("SMALLFONT", 0) == 1) ImageFont.initChi();
	}

	private void mapKey(int kk)
	{

	}

	private void shopKey(int kk)
	{
	}

	private void exit()
	{
		save();
		saveNolimit();
		stop();
	}

	public void start()
	{
		isStart = true;
		paused = false;
		TickBeforeSound = 5;
		startMusic = true;
		System.gc();
	}


	public void stop()
	{
		if(isStart)
		{
			isStart = false;
			// Clearing the thread reference is what ends the loop in run().
			if(animationThread != null) animationThread = null;
		}
	}

	public void setPause()
	{
		// Pauses only once, and never while ending or while nepause is set.
		if(!konec && !nepause && !paused)
		{
			if(soundManager != null)
			{
				soundManager.stop();
				GetResource.StopsoundPool();
			}
			if(FarmSim != null) FarmSim.setPause();
			paused = true;
		}
	}

	public void run()
	{
		Thread.yield();
		// Keeps redrawing every 15 ms until this canvas is the current displayable, so init() does
		// not run before the screen is shown.
		do
		{
			redraw();
			Sleep(15);
		} while(Display.getDisplay(gameMIDlet.instance).getCurrent() != this);

		boolean gmgMode = false;

		String midletProperty = midlet.getAppProperty("GMG-Mode");
		if(midletProperty == null) midletProperty = System.getProperty("GMG-Mode");
		if(midletProperty != null) gmgMode = true;

		// With GMG-Mode set the menu is shown before init(); otherwise it is shown after init()
		// finishes.
		if(gmgMode)
		{
			toMenu(7);
			try
			{
				redraw();
			}
			catch(Exception err)
			{
			}
		}

		try
		{
			init();
		}
		catch(Exception err)
		{
		}

		if(!gmgMode)
		{
			toMenu(7);
			try
			{
				redraw();
			}
			catch(Exception err)
			{
			}
		}

		System.gc();
		Sleep(100);
		Thread currentThread = Thread.currentThread();
		long startTime = System.currentTimeMillis();

		// The loop ends once stop() clears animationThread or another thread is assigned to it;
		// the app is then destroyed unless konec is set.
		while(currentThread == animationThread)
		{
			try
			{
				redraw();
				process();
				// Frames are paced to about 100 ms. If redraw and process took 30 ms the thread
				// sleeps 70 ms; at 100 ms or more it still sleeps 5 ms to yield.
				long elapse = System.currentTimeMillis() - startTime;
				long s = 5;
				if(elapse < 100) s = 100 - elapse;
				try
				{
					Thread.sleep(s);
				}
				catch(Exception err)
				{
				}
				// A frame that took over 4 seconds in mode 1 saves both the profile and the
				// free-level state and pauses the simulation, so progress survives a suspended or
				// stalled device.
				if(System.currentTimeMillis() - startTime > 4000) //слишком долгий кадр: сохраняем игру и ставим паузу
				{
					if(mode == 1)
					{
						save();
						saveNolimit();
						if(FarmSim != null) FarmSim.setPause();
					}
				}
				startTime = System.currentTimeMillis();
			}
			catch(Exception e)
			{
			}
		}
		if(!konec) gameMIDlet.instance.destroyApp(true);
	}

	public static void deleteAllData()
	{
		for (int i = 0; i < PROFILE.length; i++)
		{
			try
			{
				RecordStore.deleteRecordStore(PROFILE[i].ID);
			}
			catch(Exception e)
			{
			}
		}
		try
		{
			RecordStore.deleteRecordStore(GetResource.RSNAME);
		}
		catch(Exception e)
		{
		}
		System.gc();
	}

	public static void save()
	{
		// The write order here must match the read order in load() exactly; adding or moving a
		// field breaks every existing save.
		DataBuffer db = new DataBuffer(6960);
		db.write(isOption);
		db.write(levelState);
		db.write(levelScore);
		db.write(awardGame);
		db.write(lessons);
		db.write(accessVIP);
		db.write(chooseVIP);
		db.write(bankGame);
		db.write(moneyGame);
		db.write(cardVIP);
		db.write(infoLevel);
		// Exactly 10 shop entries are written, and load() reads back the same count.
		for (int i = 0; i < 10; i++)
		{
			db.write(shopInfo[i]);
		}
		db.write(fullStatistic);
		db.write(gameData);
		saveData(PROFILE[currentProfile].ID, db.getData());
	}

	public static void saveNolimit()
	{
		// Field order must match loadNolimit().
		DataBuffer db = new DataBuffer(6960);
		db.write(isMax);
		db.write(scoresNoLimit);
		db.write(recordIDNoLimit);
		db.write(currentInfoLevel);
		db.write(currentBear);
		db.write(shopNolimit);
		db.write(gameDataNolimit);
		saveData(PROFILE[currentProfile].ID + "nlm", db.getData());
	}

	public static void saveData(String name, byte[] tmp)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(name, true);
			try
			{
				// Each store holds one record. The first save adds it, and later saves overwrite
				// record 1. Errors are swallowed and the previous record is left as it was.
				if(rs.getNumRecords() == 0)
					rs.addRecord(tmp, 0, tmp.length);
				else rs.setRecord(1, tmp, 0, tmp.length);
			}
			catch(Exception e)
			{
			}
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
		System.gc();
	}

	private void deleteProfile(int id)
	{
		// The sound, vibration and language bytes are kept so that after the first remaining
		// profile loads, only the settings that differ are reapplied.
		byte[] isOptionTemp = new byte[]{isOption[0], isOption[1], isOption[2]};//звук, вибра, язык
		int oldSize = PROFILE.length;
		profile[] newPROFILE = new profile[oldSize - 1];

		int j = 0;
		for (int i = 0; i < oldSize; i++)
		{
			if(i != id) newPROFILE[j++] = PROFILE[i];
		}
		PROFILE = newPROFILE;
		currentProfile = 0;
		saveProfile();
		load();
		loadNolimit();
//подправление звука, вибры и языка
		if(isOptionTemp[0] != isOption[0])
		{
			SoundManager.SoundIsOn = isOption[0] == 1;
			nadoSound = false;
			if(SoundManager.SoundIsOn)
				sound(0, true);
			else
				soundStop();
		}
		if(isOptionTemp[1] != isOption[1] && bVIBRATE) SoundManager.VibraIsOn = isOption[1] == 1;
		if(isOptionTemp[2] != isOption[2]) loadStrings(isOption[2]);
	}

	public static void saveProfile()
	{
		DataBuffer db = new DataBuffer(2192);
		db.write(YourCraft.UID);
		// The profile count and current index are stored as single bytes.
		db.write((byte) PROFILE.length);
		db.write((byte) currentProfile);

		for (int i = 0; i < PROFILE.length; i++)
		{
			db.write(PROFILE[i].info());
		}

		saveData(GetResource.RSNAME, db.getData());
	}

	public static byte[] loadData(String name)
	{
		byte[] data = null;
		try
		{
			RecordStore rs = RecordStore.openRecordStore(name, true);
			try
			{
				// Returns null if the store is empty or cannot be opened.
				data = rs.getRecord(1);
			}
			catch(Exception e)
			{
			}
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
		return data;
	}

	private boolean load()
	{
		byte[] data = loadData(PROFILE[currentProfile].ID);
		DataBuffer db = new DataBuffer(data);
		isOption = db.readArray();
		levelState = db.readArray();
		levelScore = db.readIntArray();
		awardGame = db.readArray();
		lessons = db.readArray();
		accessVIP = db.readArray();
		chooseVIP = db.readArray();
		bankGame = db.readInt();
		moneyGame = db.readInt();
		cardVIP = db.readIntArray();
		infoLevel = db.readIntArray();
		for (int i = 0; i < 10; i++)
		{
			shopInfo[i] = db.readArray();
		}
		fullStatistic = db.readIntArray();
		gameData = db.readArray();
		if(isVIP && levelState[2] == 0)
			nadoLessVIP = true;
		else
			nadoLessVIP = false;
		return true;
	}

	private void loadNolimit()
	{
		byte[] data;
		data = loadData(PROFILE[currentProfile].ID + "nlm");
		// Fewer than 10 bytes counts as no saved free-level state. isMax then becomes the highest
		// non-zero level state from index 47 down to 24, or 0 if there is none.
		if(data == null || data.length < 10)
		{
			isMax = 0;
			scoresNoLimit = 0;
			recordIDNoLimit = -1;
			gameDataNolimit = null;
			if(levelState != null)
			{
				for (int s = 47; s >= 24; s--)
				{
					if(levelState[s] != 0)
					{
						isMax = s;
						break;
					}
				}
			}
			isOpenNolimit = isOpenNoLimitMode();
			return;
		}
		DataBuffer db = new DataBuffer(data);

		isMax = db.readInt();
		scoresNoLimit = db.readInt();
		recordIDNoLimit = db.readInt();
		currentInfoLevel = db.readIntArray();
		currentBear = db.readIntArray();
		shopNolimit = db.readIntArray();
		// isOpenNolimit is set before gameDataNolimit is read. The read order still matches
		// saveNolimit().
		isOpenNolimit = isOpenNoLimitMode();
		gameDataNolimit = db.readArray();
	}

	private void startGameMap()
	{
		Loader.clear();
		initMap(true);
	}

	/**
	 * Scans columns 12 to 17 of the level's balans row. It returns (value, column offset 0 to 5)
	 * pairs for the non-zero entries, or null when all are zero.
	 */
	private int[][] getNeedLevelHouse(int lev)
	{
		int[][] p = new int[5][2];
		int k = 0;
		int r = 0;
		for (int i = 0; i < 6; i++)
		{
			r = balans[lev][i + 12];
			if(r != 0)
			{
				p[k][0] = balans[lev][i + 12];
				p[k][1] = i;
				k++;
			}
		}

		if(k != 0)
		{
			int[][] h = new int[k][2];
			for (int i = 0; i < k; i++)
			{
				h[i][0] = p[i][0];
				h[i][1] = p[i][1];
			}
			return h;
		}
		else
			return null;
	}

	private void initVIP()
	{
		soundStop();
		nadoSound = false;

		saveVelocityX = Loader.velocityX;
		saveVelocityY = Loader.velocityY;

		initButtonBuy(true);
		toMenu(6);
	}

	private void initShop()
	{
		Loader.init("/c.l", 4);

	}

	private void initMap(boolean flag)
	{
		nGAG = -1;
		rol = 0;
		isClickGAG = -1;
		isClickGAG_ACT = -1;
		touch_flash = -1;
		endGame = 0;
		Loader.init("/b.l", 3);

		if(posMap == null) posMap = Loader.getPosFromAnimation(1, 0, 0, 0);
		if(posMapHouse == null) posMapHouse = Loader.getPosFromAnimation(3, 0, 0, 0);

		posShopButtonA = Height - d.CS_NUM_53;
		posShopButtonB = posShopButtonA + 40;
		posVIPButtonA = d.CS_NUM_64;
		posVIPButtonB = posVIPButtonA - 40;
		stepShop = 4;

		compasRun = 12;

		posMapDirectTwo = Loader.getPosFromAnimation(8, correctStageTouch, 0, 0);
		accessPoint = getAccessLevel();

		// Focus defaults to level 47 unless a level with access state 4 exists.
		int posCurrent = 47;
		for (int i = 0; i < accessPoint.length; i++)
		{
			if(accessPoint[i] == 4)
			{
				posCurrent = i;
				break;
			}
		}

		//попадает в центр
		if(flag)
		{
			ImgBuffer = null;
			Loader.setParamFocus(40, 40, 0, 0);
			Loader.setFocus(posMap[posCurrent][0], posMap[posCurrent][1], 0);
			Loader.calcVelocity();
		}

		mapYesRect = null;
		mapNoRect = null;

		selectLevelForGame = -1;
		listStart = null;
		timeLesson = System.currentTimeMillis();

		// The 40x40 focus area used for centring is replaced by the full screen size.
		Loader.setParamFocus(Width, Height, 0, 0);//меняем размеры лоадера
	}

	private void initLevel(int currentBate, boolean regen)
	{
		soundStop();
		nadoSound = false;
		endGame = 0;

		isNowStartNolimit = false;
		// currentBate -1 with saved gameData resumes the stored game instead of starting a level.
		if(currentBate == -1 && gameData != null)
		{
			Loader.init("/a.l", 1);
			ImgBuffer = null;
			FarmSim = new farmSim(this, gameData);
			return;
		}
		else//ПРОСТО НАЧАЛ ИГРАТЬ
		{
			if((regen || infoLevel == null) && currentBate != -1)//пересоздает позиции монстров
			{
				if(!StringManager.maloSound)
				{
					if(++soundGame > 2) soundGame = 0;
				}
				infoLevel = new int[balans[currentBate].length];
				for (int i = 0; i < balans[currentBate].length; i++)
				{
					infoLevel[i] = balans[currentBate][i];
				}

				// Only the first 6 entries of infoLevel are shuffled, by 20 random swaps; the rest
				// keep their balans values.
				for (int j = 0; j < 20; j++)
				{
					int rand1 = getRandom(6);
					int rand2 = getRandom(6);
					int temp = infoLevel[rand1];
					infoLevel[rand1] = infoLevel[rand2];
					infoLevel[rand2] = temp;
				}

				Loader.init("/a.l", 1);
			}
			int[] shop = new int[shopInfo.length];
			for (int i = 0; i < shopInfo.length; i++)
			{
				shop[i] = shopInfo[i][0];
			}

			ImgBuffer = null;
			FarmSim = new farmSim(this, currentBate, infoLevel, getBearTime(currentBate), shop);
			return;
		}
	}

	private int[] getBearTime(int currentBate)
	{
		byte[] r = Loader.readData("/b.d", 2048);
		DataBuffer db = new DataBuffer(r);

		// /b.d starts with a 2-byte offset per level. For example, level 3 reads the offset at
		// byte 6, then a count byte and that many shorts.
		db.ptr = currentBate<<1;
		db.ptr = db.readShort();
		int size = db.read();
		int[] times = new int[size];

		for (int i = 0; i < times.length; i++)
		{
			times[i] = db.readShort();
		}
		r = null;
		return times;
	}

	/**
	 * Result is in 0 to i-1.
	 */
	public static int getRandom(int i)
	{
		int r = rnd.nextInt();
		if(r <= 0) r = -r;
		return r % i;
	}

	public static void soundStop()
	{
		soundManager.stop();
		GetResource.StopsoundPool();
	}

	public static void sound(int mNum, boolean pr)
	{
		soundManager.stop();
		soundManager.play(mNum, loop[mNum]);
		// Passing pr as true remembers the track so it can be resumed later; false forgets any
		// remembered track.
		if(pr)
		{
			lastSound = mNum;
			nadoSound = true;
		}
		else
		{
			lastSound = -1;
			nadoSound = false;
		}
	}

	public void addAward(int i)
	{
		currentAward[currentAwardN++] = i;
	}

	public boolean isTestAward(int n)
	{
		for (int i = 0; i < currentAwardN; i++)
		{
			if(currentAward[i] == n) return true;
		}
		return false;
	}

	private void drawAnimationTrack(Graphics g)
	{
		int xx;
		int yy;
		if(animN != 0)
		{
			// Only the head of the queue, anim[0], is played. Its first frame sets the started
			// flag. For type 1 it fixes the step count at distance/10, so a 200-pixel flight takes
			// 20 frames.
			if(anim[0][1] == 0) //перое срабатывание анимации определяем данные проекта
			{
				anim[0][1] = 1;
				if(anim[0][0] == 0)
				{
					flashAward = -1;
					sound(1, false);
				}
				else if(anim[0][0] == 1)
				{
					xx = ptAward[anim[0][2]][0] - anim[0][4];
					yy = ptAward[anim[0][2]][1] - anim[0][5];
					anim[0][3] = Loader.sqrt(xx * xx + yy * yy) / 10;
					anim[0][6] = anim[0][3];
				}
			}
			if(anim[0][1] == 1) //ход анимации
			{
				if(anim[0][0] == 0) //просто серединка - единица just texture
				{
					anim[0][3]--;
					int awd = anim[0][2] + 18;
					// The award is drawn only when the counter mod 4 is 2 or 3, so it blinks on
					// two frames out of four.
					if(anim[0][3] % 4 > 1) Loader.drawAnimation(g, animModel[5], awd, anim[0][4], anim[0][5]);
					if(anim[0][3] == 0)
					{
						flashAward = anim[0][2];
						deleteAnim();
					}
				}
				else if(anim[0][0] == 1)
				{
					if(anim[0][3] > 0) anim[0][3]--;
					int awd = anim[0][2] + 18;
					pos = Loader.getLinePos(anim[0][4], anim[0][5], ptAward[anim[0][2]][0], ptAward[anim[0][2]][1], anim[0][6], anim[0][3]);
					Loader.drawAnimation(g, animModel[5], awd, pos[0], pos[1]);

					if(anim[0][3] == 0)
					{
						// The award is marked and saved only when the flight reaches its slot.
						awardGame[anim[0][2]] = 1;
						save();
						deleteAnim();
					}
				}
				else if(anim[0][0] == 2)
				{
					imgFnt[0].drawString(g, "+" + new Integer(anim[0][4]).toString(), anim[0][2], anim[0][3], 17);
					anim[0][6]--;
					// The speed drops from 9 to 0, so the text rises 18, 16 and so on down to 0
					// pixels per frame, 90 in all. It also drifts away from the screen centre.
					anim[0][3] -= anim[0][6] << 1; //восходящий вверх
					anim[0][2] += anim[0][2] > Width >> 1 ? -anim[0][6] : anim[0][6]; //расхождение в стороны

					if(anim[0][6] == 0)	deleteAnim();
				}
			}
		}
	}

	public void addAnimation(int[] arr)
	{
		// Layout: [0] type, [1] started flag, [2] award number or x, [3] timer or y, [4] and [5]
		// start point or value, [6] step count.
		int[] animTemp = new int[10];
		animTemp[0] = arr[0];
		animTemp[1] = 0;

		if(arr[0] == 0)
		{
			animTemp[2] = arr[1]; //номер награды
			animTemp[3] = arr[2]; //время горения просто
			animTemp[4] = Width - 40 >> 1; //в заданной точке
			animTemp[5] = Height - 40 >> 1;
		}
		else if(arr[0] == 1)
		{
			animTemp[2] = arr[1];
			animTemp[4] = Width - 40 >> 1;
			animTemp[5] = Height - 40 >> 1;
		}
		else if(arr[0] == 2)
		{
			animTemp[2] = arr[1];
			animTemp[3] = arr[2];

			animTemp[4] = arr[3];

			animTemp[6] = 10; //время горения просто
		}

		anim[animN] = animTemp;
		animN++;
	}

	private void deleteAnim()
	{
		if(animN != 0)
		{
			// Shifts the queue forward; the last slot keeps its old reference but is beyond animN.
			for (int i = 0; i < animN - 1; i++)
			{
				anim[i] = anim[i + 1];
			}
			animN--;
		}
	}

	public void setLesson(int lesson)
	{
		isLesson = lesson;
		timeLesson = System.currentTimeMillis();
		strN = -1;

		// Lesson 55 is not stored in lessons; it only clears nadoLessVIP.
		if(lesson != 55) //если это не ВИП(особенности работы обучения)
		{
			lessons[isLesson] = 1;
			save();
		}
		else
			nadoLessVIP = false;
	}

	private void testLesson()
	{
		// Lessons are checked in priority order and at most one starts per call. None starts while
		// a lesson or dialog is shown or a saved game exists.
		if(isLesson != -1 || myDialGame || gameData != null) return;

		int timeStart = (int) (System.currentTimeMillis() - timeLesson);
		if(lessons[6] == 0 && timeStart > 1000 && levelState[0] > 0 && selectLevelForGame == -1)
		{
			setLesson(6);
		}
		//VIP
		else if(nadoLessVIP && timeStart > 1000 && levelState[2] != 0 && selectLevelForGame == -1)
		{
			if(StringManager.getProperty("PROVIP").equals("PROVIP"))
				nadoLessVIP = false;
			else
				setLesson(55);
		}
		else if(lessons[15] == 0 && lessons[16] == 1 && timeStart > 5000 && selectLevelForGame == -1)
		{
			setLesson(15);
		}
		else if(lessons[16] == 0 && timeStart > 1000 && selectLevelForGame > -1 && isEntryGame == 0)
		{
			setLesson(16);
		}
	}
}
