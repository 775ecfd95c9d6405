package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.io.DataInputStream;
import java.io.EOFException;

/**
 * Main game canvas. It runs its own thread and handles both key input and command input, which it
 * maps onto the same soft-key codes.
 */
public class game extends ScreenCanvas implements Runnable, Defence, CommandListener, TouchScreen
{

	public static boolean bInvertCommands = false;
	public static Command Soft1Command = null;
	public static Command Soft2Command = null;
	public static int nNotRotate = 0;
	public static boolean bWrongOrient = false;
	public static int iSizeChangedW = -1;
	public static int iSizeChangedH = -1;
	
	public static int iLastSizeChangingW, iLastSizeChangingH;
	
	public static int TIME_VIBRATE = 100;
	public static boolean bVIBRATE = false;
	private static int[] loop;
	private static String[] soundNames;
	public static SoundManager soundManager;
	public static int[][] grafMap;

	public static boolean DEBUG_DEFENCE;

	public static String[] defenceSMSParams;
	private int[] stepAnim = new int[]
	{0, 5, 1, 3, 2, 4, 6, 7};
	public boolean startMusic = false;

	public TextBox tbEnterSMSNumber = null;
	private Command cmdOK = null;
	private Command cmdCancel = null;
	private volatile int iInputFormStatus = 0;
	private String strEnterSMSNumberNum = null;
	public static int correctStageTouch;
	public static boolean isSmallBuy;
	
	private volatile Thread animationThread = null;
	public static int LANG_NUM;

	private int strN = -1;
	private int isClickGAG = -1;
	private int nGAG = -1;
	public int gameMenu = 0;
	private int[][] shopLession = new int[][]
	{{4, 4}, {5, 5}, {6, 6}, {7, 7}, {7, 8}, {7, 9}};
	private int[] isVisArrow = new int[4];

	private gameMIDlet midlet = null;

	/**
	 * The Command types are the MIDP constants OK (4) and SCREEN (1), with empty labels. Inverting
	 * swaps which type becomes Soft1, for devices that place them on opposite keys.
	 */
	private void enableCommandListener(boolean bInvert)
	{
		if (!bInvert)
		{
			Soft1Command = new Command("", 4, 1);
			Soft2Command = new Command("", 1, 2);
		}
		else
		{
			Soft1Command = new Command("", 1, 2);
			Soft2Command = new Command("", 4, 1);
		}
		addCommand(Soft1Command);
		addCommand(Soft2Command);

		setCommandListener(this);
	}

	public game(gameMIDlet midlet)
	{
		this.midlet = midlet;

		Width = getWidth();
		Height = getHeight();
		animationThread = new Thread(this);
		animationThread.start();
	}

	@Override
	public void commandAction(Command cmd, Displayable disp)
	{
		// Results from the SMS text box are reported through the volatile iInputFormStatus: 1
		// means OK with non-blank text and 2 means cancel. OK with only whitespace leaves the
		// status unchanged, so the caller keeps waiting.
		if (disp == tbEnterSMSNumber)
		{
			if (cmd == cmdOK)
			{
				strEnterSMSNumberNum = tbEnterSMSNumber.getString().trim();
				if (strEnterSMSNumberNum.length() > 0)
					iInputFormStatus = 1;
			}
			else if (cmd == cmdCancel)
			{
				strEnterSMSNumberNum = null;
				iInputFormStatus = 2;
			}
		}
		else if (cmd == Soft1Command)
		{
			// Soft commands are fed into keyPressed so that command-driven devices share the
			// normal key handling path.
			keyPressed(KEY_LEFTSOFT);
		}
		else if (cmd == Soft2Command)
		{
			keyPressed(KEY_RIGHTSOFT);
		}
	}

	private void init()
	{
		int i;

		// Any exception here skips the rest of the block, but init continues with whatever
		// defaults are already set.
		try
		{
			StringManager.init("translate", true);
			StringManager.setProperty(new String(farmSim.str_c2AndroidCRC),
					"" + -farmSim.getRandomDelay());
			KEY_LEFTSOFT = StringManager.getProperty("LSK1", -6);
			// This must follow the LSK1 read, because the secondary key defaults to the primary
			// one.
			KEY_LEFTSOFT2 = StringManager.getProperty("LSK2", KEY_LEFTSOFT);
			KEY_RIGHTSOFT = StringManager.getProperty("RSK1", -7);
			KEY_RIGHTSOFT2 = StringManager.getProperty("RSK2", KEY_RIGHTSOFT);

			if (StringManager.getProperty("CMLDR", 0) == 1)
			{
				bInvertCommands = StringManager.getProperty("INV_CMLDR", 0) == 1;
				// In command mode, commandAction emits exactly these codes, so the property values
				// are overridden.
				KEY_LEFTSOFT = -6;
				KEY_RIGHTSOFT = -7;
				enableCommandListener(bInvertCommands);
			}
			bVIBRATE = StringManager.getProperty("VIBRA", 0) == 1;
			TIME_VIBRATE = StringManager.getProperty("VibraTime", 100);

			Init();

			// Re-read after the commands are attached, because the canvas area can differ from the
			// constructor's reading.
			Width = getWidth();
			Height = getHeight();

			d.Init();
			correctStageTouch = 0;
			isSmallBuy = false;

			StringManager.maloSound = StringManager.getProperty("MS", 0) == 1;
			if (StringManager.maloSound)
			{
				soundNames = new String[]
				{"/s/0",
						"/s/1",
						"/s/4",
						"/s/8",
						"/s/7",
				};
				// loop is matched index-by-index with soundNames, so both arrays must keep the
				// same length (5 in reduced mode, 9 otherwise).
				loop = new int[]
				{-1, 1, 1, 1, -1};
			}
			else
			{
				soundNames = new String[]
				{"/s/0",
						"/s/1",
						"/s/4",
						"/s/8",
						"/s/7",
						"/s/5",
						"/s/6",
						"/s/2",
						"/s/3",
				};
				loop = new int[]
				{-1, 1, 1, 1, -1, -1, -1, 1, 1};
			}

			soundManager = new SoundManager(midlet, this, soundNames,
					StringManager.getProperty("SMTYPE", 0), false);
			soundManager.setPriority(StringManager.getProperty("SOUND_PRIORITY"));
			SoundManager.SoundIsOn = false;

		}
		catch (Exception e) {}

		soundGame = StringManager.maloSound ? 0 : getRandom(3);

		// language
		LANG_NUM = 1;
		try
		{
			String langId = StringManager.getProperty("langID");
			if (langId.equals("mu"))
			{
				String langList = StringManager.getProperty("LANGUAGES");
				// A property whose value equals its own key name is treated as unset here and
				// elsewhere in init.
				if (!langList.equals("LANGUAGES"))
					try
					{
						StringManager.langs = StringManager.SplitValue(langList, ',');

						LANG_NUM = StringManager.langs.length;

						StringManager.langMenu = new String[LANG_NUM];
						StringManager.nLangMenu = new int[LANG_NUM];
						for (i = 0; i < LANG_NUM; i++)
						{
							StringManager.langMenu[i] = StringManager
									.getProperty("LANG_" + StringManager.langs[i]);
							StringManager.nLangMenu[i] = StringManager
									.getProperty("ILANG_" + StringManager.langs[i], 1);

						}
					}
					catch (Exception e)
					{
						// The fallback always produces two English entries, so LANG_NUM is 2.
						StringManager.langs = new String[]
						{"en", "en"};
						LANG_NUM = StringManager.langs.length;
						StringManager.langMenu = new String[LANG_NUM];
						StringManager.nLangMenu = new int[LANG_NUM];
						StringManager.langMenu[0] = "ENGLISH";
						StringManager.nLangMenu[0] = 1;

						StringManager.langMenu[1] = "ENGLISH";
						StringManager.nLangMenu[1] = 1;
					}
				else
				{

					StringManager.langs = new String[]
					{"en", "en"};
					LANG_NUM = StringManager.langs.length;
					StringManager.langMenu = new String[LANG_NUM];
					StringManager.nLangMenu = new int[LANG_NUM];
					StringManager.langMenu[0] = "ENGLISH";
					StringManager.nLangMenu[0] = 1;

					StringManager.langMenu[1] = "ENGLISH";
					StringManager.nLangMenu[1] = 1;
				}

			}
			else
			{
				LANG_NUM = 1;
			}
		}
		catch (Exception e) {}
		getFont();
		isCacheImg = true;
		isUsedImgBuffer = StringManager.getProperty("NOTMAP", 0) == 0;
		
		if (d.STAGE == 11 && StringManager.getProperty("PROZVUK", 0) == 1)
		{
			isUsedImgBuffer = false;
		}

		nNotRotate = StringManager.getProperty("ORIENT", 0);// 1: portrait expected, 2: landscape expected
		// && binds tighter than ||, so each orientation test is paired as intended.
		if (nNotRotate == 1 && getWidth() > getHeight() || nNotRotate == 2
				&& getWidth() < getHeight()) bWrongOrient = true;
		iSizeChangedH = -1;
		iSizeChangedW = -1;

		iLastSizeChangingW = getWidth();
		iLastSizeChangingH = getHeight();

		StringManager.supportEnabled = StringManager.getProperty("SE", 0) == 1;
		// The verifier argument is one third of the width, e.g. 240 -> 80. A positive ESW that
		// differs from Width replaces it, e.g. ESW 360 -> 120.
		i = Width / 3;
		int delta = StringManager.getProperty("ESW", -1);
		
		DEBUG_DEFENCE = StringManager.getProperty("DBGDFNC", false);

		if (delta > 0 && Width != delta) i = delta / 3;
		farmSim.timeVerify[0] = StringManager.eVerifyVendor(gameMIDlet.instance,
				StringManager.items, "DVV", i);
		farmSim.timeVerify[1] = StringManager.hVerifyMEPlatform(gameMIDlet.instance,
				StringManager.items, "MPE", i);
		farmSim.timeVerify[2] = StringManager.mVerifyJarSize(gameMIDlet.instance,
				StringManager.items, "HJS", i);
		farmSim.timeVerify[3] = StringManager.qVerifyURL(gameMIDlet.instance,
				StringManager.items, "DSU", i);
		// supportEnabled survives only if all four verification results are negative.
		for (i = 0; i < 4; i++)
		{
			StringManager.supportEnabled &= farmSim.timeVerify[i] < 0;
		}

		if (StringManager.getProperty("WJ").equals("1"))
		{
			String dmgu = StringManager.getProperty("DMGU");
			// DMGU is either a direct link or the name of an application property that holds one.
			if (dmgu.startsWith("http://")||dmgu.startsWith("market://"))
			{
				StringManager.isMoreGame = true;
			}
			else
			{
				try
				{
					dmgu = midlet.getAppProperty(dmgu);
					StringManager.setProperty("DMGU", dmgu);
					StringManager.isMoreGame = true;
				}
				catch (Exception e)
				{
					StringManager.isMoreGame = false;
				}
			}
		}

		StringManager.isCheat = StringManager.getProperty("CHEAT", 0) == 1;

		// Built once; later calls to init reuse the existing array.
		if (farmSim.STR_DEFENCE == null) farmSim.STR_DEFENCE = new String[]
		{new String(farmSim.str_b1Vendor), new String(farmSim.str_b4Platform),
				new String(farmSim.str_b7JarSize), new String(farmSim.str_b8JarURL),
				new String(farmSim.activateURLRes), new String(farmSim.str_c2AndroidCRC)};

		animal.initSpeedDohnut((StringManager.getProperty("ZAMEDL", 0)));
		StringManager.iYourCraft = StringManager.getProperty("YCRT", 0);
		// iYourCraft is non-zero only when WJ is "1" and YCRT is positive.
		if (!StringManager.getProperty("WJ").equals("1") || StringManager.iYourCraft <= 0)
			StringManager.iYourCraft = 0;
		if (StringManager.getProperty("WJ").equals("1") && StringManager.iYourCraft > 0) StringManager.isRecordy = true;
		if (StringManager.getProperty("WJ").equals("1"))
		{
			StringManager.isRecordyScoring = true;
			String strTemp;
			strTemp = StringManager.getProperty("GLOBSCRURL");
			// Scoring needs both GLOBSCRURL and GLOBSCRQSTN to be non-null, non-empty and not
			// equal to their key names.
			if (null == strTemp || 0 == strTemp.length() || "GLOBSCRURL".equals(strTemp))
			{
				StringManager.isRecordyScoring = false;
			}
			strTemp = StringManager.getProperty("GLOBSCRQSTN");
			if (null == strTemp || 0 == strTemp.length() || "GLOBSCRQSTN".equals(strTemp))
			{
				StringManager.isRecordyScoring = false;
			}
		}
		else
		{
			StringManager.isRecordyScoring = false;
		}
		if (StringManager.isRecordyScoring) StringManager.isRecordy = true;

		if (StringManager.getProperty("gmgPlayerX", 0) == 1)
		{
			boolean GMG_Mode = false;
			String GMG_URL = "";
			try
			{
				DataInputStream gmgSettings = new DataInputStream(GetResource
						.getResourceAsStream("/GMG/GMG_settings.txt"));
				if (gmgSettings != null)
				{
					try
					{
						String line;
						while ((line = StringManager.readLine(gmgSettings, false)) != null)
						{
							i = line.indexOf(':');
							if (i > -1)
							{
								String key = line.substring(0, i);
								if (key.equals("GMG-Mode"))
								{
									// The expected format is "key: value"; the value starts two
									// characters after the colon, e.g. "GMG-Mode: On" gives "On".
									String value = line.substring(i + 2, line.length());
									if (value.equals("Off"))
									{
										GMG_Mode = false;
									}
									else if (value.equals("On"))
									{
										GMG_Mode = true;
									}
								}
								if (key.equals("GMG-URL"))
								{
									GMG_URL = line.substring(i + 2, line.length());
								}
							}
						}
					}
					catch (EOFException e) {}
					gmgSettings.close();
				}
			}
			catch (Exception e)
			{}
			// Application properties override the settings file, with system properties as the
			// fallback. "On" takes effect only when a GMG-URL is also found.
			String midletProperty = midlet.getAppProperty("GMG-Mode");
			if (midletProperty == null)
				midletProperty = System.getProperty("GMG-Mode");
			if (midletProperty != null)
			{
				if (midletProperty.equals("Off"))
				{
					GMG_Mode = false;
				}
				else if (midletProperty.equals("On"))
				{
					midletProperty = midlet.getAppProperty("GMG-URL");
					if (midletProperty == null)
						midletProperty = System.getProperty("GMG-URL");
					if (midletProperty != null)
					{
						GMG_Mode = true;
						GMG_URL = midletProperty;
					}
				}
			}
			// This replaces any DMGU set by the WJ branch above, including clearing it when GMG is
			// off.
			if (GMG_Mode && GMG_URL.length() > 0)
			{
				StringManager.isMoreGame = true;
				StringManager.setProperty("DMGU", GMG_URL);
			}
			else
			{
				StringManager.setProperty("DMGU", "");
			}
		}

		if (SMSHandler.isSupported()&& StringManager.getProperty("SMS", 0) != 0) StringManager.possibleSendSMS = true;
		String strTemp = StringManager.getProperty("FRNDT");
		if (StringManager.possibleSendSMS && strTemp != null && strTemp.length() > 0
				&& !"FRNDT".equals(strTemp))
		{
			StringManager.isToFriend = true;
		}
		
		try
		{
			// Parse failures are swallowed, which leaves defenceSMSParams unchanged.
			defenceSMSParams = parseSmsParams(StringManager.getProperty("SSE"), 0xfc,
					StringManager.possibleSendSMS);
		}
		catch (Throwable th) {}
		// The demo build disables the extra features and replaces rows 6, 8, 12 and 13 of grafMap,
		// so grafMap must already hold at least 14 rows.
		if (isDemoVersion())
		{
			StringManager.supportEnabled = false;
			StringManager.iYourCraft = 0;
			StringManager.isRecordy = false;
			grafMap[6] = null;
            grafMap[6] = new int[]{5,7};
            grafMap[8] = null;
            grafMap[8] = new int[]{7,13};
            grafMap[12] = null;
            grafMap[12] = new int[]{11,14};
           grafMap[13] = null;
           grafMap[13] = new int[]{6,9};
			
			
		}
	}

	public static boolean isCacheImg;
	public static boolean isUsedImgBuffer;

	private int rol = 0;

	public static int soundGame;

	int[] anim_r =
	{1, 2, 3, 4, 5, 5, 5, 5, 5, 5, 6, 7, 8};
	int[] anim_posY = new int[2];
	int[] anim_posX = new int[2];

	private long lenTime = -1;

	private int selectLevelForGame = -1;
	private int endGame = 0;

	private int[] accessShop = null;
	private int[] mapYesRect = null;
	private int[] mapNoRect = null;
	private int[] cheatCode = new int[]
	{0, 0, 0, 1, 1, 1, 0, 0, 0};
	private int cheatCodeN = 0;
	private int[] accessPoint = null;

	private int compasRun = 0;
	private int directMove = -1;
	private int cursorShop = 0, listShop = 0, maxShop = 0;
	private int[] listItem = new int[]
	{6, 7, 8, 9, 0, 1, 2, 3, 4, 5};

	private int isClickGAG_ACT = -1;

	private int stepAbout = 0;
	private int isDeleteProfile = -1;
	private int isNotDeleteProfile = -1;
	private String inputText = "";
	private int posSymbol = -1;
	private int[] currentAward = new int[10];
	int[] pos = new int[2];
	private int stepVIP = 70;
	private int maxStepVIP = -1;

}
