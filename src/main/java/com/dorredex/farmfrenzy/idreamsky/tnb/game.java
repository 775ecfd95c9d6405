package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.util.Hashtable;
import java.util.Random;

/**
 * Nearly all state here is static, so it lives as long as the class and is shared by every
 * instance. A new game object starts with whatever values the previous one left behind.
 */
public class game extends ScreenCanvas implements Runnable, Defence, CommandListener, TouchScreen {

    private static final int TB_STAT_WAIT = 0;
    private static final int TB_STAT_OK = 1;
    private static final int TB_STAT_CANCEL = 2;

    public static final int MNU_GAME = 0,
            MNU_MOREGAMES = 1,
            MNU_AWARDS = 2,
            MNU_OPTIONS = 3,
            MNU_ABOUT = 4,
            MNU_TOFRIEND = 5,
            MNU_EXIT = 6,
            MNU_RECORDY = 7;

    public static int[] MAINMENU_LIST;
    public static String[] MAINMENU_NAMES;

    private static final int ONLINE_MENU_REG = 0,
            ONLINE_MENU_TOPROF = 1,
            ONLINE_MENU_OTPRAV_REC = 2,
            ONLINE_MENU_EXIT = 3;
    /**
     * 50 and 51 stand apart from 0..4, so a check against them never matches one of the first five
     * codes.
     */
    public static final int

            FARMOS_EXIT = 0,
            FARMOS_BAG = 1,
            FARMOS_EDIT = 2,
            FARMOS_NEW = 3,
            FARMOS_PROFILE = 4,
            FARMOS_ONLINE = 50,
            FARMOS_SCORES = 51;

    public static int[] ONLINE_MENU_LIST;

    public static String[] ONLINE_MENU_NAMES;
    // Номер языка
    public static int LANG_NUM;
    public static boolean Gdite = false;
    public static boolean konec = false;
    public static boolean nepause = false;
    public static int scoresNoLimit = 0;
    public static int kakajaTablRec = 1;
    public static int recordIDNoLimit = -1;
    public static boolean vlivali = false;
    public static boolean proSound = true;
    public static boolean proLang = false;
    public static Image iNameChi = null;

    /**
     * Colours are packed 0xRRGGBB integers; for example, white 16777215 is 0xFFFFFF. The value
     * 18848 appears separately in the blue, lesson-out and VIP2 constants, so changing one of them
     * leaves the others as they are.
     */
    public static final int COLOR_BACKROUND = 9295351;
    public static final int COLOR_BLACK = 0;
    public static final int COLOR_BLUE = 18848;
    public static final int COLOR_BLUELOG = 868964;
    public static final int COLOR_LESSON_IN = 4096739;
    public static final int COLOR_LESSON_OUT = 18848;
    public static final int COLOR_VIP = 5946087;
    public static final int COLOR_VIP2 = 18848;
    public static final int COLOR_WHITE = 16777215;

    /**
     * At 100 ms per tick, ten ticks make one second. The 4000 ms timeout equals 40 ticks.
     */
    public static final int MILLIS_PER_TICK = 100;
    public static final int MILLIS_PER_TICK_TIMEOUT = 4000;

    /**
     * -1 lies outside the 0..13 range of real products, so it has to be tested before a product
     * value is used as an array index. A table with one slot per product needs 14 entries.
     */
    public static final int PROD_EMPTY = -1;
    public static final int PROD_MAYO = 0;
    public static final int PROD_CAKE = 1;
    public static final int PROD_STRINGS = 2;
    public static final int PROD_TEXTILE = 3;
    public static final int PROD_BUTTER = 4;
    public static final int PROD_CHEESE = 5;
    public static final int PROD_EGG = 6;
    public static final int PROD_WOOL = 7;
    public static final int PROD_MILK = 8;
    public static final int PROD_BEAR = 9;
    public static final int PROD_DUCK = 10;
    public static final int PROD_SHEEP = 11;
    public static final int PROD_COW = 12;
    public static final int PROD_MONEY = 13;

    // Номер мелодии --------------------------------
    public static final int SOUND_TITLE = 0;
    /**
     * Tunes are numbered 0..8 starting from SOUND_TITLE, so a table of sounds needs nine slots.
     */
    public static final int SOUND_AWARD = 1;
    public static final int SOUND_GOODGAME = 2;
    public static final int SOUND_MONEY = 3;
    public static final int SOUND_GAMEMUSIC_C = 4;
    public static final int SOUND_GAMEMUSIC_A = 5;
    public static final int SOUND_GAMEMUSIC_B = 6;
    public static final int SOUND_GOLDGAME = 7;
    public static final int SOUND_SILVERGAME = 8;
    // ----------------------------------------------
    static boolean paused = false;
    static int TickBeforeSound = 0;
    public static boolean nadoSound = false;
    public static boolean bInvertCommands = false;

    public static Command Soft1Command = null;
    public static Command Soft2Command = null;

    public static boolean isFirst = true;

    public static boolean myDialNew = true;
    public static int kvoStrokDialNew = -1;
    public static int iMyDialNew = -1;
    public static boolean myDial = false;
    public static int iMyDial = -1;
    public static boolean myDialGame = false;
    public static int iMyDialGame = -1;

    public static Image iKnopi = null;
    public static Image iOnline = null;
    public static Image iNotRotate = null;
    public static int nNotRotate = 0;

    public static boolean bWrongOrient = false;
    public static int iSizeChangedW = -1;
    public static int iSizeChangedH = -1;

    public static int cursorFarm = 0;
    public static boolean isSmallBuy;

    /**
     * Seeded from the clock, so each launch gets a different sequence. The single instance is
     * shared by every caller in the class.
     */
    private static Random rnd = new Random(System.currentTimeMillis());
    public static boolean IMAGE_FONT = true ;
    /**
     * Five slots are allocated, and each stays null until a font is assigned to it.
     */
    public static ImageFont[] imgFnt = new ImageFont[5];

    public static int[] cursorMap = new int[2];

    public static int animKeyboard = 0;
    public static int animIcon = 0;
    public static int TIME_VIBRATE = 100;
    public static boolean bVIBRATE = false;

    public static int LOGO_NUM = 0;
    public static int LOGO_TIME = 10;
    public static Image[] logoImg = new Image[4];
    public static int[] logoCol = new int[4];
    public static Image logoImgPermanent = null;
    public static boolean flag_alert = true;

    public static boolean isExit = false;

    public static final int[] ANIMAL_CARD = {500, 700, 1000};
    /**
     * Blank static finals must each be assigned exactly once in a static initializer before the
     * class is used. Only the references are fixed; the array elements can still be changed.
     */
    public static final int[] ACT;
    public static int levelComplete;
    public static boolean isStartGame;
    public static int touch_flash;
    public static int touch_flashDown;
    public static boolean isSelectLanguage;
    public static int current_level;

    public static boolean isToOnlineProf;
    private static int allTimeLogo;

    public static int isLesson;
    public static int flyBallon;

    public static int flyDX;

    private final static int[] cursorAnim;
    public static byte[] isOption;

    private static int[] openAnimMenu;
    public static int[] myBackRect;
    public static int flashAward;
    public static int[] pressedPos,
            releasedPos;
    public static Image[] Img;
    private static boolean isCheat;

    public static byte[][] shopInfo;
    private static final int[] accessLevelShop;
    public static int[][] ptAward;
    public static int[][] ptShop;
    public static int isFlash;
    private static final int[] typeHouse;
    private static int[] TYPE_LEVEL;
    public static byte[] awardGame;
    public static byte[] gameData;
    public static byte[] lessons;
    public static int[][] posMapHouse,
            posMap,
            posMapDirectTwo;
    public static int[] animModel;
    public static final byte ANIM_AWARDFLASH = 0;
    public static final byte ANIM_AWARDFLY = 1;
    public static final byte ANIM_MONEYFLY = 2;
    /**
     * Codes 3, 6 and 12 here, together with the list below, use every value from 0 to 17 exactly
     * once. A table indexed by award code therefore needs 18 entries.
     */
    public static final byte AWARD_ALLAWARD = 3,
            AWARD_ALLGOLD = 6,
            AWARD_ALLSHOP = 12;
    // Типы наград
    public static final byte AWARD_GETNULL = 0,
            AWARD_LONGTIME = 1,
            AWARD_COMPLETELEVEL = 2,
            AWARD_BUYANIMAL100 = 4,
            AWARD_BEAROFF = 5,
            AWARD_MILLION = 7,
            AWARD_NOTIP = 8,
            AWARD_BEARNOBUY = 9,
            AWARD_BEAR100 = 10,
            AWARD_SEVENBEAR = 11,
            AWARD_GETPRODUCT500 = 13,
            AWARD_NODEATHANIMAL = 14,
            AWARD_HOUSEFULL = 15,
            AWARD_FRIENDFLY = 16,
            AWARD_ECO = 17;
    // Условия наград
    public static final byte STAT_GETPRODUCT = 0,
            STAT_BUYANIMAL = 1,
            STAT_PICKUPBEAR = 2,
            STAT_NOBUYBEAR = 3,
            STAT_NODEATHANIMAL = 4;
    private static byte[] gameDataNolimit;
    public static byte[] levelState;
    public static int[] levelScore;
    public static int[] infoLevel;
    private static int[] currentInfoLevel;
    public static byte[] chooseVIP;
    public static byte[] accessVIP;
    public static int[] fullStatistic;
    public static int[] cardVIP;
    public static int iLastSizeChangingW;
    public static int iLastSizeChangingH;
    private static int[] currentBear;
    public static int[] selRect;
    public static int[] inviteRect,
            flyBallonRect;
    public static int[][] lessonPos;
    private static int[] loop;
    private static int[][] posKeyBoard;
    private static int[] random_list;
    private static int[] shopNolimit;
    private static String[] soundNames;

    public static final int ANDROID_CRC_DEFENCE_MESS_IND_HEADER = 0,
            ANDROID_CRC_DEFENCE_MESS_IND_SMS_OK_MESSAGE = 1,
            ANDROID_CRC_DEFENCE_MESS_IND_SMS_FAIL_MESSAGE = 2,
            ANDROID_CRC_DEFENCE_MESS_IND_BUTTON = 3;

    public static profile[] PROFILE;
    public static int currentProfile;
    public static int correctStageTouch;
    public static int correctStageX;
    public static int correctStageY;
    /**
     * These are compile-time constants, so code guarded by them is settled at build time. Any
     * class that reads them keeps the value it was built with until it is rebuilt as well.
     */
    public static final boolean debugDefe = false;
    public static final boolean debugLevels = false;
    public static final boolean risovat = false;
    private static boolean isGAG;
    public static final boolean isNolimit = true;
    public static boolean isNowStartNolimit;
    public static boolean isOpenNolimit;
    public static int isPay;
    public static boolean isStart;
    public static boolean isUsedImgBuffer;
    public static boolean isVIP;
    public static int numMenu;
    public static int[] openMenu;
    public static int selectVIP;
    public static boolean nadoLessVIP;
    public static int centerVIP;
    public static int mainMenu;
    public static int optionMenu;
    public static int[] optionAnim;
    public static int[] langAnim;
    private static int[][] construction;

    public static SoundManager soundManager;
    public static int saveVelocityX;
    public static int saveVelocityY;
    public static boolean isCacheImg;
    public static int[] backRect;
    public static int soundGame;
    public static int[][] grafMap;
    public static int bankGame;
    public static int moneyGame;
    public static int[][] balans;
    public static int[][] balansVar;
    public static int[][] shopUpgrade;
    private static int[] JUMPCOW;
    public static int isButtonMain;
    public static boolean isKeyboard;
    public static int isMax;
    public static boolean isSmallCaption = false;
    public static int lastSound;
    static byte[] str_smsc;

    private static int[][] GOODS_CHAIN;

    /**
     * L values step by 10 and H values step by 1 over 0..5, so each L value is ten times the H
     * value with the same digit.
     */
    public static final int L0=0 ,L1=10,L2=20,L3=30,L4=40, L5=50;
    public static final int H0=0,H1=1,H2=2,H3=3,H4=4,H5=5;
    public static boolean bShowServerAd;
    public static String strBannerURL;

    public static final int trialur[];

    public static final long[] TRIAL_LOGIC_ARR;

    public static final int TRIAL_LOGIC_FAKE_INDEX_1 = 0;
    public static final int TRIAL_LOGIC_FAKE_INDEX_2 = 9;
    public static final int TRIAL_LOGIC_CONTINENT_INDEX = 2;
    public static final int TRIAL_LOGIC_RETURN_INDEX = 10;
    public static int TRIAL_LOGIC_RETURN_INDEX_;
    public static Object Game_trialLogicHTKeyArr_ref;
    public static Object trialLogicHTKey;
    public static Object trialLogicHTKeyArr;

    private static final int DEMO_VAL;
    private static final int[] DEMO_TEST;

    //защита
    public static boolean DEBUG_DEFENCE;
    public static String strAndroidDefenceCRCKey;
    public static final byte[] defTypeHero;
    public static String lOnlineDefenceTime;
    public static String[] strDEFENCE_KEYS_REF;
    public static Hashtable htDEFENCE_HT_REF;
    public static long[] iiDEFENCE_PLUS;
    public static int DEFENCE_PLUS_TIME;
    public static int iDefence_xorParam;
    public static boolean bDEFENCE111;
    public static String[] defenceSMSParams;
    public static byte[] UMGD;
    public static long l_DEBUG_DEFENCE_TimeToDefence;

    public static String strSMSC;
    public static final byte[][] ANDROID_CRC_DEFENCE_MESSAGES;

    public farmSim FarmSim;
    public Image ImgBuffer;
    public int[][] anim;
    private int animN;
    private int[] badLevel;
    private int[][] buttonMain;
    private int buttonN;
    private int currentAwardN;
    private int isEntryGame;
    private int[][] keyShop;
    private int langMenu;
    private int[][] langRect;
    private int[] lessonOkRect;
    private int[][] listStart;
    private int[] mapMarketRect;
    private int mapN;
    private int mapX;
    private int mapY;
    private int[][] menuProfRect;
    private int posBuyButtonA;
    private int posBuyButtonB;
    private int posShopButtonA;
    private int posShopButtonB;
    private int posVIPButtonA;
    private int posVIPButtonB;
    private int profMenu;
    private int sexPlayer;
    private int stepShop;
    private int targetPlayer;
    private long timeLesson;
    private int xxKeyboard;
    private int yyKeyboard;
    private int[] stepAnim;
    public boolean startMusic;
    public TextBox tbEnterSMSNumber;
    private Command cmdOK;
    private Command cmdCancel;
    /**
     * Marked volatile so that a value written on one thread is seen by another thread polling it
     * without a lock. TB_STAT_WAIT, TB_STAT_OK and TB_STAT_CANCEL are the distinct values 0, 1 and
     * 2.
     */
    private volatile int iInputFormStatus;
    private String strEnterSMSNumberNum;
    /**
     * Volatile so that every thread reads the latest thread reference after it is replaced or
     * cleared.
     */
    private volatile Thread animationThread;
    private int strN;
    private int isClickGAG;
    private int nGAG;
    public int gameMenu;
    private int[][] shopLession;
    private int[] isVisArrow;
    private int selectLevelForGame;
    private int endGame;
    private int[] accessShop;
    private int[] mapYesRect;
    private int[] mapNoRect;
    private long lenTime;
    private int[] cheatCode;
    private int cheatCodeN;
    private int[] accessPoint;
    private int compasRun;
    private int directMove;
    private int cursorShop;
    private int listShop;
    private int maxShop;
    private int[] listItem;
    int[] anim_r;
    int[] anim_posY;
    int[] anim_posX;
    private int rol;
    private int isClickGAG_ACT;
    private int stepAbout;
    private int isDeleteProfile;
    private int isNotDeleteProfile;
    private String inputText;
    private int posSymbol;
    private int[] currentAward;
    int[] pos;
    private int stepVIP;
    private int maxStepVIP;
    private gameMIDlet midlet;
}
