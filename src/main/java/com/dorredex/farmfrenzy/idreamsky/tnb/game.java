/*
 * Runs the game screen. The constructor starts a worker thread, and run calls init once, shows the
 * logos, then repeats redraw and process about every 100 ms. The pointer callbacks only queue
 * coordinates; process passes them to pressedCalc and releasedCalc on the worker thread, with
 * touch_flash carrying the pressed control from press to release. The static fields hold the
 * current profile's progress. save and saveNolimit write it in the order that load and loadNolimit
 * read it back. mode and numMenu choose between menus, dialogs, the map, the shop and a running
 * farmSim.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.util.Hashtable;
import java.util.Random;
import java.io.DataInputStream;
import java.io.EOFException;
import android.content.Intent;
import com.idreamsky.gamecenter.DGC;

public class game extends ScreenCanvas implements Runnable, Defence, CommandListener, TouchScreen {

    /**
     * States of iInputFormStatus while run_tell_to_friend waits for the SMS text box. It is set to
     * WAIT before the box opens, and commandAction moves it to OK or CANCEL.
     */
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

    /**
     * Actions behind the rows of the online menu. init0 puts a subset of them into
     * ONLINE_MENU_LIST, and releasedCalc switches on the value stored for the tapped row rather
     * than on the row index.
     */
    private static final int ONLINE_MENU_REG = 0,
            ONLINE_MENU_TOPROF = 1,
            ONLINE_MENU_OTPRAV_REC = 2,
            ONLINE_MENU_EXIT = 3;
    /**
     * Button types of the profile screen, kept in column 4 of buttonMain. addButtonMain places
     * EXIT at the bottom left and stacks BAG, EDIT, NEW, SCORES and ONLINE up the right edge.
     * PROFILE buttons get the position their caller computed.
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
    /**
     * When set, paintUI draws the GDITE text box through drawGdite over the map and over the other
     * screens.
     */
    public static boolean Gdite = false;
    public static boolean konec = false;
    /**
     * setPause does nothing while konec or nepause is set. nepause is raised just before the DDMGU
     * link is opened from info screen 3.
     */
    public static boolean nepause = false;
    public static int scoresNoLimit = 0;
    /**
     * Which score table a submission goes to. Dialogs 17 and 19 set 1 for the yes button, labelled
     * T0, and 2 for the button labelled T161, the label that dialog 18 uses for the survival
     * score. Leaving a survival run with points also sets 2.
     */
    public static int kakajaTablRec = 1;
    public static int recordIDNoLimit = -1;
    public static boolean vlivali = false;
    /**
     * Stays true until sound dialog 16 is answered. While it is true, toMenu(0) does not start the
     * title music.
     */
    public static boolean proSound = true;
    /**
     * init0 sets this when the profile has no saved language. The first main menu then opens the
     * language picker, and a choice there clears the flag and goes on to the activation or sound
     * question.
     */
    public static boolean proLang = false;
    public static Image iNameChi = null;

    /**
     * 24-bit 0xRRGGBB values passed to Graphics.setColor.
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
     * Frame length and slow-frame limit in milliseconds. run uses the same numbers as literals,
     * 100 for pacing and 4000 for saving and pausing after a stalled frame.
     */
    public static final int MILLIS_PER_TICK = 100;
    public static final int MILLIS_PER_TICK_TIMEOUT = 4000;

    /**
     * Kind codes of products and animals. PROD_EMPTY marks an empty slot.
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
     * Like SOUND_TITLE, each value indexes soundNames and loop as built by init. With MS set only
     * five names exist, and soundGame then stays 0, so game music is always index 4.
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
    /**
     * Frames process waits after start before it replays lastSound. start sets 5, about half a
     * second at 100 ms per frame.
     */
    static int TickBeforeSound = 0;
    /**
     * True while lastSound should be replayed after a pause. sound() sets it from its pr argument,
     * and anything that silences music for good clears it.
     */
    public static boolean nadoSound = false;
    /**
     * Read from INV_CMLDR. It is used only when CMLDR makes the softkeys arrive as commands.
     */
    public static boolean bInvertCommands = false;

    public static Command Soft1Command = null;
    public static Command Soft2Command = null;

    /**
     * Lets init0 do its work only once, since both the end of the logo and processSizeChanging
     * call it.
     */
    public static boolean isFirst = true;

    /**
     * Three dialog systems. myDialNew with iMyDialNew picks a drawMyDialNew box on menu screens.
     * myDial with iMyDial picks a Loader-drawn box on screen 3. myDialGame with iMyDialGame picks
     * a box inside the running level. kvoStrokDialNew caches the measured line count and is reset
     * to -1 every time iMyDialNew changes.
     */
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

    /**
     * True while the screen shape contradicts the ORIENT property. process then only sleeps, and
     * paintUI shows the no-rotate picture, except on the logo screen (numMenu 7).
     */
    public static boolean bWrongOrient = false;
    /**
     * Size reported by sizeChanged and not applied yet; -1 means none. process applies it on the
     * worker thread through processSizeChanging.
     */
    public static int iSizeChangedW = -1;
    public static int iSizeChangedH = -1;

    /**
     * Highlighted profile-screen entry. initFarmOS sets it to currentProfile + 4.
     */
    public static int cursorFarm = 0;
    /**
     * When true, touch points are turned a quarter turn before use (see pointerPressed). init and
     * init0 both set it false.
     */
    public static boolean isSmallBuy;

    private static Random rnd = new Random(System.currentTimeMillis());
    /**
     * False when ILANG is 9. drawSelectLanguage may switch it on for a single entry and sets it
     * back after drawing.
     */
    public static boolean IMAGE_FONT = true ;
    /**
     * Five fonts, loaded by loadFonts from /f0/ to /f4/.
     */
    public static ImageFont[] imgFnt = new ImageFont[5];

    public static int[] cursorMap = new int[2];

    public static int animKeyboard = 0;
    public static int animIcon = 0;
    public static int TIME_VIBRATE = 100;
    public static boolean bVIBRATE = false;

    /**
     * Number of logo pictures loadLogo managed to load. Each is shown for LOGO_TIME frames, so
     * allTimeLogo is LOGO_NUM * LOGO_TIME frames, for example 3 * 10 = 30 frames, about three
     * seconds.
     */
    public static int LOGO_NUM = 0;
    public static int LOGO_TIME = 10;
    public static Image[] logoImg = new Image[4];
    public static int[] logoCol = new int[4];
    public static Image logoImgPermanent = null;
    public static boolean flag_alert = true;

    public static boolean isExit = false;

    /**
     * Values of VIP cards 4, 5 and 6. buyShops stores card index - 4 in cardVIP[0] and the
     * matching value in cardVIP[1].
     */
    public static final int[] ANIMAL_CARD = {500, 700, 1000};
    /**
     * Bounce offsets for the lesson arrow. ampltude doubles them, giving 0, 2, 4, 6, 8, 6, 4, 2
     * over eight frames.
     */
    public static final int[] ACT;
    /**
     * Level whose map marker blinks after it was played. It is -1 when the map is left through a
     * button.
     */
    public static int levelComplete;
    public static boolean isStartGame;
    /**
     * Code of the control under the current press. pressedCalc sets it and releasedCalc acts on it
     * and resets it to -1. Codes: menu indices, 100 + map level, 101 back, 150 + language, 200 no,
     * 201 yes, 202 market, 300 lesson OK, 1150 + online row, 1201 third dialog button, 7101 and
     * 8101 list up and down, 9101 select.
     */
    public static int touch_flash;
    public static int touch_flashDown;
    public static boolean isSelectLanguage;
    public static int current_level;

    public static boolean isToOnlineProf;
    private static int allTimeLogo;

    /**
     * Lesson shown over the map or shop, -1 for none. Lesson n uses text T(82 + n) and arrow point
     * lessonPos[n]. 55 is the VIP offer, and 34 to 39 are shop shortages.
     */
    public static int isLesson;
    /**
     * X of the main-menu balloon. It moves by flyDX each frame and wraps to -150 past the right
     * edge. A tap on it opens the more-games link.
     */
    public static int flyBallon;

    public static int flyDX;

    /**
     * Vertical bob of the award cursor, indexed by isFlash % 4.
     */
    private final static int[] cursorAnim;
    /**
     * Per-profile options: [0] sound, [1] vibration, [2] language index, [3] an extra toggle. A
     * language of -1 means not chosen yet, and [3] at -1 means the toggle does not exist.
     */
    public static byte[] isOption;

    private static int[] openAnimMenu;
    /**
     * Rect of the third button in dialogs 17 and 19. A hit gives code 1201.
     */
    public static int[] myBackRect;
    /**
     * Award whose text is shown and whose icon shakes, or -1.
     */
    public static int flashAward;
    /**
     * Points queued by the pointer callbacks on the UI thread and consumed by the next process
     * call. A second event before that call replaces the first.
     */
    public static int[] pressedPos,
            releasedPos;
    public static Image[] Img;
    /**
     * Set once the cheat pattern has been entered, which blocks a second entry until initNewGame.
     */
    private static boolean isCheat;

    // load() and the old-save import fill the ten rows one by one.
    public static byte[][] shopInfo = new byte[10][];
    private static final int[] accessLevelShop;
    /**
     * Award slot positions read from the award animation. [18] is the text box and [19] the text
     * anchor.
     */
    public static int[][] ptAward;
    /**
     * Shop positions: five points per item starting at n * 5 (picture, level badge, buy button,
     * name, product icon), then [50] for money and [51] for the title.
     */
    public static int[][] ptShop;
    /**
     * Frame counter. process increments it once per call, and blinking, bobbing and the logo
     * timing are all derived from it.
     */
    public static int isFlash;
    private static final int[] typeHouse;
    /**
     * Maps a workshop level 0..5 to its product icon column, used as n * 5 + TYPE_LEVEL[level].
     * Levels 4 and 5 share one icon.
     */
    private static int[] TYPE_LEVEL;
    /**
     * 18 flags, set to 1 when the award is won.
     */
    public static byte[] awardGame;
    /**
     * Saved state of an interrupted campaign level, or null. The map asks to resume it, and
     * initLevel(-1, ...) rebuilds farmSim from it.
     */
    public static byte[] gameData;
    /**
     * 32 flags, set to 1 once a lesson has been shown. testLesson checks them before showing a
     * lesson.
     */
    public static byte[] lessons;
    /**
     * Map points from animations 1 (level markers), 3 (house spots) and 8 (map buttons; entries
     * 3..6 are the scroll arrows).
     */
    public static int[][] posMapHouse,
            posMap,
            posMapDirectTwo;
    public static int[] animModel;
    /**
     * Effect kinds queued through addAnimation and played by drawAnimationTrack.
     */
    public static final byte ANIM_AWARDFLASH = 0;
    public static final byte ANIM_AWARDFLY = 1;
    public static final byte ANIM_MONEYFLY = 2;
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
    /**
     * Saved state of an interrupted survival run, or null.
     */
    private static byte[] gameDataNolimit;
    /**
     * Per level 0..47: 0 means not played, otherwise the best resultGame[4] so far. getAccessLevel
     * copies it and uses 4 for reachable levels that have not been played.
     */
    public static byte[] levelState;
    /**
     * Best score per level. process adjusts the profile total by the difference whenever a best is
     * raised.
     */
    public static int[] levelScore;
    /**
     * The current campaign level's balans row with its six house entries shuffled. It is saved so
     * a restart keeps the same layout.
     */
    public static int[] infoLevel;
    /**
     * Generated survival row. currentBear and shopNolimit, below, hold its bear times and shop
     * levels, and all three are saved so a restart replays the same run.
     */
    private static int[] currentInfoLevel;
    /**
     * VIP items 0..6. accessVIP is 0 for locked, 1 for buyable and 2 for bought, and chooseVIP is
     * 1 for bought items that are switched on.
     */
    public static byte[] chooseVIP;
    public static byte[] accessVIP;
    public static int[] fullStatistic;
    /**
     * [0] chosen card 0..2, [1] its value from ANIMAL_CARD, [2] whether the card is switched on.
     */
    public static int[] cardVIP;
    public static int iLastSizeChangingW;
    public static int iLastSizeChangingH;
    private static int[] currentBear;
    /**
     * Bottom-left square button of side CS_NUM_256. A hit gives code 9101 on screens 1 and 3.
     */
    public static int[] selRect;
    public static int[] inviteRect,
            flyBallonRect;
    public static int[][] lessonPos;
    /**
     * Repeat argument per sound, passed to SoundManager.play by sound(). Its indices match
     * soundNames.
     */
    private static int[] loop;
    private static int[][] posKeyBoard;
    private static int[] random_list;
    /**
     * Survival shop levels: six workshops from balansVar columns 12..17, then the four items from
     * columns 31..34.
     */
    private static int[] shopNolimit;
    private static String[] soundNames;

    public static final int ANDROID_CRC_DEFENCE_MESS_IND_HEADER = 0,
            ANDROID_CRC_DEFENCE_MESS_IND_SMS_OK_MESSAGE = 1,
            ANDROID_CRC_DEFENCE_MESS_IND_SMS_FAIL_MESSAGE = 2,
            ANDROID_CRC_DEFENCE_MESS_IND_BUTTON = 3;

    /**
     * Profiles in list order, with currentProfile indexing it. A profile's ID names its two record
     * stores, ID and ID + "nlm".
     */
    public static profile[] PROFILE;
    public static int currentProfile;
    public static int correctStageTouch;
    public static int correctStageX;
    public static int correctStageY;
    public static final boolean debugDefe = false;
    public static final boolean debugLevels = false;
    public static final boolean risovat = false;
    private static boolean isGAG;
    public static final boolean isNolimit = true;
    /**
     * True while the running or most recent game is a survival run. It selects which save slot and
     * which score the end-of-game code updates.
     */
    public static boolean isNowStartNolimit;
    public static boolean isOpenNolimit;
    /**
     * Index into FarmSim.obj of the object whose upgrade-payment dialog is open, or -1.
     */
    public static int isPay;
    public static boolean isStart;
    /**
     * When true, drawMap renders the static map once into ImgBuffer. NOTMAP, or stage 11 together
     * with PROZVUK, turns this off.
     */
    public static boolean isUsedImgBuffer;
    public static boolean isVIP;
    /**
     * Menu screen shown: 0 main, 1 awards, 2 options, 3 the page opened by main item 3, 4/5/8/9
     * pages opened from the level menu, 6 VIP, 7 logo, 10 profiles, 999 waiting for a correct
     * orientation.
     */
    public static int numMenu;
    /**
     * Opening phase 0..4 of the six main-menu items, advanced by openingMenu.
     */
    public static int[] openMenu;
    /**
     * VIP item shown on screen 6. Buttons 2 and 3 cycle it through 0..6.
     */
    public static int selectVIP;
    public static boolean nadoLessVIP;
    public static int centerVIP;
    public static int mainMenu;
    public static int optionMenu;
    public static int[] optionAnim;
    public static int[] langAnim;
    private static int[][] construction;

    public static SoundManager soundManager;
    /**
     * Map camera saved by initVIP and restored when the VIP screen is left, so the map reopens
     * where it was.
     */
    public static int saveCameraX;
    public static int saveCameraY;
    public static boolean isCacheImg;
    /**
     * Bottom-right square button. A hit gives code 101.
     */
    public static int[] backRect;
    /**
     * Game track played next as SOUND_GAMEMUSIC_C + soundGame. It cycles 0, 1, 2 each time a level
     * starts, except with MS.
     */
    public static int soundGame;
    public static int[][] grafMap;
    /**
     * Bank total. It grows by each finished level's resultGame[6] and by coins from tapping map
     * gags.
     */
    public static int bankGame;
    /**
     * Money spent on shop upgrades. A level adds resultGame[5] to it.
     */
    public static int moneyGame;
    public static int[][] balans;
    public static int[][] balansVar;
    public static int[][] shopUpgrade;
    /**
     * Hop offsets for the current profile's icon, indexed by isFlash % 8.
     */
    private static int[] JUMPCOW;
    /**
     * Index of the profile-screen button under the press, or -1. releasedCalc hands it to
     * releasedButtonMain.
     */
    public static int isButtonMain;
    public static boolean isKeyboard;
    /**
     * Highest reached level from 24 up. Survival uses it as its level number and opens once it is
     * at least 24.
     */
    public static int isMax;
    public static boolean isSmallCaption = false;
    public static int lastSound;
    static byte[] str_smsc;

    private static int[][] GOODS_CHAIN;

    public static final int L0=0 ,L1=10,L2=20,L3=30,L4=40, L5=50;
    public static final int H0=0,H1=1,H2=2,H3=3,H4=4,H5=5;
    public static boolean bShowServerAd;
    public static String strBannerURL;

    /**
     * The even numbers 0..46. releasedCalc indexes it with TRIAL_LOGIC_ARR[2].
     */
    public static final int trialur[];

    /**
     * Counters that init0 puts into the property table under a fixed key. init0 adjusts slots 0, 2
     * and 9, releasedCalc adds to slot 10 on level selection, and GGG restores slots 0, 2 and 9.
     */
    public static final long[] TRIAL_LOGIC_ARR;

    public static final int TRIAL_LOGIC_FAKE_INDEX_1 = 0;
    public static final int TRIAL_LOGIC_FAKE_INDEX_2 = 9;
    public static final int TRIAL_LOGIC_CONTINENT_INDEX = 2;
    public static final int TRIAL_LOGIC_RETURN_INDEX = 10;
    public static int TRIAL_LOGIC_RETURN_INDEX_;
    public static Object Game_trialLogicHTKeyArr_ref;
    public static Object trialLogicHTKey;
    public static Object trialLogicHTKeyArr;

    /**
     * Both DEMO_TEST entries start at DEMO_VAL. isDemoVersion reports true once setDemoVersion has
     * moved DEMO_TEST[1] away from it.
     */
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

    /**
     * The running level, or null on menus and the map.
     */
    public farmSim FarmSim;
    /**
     * Cached static map layer. It is set to null whenever houses may have changed or the screen
     * size changed, so that drawMap builds it again.
     */
    public Image ImgBuffer;
    /**
     * Queue of effects for drawAnimationTrack, with animN entries in use. Only entry 0 runs;
     * deleteAnim shifts the rest down. The array has 15 slots.
     */
    public int[][] anim;
    private int animN;
    /**
     * First unmet requirement of the selected level, as {needed level, shop item}.
     */
    private int[] badLevel;
    /**
     * Profile-screen buttons as {x, y, width, height, type, profile index or -1}. buttonN rows are
     * in use, out of 15.
     */
    private int[][] buttonMain;
    private int buttonN;
    private int currentAwardN;
    /**
     * State of the level dialog: -1 just opened, 1 all shop requirements met, 0 one or more
     * missing. drawInfoLevel recomputes it every frame.
     */
    private int isEntryGame;
    private int[][] keyShop;
    private int langMenu;
    /**
     * Language button rects, built on the first draw of the picker.
     */
    private int[][] langRect;
    /**
     * Rect of the lesson's OK button. While it is not null, presses on the map and in the shop
     * reach only this button.
     */
    private int[] lessonOkRect;
    /**
     * Requirements of the selected level from getNeedLevelHouse, cached until the dialog closes.
     * It stays null when the level has no requirements.
     */
    private int[][] listStart;
    private int[] mapMarketRect;
    private int scrollStep;
    private int mapX;
    private int mapY;
    private int[][] menuProfRect;
    /**
     * For each sliding button, A is the target Y and B the current Y. B moves toward A by
     * slowEffect every frame.
     */
    private int posBuyButtonA;
    private int posBuyButtonB;
    private int posShopButtonA;
    private int posShopButtonB;
    private int posVIPButtonA;
    private int posVIPButtonB;
    private int profMenu;
    /**
     * Icon of the name being edited: keyboard key 28 sets 1 and key 29 sets 0.
     */
    private int sexPlayer;
    /**
     * Slide step for the map and VIP buttons. It starts at 4 and grows by 2 every frame it is
     * used, so the slide speeds up.
     */
    private int stepShop;
    /**
     * Profile being renamed, or -1 when the keyboard creates a new profile.
     */
    private int targetPlayer;
    /**
     * Time the map was entered, or a lesson or level dialog began. testLesson measures its delays
     * from it.
     */
    private long timeLesson;
    private int xxKeyboard;
    private int yyKeyboard;
    /**
     * Order in which openingMenu starts the main-menu items. Only the first six entries are read,
     * because openMenu has six items.
     */
    private int[] stepAnim = new int[]
	{0, 5, 1, 3, 2, 4, 6, 7};
    public boolean startMusic;
    public TextBox tbEnterSMSNumber;
    private Command cmdOK;
    private Command cmdCancel;
    /**
     * Volatile because commandAction writes it on the UI thread while run_tell_to_friend polls it
     * on the worker thread.
     */
    private volatile int iInputFormStatus;
    private String strEnterSMSNumberNum;
    /**
     * The game loop runs while this still refers to the running thread. stop sets it to null, and
     * run then leaves its loop.
     */
    private volatile Thread animationThread;
    /**
     * Line count of the current lesson text, or -1 to measure it again. setLesson resets it.
     */
    private int strN = -1;
    /**
     * Code of the gag that can be tapped in this frame, or -1. drawGag sets it only during the
     * hold frames.
     */
    private int isClickGAG = -1;
    /**
     * Gag being shown, coded as side * 2 + position, plus 100 for the glass variant; -1 for none.
     */
    private int nGAG = -1;
    public int gameMenu;
    private int[][] shopLession = new int[][]
	{{4, 4}, {5, 5}, {6, 6}, {7, 7}, {7, 8}, {7, 9}};
    /**
     * One flag per scroll direction (left, up, right, down), 1 when the map extends past that
     * screen edge.
     */
    private int[] isVisArrow = new int[4];
    /**
     * Level whose info dialog is open, or -1.
     */
    private int selectLevelForGame = -1;
    private int endGame;
    /**
     * Cached shop state per item. It is set to null whenever money, shop levels or the profile
     * change, so the next shop draw recomputes it.
     */
    private int[] accessShop;
    /**
     * Yes and No rects of whichever dialog was drawn last. pressedCalc tests presses against them.
     */
    private int[] mapYesRect;
    private int[] mapNoRect;
    /**
     * Time a press on the compass (map code 0) began, used to tell short from long presses in the
     * cheat pattern; -1 for other presses.
     */
    private long lenTime = -1;
    /**
     * Nine compass presses: three short, three long, three short.
     */
    private int[] cheatCode = new int[]
	{0, 0, 0, 1, 1, 1, 0, 0, 0};
    /**
     * Number of pattern presses matched so far. A wrong press starts over at 0.
     */
    private int cheatCodeN;
    /**
     * getAccessLevel's result for the map: 0 hidden, 1..3 played, 4 open.
     */
    private int[] accessPoint;
    /**
     * Compass spin frame 0..12. Starting a scroll sets it to 0, and drawMap counts it back up to
     * 12.
     */
    private int compasRun;
    /**
     * Scroll direction being held: 0 left, 1 up, 2 right, 3 down, -1 none. Every release clears
     * it.
     */
    private int directMove = -1;
    /**
     * drawShop2 list state: cursor row, first visible row, and the last index before a hidden
     * item.
     */
    private int cursorShop;
    private int listShop;
    private int maxShop;
    /**
     * Order of rows in drawShop2: items 6..9 (well, store, cage, car) first, then workshops 0..5.
     */
    private int[] listItem = new int[]
	{6, 7, 8, 9, 0, 1, 2, 3, 4, 5};
    /**
     * Gag frame per step: rising 1..4, held at 5 for six steps, then sinking 6..8.
     */
    int[] anim_r =
	{1, 2, 3, 4, 5, 5, 5, 5, 5, 5, 6, 7, 8};
    int[] anim_posY = new int[2];
    int[] anim_posX = new int[2];
    private int gagStep;
    /**
     * Reward of a tapped gag, 10 or 100 for glass. While it is set, the gag shows frame 0 until
     * its run ends.
     */
    private int isClickGAG_ACT = -1;
    private int stepAbout;
    /**
     * Profile waiting for delete confirmation, or -1. isNotDeleteProfile is set instead when only
     * one profile exists and ZN is 1, and shows a notice.
     */
    private int isDeleteProfile = -1;
    private int isNotDeleteProfile = -1;
    /**
     * Name typed on the on-screen keyboard. Letters are only added while it is shorter than 8.
     */
    private String inputText = "";
    /**
     * Keyboard key under the finger, or -1.
     */
    private int posSymbol = -1;
    /**
     * Awards won in the last level, currentAwardN of them, with room for 10.
     */
    private int[] currentAward = new int[10];
    int[] pos = new int[2];
    private int stepVIP = 70;
    private int maxStepVIP = -1;
    private gameMIDlet midlet;
    /**
     * Chooses what paintUI draws and where presses go: 1 a running level, 3 the map, 4 the shop,
     * 0/5/6/7 menu screens.
     */
    public static int mode;
    /**
     * True until the first main menu, which may open the language, activation or sound question
     * first.
     */
    static boolean nachalo = true;

    static {
        ACT = new int[] {0, 1, 2, 3, 4, 3, 2, 1};
        cursorAnim = new int[] {0, 2, 4, 2};
        // Shop items 0..5 (the six workshops) open when these levels become reachable.
        accessLevelShop = new int[] {0, 3, 6, 9, 12, 15};
        // Map animation 4 has three build stages per house.
        typeHouse = new int[] {0, 3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 33};
        TYPE_LEVEL = new int[] {0, 1, 2, 3, 4, 4};
        JUMPCOW = new int[] {0, -3, -6, -8, -8, -6, -3, 0};
        trialur = new int[] {0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 42, 44, 46};
        TRIAL_LOGIC_ARR = new long[] {0, 0, 14, 0, 0, 0, 0, 0, 0, 10, 0};
        DEMO_VAL = 0;
        DEMO_TEST = new int[] {DEMO_VAL, DEMO_VAL};
        defTypeHero = new byte[0];
        ANDROID_CRC_DEFENCE_MESSAGES = new byte[4][0];
        // Defaults: sound and vibration on, language not chosen, extra toggle absent.
        isOption = new byte[] {1, 1, -1, -1};
        // -1 is "no button"; 0 would swallow the first tap.
        touch_flash = -1;
        // -1 is "no lesson"; 0 would show the first farm lesson on the map.
        isLesson = -1;
        // The map is a path: each level leads to the one before and the one after it.
        grafMap = new int[48][];
        for (int i = 0; i < 48; i++) {
            // Level 0 leads only to 1, and level 47 only back to 46.
            grafMap[i] = i == 0 ? new int[] {1} : i == 47 ? new int[] {46} : new int[] {i - 1, i + 1};
        }
        // House i on the map is built by levels 4i..4i+3.
        construction = new int[12][4];
        for (int i = 0; i < 48; i++) {
            // i >> 2 picks the house and i & 3 the slot, so level 13 is house 3, slot 1.
            construction[i >> 2][i & 3] = i;
        }
        // Price of the next level of each shop item: workshops 0..5, well, store, cage, car.
        shopUpgrade = new int[][] {
            {100, 200, 400, 700, 1000}, {150, 300, 500, 800, 1200}, {200, 400, 700, 1000, 1500},
            {200, 400, 700, 1000, 1500}, {250, 500, 800, 1200, 1800}, {300, 600, 1000, 1500, 2000},
            {150, 300, 600, 1000}, {150, 300, 600, 1000}, {200, 500, 1000}, {200, 400, 800, 1200}};
        // Per level: 0-5 house places (start level * 10 + kind, -1 none), 6-10 starting animals
        // (duck, sheep, cow, dog, cat), 11 money, 12-17 shop levels needed, 18 reward, 19 gold
        // time (s), 20 gold extra, 21 silver time (s), 22 silver extra, 23-30 targets as
        // (statGame index, amount) pairs ended by -1.
		balans = new int[][] {
			{-1, -1, -1, -1, -1, -1, 1, 0, 0, 0, 0, 200, 0, 0, 0, 0, 0, 0, 100, 120, 50, 180, 20, 6, 5, 10, 3, -1, -1, -1, -1},
			{10, -1, -1, -1, -1, -1, 2, 0, 0, 0, 0, 200, 0, 0, 0, 0, 0, 0, 110, 125, 55, 188, 22, 0, 2, 6, 5, -1, -1, -1, -1},
			{10, -1, -1, -1, -1, -1, 2, 0, 0, 0, 0, 200, 0, 0, 0, 0, 0, 0, 120, 130, 60, 196, 24, 0, 2, 6, 5, -1, -1, -1, -1},
			{10, 1, -1, -1, -1, -1, 2, 1, 0, 0, 0, 700, 1, 0, 0, 0, 0, 0, 130, 135, 65, 204, 26, 1, 2, 6, 5, 13, 1150, -1, -1},
			{10, 11, -1, -1, -1, -1, 2, 1, 0, 0, 0, 200, 0, 0, 0, 0, 0, 0, 140, 140, 70, 212, 28, 1, 2, 6, 5, 13, 700, -1, -1},
			{10, 1, -1, -1, -1, -1, 2, 1, 0, 0, 0, 700, 0, 0, 0, 0, 0, 0, 150, 145, 75, 220, 30, 1, 2, 6, 5, 13, 1250, -1, -1},
			{10, 11, 12, -1, -1, -1, 2, 1, 1, 0, 0, 200, 0, 0, 0, 0, 0, 0, 160, 150, 80, 228, 32, 2, 2, 6, 6, 13, 800, -1, -1},
			{10, 11, 2, -1, -1, -1, 2, 1, 1, 0, 0, 1200, 0, 0, 0, 0, 0, 0, 170, 155, 85, 236, 34, 2, 2, 6, 6, 13, 1850, -1, -1},
			{10, 11, 12, -1, -1, -1, 2, 1, 1, 0, 0, 250, 0, 0, 0, 0, 0, 0, 180, 160, 90, 244, 36, 2, 2, 6, 6, 13, 950, -1, -1},
			{10, 11, 12, 3, -1, -1, 2, 1, 1, 0, 0, 1050, 0, 0, 0, 0, 0, 0, 190, 165, 95, 252, 38, 3, 2, 6, 6, 13, 1800, 0, 3},
			{10, 11, 12, 13, -1, -1, 2, 1, 1, 0, 0, 250, 0, 0, 0, 0, 0, 0, 200, 170, 100, 260, 40, 3, 2, 6, 6, 13, 1050, 0, 3},
			{10, 11, 12, 3, -1, -1, 2, 1, 1, 0, 0, 1050, 0, 0, 0, 0, 0, 0, 210, 175, 105, 268, 42, 3, 2, 6, 6, 13, 1900, 0, 3},
			{10, 11, 12, 13, 14, -1, 2, 1, 1, 0, 0, 250, 0, 0, 0, 0, 0, 0, 220, 180, 110, 276, 44, 4, 3, 6, 7, 13, 1150, 1, 3},
			{10, 11, 12, 13, 4, -1, 2, 1, 1, 0, 0, 1750, 0, 0, 0, 0, 0, 0, 230, 185, 115, 284, 46, 4, 3, 6, 7, 13, 2700, 1, 3},
			{10, 11, 12, 13, 14, -1, 2, 1, 1, 0, 0, 250, 0, 0, 0, 0, 0, 0, 240, 190, 120, 292, 48, 4, 3, 6, 7, 13, 1250, 1, 3},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 0, 2750, 0, 0, 0, 0, 0, 0, 250, 195, 125, 300, 50, 5, 3, 6, 7, 13, 3800, 2, 3},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 0, 300, 0, 0, 0, 0, 0, 0, 260, 200, 130, 308, 52, 5, 3, 6, 7, 13, 1400, 2, 4},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 0, 2800, 0, 0, 0, 0, 0, 0, 270, 205, 135, 316, 54, 5, 3, 6, 7, 13, 3950, 2, 4},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 1, 0, 300, 0, 0, 0, 0, 0, 0, 280, 210, 140, 324, 56, 5, 3, 6, 8, 13, 1500, 2, 4},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 0, 2800, 0, 0, 0, 0, 0, 0, 290, 215, 145, 332, 58, 5, 3, 6, 8, 13, 4050, 2, 4},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 0, 300, 0, 0, 0, 0, 0, 0, 300, 220, 150, 340, 60, 5, 3, 6, 8, 13, 1600, 2, 4},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 1, 0, 2800, 0, 0, 0, 0, 0, 0, 310, 225, 155, 348, 62, 5, 3, 6, 8, 13, 4150, 2, 4},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 1, 300, 0, 0, 0, 0, 0, 0, 320, 230, 160, 356, 64, 5, 3, 6, 8, 13, 1700, 2, 4},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 0, 2800, 0, 0, 0, 0, 0, 0, 330, 235, 165, 364, 66, 5, 3, 6, 8, 13, 4250, 2, 4},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 1, 0, 350, 0, 0, 0, 0, 0, 0, 340, 240, 170, 372, 68, 5, 4, 6, 9, 13, 1850, 2, 4},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 1, 2850, 0, 0, 0, 0, 0, 0, 350, 245, 175, 380, 70, 5, 4, 6, 9, 13, 4400, 2, 4},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 0, 350, 0, 0, 0, 0, 0, 0, 360, 250, 180, 388, 72, 5, 4, 6, 9, 13, 1950, 2, 4},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 1, 0, 2850, 0, 0, 0, 0, 0, 0, 370, 255, 185, 396, 74, 5, 4, 6, 9, 13, 4500, 2, 4},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 1, 350, 0, 0, 0, 0, 0, 0, 380, 260, 190, 404, 76, 5, 4, 6, 9, 13, 2050, 2, 4},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 0, 2850, 0, 0, 0, 0, 0, 0, 390, 265, 195, 412, 78, 5, 4, 6, 9, 13, 4600, 2, 4},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 1, 0, 350, 0, 0, 0, 0, 0, 0, 400, 270, 200, 420, 80, 5, 4, 6, 10, 13, 2150, 2, 4},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 1, 2850, 0, 0, 0, 0, 0, 0, 410, 275, 205, 428, 82, 5, 4, 6, 10, 13, 4700, 2, 4},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 0, 400, 0, 0, 0, 0, 0, 0, 420, 280, 210, 436, 84, 5, 4, 6, 10, 13, 2300, 2, 5},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 1, 0, 2900, 0, 0, 0, 0, 0, 0, 430, 285, 215, 444, 86, 5, 4, 6, 10, 13, 4850, 2, 5},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 1, 400, 0, 0, 0, 0, 0, 0, 440, 290, 220, 452, 88, 5, 4, 6, 10, 13, 2400, 2, 5},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 0, 2900, 0, 0, 0, 0, 0, 0, 450, 295, 225, 460, 90, 5, 4, 6, 10, 13, 4950, 2, 5},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 1, 0, 400, 0, 0, 0, 0, 0, 0, 460, 300, 230, 468, 92, 5, 5, 6, 11, 13, 2500, 2, 5},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 1, 2900, 0, 0, 0, 0, 0, 0, 470, 305, 235, 476, 94, 5, 5, 6, 11, 13, 5050, 2, 5},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 0, 400, 0, 0, 0, 0, 0, 0, 480, 310, 240, 484, 96, 5, 5, 6, 11, 13, 2600, 2, 5},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 1, 0, 2900, 0, 0, 0, 0, 0, 0, 490, 315, 245, 492, 98, 5, 5, 6, 11, 13, 5150, 2, 5},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 1, 450, 0, 0, 0, 0, 0, 0, 500, 320, 250, 500, 100, 5, 5, 6, 11, 13, 2750, 2, 5},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 0, 2950, 0, 0, 0, 0, 0, 0, 510, 325, 255, 508, 102, 5, 5, 6, 11, 13, 5300, 2, 5},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 1, 0, 450, 0, 0, 0, 0, 0, 0, 520, 330, 260, 516, 104, 5, 5, 6, 12, 13, 2850, 2, 5},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 1, 2950, 0, 0, 0, 0, 0, 0, 530, 335, 265, 524, 106, 5, 5, 6, 12, 13, 5400, 2, 5},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 0, 450, 0, 0, 0, 0, 0, 0, 540, 340, 270, 532, 108, 5, 5, 6, 12, 13, 2950, 2, 5},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 1, 0, 2950, 0, 0, 0, 0, 0, 0, 550, 345, 275, 540, 110, 5, 5, 6, 12, 13, 5500, 2, 5},
			{10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 1, 450, 0, 0, 0, 0, 0, 0, 560, 350, 280, 548, 112, 5, 5, 6, 12, 13, 3050, 2, 5},
			{10, 11, 12, 13, 14, 5, 2, 1, 1, 0, 0, 2950, 0, 0, 0, 0, 0, 0, 570, 355, 285, 556, 114, 5, 5, 6, 12, 13, 5600, 2, 5},
		};
        // Survival bounds: a lower and an upper row, the balans columns plus 31-34 shop levels
        // of the well, store, cage and car, 35 bears, 36 double and 37 triple arrivals.
        balansVar = new int[][] {
            {10, 11, 12, 13, -1, -1, 1, 1, 1, 0, 0, 300, 1, 1, 1, 1, 0, 0, 200, 150, 80, 240, 30,
                0, 3, 3, 2, 13, 1500, -1, -1, 1, 1, 0, 1, 3, 0, 0},
            {30, 31, 32, 33, -1, -1, 3, 2, 2, 1, 1, 600, 3, 3, 3, 3, 0, 0, 400, 210, 150, 300, 60,
                0, 8, 3, 5, 13, 3000, -1, -1, 3, 3, 2, 3, 6, 1, 1},
            {10, 11, 12, 13, 14, 15, 2, 1, 1, 0, 0, 500, 2, 2, 2, 2, 2, 2, 300, 200, 100, 300, 40,
                4, 2, 5, 2, 13, 2500, -1, -1, 2, 2, 1, 2, 4, 0, 0},
            {30, 31, 32, 33, 34, 35, 3, 2, 2, 1, 1, 900, 4, 4, 4, 4, 4, 4, 500, 260, 200, 360, 80,
                4, 6, 5, 4, 13, 5000, -1, -1, 4, 4, 3, 4, 8, 2, 2}};
    }

	/**
	 * Softkeys as commands. bInvert swaps the type and priority of the two commands, while
	 * commandAction still maps Soft1Command to the left softkey code and Soft2Command to the
	 * right.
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

	/**
	 * Only reads the size and starts the worker thread. Everything else is set up later by run, on
	 * that thread.
	 */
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
		// Results from the SMS text box are reported through the volatile iInputFormStatus:
		// TB_STAT_OK means OK with non-blank text and TB_STAT_CANCEL means cancel. OK with only
		// whitespace leaves the status unchanged, so the caller keeps waiting.
		if (disp == tbEnterSMSNumber)
		{
			if (cmd == cmdOK)
			{
				strEnterSMSNumberNum = tbEnterSMSNumber.getString().trim();
				if (strEnterSMSNumberNum.length() > 0)
					iInputFormStatus = TB_STAT_OK;
			}
			else if (cmd == cmdCancel)
			{
				strEnterSMSNumberNum = null;
				iInputFormStatus = TB_STAT_CANCEL;
			}
		}
		else if (cmd == Soft1Command)
		{
			// Command presses take the same path as hardware softkeys, using the key codes that
			// init chose.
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

		try
		{
			// Loads the translate property set. Every StringManager.getProperty call below reads
			// device and build settings from it.
			StringManager.init("translate", true);
			StringManager.setProperty(new String(farmSim.str_c2AndroidCRC),
					"" + -farmSim.getRandomDelay());
			// Softkey codes default to -6 and -7, and each second code defaults to the first.
			KEY_LEFTSOFT = StringManager.getProperty("LSK1", -6);
			KEY_LEFTSOFT2 = StringManager.getProperty("LSK2", KEY_LEFTSOFT);
			KEY_RIGHTSOFT = StringManager.getProperty("RSK1", -7);
			KEY_RIGHTSOFT2 = StringManager.getProperty("RSK2", KEY_RIGHTSOFT);

			// When CMLDR is 1 the softkeys arrive as commands, so the codes are fixed to -6 and
			// -7, which commandAction then feeds to keyPressed.
			if (StringManager.getProperty("CMLDR", 0) == 1)
			{
				bInvertCommands = StringManager.getProperty("INV_CMLDR", 0) == 1;
				KEY_LEFTSOFT = -6;
				KEY_RIGHTSOFT = -7;
				enableCommandListener(bInvertCommands);
			}
			bVIBRATE = StringManager.getProperty("VIBRA", 0) == 1;
			TIME_VIBRATE = StringManager.getProperty("VibraTime", 100);

			Init();

			Width = getWidth();
			Height = getHeight();

			d.Init();
			correctStageTouch = 0;
			isSmallBuy = false;

			// MS selects the reduced set of five sounds. In both lists the order of names must
			// match the SOUND_ indices and the loop array.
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

			// SoundIsOn starts false. init0 sets it from the profile's saved option once that has
			// been loaded.
			soundManager = new SoundManager(midlet, this, soundNames,
					StringManager.getProperty("SMTYPE", 0), false);
			soundManager.setPriority(StringManager.getProperty("SOUND_PRIORITY"));
			SoundManager.SoundIsOn = false;

		}
		catch (Exception e) {}

		// With MS only one game track exists, so the rotation index stays 0.
		soundGame = StringManager.maloSound ? 0 : getRandom(3);

		// language
		LANG_NUM = 1;
		// A langID of mu means several languages. A missing or unparsable LANGUAGES list falls
		// back to two English entries, so LANG_NUM is 2 and the picker still opens.
		try
		{
			String langId = StringManager.getProperty("langID");
			if (langId.equals("mu"))
			{
				String langList = StringManager.getProperty("LANGUAGES");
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
		loadFonts();
		isCacheImg = true;
		// isUsedImgBuffer decides whether drawMap caches the static map in ImgBuffer.
		isUsedImgBuffer = StringManager.getProperty("NOTMAP", 0) == 0;
		
		if (d.STAGE == 11 && StringManager.getProperty("PROZVUK", 0) == 1)
		{
			isUsedImgBuffer = false;
		}

		// ORIENT 1 or 2 names the expected orientation; the size test below sets bWrongOrient when
		// the screen does not match.
		nNotRotate = StringManager.getProperty("ORIENT", 0);// 1: portrait expected, 2: landscape expected
		if (nNotRotate == 1 && getWidth() > getHeight() || nNotRotate == 2
				&& getWidth() < getHeight()) bWrongOrient = true;
		iSizeChangedH = -1;
		iSizeChangedW = -1;

		iLastSizeChangingW = getWidth();
		iLastSizeChangingH = getHeight();

		StringManager.supportEnabled = StringManager.getProperty("SE", 0) == 1;
		// Each verification below receives a third of the width, or a third of ESW when ESW is
		// positive and differs from the real width.
		i = Width / 3;
		int delta = StringManager.getProperty("ESW", -1);
		
		DEBUG_DEFENCE = StringManager.getProperty("DBGDFNC", false);

		if (delta > 0 && Width != delta) i = delta / 3;
		// Four device checks write timeVerify[0..3]. supportEnabled stays on only if all four
		// results are negative.
		farmSim.timeVerify[0] = StringManager.eVerifyVendor(gameMIDlet.instance,
				StringManager.items, "DVV", i);
		farmSim.timeVerify[1] = StringManager.hVerifyMEPlatform(gameMIDlet.instance,
				StringManager.items, "MPE", i);
		farmSim.timeVerify[2] = StringManager.mVerifyJarSize(gameMIDlet.instance,
				StringManager.items, "HJS", i);
		farmSim.timeVerify[3] = StringManager.qVerifyURL(gameMIDlet.instance,
				StringManager.items, "DSU", i);
		for (i = 0; i < 4; i++)
		{
			StringManager.supportEnabled &= farmSim.timeVerify[i] < 0;
		}

		// With WJ set, DMGU is either a direct link or the name of an application property holding
		// it. A failed lookup turns more games off.
		if (StringManager.getProperty("WJ").equals("1"))
		{
			String dmgu = StringManager.getProperty("DMGU");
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

		if (farmSim.STR_DEFENCE == null) farmSim.STR_DEFENCE = new String[]
		{new String(farmSim.str_b1Vendor), new String(farmSim.str_b4Platform),
				new String(farmSim.str_b7JarSize), new String(farmSim.str_b8JarURL),
				new String(farmSim.activateURLRes), new String(farmSim.str_c2AndroidCRC)};

		animal.initSpeedDohnut((StringManager.getProperty("ZAMEDL", 0)));
		// Online features need WJ. YCRT above 0 enables them and turns records on, and init0 adds
		// the profile link only for YCRT 2.
		StringManager.iYourCraft = StringManager.getProperty("YCRT", 0);
		if (!StringManager.getProperty("WJ").equals("1") || StringManager.iYourCraft <= 0)
			StringManager.iYourCraft = 0;
		if (StringManager.getProperty("WJ").equals("1") && StringManager.iYourCraft > 0) StringManager.isRecordy = true;
		// SMS scoring needs both GLOBSCRURL and GLOBSCRQSTN. A value equal to its own key counts
		// as missing, the same test this class uses for T2.
		if (StringManager.getProperty("WJ").equals("1"))
		{
			StringManager.isRecordyScoring = true;
			String strTemp;
			strTemp = StringManager.getProperty("GLOBSCRURL");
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

		// With gmgPlayerX, each settings line has the form Key: Value, the value starting two
		// characters after the colon. The GMG-Mode application or system property then overrides
		// the file, and On also needs GMG-URL. DMGU ends up as that URL, or empty.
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
							// Lines without a colon are skipped.
							i = line.indexOf(':');
							if (i > -1)
							{
								String key = line.substring(0, i);
								if (key.equals("GMG-Mode"))
								{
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
			// The application property is read first, and the system property only when it is
			// missing.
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

		// SMS features need platform support and a nonzero SMS property. Inviting a friend also
		// needs an FRNDT text.
		if (SMSHandler.isSupported()&& StringManager.getProperty("SMS", 0) != 0) StringManager.possibleSendSMS = true;
		String strTemp = StringManager.getProperty("FRNDT");
		if (StringManager.possibleSendSMS && strTemp != null && strTemp.length() > 0
				&& !"FRNDT".equals(strTemp))
		{
			StringManager.isToFriend = true;
		}
		
		try
		{
			defenceSMSParams = parseSmsParams(StringManager.getProperty("SSE"), 0xfc,
					StringManager.possibleSendSMS);
		}
		catch (Throwable th) {}
		// When isDemoVersion holds, online, support and records are switched off and the neighbour
		// lists of map levels 6, 8, 12 and 13 are replaced.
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

    /**
     * Runs its body once, after the logo, because it loads pictures, the whole image set, SMS and
     * VIP settings, profiles and saves, strings and sound state. It also builds the online menu
     * and publishes the trial counters. Each group has its own try block, so a failure skips only
     * that group.
     */
    private void init0() {
        if (isFirst) {
            isFirst = false;
            try {
                iKnopi = Image.createImage("/knopi.png");
                Thread.sleep(50);
            } catch (Throwable e) {
            }
            try {
                iOnline = Image.createImage("/online.png");
                Thread.sleep(50);
            } catch (Throwable e) {
            }
            try {
                Width = getWidth();
                Height = getHeight();

                correctStageTouch = 0;
                isSmallBuy = false;

                // Offsets that centre a layout of fixed size on this screen. Positions taken from
                // animations are shifted by them.
                correctStageX = (d.CS_NUM_208 - Width) >> 1;
                correctStageY = (Height - d.CS_NUM_72) >> 1;

                // On three stage and screen-size combinations the second variant of the touch
                // layouts is used (index 1 in getPosFromAnimation and downTouch).
                if (((d.STAGE == 10)) || (d.STAGE == 6) || (d.STAGE == 11)) {
                    if (((d.STAGE == 10) && (Height == 320)) || ((d.STAGE == 6) && (Width == 400)) || ((d.STAGE == 11) && (Width == 854))) {
                        correctStageTouch = 1;
                    }
                }

                System.gc();
                Sleep(10);
                Loader.loadVseImg();

                String suffix = midlet.getAppProperty("HC-MP-suffix");
                suffix = (suffix == null) ? "" : (" " + suffix);

                String val;

                // With JAD_SMSPAY the VIP SMS number, text and price name application properties
                // that hold the real values.
                boolean jadSmsPay = StringManager.getProperty("JAD_SMSPAY", 0) == 1;
                if (jadSmsPay) {
                    val = midlet.getAppProperty(StringManager.getProperty("VIP_SMS_NUM"));
                    if (val != null) {
                        StringManager.items.put("VIP_SMS_NUM", val);
                    }
                    val = midlet.getAppProperty(StringManager.getProperty("VIP_SMS_MSG"));
                    if (val != null) {
                        StringManager.items.put("VIP_SMS_MSG", val);
                    }
                    val = midlet.getAppProperty(StringManager.getProperty("VIP_SMS_PR"));
                    if (val != null) {
                        StringManager.items.put("VIP_SMS_PR", val);
                    }
                }
                processCountryCodes("VIP_SMS_NUM", "VIP_SMS_MSG", "VIP_SMS_PR", suffix);

                // VIP needs SMS support and a number. It is also turned off on stage 2 screens
                // lower than 160 pixels.
                isVIP = StringManager.possibleSendSMS && SMSHandler.isSupported() && (StringManager.getProperty("VIP_SMS_NUM", "").length() > 0);
                if ((d.STAGE == 2) && (Height < 160)) {
                    isVIP = false;
                }

                processCountryCodes("SCR_SMS_NUM", "SCR_SMS_MSG", "SCR_SMS_PR", suffix);
                // SMS scoring is turned off unless SMS works, a scoring number exists and init
                // allowed scoring.
                if (!StringManager.possibleSendSMS || !SMSHandler.isSupported() || (StringManager.getProperty("SCR_SMS_NUM", "").length() <= 0) || !StringManager.isRecordyScoring) {
                    StringManager.isRecordyScoring = false;
                }

                StringManager.iFreeSMS = StringManager.getProperty("IFREESMS_ENABLED", 0) == 1;
                if (StringManager.iFreeSMS) {
                    StringManager.iFreeSMSID = StringManager.getProperty("IFREESMS_ID");
                }
            } catch (Exception e) {
            }

            // A missing or unreadable profile store starts over with a single profile named
            // PLAYER.
            try {
                GetResource.loadProfile();
            } catch (Exception e) {
                PROFILE = null;
                GetResource.addProfile("PLAYER", 0);
            }

            // load reads the current profile's record. Any failure leaves the values set before.
            try {
                load();
                loadNolimit();
            } catch (Exception e) {
            }
            try {
                // With one language the strings load directly. Otherwise a first start (language
                // -1) matches the device locale against the menu entries, falls back to entry 0,
                // saves, and sets proLang so the picker opens on the first main menu.
                if (LANG_NUM == 1) {
                    optionMenu = 1;
                    if (isOption[2] == -1) {
                        isOption[2] = 0;
                    }
                    loadStrings(-1);
                } else {
                    if (isOption[2] == -1) {
                        proLang = true;
                        myDialNew = false;
                        iMyDialNew = -1;
                        String defLang = null;
                        try {
                            defLang = System.getProperty("microedition.locale");
                        } catch (Exception e) {
                        }
                        if (defLang == null) {
                            defLang = "en";
                        } else {
                            defLang = defLang.substring(0, 2).toLowerCase();
                        }
                        for (int i = 0; i < LANG_NUM; i++) {
                            if (StringManager.langMenu[i].equals(defLang)) {
                                isOption[2] = (byte) i;
                                break;
                            }
                        }
                        if ((isOption[2] < 0) || (isOption[2] >= LANG_NUM)) {
                            isOption[2] = 0;
                        }
                        if ((StringManager.getProperty("FMAR", 0) == 1) && (isOption[2] == 6) && vlivali) {
                            isOption[2] = 0;
                        }
                        save();
                    }
                    loadStrings(isOption[2]);
                }
                // Applies the loaded profile's sound and vibration options.
                SoundManager.SoundIsOn = isOption[0] == 1;
                SoundManager.VibraIsOn = isOption[1] == 1;
                GetResource.InitSoundPool();
                isGAG = true;
            } catch (Exception e) {
            }
            // ILANG 9 narrows the lesson text width value by 10.
            if (StringManager.getProperty("ILANG", 0) == 9) {
                d.CS_NUM_201 -= 10;
            }
            anim = new int[15][];
            animN = 0;
            selectVIP = 0;
            isPay = -1;
            openMenu = new int[6];
            // Only the balloon's x changes later: paintUI copies flyBallon into it on every
            // main-menu frame.
            flyBallonRect = new int[]{flyBallon, d.CS_NUM_66, d.CS_NUM_67, d.CS_NUM_68};
            inviteRect = new int[]{25, Height - 115, 94, 94};
            backRect = new int[]{Width - d.CS_NUM_256, Height - d.CS_NUM_256, d.CS_NUM_256, d.CS_NUM_256};
            selRect = new int[]{0, Height - d.CS_NUM_256, d.CS_NUM_256, d.CS_NUM_256};
            xxKeyboard = (Width - d.CS_NUM_303) >> 1;
            yyKeyboard = Height - d.CS_NUM_304;

            isOpenNolimit = isOpenNoLimitMode();
            isNowStartNolimit = false;

            bShowServerAd = StringManager.getProperty("SSAD", false);
            if (bShowServerAd) {
                ServerAd.init(StringManager.getProperty("SSADURL", null),
                        "yumsad", Width, Height,
                        Integer.parseInt(StringManager.getProperty("PORT_ID")),
                        Integer.parseInt(StringManager.getProperty("PROD_ID")),
                        0, 0);
            }

            // Publishes TRIAL_LOGIC_ARR in the shared property table under a fixed key.
            // releasedCalc reads it back through that key when a level is chosen.
            TRIAL_LOGIC_RETURN_INDEX_ = 10;
            Game_trialLogicHTKeyArr_ref = "34KKZ";
            StringManager.items.put(Game_trialLogicHTKeyArr_ref, TRIAL_LOGIC_ARR);
            strAndroidDefenceCRCKey = new String(farmSim.str_c2AndroidCRC);
            strDEFENCE_KEYS_REF = farmSim.STR_DEFENCE;
            htDEFENCE_HT_REF = StringManager.items;
            // Online menu rows: registration always, the profile link only with YCRT 2, score
            // sending only with records, then exit. For example, YCRT 1 with records gives REGI,
            // SENDSCR, T1 and three rows.
            if (StringManager.iYourCraft > 0) {
                int menuLen = 4;
                if (StringManager.iYourCraft == 1) {
                    menuLen--;
                }
                if (!StringManager.isRecordy) {
                    menuLen--;
                }
                ONLINE_MENU_NAMES = new String[menuLen];
                ONLINE_MENU_LIST = new int[menuLen];
                int i = 0;
                ONLINE_MENU_NAMES[i] = "REGI";
                ONLINE_MENU_LIST[i++] = ONLINE_MENU_REG;
                if (StringManager.iYourCraft == 2) {
                    ONLINE_MENU_NAMES[i] = "ONPROF";
                    ONLINE_MENU_LIST[i++] = ONLINE_MENU_TOPROF;
                }
                if (StringManager.isRecordy) {
                    ONLINE_MENU_NAMES[i] = "SENDSCR";
                    ONLINE_MENU_LIST[i++] = ONLINE_MENU_OTPRAV_REC;
                }
                ONLINE_MENU_NAMES[i] = "T1";
                ONLINE_MENU_LIST[i++] = ONLINE_MENU_EXIT;
            }

            // Starting from {0, 0, 14, ..., 10, 0}, these steps leave slot 0 at 1, slot 9 at 11,
            // and slot 2 at 14 - 10 = 4 plus TRLPL, which is capped at 16.
            TRIAL_LOGIC_ARR[0]++;
            TRIAL_LOGIC_ARR[2] -= TRIAL_LOGIC_ARR[9];
            TRIAL_LOGIC_ARR[9] += TRIAL_LOGIC_ARR[0];
            int tempLpl = StringManager.getProperty("TRLPL", 0);
            if (tempLpl > 16) {
                tempLpl = 16;
            }
            TRIAL_LOGIC_ARR[2] += tempLpl;
        }
    }

    /**
     * Draws the map parts that change only when levels are finished: ground, build sites of
     * started houses (animation 11, frames 1..12), the houses at their stage, and overlays. x and
     * y are the camera offset, so filling ImgBuffer uses 0, 0.
     */
    private void drawMapStatic(Graphics dg, int x, int y) {

        int[] uc = getUnderConstruction();
        Loader.drawLevel(dg, -x, -y, true);

        for (int i = 0; i < 12; i++) {
            if (uc[i] >= 0) {
                Loader.drawAnimation(dg, 11, i + 1, x, y);
            }
        }
        Loader.drawAnimation(dg, 11, 0, x, y);

        for (int i = 0; i < 12; i++) {
            // A house appears once two of its four levels are played. Its frame is typeHouse[i]
            // plus 0..2, so house 1 with three levels played shows frame 3 + 1 = 4.
            if (uc[i] >= 0) {
                Loader.drawAnimation(dg, 4, typeHouse[i] + uc[i], posMapHouse[i][0] + x, posMapHouse[i][1] + y);
            }
        }
        Loader.drawAnimation(dg, 10, 0, x, y);
        Loader.drawAnimation(dg, 11, 13, x, y);
    }

    /**
     * Played levels keep their levelState value. Every unplayed neighbour of a played level
     * becomes 4 (open), so the path opens one step beyond what has been played.
     */
    private int[] getAccessLevel() {
        int[] accessPoint = new int[48];
        for (int i = 0; i < 48; i++) {
            if (levelState[i] != 0) {
                accessPoint[i] = levelState[i];
                for (int j = 0; j < grafMap[i].length; j++) {
                    if (levelState[grafMap[i][j]] == 0) {
                        accessPoint[grafMap[i][j]] = 4;
                    }
                }
            }
        }

        // Reaching a workshop's unlock level reveals it in the shop by copying its maximum into
        // the visible maximum. For example, once level 6 is reachable, shopInfo[2][2] becomes 5.
        for (int i = 0; i < 48; i++) {
            if (accessPoint[i] != 0) {
                for (int j = 0; j < accessLevelShop.length; j++) {
                    if ((accessLevelShop[j] == i) && (shopInfo[j][2] == 0)) {
                        shopInfo[j][2] = shopInfo[j][1];
                    }
                }
            }
        }
        // With nothing played, no neighbour is opened, so level 0 is opened here.
        if (levelState[0] == 0) {
            accessPoint[0] = 4;
        }
        return accessPoint;
    }

    /**
     * For each house, counts its four played levels and subtracts 2. The result runs from -2 to 2,
     * and drawMapStatic shows the house from 0 on.
     */
    private int[] getUnderConstruction() {
        int[] ret = new int[12];
        for (int i = 0; i < 12; i++) {
            int k = 0;
            for (int j = 0; j < 4; j++) {
                k += (levelState[construction[i][j]] == 0) ? 0 : 1;
            }

            ret[i] = k - 2;
        }
        return ret;
    }

    /**
     * On each call, items in stepAnim order at phases 1..3 advance, and the first item still at 0
     * starts and ends the pass. Items therefore start one frame apart and each grows to phase 4.
     * paintUI stops calling this when item 4, the last one started, reaches 4.
     */
    private void openingMenu() {
        for (int i = 0; i < openMenu.length; i++) {
            if (openMenu[stepAnim[i]] == 0) {
                openMenu[stepAnim[i]]++;
                break;
            } else if (openMenu[stepAnim[i]] < 4) {
                openMenu[stepAnim[i]]++;
            }
        }
    }

    /**
     * Stores the running level in the slot of its kind and writes both records. It does nothing
     * without a running level.
     */
    public void savedGame() {
        if (FarmSim != null) {
            if (isNowStartNolimit) {
                gameDataNolimit = FarmSim.getGameData();
            } else {
                gameData = FarmSim.getGameData();
            }
            save();
            saveNolimit();
        }
    }

    /**
     * Reloads the t0 text set and rebuilds the strings derived from it. language -1, or a saved
     * index out of range, resets the choice to 0 and saves it.
     */
    private void loadStrings(int language) {
        try {
            String name = "t0";

            if ((language == -1) && (LANG_NUM == 1)) {
                StringManager.init(name, true);
            } else {
                if (LANG_NUM == 1) {
                    isOption[2] = 0;
                    save();
                    StringManager.init(name, true);
                } else {
                    if ((language == -1) || (isOption[2] < 0) || (isOption[2] >= LANG_NUM)) {
                        isOption[2] = 0;
                        save();
                    }
                    StringManager.init(name, isOption[2], true);
                }
            }
            StringManager.setProperty("T158", " ");

            // T152 gets the version, a demo mark, the provider and a defence mark. Each mark is
            // "." or empty.
            String temp = StringManager.getProperty("T152") + " " + gameMIDlet.strVersion + getDemoSign(gameMIDlet.strVersion) + " (" + StringManager.getProperty("provID") + ")" + getDefenceSign(gameMIDlet.strVersion);
            StringManager.setProperty("T152", temp);

            temp = StringManager.getProperty("T154");
            int pos;
            // %vv% in T154 is replaced by the version and provider. When there is no %vv%, the
            // text is stored unchanged.
            pos = temp.indexOf("%vv%");
            if (pos != -1) {
                temp = new String(temp.substring(0, pos)) + " " + gameMIDlet.strVersion + " (" + StringManager.getProperty("provID") + ")" + new String(temp.substring(pos + 4));
            }
            StringManager.setProperty("T154", temp);

            if (isVIP) {
                temp = StringManager.getProperty("VIP");
                pos = temp.indexOf("%pp%");
                if (pos != -1) {
                    temp = new String(temp.substring(0, pos)) + StringManager.getProperty("VIP_SMS_PR") + new String(temp.substring(pos + 4));
                }
                StringManager.setProperty("T119", temp);
            }

            IMAGE_FONT = (StringManager.getProperty("ILANG", 0) != 9);

            // When the text set defines LEN_TEXT, the current time goes into farmSim.defenceTime.
            // Screen 3's back and select buttons test that value.
            if (!StringManager.getProperty("LEN_TEXT").equals("LEN_TEXT")) {
                farmSim.defenceTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks all 48 levels at 3 and all 18 awards as won, clears the lesson flags so the lessons
     * show again, and sets money to 200002. The map or the survival run is then rebuilt from these
     * values.
     */
    private void setCheat() {
        for (int i = 0; i < 48; i++) {
            levelState[i] = 3;
        }
        for (int i = 0; i < 18; i++) {
            awardGame[i] = 1;
        }
        for (int i = 0; i < lessons.length; i++) {
            lessons[i] = 0;
        }
        moneyGame = 200002;
        ImgBuffer = null;
        if (isNowStartNolimit) {
            startNolimit();
        } else {
            initMap(false);
        }
        accessShop = null;
    }

    /**
     * Resets every per-profile field for a fresh game. shopInfo rows are {level, maximum, visible
     * maximum}, so workshops start hidden and the well, store, cage and car start visible.
     */
    public static void initNewGame() {
        levelState = new byte[48];
        levelScore = new int[48];
        accessVIP = new byte[]{(byte) 1, 0, (byte) 1, 0, (byte) 1, 0, 0};
        chooseVIP = new byte[7];
        cardVIP = new int[]{-1, 0, 0};
        shopInfo = new byte[][]{{0, 5, 0}, {0, 5, 0}, {0, 5, 0}, {0, 5, 0}, {0, 5, 0}, {0, 5, 0}, {0, 4, 4}, {0, 4, 4}, {0, 3, 3}, {0, 4, 4}};
        awardGame = new byte[18];
        lessons = new byte[32];
        if (isVIP) {
            nadoLessVIP = true;
        }
        bankGame = 0;
        moneyGame = 0;
        isCheat = false;
        gameData = null;
        gameDataNolimit = null;
        isMax = 0;
        scoresNoLimit = 0;
        recordIDNoLimit = -1;
        isOpenNolimit = isOpenNoLimitMode();
        fullStatistic = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Switches the screen: 4, 6 and 1 load menu data 5, 6 and 7, 7 loads the logos, 0 the main
     * menu, 10 the profile screen, and 99 opens screen 3. numMenu takes num, except that 99 ends
     * as 3 and the first main menu may become 2.
     */
    public void toMenu(int num) {
        if (num == 4) {
            Loader.init("/m.n", 5);
        } else if (num == 6) {
            Loader.init("/m.n", 6);
        } else if (num == 1) {
            Loader.init("/m.n", 7);
        } else if (num == 7) {
            mode = 0;
            loadLogo();
            allTimeLogo = LOGO_NUM * LOGO_TIME;
        } else if (num == 0) {

            // On the main menu, the server ad replaces the more-games balloon when
            // ServerAd.getState() is 1.
            if (bShowServerAd && StringManager.isMoreGame && (ServerAd.getState() == 1)) {
                StringManager.isMoreGame = false;
            }

            Loader.init("/m.n", 0);
            // The first main menu asks for a language if none is saved. Otherwise it opens
            // activation dialog 20, or runs the activation URL and asks about sound in dialog 16.
            if (nachalo) {
                nachalo = false;
                if (proLang) {
                    num = 2;
                    isSelectLanguage = true;
                } else {
                    if (Loader.jNeedActivation(StringManager.items, new String(CRC32.DEFENCE_SERVER[0]), CRC32.DEFENCE_SMS_XOR_PARAM)) {
                        myDialNew = true;
                        kvoStrokDialNew = -1;
                        iMyDialNew = 20;
                    } else {
                        farmSim.timeVerify[4] = Loader.lActivateURL(StringManager.items, new String(CRC32.DEFENCE_SERVER[0]), CRC32.DEFENCE_SMS_XOR_PARAM);
                        myDialNew = true;
                        kvoStrokDialNew = -1;
                        iMyDialNew = 16;
                    }
                }
            }

            if (!proSound) {
                sound(SOUND_TITLE, true);
            }
        }
        numMenu = num;
        endGame = 0;
        if (num == 0) {
            openMenu = new int[6];
            // T2 equal to its key means the strings did not load. One reload is tried, and after
            // that dialog 27 shows a fixed English message whose button closes the app.
            if (StringManager.getProperty("T2").equals("T2")) {
                loadStrings(isOption[2]);
                if (StringManager.getProperty("T2").equals("T2")) {
                    myDialNew = true;
                    kvoStrokDialNew = -1;
                    iMyDialNew = 27;
                }
            }
        }
        if (numMenu == 10) {
            mode = 0;
            initFarmOS();
        }
        if (num == 99) {
            Loader.init("/m.n", 0);
            soundStop();
            numMenu = 3;

            if (StringManager.getProperty("ILANG", 0) == 9) {
                myDial = true;
                iMyDial = 13;
            }
        }

        // The server ad plays only on the main menu. There it stops when its banner height is not
        // positive, and every other screen stops it.
        if (bShowServerAd) {

            if (numMenu == 0) {
                if (ServerAd.isPlayed()) {
                    int banner_h = ServerAd.getImagesSize()[1];
                    if (banner_h <= 0) {
                        ServerAd.stop();
                    }
                } else {
                    ServerAd.play();
                }
            } else {
                ServerAd.stop();
            }
        }

        System.gc();
    }

    // Steps from i toward targ by at most slow.
    public static int slowEffect(int i, int targ, int slow) {
        // It never overshoots: from 100 toward 60 with slow 8 it gives 92, and from 63 it gives
        // 60.
        if (targ == i) {
            return targ;
        } else if (targ > i) {
            return (targ > i + slow) ? i + slow : targ;
        } else if (targ < i) {
            return (targ < i - slow) ? i - slow : targ;
        }
        return targ;
    }

	// ----------------------------------------------------------------------------------------------
	public void drawMap(Graphics g) {

		// The static layer is drawn once into an image the size of the level and copied at the
		// camera offset each frame. Without the buffer it is redrawn every frame.
		if (isUsedImgBuffer) {
			if (ImgBuffer == null) {
				ImgBuffer = Image.createImage(Loader.widthLevel, Loader.heightLevel);
				Graphics buff = ImgBuffer.getGraphics();

				drawMapStatic(buff, 0, 0);
			}
			g.drawImage(ImgBuffer, -Loader.cameraX, -Loader.cameraY, 0);
		} else {
			// level
			drawMapStatic(g, -Loader.cameraX, -Loader.cameraY);
		}

		// закрываем/открываем дорогу к нужному уровню
		for (int i = 0; i < 48; i++) {
			// level
			if (accessPoint[i] != 0) {
				// Marker frame is accessPoint * 2 - 1, minus 1 on odd frames for the last played
				// level, and 8 while pressed. An open level (4) shows frame 7, and blinks with
				// frame 6.
				int ss = 0;
				if (i == levelComplete)
					ss = (isFlash % 2);

				int cc = (accessPoint[i] * 2 - 1) - ss;
				if (touch_flash - 100 == i)
					cc = 8;
				Loader.drawAnimation(g, 2, cc, posMap[i][0] - Loader.cameraX, posMap[i][1]
						- Loader.cameraY);
			}
		}

		// рисуем счет на пройденных уровнях
		for (int i = 0; i < 48; i++) {
			if (accessPoint[i] != 0) {
				if (levelScore[i] > 0) {
					// Best scores use font 2, or font 1 on stages 11 and 12.
					int sh = 2;
					if (d.STAGE == 11 || d.STAGE == 12)
						sh = 1;
					imgFnt[sh].drawString(g, "" + levelScore[i], posMap[i][0]
							- Loader.cameraX - 4, posMap[i][1] - Loader.cameraY
							+ d.OTSTUP_MAP_SCORE + 4, 0);
				}
			}
		}

		// кнопка покупки еды для прохождения уровня.
		posShopButtonB = slowEffect(posShopButtonB, posShopButtonA, stepShop);
		// The shop button slides up from 40 pixels below its place after each initMap. It shows
		// frame 1 while pressed (code 1).
		int s = 0;
		if (touch_flash == 1)
			s = 1;
		Loader.drawAnimation(g, 7, s, d.CS_NUM_52, posShopButtonB);

		imgFnt[1].drawString(g, StringManager.getProperty("T117"), d.CS_NUM_52
				+ d.CS_NUM_54, posShopButtonB + d.CS_NUM_55, Graphics.HCENTER | Graphics.VCENTER);

		// The VIP button appears once level 2 has been played. Its badge cycles through frames
		// 2..10.
		if (isVIP && levelState[2] != 0) {
			posVIPButtonB = slowEffect(posVIPButtonB, posVIPButtonA, stepShop);
			// рисуем кнопку уровня с ВИП
			s = 0;
			if (touch_flash == 7)
				s = 1;
			Loader.drawAnimation(g, 15, s, Width - d.CS_NUM_63, posVIPButtonB);
			// рисуем ВИПовский кругляш
			Loader.drawAnimation(g, 15, 2 + (isFlash % 9), Width - d.CS_NUM_63, posVIPButtonB);
			stepShop += 2;
		}

		if (isGAG && nGAG != -1) {
			// если нужно запустить гаг, то запускаем
			drawGag(g, nGAG);
		}

		// бабочка
		Loader.drawAnimation(g, 0, 0, 0, 0);

		// The corner picture is drawn at the right on stages 6, 11 and 14, and is skipped on stage
		// 13.
		int xx = 0;
		if (d.STAGE == 6 || d.STAGE == 11 || d.STAGE == 14)
			xx = Width - d.CS_NUM_286;
		if (d.STAGE != 13)
			Loader.drawAnimation(g, 18, 0, xx, Height - d.CS_NUM_73);

		// стрелки, указывающие на ту часть карты, которой нет на экране
		isVisArrow = new int[4];
		// Arrows show only toward parts of the map that are off screen, and only those arrows can
		// start a scroll.
		if (Loader.cameraX != 0)
			isVisArrow[0] = 1;
		if (Loader.cameraY != 0)
			isVisArrow[1] = 1;
		if (Loader.cameraX < Loader.widthLevel - Width)
			isVisArrow[2] = 1;
		if (Loader.cameraY < Loader.heightLevel - Height)
			isVisArrow[3] = 1;

		for (int i = 0; i < 4; i++)
			if (isVisArrow[i] == 1) {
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
		// The compass shows frame 12 plus the spin while pressed, and counts compasRun up by one
		// per frame until 12.
		if (touch_flash == 0)
			compas = 12;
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

		// The resume question takes priority over a level's info dialog.
		if (gameData != null) {
			drawSavedGame(g);
		} else if (selectLevelForGame != -1) {
			drawInfoLevel(g, selectLevelForGame);
		}

	}

	// --------------------------------------------------------------------------------------------
	private void drawGag(Graphics g, int n) {

		// Slot positions of the gags: y values for the right and left sides, x values for the
		// bottom.
		anim_posY[0] = d.CS_NUM_292;
		anim_posY[1] = d.CS_NUM_293;
		anim_posX[0] = d.CS_NUM_294;
		anim_posX[1] = d.CS_NUM_295;

		boolean isGlass = false;
		int code = n;
		// A code from 100 up is the glass variant of gag code - 100. It also draws frame + 10 on
		// top.
		if (code >= 100) {
			code -= 100;
			isGlass = true;
		}

		// сторона экрана (номер анимации)
		int side = code / 2;
		// номер позиции на стороне
		int type = code - side * 2;

		// gagStep moves one frame through anim_r per call. Only frame 5 can be tapped, and isClickGAG
		// then rebuilds the same code as n so a tap can be matched to this gag.
		int animIndex = anim_r[gagStep++];
		if (animIndex == 5) {
			isClickGAG = (side << 1) + type + (isGlass ? 100 : 0);
		} else
			isClickGAG = -1;

		// Once tapped, the gag shows frame 0 for the rest of its run.
		if (isClickGAG_ACT != -1)
			animIndex = 0;

		// Side 0 sits at the right edge, 1 at the left edge and 2 at the bottom, each with two
		// positions chosen by type.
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
		if (gagStep >= anim_r.length - 1) {
			// The run ends after 12 steps, and the gag state is cleared so paintUI can start
			// another.
			gagStep = 0;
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

		// Draws all six gag slots at the tappable frame over animation 22, the touch layout that
		// pressedCalc tests gag taps against.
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
		int boxAnim = 13;
		// анимация кнопки Ok
		int okAnim = 14;
		String txt;
		// Lesson 55 uses the PROVIP text. Other lessons use T(82 + num), so lesson 6 shows T88.
		if (num == 55) {
			//Buy pro
			txt = StringManager.getProperty("PROVIP");
		} else {
			// стартовый номер текста для вывода вместе с номером картинки
			txt = StringManager.getProperty("T" + (82 + num));
		}

		// для визуолизации недостаточности абилок
		if (isType) {
			// Shop shortages use a larger box and another OK button. The text is T137, the item
			// name T(138 + num - 34) and the needed level badLevel[0]. ILANG 2 and 4 put T144
			// before the level, and ILANG 2 ends with a fixed word.
			boxAnim = 15;
			okAnim = 18;
			int lang = StringManager.getProperty("ILANG", 0);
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
			// Arrow points are read once and then corrected for several stages. Stage 4 overrides
			// some points again on every call.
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
			// The text is measured once, off screen at y 1000, and the return value is used as its
			// line count.
			strN = Loader.drawBlockText(g, txt, 1, 10000, 1000, Graphics.TOP | Graphics.HCENTER, d.CS_NUM_201, 0);
		}

		// размеры информационнога окна
		// в зависимости от текста или от кол-ва строк меняем размеры окошка
		int dx = d.CS_NUM_198;
		int dy = d.CS_NUM_199;
		
		if(StringManager.getProperty("ILANG", 0) == 9 && dy < imgFnt[0].getHeight()+2)
			dy = imgFnt[0].getHeight()+2;/*Корректировка некоторых букв, дабы они не вылезали из облачка*/
		// Box height is lines * line height + CS_NUM_200, at least CS_NUM_283. For example, 3
		// lines of 14 with 20 of padding give 62.
		dy = (strN * dy) + d.CS_NUM_200;

		if (dy < d.CS_NUM_283)
			dy = d.CS_NUM_283;

		// позиция стрелки и, соответственно, позиция информационного блока
		int xx;
		int yy;
		// Lesson 55 measures its arrow point from the bottom-right corner, and the others use
		// lessonPos[num].
		if (num == 55) {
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

		// Stage 2 lesson 6 forces the arrow frame to 2 and places the arrow by hand. Elsewhere the
		// arrow goes to the point getQuadrant returns.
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
		if (pos[0] + dx > Width)
			pos[0] = Width - 5 - dx;
		if (pos[1] + dy > Height)
			pos[1] = Height - 5 - dy;

		
		// The inner area is painted first for shortages outside stages 3 and 4, and for lesson 16,
		// so the text stays readable.
		if (isType && d.STAGE != 3 && d.STAGE != 4|| num == 16) {
			// закрашиваем маленькое окошко, что бы был виден текст.
			g.setClip(0, 0, Width, Height);
			g.setColor(0x49A0);
			g.fillRect(pos[0] + d.CS_NUM_236, pos[1] + d.CS_NUM_236, d.CS_NUM_198 - (d.CS_NUM_236 << 1), dy
					- (d.CS_NUM_236 << 1));
		}
		if (d.STAGE != 3 && d.STAGE != 4)
			Loader.drawBoxFree(g, d.CS_NUM_198, dy, null, boxAnim, 1, pos, false);
		else {
			g.setClip(0, 0, Width, Height);
			g.setColor(COLOR_LESSON_IN);
			g.fillRoundRect(pos[0], pos[1], dx, dy, 20, 20);

			g.setColor(COLOR_LESSON_OUT);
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

		// OK shows frame 1 at rest and 2 while any control is pressed.
		int v;
		if(touch_flash == -1)
			v = 0;
		else
			v = 1;
		v++;
		
		Loader.drawAnimation(g, okAnim, v, xxOK, yyOK);

		imgFnt[1].drawString(g, StringManager.getProperty("T5"), pos[0]
				+ (d.CS_NUM_198 >> 1), yyOK + d.CS_NUM_205, Graphics.TOP | Graphics.HCENTER);

		// рисуем стрелочку указывающую на обьект
		int[] amp = ampltude(isFlash, pos[2]);
		// The arrow bobs with isFlash through ampltude, mirrored for the right-hand quadrants.
		Loader.drawAnimation(g, 16, pos[2], amp[0] + xx + arrowShift, amp[1] + yy);
	}

	// ----------------------------------------------------------------------------------------------
	public int[] getQuadrant(int x, int y, int dx, int dy) {
		// The box opens away from the screen corner nearest the point. Bit 1 is set for the right
		// half or a right overflow, bit 2 for the bottom half or a bottom overflow. Returns {box
		// x, box y, arrow frame, arrow x, arrow y}. For example, Width 240 and x 180 give quadrant
		// 1, with the box left of the point.
		int quadrant = 0;
		if (x > Width>>1 || x+dx > Width)
			quadrant++;
		if (y > Height>>1 || y+dy > Height)
			quadrant = quadrant + 2;

		int[] pos = null;

		// Quadrant 0 leaves pos[2] at its default 0, so the arrow uses frame 0.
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
			// Bottom quadrants place the box dy above the shifted point.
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
		// Requirements are read once per dialog. initMap and the dialog's No button clear the
		// cache.
		if (listStart == null)
			listStart = getNeedLevelHouse(lev);

		// The first frame of a newly chosen level restarts the lesson timer, so lesson 16 waits
		// one second from here.
		if (isEntryGame == -1)
			timeLesson = System.currentTimeMillis();
		isEntryGame = 1;

		if (listStart != null) {
			nLine = listStart.length;
			ac = new int[nLine];
			// A requirement is met when the shop item's level is at least the needed level. Each
			// miss sets isEntryGame to 0 and keeps the last miss in badLevel.
			for (int i = 0; i < nLine; i++) {
				ac[i] = shopInfo[(listStart[i][1])][0] >= listStart[i][0] ? 1
						: 0;
				if (ac[i] == 0) {
					isEntryGame = 0;
					badLevel = listStart[i];
				}
			}
		}
		int dx = d.CS_NUM_90;
		// The box grows by CS_NUM_81 per requirement line.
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

		// With a requirement missing, Yes is drawn with frame 3, but it still reacts. releasedCalc
		// then sends the player to the shop.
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
			// Logo index is isFlash / LOGO_TIME. process drops the logos once isFlash reaches
			// LOGO_NUM * LOGO_TIME, which keeps the index within the loaded pictures.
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

    /**
     * One game tick. It handles a wrong orientation or a size change first and skips the rest of
     * the tick for them. Then it restarts music after a resume, advances isFlash, runs queued
     * presses and releases, and advances the level, logo timing or game start. Presses are handled
     * before releases, so a tap that arrives within one tick still gets its touch_flash code.
     */
    public void process()
    {
        if(bWrongOrient && numMenu != 7)
            try
            {
                Thread.sleep(100L);
            }
            catch(Throwable e) { }
        else
        if(iSizeChangedW != -1 && iSizeChangedH != -1)
        {
            processSizeChanging();
        } else
        {
            // After start, music waits TickBeforeSound ticks and then replays the last looping
            // track, if one was playing.
            if(startMusic && !paused)
            {
                if(TickBeforeSound == 0)
                {
                    if(soundManager != null && nadoSound && lastSound != -1)
                    {
                        soundManager.stop();
                        Sleep(500L);
                        soundManager.play(lastSound, -1);
                    }
                    startMusic = false;
                } else
                if(TickBeforeSound > 0)
                    TickBeforeSound--;
            }
            // isFlash must advance before the touch handlers, since drawing and hit tests in the
            // same tick read it.
            isFlash++;
            if(pressedPos != null)
            {
                pressedCalc(pressedPos[0], pressedPos[1]);
                pressedPos = null;
            }
            if(releasedPos != null)
            {
                releasedCalc(releasedPos[0], releasedPos[1]);
                releasedPos = null;
            }
            if(isExit)
            {
                exit();
            } else
            {
                try
                {
                    if(mode != 0 && mode != 5 && mode != 7)
                    {
                        if(mode == 1)
                        {
                            // FarmSim.process may end the level. toMap then asks to leave it, with
                            // resultGame set when the level was finished.
                            FarmSim.process();
                            if(FarmSim != null && FarmSim.toMap)
                            {
                                ImgBuffer = null;
                                if(FarmSim.resultGame != null)
                                {
                                    // The tally runs once. On later ticks the record dialog
                                    // (myDialGame) is open, so it is skipped until
                                    // posle_otprav_record clears FarmSim.
                                    if(!myDialGame)
                                    {
                                        soundStop();
                                        nadoSound = false;
                                        PROFILE[currentProfile].time += FarmSim.currentTime;
                                        levelComplete = FarmSim.level;
                                        boolean nadoRecord = false;
                                        // Campaign results keep the best value per level. For
                                        // example, best 120 and new 150 raise the profile total by
                                        // 30 and make 150 the best, while a new 100 changes
                                        // nothing.
                                        if(!isNowStartNolimit)
                                        {
                                            bankGame += FarmSim.resultGame[6];
                                            moneyGame += FarmSim.resultGame[5];
                                            if(levelState[FarmSim.level] < (byte)FarmSim.resultGame[4])
                                                levelState[FarmSim.level] = (byte)FarmSim.resultGame[4];
                                            if(levelScore[FarmSim.level] < FarmSim.resultGame[9])
                                            {
                                                PROFILE[currentProfile].scores = (PROFILE[currentProfile].scores - levelScore[FarmSim.level]) + FarmSim.resultGame[9];
                                                levelScore[FarmSim.level] = FarmSim.resultGame[9];
                                                nadoRecord = true;
                                            }
                                        } else
                                        {
                                            // Survival scores add up rather than keeping a best.
                                            scoresNoLimit += FarmSim.resultGame[9];
                                            System.out.println("scoresNoLimit:" + scoresNoLimit);
                                        }
                                        isOpenNolimit = isOpenNoLimitMode();
                                        FarmSim.isEndGame = 1;
                                        FarmSim.testAward(false);
                                        accessShop = null;
                                        saveProfile();
                                        // A new campaign best with records enabled asks whether to
                                        // send it. Otherwise awards are shown or play goes on.
                                        if(StringManager.isRecordy && nadoRecord && !isNowStartNolimit)
                                        {
                                            myDialGame = true;
                                            iMyDialGame = 1;
                                            kakajaTablRec = 1;
                                        } else
                                        {
                                            posle_otprav_record();
                                        }
                                    }
                                } else
                                {
                                    // No result means the level was left unfinished. Both records
                                    // are saved and the map or a new survival run follows.
                                    FarmSim = null;
                                    save();
                                    saveNolimit();
                                    if(isNowStartNolimit)
                                    {
                                        startNolimit();
                                    } else
                                    {
                                        sound(SOUND_TITLE, true);
                                        initMap(true);
                                    }
                                }
                            }
                        }
                    } else
                    if(numMenu == 7)
                    {
                        // The logo pictures are released first, and the main menu is built only if
                        // the orientation is right. Otherwise numMenu 999 waits for
                        // processSizeChanging.
                        if(isFlash >= allTimeLogo)
                        {
                            logoImg = null;
                            logoCol = null;
                            logoImgPermanent = null;
                            System.gc();
                            Sleep(10L);
                            // WLOG, ZN or zn load one extra picture for later screens.
                            if((StringManager.getProperty("WLOG", 0) == 1 || StringManager.getProperty("ZN", 0) == 1 || StringManager.getProperty("zn", 0) == 1) && iNameChi == null)
                            {
                                try
                                {
                                    iNameChi = Image.createImage("/img/ff.png");
                                    Thread.sleep(50L);
                                }
                                catch(Throwable e) { }
                            }
                            if(!bWrongOrient)
                            {
                                init0();
                                toMenu(0);
                            } else
                            {
                                numMenu = 999;
                            }
                        }
                    } else
                    if(isStartGame)
                        if(levelState[0] == 0 && gameData == null)
                        {
                            // A new profile, with level 0 unplayed and no saved level, goes
                            // straight into level 0. Otherwise the map opens.
                            isStartGame = false;
                            initLevel(0, true);
                        } else
                        {
                            isStartGame = false;
                            startGameMap();
                        }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Draws one frame for the current mode: the shop with a shortage lesson, the map with its
     * scroll, gags, lessons and dialogs, the menu screens with their dialogs, or the running
     * level. Nothing is drawn before start, and a wrong orientation draws only the no-rotate
     * picture.
     */
    public void paintUI(Graphics g1)
    {
        if(isStart)
        {
            if(bWrongOrient && numMenu != 7)
            {
                if(iNotRotate == null)
                    try
                    {
                        iNotRotate = Image.createImage("/noflip.png");
                        Thread.sleep(50L);
                    }
                    catch(Throwable e) { }
                int w = getWidth();
                int h = getHeight();
                g1.setClip(0, 0, w, h);
                g1.setColor(COLOR_BLACK);
                g1.fillRect(0, 0, w, h);
                try
                {
                    g1.drawImage(iNotRotate, w >> 1, h >> 1, 3);
                }
                catch(Throwable e) { }
            } else
            {
                try
                {
                    // Shop lessons always use the shortage style (isType true).
                    if(mode == 4)
                    {
                        drawShop(g1);
                        if(isLesson != -1)
                            drawLesson(g1, isLesson, true);
                    } else
                    if(mode == 3)
                    {
                        drawMap(g1);
                        drawAnimationTrack(g1);
                        // Directions 0 and 2 scroll along X, 1 and 3 along Y. scrollStep grows by 4 per
                        // frame from the 8 that an arrow tap sets, so scrolling speeds up: the steps
                        // are 8, 12, 16, for 36 after three frames.
                        if(directMove != -1)
                        {
                            if(directMove == 0)
                                Loader.cameraX -= scrollStep;
                            else
                            if(directMove == 1)
                                Loader.cameraY -= scrollStep;
                            else
                            if(directMove == 2)
                                Loader.cameraX += scrollStep;
                            else
                            if(directMove == 3)
                                Loader.cameraY += scrollStep;
                            scrollStep += 4;
                            Loader.setFocus(Loader.cameraX, Loader.cameraY, 0);
                            Loader.calcCamera();
                        }
                        // While the map is idle, every 20th frame has a one-in-three chance of
                        // starting a gag, and one in five of those is the glass variant.
                        if(isLesson == -1 && isGAG && nGAG == -1)
                        {
                            if(isFlash % 20 == 0)
                                if(getRandom(3) == 2)
                                {
                                    nGAG = getRandom(6);
                                    if(getRandom(5) == 2)
                                        nGAG += 100;
                                }
                        }
                        // testLesson may open a lesson, and an open lesson cancels any gag so its
                        // taps cannot be confused.
                        testLesson();
                        if(isLesson != -1)
                        {
                            nGAG = -1;
                            gagStep = 0;
                            isClickGAG_ACT = -1;
                            isClickGAG = -1;
                            drawLesson(g1, isLesson, false);
                        }
                        if(Gdite)
                            drawGdite(g1);
                        return;
                    }
                    if(mode == 0 || mode == 5 || mode == 6 || mode == 7)
                    {
                        if(numMenu == 7)
                        {
                            drawLogo(g1);
                            return;
                        }
                        g1.setColor(COLOR_BACKROUND);
                        g1.setClip(0, 0, Width, Height);
                        g1.fillRect(0, 0, Width, Height);
                        if(numMenu == 0)
                        {
                            // The menu items start opening after 20 frames.
                            if(isFlash > 20 && openMenu[4] != 4)
                                openingMenu();
                            flyBallon += flyDX;
                            if(flyBallon > Width)
                                flyBallon = - 150;
                            flyBallonRect[0] = flyBallon;
                        }
                        if(numMenu == 6)
                            drawVIP(g1, false);
                        // The profile screen's online menu and screen 3's dialog replace the
                        // normal item drawing.
                        if(numMenu == 10 && isToOnlineProf)
                            Loader.drawItemMenuMy(g1);
                        else
                        if(myDial)
                            Loader.drawMyDial(g1);
                        else
                            Loader.drawItemMenu(g1, numMenu);
                        if(numMenu == 6)
                            drawVIP(g1, true);
                        if(numMenu == 1)
                        {
                            drawAward(g1);
                            drawAnimationTrack(g1);
                        } else
                        if(numMenu == 2)
                        {
                            if(isSelectLanguage)
                                drawSelectLanguage(g1);
                        } else
                        if(numMenu == 10)
                            if(isToOnlineProf)
                            {
                                if(!myDialNew)
                                    drawToOnlineProf(g1);
                            } else
                            {
                                drawFarmOS(g1);
                            }
                        if(myDialNew)
                            drawMyDialNew(g1, iMyDialNew);
                    } else
                    if(mode == 1)
                        try
                        {
                            FarmSim.draw(g1);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    if(Gdite)
                        drawGdite(g1);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the profile-screen buttons from scratch, so it must run again after any profile is
     * added, renamed or deleted. The six fixed buttons come first, so their indices 0..5 are the
     * ones releasedButtonMain tests.
     */
    public void initFarmOS()
    {
        isButtonMain = -1;
        buttonMain = null;
        isKeyboard = false;
        mapYesRect = null;
        mapNoRect = null;
        addButtonMain(FARMOS_EXIT);
        addButtonMain(FARMOS_BAG);
        addButtonMain(FARMOS_EDIT);
        addButtonMain(FARMOS_NEW);
        addButtonMain(FARMOS_SCORES);
        if(StringManager.iYourCraft > 0)
            addButtonMain(FARMOS_ONLINE);
        // Profiles fill columns of CS_NUM_319 rows: profile i sits in column i / rows and row i %
        // rows. Stage 2 columns are 5 pixels narrower.
        for(int i = 0; i < PROFILE.length; i++)
        {
            int dx = d.CS_NUM_301_ - (d.STAGE != 2 ? 0 : 5);
            int x = d.CS_NUM_302_ + (i / d.CS_NUM_319) * dx;
            int y = d.CS_NUM_302_ + (i % d.CS_NUM_319) * d.CS_NUM_301_;
            addButtonMain(FARMOS_PROFILE, x, y, i);
        }

        cursorFarm = currentProfile + 4;
    }

    public void drawFarmOS(Graphics g)
    {
        // Starts at index 1, so the EXIT entry gets no icon from this loop.
        for(int i = 1; i < buttonN; i++)
        {
            String str = "";
            int anim = -1;
            if(buttonMain[i][4] == FARMOS_BAG)
                anim = 4;
            else
            if(buttonMain[i][4] == FARMOS_ONLINE)
                anim = -10;
            else
            if(buttonMain[i][4] == FARMOS_SCORES)
                anim = -20;
            else
            if(buttonMain[i][4] == FARMOS_EDIT)
                anim = 5;
            else
            if(buttonMain[i][4] == FARMOS_NEW)
                anim = 3;
            else
            if(buttonMain[i][4] == FARMOS_PROFILE)
            {
                anim = PROFILE[buttonMain[i][5]].sex;
                str = PROFILE[buttonMain[i][5]].name;
            }
            int yy = 0;
            // The current profile's icon hops. Non-profile buttons hold -1 in column 5, so they
            // never match.
            if(currentProfile == buttonMain[i][5])
                yy = JUMPCOW[isFlash % 8];
            if(anim != -10 && anim != -20)
            {
                if(anim != -1)
                    Loader.drawAnimation(g, animIcon, anim, buttonMain[i][0], buttonMain[i][1] + yy);
            } else
            if(anim == -10)
                drawOnline(g, 1, buttonMain[i][0], buttonMain[i][1] + yy);
            else
            if(anim == -20)
                drawOnline(g, 0, buttonMain[i][0], buttonMain[i][1] + yy);
            if(str.length() > 0)
            {
                if(currentProfile == buttonMain[i][5])
                    Loader.drawAnimation(g, animIcon, 2, buttonMain[i][0], buttonMain[i][1] + yy);
                imgFnt[1].drawString(g, str, buttonMain[i][0] + (d.CS_NUM_296 >> 1), buttonMain[i][1] + d.CS_NUM_296 + 5, 0x11);
                int sdvig = 0;
                if(StringManager.getProperty("ILANG", 0) == 9)
                    sdvig = 5;
                if(PROFILE[buttonMain[i][5]].time > 0L)
                    imgFnt[1].drawString(g, Loader.getTime(PROFILE[buttonMain[i][5]].time / 60L), buttonMain[i][0] + (d.CS_NUM_296 >> 1), (buttonMain[i][1] + d.CS_NUM_296) + 5 + d.STEP_FOR_SCORES + sdvig, 0x11);
            }
            if(isKeyboard)
                drawKeyboard(g);
            if(isNotDeleteProfile != -1)
                drawNotDeleteProfile(g);
            if(isDeleteProfile != -1)
                drawDeleteProfile(g);
        }

    }

    public void drawNotDeleteProfile(Graphics g)
    {
        int cx = Width - d.CS_NUM_161 >> 1;
        int cy = Height - d.CS_NUM_162 >> 1;
        Loader.drawBox(g, d.CS_NUM_161, d.CS_NUM_162, null, animModel[5], 0, false);
        // The OK rect is built once while null. initFarmOS clears it, so a new screen size takes
        // effect there.
        if(mapNoRect == null)
            mapNoRect = (new int[] {
                (Width - d.CS_NUM_95) >> 1, (cy + d.CS_NUM_162) - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96
            });
        Loader.drawAnimation(g, animModel[6], touch_flash == 200 ? 1 : 0, mapNoRect[0], mapNoRect[1]);
        Loader.drawBlockText(g, StringManager.getProperty("NDP"), 0, cx + (d.CS_NUM_161 >> 1), cy + d.CS_NUM_163, 17, d.CS_NUM_164, 0);
        imgFnt[1].drawString(g, StringManager.getProperty("T5"), mapNoRect[0] + d.CS_NUM_97, mapNoRect[1] + d.CS_NUM_165, 0x11);
    }

    public void drawDeleteProfile(Graphics g)
    {
        int cx = Width - d.CS_NUM_161 >> 1;
        int cy = Height - d.CS_NUM_162 >> 1;
        Loader.drawBox(g, d.CS_NUM_161, d.CS_NUM_162, null, animModel[5], 0, false);
        int sdvig;
        if(d.STAGE == 9)
            sdvig = 10;
        else
            sdvig = 0;
        if(d.STAGE == 10)
            sdvig = 10;
        // Yes and No rects are rebuilt every frame. Stages 9 and 10 drop them by 10 pixels.
        mapYesRect = (new int[] {
            cx + d.CS_NUM_92, (cy + d.CS_NUM_162) - d.CS_NUM_94 + sdvig, d.CS_NUM_95, d.CS_NUM_96
        });
        mapNoRect = (new int[] {
            cx + d.CS_NUM_188, (cy + d.CS_NUM_162) - d.CS_NUM_94 + sdvig, d.CS_NUM_95, d.CS_NUM_96
        });
        Loader.drawAnimation(g, animModel[6], touch_flash == 200 ? 1 : 0, mapNoRect[0], mapNoRect[1]);
        Loader.drawAnimation(g, animModel[6], touch_flash == 201 ? 1 : 0, mapYesRect[0], mapYesRect[1]);
        Loader.drawBlockText(g, StringManager.getProperty("T160"), 0, cx + (d.CS_NUM_161 >> 1), cy + d.CS_NUM_163, 17, d.CS_NUM_164, 0);
        imgFnt[1].drawString(g, StringManager.getProperty("T114"), mapNoRect[0] + d.CS_NUM_97, mapNoRect[1] + d.CS_NUM_165, 0x11);
        imgFnt[1].drawString(g, StringManager.getProperty("T115"), mapYesRect[0] + d.CS_NUM_97, mapYesRect[1] + d.CS_NUM_165, 0x11);
    }

    private void addButtonMain(int type)
    {
        addButtonMain(type, 0, 0, 0);
    }

    /**
     * Appends one button to buttonMain, creating the 15-row table on first use. The right-column
     * buttons stack up from the bottom in steps of Height / 6. With Height 320 the step is 53 and
     * half a step 26, so BAG is at 241, EDIT 188, NEW 135, SCORES 82 and ONLINE 29.
     */
    private void addButtonMain(int type, int X, int Y, int profileIndex)
    {
        if(buttonMain == null)
        {
            isButtonMain = -1;
            buttonMain = new int[15][6];
            buttonN = 0;
        }
        buttonMain[buttonN][2] = d.CS_NUM_296;
        buttonMain[buttonN][3] = d.CS_NUM_296;
        buttonMain[buttonN][4] = type;
        buttonMain[buttonN][5] = -1;
        int step = Height / 3 >> 1;
        int step2 = step >> 1;
        if(type == FARMOS_EXIT)
        {
            buttonMain[buttonN][0] = 0;
            buttonMain[buttonN][1] = Height - d.CS_NUM_298;
            buttonMain[buttonN][2] = d.CS_NUM_297;
            buttonMain[buttonN][3] = d.CS_NUM_298;
        } else
        if(type == FARMOS_BAG)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = Height - step - step2;
        } else
        if(type == FARMOS_EDIT)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = (Height - step - step) - step2;
        } else
        if(type == FARMOS_NEW)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = ((Height - step - step) - step) - step2;
        } else
        if(type == FARMOS_SCORES)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = (((Height - step - step) - step) - step) - step2;
        } else
        if(type == FARMOS_ONLINE)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = ((((Height - step - step) - step) - step) - step) - step2;
        } else
        {
            // profile slot: placed at the given position and linked to its profile index
            buttonMain[buttonN][0] = X;
            buttonMain[buttonN][1] = Y;
            buttonMain[buttonN][5] = profileIndex;
        }
        buttonN++;
    }

    /**
     * num is the index of a button in add order. Profile buttons switch profile. Otherwise 0
     * leaves to options, 1 deletes, 2 renames, 3 creates (below KOLVO_PROF), 4 shows scores and 5
     * opens the online menu.
     */
    public void releasedButtonMain(int num)
    {
        if(buttonMain[num][5] != -1)
        {
            // Switching saves the old profile's records, loads the new ones, and reapplies sound,
            // vibration and language only when they differ between the two profiles.
            if(buttonMain[num][5] != currentProfile)
            {
                save();
                saveNolimit();
                byte isOptionTemp[] = {
                    isOption[0], isOption[1], isOption[2]
                };
                accessShop = null;
                currentProfile = buttonMain[num][5];
                load();
                loadNolimit();
                if(isOptionTemp[0] != isOption[0])
                {
                    SoundManager.SoundIsOn = isOption[0] == 1;
                    nadoSound = false;
                    if(SoundManager.SoundIsOn)
                        sound(SOUND_TITLE, true);
                    else
                        soundStop();
                }
                if(isOptionTemp[1] != isOption[1] && bVIBRATE)
                    SoundManager.VibraIsOn = isOption[1] == 1;
                if(isOptionTemp[2] != isOption[2])
                    loadStrings(isOption[2]);
                saveProfile();
            }
        } else
        if(num == 0)
            toMenu(2);
        else
        if(num == 1)
        {
            // Deleting asks for confirmation only when another profile remains. With a single
            // profile, ZN shows a notice instead.
            if(PROFILE.length > 1)
                isDeleteProfile = currentProfile;
            else
            if(StringManager.getProperty("ZN", 0) == 1)
                isNotDeleteProfile = currentProfile;
        } else
        if(num == 2)
        {
            targetPlayer = currentProfile;
            inputText = PROFILE[targetPlayer].name;
            sexPlayer = PROFILE[targetPlayer].sex;
            isKeyboard = true;
            saveProfile();
        } else
        if(num == 3)
        {
            if(PROFILE.length < d.KOLVO_PROF)
            {
                inputText = "PLAYER";
                sexPlayer = 0;
                isKeyboard = true;
                targetPlayer = -1;
                accessShop = null;
            }
        } else
        if(num == 4)
        {
            myDialNew = true;
            kvoStrokDialNew = -1;
            iMyDialNew = 18;
        } else
        if(num == 5 && StringManager.iYourCraft > 0)
        {
            isToOnlineProf = true;
            profMenu = 0;
        }
    }

	/**
	 * Keys 0..25 are the letters A..Z (code 65 + index), 26 deletes and 27 confirms. Key positions
	 * are read from the keyboard animation once.
	 */
	public void drawKeyboard(Graphics g) {
        if (posKeyBoard == null) {
            posKeyBoard = Loader.getPosFromAnimation(animKeyboard, 0, xxKeyboard, yyKeyboard);
        }
        Loader.drawAnimation(g, animKeyboard, 1, xxKeyboard, yyKeyboard);
        g.setColor(0x5abae7);
        g.setClip(0, 0, Width, Height);
        g.fillRect(xxKeyboard + d.CS_NUM_305, yyKeyboard + d.CS_NUM_306, d.CS_NUM_307, d.CS_NUM_308);
        Loader.drawAnimation(g, animKeyboard, sexPlayer + 2, xxKeyboard, yyKeyboard);
        // Keys 0..26 use frame 4 and key 27 frame 5. Key 26 gets no letter drawn on it.
        for (int i = 0; i < 28; i++) {
            Loader.drawAnimation(g, animKeyboard, i == 27 ? 5 : 4, posKeyBoard[i][0], posKeyBoard[i][1]);
            if (i != 27) {
                String leter = "" + (char) (i + 65);
                imgFnt[4].drawString(g, leter, d.CS_NUM_309 + posKeyBoard[i][0], d.CS_NUM_310 + posKeyBoard[i][1], 17);
            }
        }
        // blinking cursor while the name is not full
        String c = "";
        if (inputText.length() < (d.STAGE == 2 ? 7 : 8)) {
            if (isFlash % 8 < 4) {
                c = "";
            } else {
                c = "_";
            }
        }
        imgFnt[4].drawString(g, (new StringBuilder(String.valueOf(inputText))).append(c).toString(), xxKeyboard + d.CS_NUM_315, yyKeyboard + d.CS_NUM_316, 20);
        // A pressed letter is shown enlarged above its key.
        if (posSymbol != -1 && posSymbol < 26) {
            String leter = "" + (char) (posSymbol + 65);
            Loader.drawAnimation(g, animKeyboard, 6, posKeyBoard[posSymbol][0] - d.CS_NUM_311, posKeyBoard[posSymbol][1] - d.CS_NUM_312);
            imgFnt[4].drawString(g, leter, posKeyBoard[posSymbol][0] - d.CS_NUM_313, posKeyBoard[posSymbol][1] - d.CS_NUM_314, 17);
        }
    }

    /**
     * Asks whether to resume gameData. Release code 201 resumes it through initLevel(-1, ...), and
     * 200 drops the save.
     */
    public void drawSavedGame(Graphics g) {
        int cx = (Width - d.CS_NUM_161) >> 1;
        int cy = (Height - d.CS_NUM_162) >> 1;
        Loader.drawBox(g, d.CS_NUM_161, d.CS_NUM_162, null, 13, 0, false);
        mapYesRect = (new int[]{cx + d.CS_NUM_92, (cy + d.CS_NUM_162) - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96});
        mapNoRect = (new int[]{cx + d.CS_NUM_188, (cy + d.CS_NUM_162) - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96});
        int frameNo = touch_flash == 200 ? 1 : 0;
        frameNo++;
        Loader.drawAnimation(g, 14, frameNo, mapNoRect[0], mapNoRect[1]);
        int yesFrame = touch_flash == 201 ? 1 : 0;
        yesFrame++;
        Loader.drawAnimation(g, 14, yesFrame, mapYesRect[0], mapYesRect[1]);
        Loader.drawBlockText(g, StringManager.getProperty("T60"), 0, cx + (d.CS_NUM_161 >> 1), cy + d.CS_NUM_163, 17, d.CS_NUM_164, 0);
        imgFnt[1].drawString(g, StringManager.getProperty("T114"), mapNoRect[0] + d.CS_NUM_97, mapNoRect[1] + d.CS_NUM_165, 17);
        imgFnt[1].drawString(g, StringManager.getProperty("T115"), mapYesRect[0] + d.CS_NUM_97, mapYesRect[1] + d.CS_NUM_165, 17);
    }

    /**
     * Language buttons are stacked in the centre for up to 8 languages or on stage 2. Otherwise
     * their positions come from a menu animation. The rects are built once.
     */
    public void drawSelectLanguage(Graphics g) {
        int dy = d.CS_NUM_180 + (LANG_NUM * d.CS_NUM_181);
        int cx = (Width - d.CS_NUM_179) >> 1;
        int cy = ((Height - dy) >> 1) + d.CS_NUM_183;
        if (langRect == null) {
            langRect = new int[LANG_NUM][];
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
            Loader.drawAnimation(g, animModel[4], touch_flash == i + 150 ? 1 : 0, langRect[i][0], langRect[i][1]);
            String text = StringManager.langMenu[i];
            // Without NEA, an entry whose ILANG is 9 is drawn as the image-font glyph a while the
            // current ILANG is not 9.
            if(StringManager.getProperty("NEA", 0) == 0 && StringManager.nLangMenu[i] ==9 
            		&& StringManager.getProperty("ILANG", 0) != 9)
            {
            	IMAGE_FONT = true;
            	text = "a";
             }
            imgFnt[d.CS_NUM_213].drawString(g, text, langRect[i][0] + (d.CS_NUM_182 >> 1), langRect[i][1] + d.CS_NUM_185, 17);
        }
		IMAGE_FONT = (StringManager.getProperty("ILANG",0)!=9); 
    }

    /**
     * Draws every visible shop item with its state and the money. The state cache is built from
     * shopInfo and money only when accessShop is null.
     */
    public void drawShop(Graphics g) {
        g.setColor(COLOR_BACKROUND);
        g.setClip(0, 0, Width, Height);
        g.fillRect(0, 0, Width, Height);
        // Shop positions are shifted by the centring offsets, and pressedCalc shifts presses the
        // same way before testing them.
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
        // Items with state -1 are not drawn and cannot be bought.
        for (int i = 0; i < 10; i++) {
            if (accessShop[i] >= 0) {
                drawFabric(g, i, accessShop[i]);
            }
        }

        Loader.drawAnimation(g, 0, 0, 0, 0);
        int xx = 0;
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

    /**
     * List variant of the shop: three rows of listItem, a blinking cursor, scroll arrows and the
     * money. The state cache is shared with drawShop.
     */
    public void drawShop2(Graphics g) {
        int yy = ((Height - d.CS_NUM_325) >> 1) + d.CS_NUM_326;
        g.setColor(COLOR_BACKROUND);
        g.setClip(0, 0, Width, Height);
        g.fillRect(0, 0, Width, Height);
        Loader.drawLevel(g, 0, 0, false);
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
        // Rows are CS_NUM_324 apart, starting at listShop.
        for (int i = 0; i < 3; i++) {
            int nn = listItem[listShop + i];
            if (accessShop[nn] >= 0) {
                drawFabric2(g, nn, accessShop[nn], d.CS_NUM_324 * i + yy);
            }
        }

        if (isLesson == -1) {
            int cursorOffset = d.STAGE != 2 ? 31 : 25;
            Loader.drawAnimation(g, 20, isFlash % 4, d.CS_NUM_331, cursorOffset + (cursorShop - listShop) * d.CS_NUM_324 + yy);
        }

        // maxShop is the index before the first hidden item in listItem order, or 9 when every
        // item is visible.
        maxShop = 9;

        for (int i = 0; i < 10; i++) {
            if (accessShop[listItem[i]] == -1) {
                maxShop = i - 1;
                break;
            }

        }

        // Frames 2/3 and 4/5 of animation 21 show whether the list can scroll up or down.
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

    /**
     * Draws one shop item. Workshops (n < 6) use animation 4 with 21 frames each at 4 frames per
     * level, or 31 at 6, so workshop 2 at level 1 shows 21 * 2 + 4 * 1 + 1 = 47. A maxed item
     * shows its last level. The button shows the next price, or frame 2 without enough money.
     */
    private void drawFabric(Graphics g, int n, int accessButton) {
        int flash = n == touch_flash ? 1 : 0;
        int type = n;
        if (n < 6) {
            type = 4;
        }
        int nn = shopInfo[n][0];
        // A maxed item keeps showing the picture of its highest level.
        if (shopInfo[n][0] != 0 && shopInfo[n][0] == shopInfo[n][1]) {
            nn = shopInfo[n][0] - 1;
        }
        int fabric = 0;
        if (n < 6) {
            fabric = n * 5 + TYPE_LEVEL[shopInfo[n][0]];
        }
        int lvl = nn + 1;
        if (n < 6) {
            // Stages from 12 up, except 13, use 6 frames per level instead of 4.
            lvl = (((d.STAGE >= 12 && d.STAGE != 13) ? 6 : 4) * 5 + 1) * n + ((d.STAGE >= 12 && d.STAGE != 13) ? 6 : 4) * nn + 1;
        } else {
            if (accessButton == 0) {
                lvl = shopUpgrade[n].length;
            }
            if (n == 6) {
                lvl *= ((d.STAGE >= 12 && d.STAGE != 13) ? 6 : 4);

            }

        }
        int ind = n * 5;
        boolean isVis = true;
        // On stages 6 and 10 the pictures of items 7 and 8 are not drawn.
        if ((d.STAGE == 10 || d.STAGE == 6) && (type == 7 || type == 8)) {
            isVis = false;
        }

        if (isVis) {
            Loader.drawAnimation(g, type, lvl, ptShop[ind][0], ptShop[ind][1]);
        }

        Loader.drawAnimation(g, 12, 0, ptShop[ind + 1][0], ptShop[ind + 1][1]);
        imgFnt[1].drawString(g, new Integer(shopInfo[n][0]).toString(), ptShop[ind + 1][0] + d.CS_NUM_231, ptShop[ind + 1][1] + d.CS_NUM_232, 6);
        if (n < 6) {
            Loader.drawAnimation(g, 13, fabric, ptShop[ind + 4][0], ptShop[ind + 4][1]);
        }

        imgFnt[1].drawString(g, StringManager.getProperty("T" + (n + 34)), ptShop[ind + 3][0], ptShop[ind + 3][1], 3 | 0);
        // A maxed item (state 0) shows no button or price.
        if (accessButton >= 1) {
            if (accessButton == 1) {
                Loader.drawAnimation(g, 10, 2, ptShop[ind + 2][0], ptShop[ind + 2][1]);
            } else if (accessButton == 2) {
                Loader.drawAnimation(g, 10, flash + 0, ptShop[ind + 2][0], ptShop[ind + 2][1]);
            }
            imgFnt[1].drawString(g, new Integer(shopUpgrade[n][shopInfo[n][0]]).toString(), ptShop[ind + 2][0] + d.CS_NUM_233, ptShop[ind + 2][1] + d.CS_NUM_234, 6);
        } else if (accessButton != 0) {
            Loader.drawAnimation(g, 10, 2, ptShop[ind + 2][0], ptShop[ind + 2][1]);
        }
    }

    /**
     * drawFabric for one list row at offset yy. It always uses 4 frames per level, and shows items
     * 7 and 8 from animation 19 instead of their own pictures.
     */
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
            Loader.drawAnimation(g, type, lvl, ptShop[0][0], ptShop[0][1] + yy + (type == 9 ? 10 : 0));
        }

        // Items 7 and 8 map to frames 1 and 0 of animation 19.
        if (type == 7 || type == 8) {
            Loader.drawAnimation(g, 19, 8 - type, ptShop[0][0], ptShop[0][1] + yy);
        }
        Loader.drawAnimation(g, 12, 0, ptShop[1][0], ptShop[1][1] + yy);
        imgFnt[d.CS_NUM_328].drawString(g, new Integer(shopInfo[n][0]).toString(), ptShop[1][0] + d.CS_NUM_231, ptShop[1][1] + d.CS_NUM_232 + yy, 6);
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
            imgFnt[1].drawString(g, new Integer(shopUpgrade[n][shopInfo[n][0]]).toString(), ptShop[2][0] + d.CS_NUM_233, ptShop[2][1] + d.CS_NUM_234 + yy, 6);
        } else if (accessButton != 0) {
            Loader.drawAnimation(g, 10, 2, ptShop[2][0], ptShop[2][1] + yy);
        }
    }

    /**
     * Draws all 18 award slots, won ones with their overlay, the selected one shaking, and the
     * selected award's text. With one text line the text moves down by CS_NUM_46, and with more
     * than two it moves up and the lines tighten.
     */
    private void drawAward(Graphics g) {
        if (ptAward == null) {
            ptAward = Loader.getPosFromAnimation(animModel[0], isVIP ? 0 : 1, -correctStageX, correctStageY);
        }
        for (int i = 0; i < 18; i++) {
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
        // The line count from the off-screen pass picks the text offset.
        if (st == 1) {
            addY = d.CS_NUM_46;
        }
        if (st > 2) {
            addY = (2 - d.CS_NUM_46);
            interval = -3; }

        Loader.drawBlockText(g, txt, 1, ptAward[19][0], ptAward[19][1] + addY, 17, d.CS_NUM_166, interval);
    }

    /**
     * Row variant of the award screen. It shows 18 awards with VIP and 16 without, with a cursor
     * over the selected one. The row shifts left when needed so the selected award stays
     * CS_NUM_321 from the right edge.
     */
    private void drawAward(Graphics g, boolean isDown) {
        if (isDown) {
            int Y = Height + d.CS_NUM_293 - d.CS_NUM_294;
            int centerY = d.CS_NUM_293 + ((Y - d.CS_NUM_292) >> 1);
            ptAward = Loader.getPosFromAnimation(animModel[0], isVIP ? 0 : 1, 0, centerY);
            // scroll the row so the selected award stays on screen
            if (flashAward != -1 && ptAward[flashAward][0] > Width - d.CS_NUM_321) {
                ptAward = Loader.getPosFromAnimation(animModel[0], isVIP ? 0 : 1, -(ptAward[flashAward][0] - (Width - d.CS_NUM_321)), centerY);
            }

            // Indices 16 and 17 are left out without VIP.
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

        if (st == 1) {
            addY = d.CS_NUM_46;
        } else if (st == 2) {
            addY = d.CS_NUM_289;
        }

        Loader.drawBlockText(g, txt, 1, Width >> 1, Height - d.CS_NUM_287 + addY, 17, d.CS_NUM_166, d.CS_NUM_288);
    }

	/**
	 * Runs on the UI thread, so it only stores the point. Negative coordinates are ignored. With
	 * isSmallBuy, (x, y) becomes (y, Height - x): with Height 320, (10, 50) becomes (50, 310).
	 */
	protected void pointerPressed(int x, int y)
	{
		if(x >= 0 && y >= 0)
		{
			if(isSmallBuy)
				pressedPos = new int[]{ y, Height - x };
			else
				pressedPos = new int[]{ x, y };
		}
	}

	/**
	 * Same storing and rotation as pointerPressed, for the release.
	 */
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

	/**
	 * While the keyboard is open, it moves the key highlight as the finger slides. It writes
	 * posSymbol directly from the UI thread.
	 */
	protected void pointerDragged(int x, int y)
	{
		if(isKeyboard)//qwerty
		{
			if(isSmallBuy)
				posSymbol = Loader.downTouch(animKeyboard, 0,y - xxKeyboard, Height - x - yyKeyboard);
			else
				posSymbol = Loader.downTouch(animKeyboard, 0, x - xxKeyboard, y - yyKeyboard);
		}
	}

	private void vipKey(int kk)
	{
	}

	/**
	 * Pays for the item's next level and raises it. For example, workshop 0 at level 2 costs
	 * shopUpgrade[0][2] = 400. Clearing accessShop makes the next draw re-rate every item against
	 * the new money.
	 */
	private void buyShop(int buy)
	{
		sound(SOUND_MONEY, false);
		moneyGame -= shopUpgrade[buy][shopInfo[buy][0]];
		shopInfo[buy][0]++;
		save();
		accessShop = null;
	}

	/**
	 * Loads the five bitmap fonts. SMALLFONT also prepares the small glyph set.
	 */
	private void loadFonts()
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

	/**
	 * Saves both records and stops the loop, and run then closes the app unless konec is set.
	 */
	private void exit()
	{
		save();
		saveNolimit();
		stop();
	}

	/**
	 * Resumes. The music comes back 5 ticks later through process.
	 */
	public void start()
	{
		isStart = true;
		paused = false;
		TickBeforeSound = 5;
		startMusic = true;
		System.gc();
	}


	/**
	 * Clearing animationThread ends run's loop at its next check.
	 */
	public void stop()
	{
		if(isStart)
		{
			isStart = false;
			if(animationThread != null) animationThread = null;
		}
	}

	/**
	 * Pauses sound and the running level once, except while konec or nepause is set.
	 */
	public void setPause()
	{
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

	/**
	 * Waits until this canvas is shown, then runs init and shows the logos. With GMG set the logos
	 * come before init, otherwise after it. The loop then repeats redraw and process until stop,
	 * and the app is closed unless konec is set.
	 */
	public void run()
	{
		Thread.yield();
		// Repaints every 15 ms until the display has switched to this canvas.
		do
		{
			redraw();
			Sleep(15);
		} while(Display.getDisplay(gameMIDlet.instance).getCurrent() != this);

		boolean gmgMode = false;

		// Any GMG-Mode value, On or Off, shows the logos before the slow init.
		String midletProperty = midlet.getAppProperty("GMG-Mode");
		if(midletProperty == null) midletProperty = System.getProperty("GMG-Mode");
		if(midletProperty != null) gmgMode = true;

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

		// Each iteration draws, then runs one tick, so a tick's changes show on the next frame.
		while(currentThread == animationThread)
		{
			try
			{
				redraw();
				process();
				// Sleeps whatever is left of 100 ms, but at least 5 ms. A 30 ms frame sleeps 70
				// ms, and a 130 ms frame sleeps 5 ms.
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
				// The limit also covers time the app spent suspended inside the sleep.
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
		// stop ends the loop without closing, and exit and the end of the loop close the app
		// unless konec is set.
		if(!konec) gameMIDlet.instance.destroyApp(true);
	}

	/**
	 * Deletes every profile's main store and the profile list. Failures are ignored store by
	 * store, and the survival stores are not in the list.
	 */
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

	/**
	 * Writes the current profile's record. The order of fields must match load exactly. shopInfo
	 * goes out as its ten rows, and gameData last.
	 */
	public static void save()
	{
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
		for (int i = 0; i < 10; i++)
		{
			db.write(shopInfo[i]);
		}
		db.write(fullStatistic);
		// gameData may be null here when no level is suspended.
		db.write(gameData);
		saveData(PROFILE[currentProfile].ID, db.getData());
	}

	/**
	 * Writes the survival record. The order must match loadNolimit.
	 */
	public static void saveNolimit()
	{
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

	/**
	 * Each store holds one record: the first save adds it, and later saves overwrite record 1.
	 * Failures are ignored.
	 */
	public static void saveData(String name, byte[] tmp)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(name, true);
			try
			{
				// An empty store gets its first record, which becomes record 1.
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

	/**
	 * Removes the profile from the list, switches to profile 0, saves the list and loads that
	 * profile. Sound, vibration and language are then reapplied where they differ from the deleted
	 * profile's. The deleted profile's stores stay in place.
	 */
	private void deleteProfile(int id)
	{
		byte[] isOptionTemp = new byte[]{isOption[0], isOption[1], isOption[2]};//звук, вибра, язык
		int oldSize = PROFILE.length;
		profile[] newPROFILE = new profile[oldSize - 1];

		int j = 0;
		for (int i = 0; i < oldSize; i++)
		{
			if(i != id) newPROFILE[j++] = PROFILE[i];
		}
		// Later profiles move up by one, so their button indices change and initFarmOS must
		// follow.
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
				sound(SOUND_TITLE, true);
			else
				soundStop();
		}
		if(isOptionTemp[1] != isOption[1] && bVIBRATE) SoundManager.VibraIsOn = isOption[1] == 1;
		if(isOptionTemp[2] != isOption[2]) loadStrings(isOption[2]);
	}

	/**
	 * Writes the profile list: UID, count, current index, then each profile's info bytes. Count
	 * and index are single bytes.
	 */
	public static void saveProfile()
	{
		DataBuffer db = new DataBuffer(2192);
		db.write(YourCraft.UID);
		db.write((byte) PROFILE.length);
		db.write((byte) currentProfile);

		for (int i = 0; i < PROFILE.length; i++)
		{
			db.write(PROFILE[i].info());
		}

		saveData(GetResource.RSNAME, db.getData());
	}

	/**
	 * Returns record 1 of the named store, or null when it has no record or cannot be read.
	 * Opening creates the store if it is absent.
	 */
	public static byte[] loadData(String name)
	{
		byte[] data = null;
		try
		{
			RecordStore rs = RecordStore.openRecordStore(name, true);
			try
			{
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

	/**
	 * Reads the current profile's record in save's order and re-arms the VIP lesson while level 2
	 * is unplayed.
	 */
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
		// The VIP lesson waits for level 2, like the VIP button.
		if(isVIP && levelState[2] == 0)
			nadoLessVIP = true;
		else
			nadoLessVIP = false;
		return true;
	}

	/**
	 * Reads the survival record. A missing record, or one under 10 bytes, resets the run and takes
	 * isMax from the highest played level between 47 and 24. A profile that reached level 30 gets
	 * isMax 30 and survival opens.
	 */
	private void loadNolimit()
	{
		byte[] data;
		data = loadData(PROFILE[currentProfile].ID + "nlm");
		if(data == null || data.length < 10)
		{
			isMax = 0;
			scoresNoLimit = 0;
			recordIDNoLimit = -1;
			gameDataNolimit = null;
			if(levelState != null)
			{
				// The search stops at 24, so a profile below that keeps isMax 0.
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
		isOpenNolimit = isOpenNoLimitMode();
		gameDataNolimit = db.readArray();
	}

	private void startGameMap()
	{
		Loader.clear();
		initMap(true);
	}

	/**
	 * Lists the shop levels a level needs as {needed level, item}, from balans columns 12..17,
	 * skipping zeros. Returns null when there are none. For example, level 3 has 1 in column 12,
	 * which gives {{1, 0}}: workshop 0 must be at level 1.
	 */
	private int[][] getNeedLevelHouse(int lev)
	{
		int[][] p = new int[6][2];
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

	/**
	 * Opens the VIP screen. Music stops and the map camera is saved so that leaving VIP returns to
	 * the same view.
	 */
	private void initVIP()
	{
		soundStop();
		nadoSound = false;

		saveCameraX = Loader.cameraX;
		saveCameraY = Loader.cameraY;

		initButtonBuy(true);
		toMenu(6);
	}

	/**
	 * Loads the shop data. The shop then draws and handles touches through mode 4.
	 */
	private void initShop()
	{
		Loader.init("/c.l", 4);

	}

	/**
	 * Resets the map for entry: clears gags, dialogs and presses, and loads the map. It places the
	 * sliding buttons off their spots, restarts the lesson timer and recomputes which levels are
	 * open. With flag, the static cache is dropped and the camera centres on the first open level,
	 * or on level 47 when none is open.
	 */
	private void initMap(boolean flag)
	{
		nGAG = -1;
		gagStep = 0;
		isClickGAG = -1;
		isClickGAG_ACT = -1;
		touch_flash = -1;
		endGame = 0;
		Loader.init("/b.l", 3);

		// Marker and house positions are read once and reused.
		if(posMap == null) posMap = Loader.getPosFromAnimation(1, 0, 0, 0);
		if(posMapHouse == null) posMapHouse = Loader.getPosFromAnimation(3, 0, 0, 0);

		// The shop button starts 40 pixels below its place and the VIP button 40 above, and both
		// slide in.
		posShopButtonA = Height - d.CS_NUM_53;
		posShopButtonB = posShopButtonA + 40;
		posVIPButtonA = d.CS_NUM_64;
		posVIPButtonB = posVIPButtonA - 40;
		stepShop = 4;

		compasRun = 12;

		posMapDirectTwo = Loader.getPosFromAnimation(8, correctStageTouch, 0, 0);
		accessPoint = getAccessLevel();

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
			// The focus box is narrowed to 40 x 40 only for this centring, and then reset to the
			// screen size.
			ImgBuffer = null;
			Loader.setParamFocus(40, 40, 0, 0);
			Loader.setFocus(posMap[posCurrent][0], posMap[posCurrent][1], 0);
			Loader.calcCamera();
		}

		mapYesRect = null;
		mapNoRect = null;

		selectLevelForGame = -1;
		listStart = null;
		timeLesson = System.currentTimeMillis();

		Loader.setParamFocus(Width, Height, 0, 0);//меняем размеры лоадера
	}

	/**
	 * Starts a campaign level. currentBate -1 with gameData resumes that saved state. Otherwise
	 * the level's balans row is copied and its six house entries shuffled when regen is set or no
	 * layout exists. With regen false, as for a restart, the last layout is kept. Current shop
	 * levels and the level's bear times go to the new farmSim.
	 */
	private void initLevel(int currentBate, boolean regen)
	{
		soundStop();
		nadoSound = false;
		endGame = 0;

		isNowStartNolimit = false;
		// Resuming skips the music rotation and keeps the saved layout.
		if(currentBate == -1 && gameData != null)
		{
			Loader.init("/a.l", 1);
			ImgBuffer = null;
			FarmSim = new farmSim(this, gameData);
			return;
		}
		else//ПРОСТО НАЧАЛ ИГРАТЬ
		{
			// The track rotates only when a new layout is made, so restarting keeps the same
			// music.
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

				// Twenty random swaps among entries 0..5 move the houses between places. Swaps may
				// repeat or hit the same entry.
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
			// Only the current level of each shop item is passed on.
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

	/**
	 * Reads the bear arrival times of a level from /b.d. The file starts with a table of 16-bit
	 * offsets, one per level; each points to a count byte followed by that many 16-bit times.
	 * Level 3 reads its offset at byte 6.
	 */
	private int[] getBearTime(int currentBate)
	{
		byte[] r = Loader.readData("/b.d", 2048);
		DataBuffer db = new DataBuffer(r);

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
	 * Returns a value from 0 to i - 1 by taking the magnitude of a random int modulo i.
	 */
	public static int getRandom(int i)
	{
		int r = rnd.nextInt();
		if(r <= 0) r = -r;
		return r % i;
	}

	/**
	 * Stops both the music player and the effect pool.
	 */
	public static void soundStop()
	{
		soundManager.stop();
		GetResource.StopsoundPool();
	}

	/**
	 * Any new sound stops the previous one first. pr marks a track to be replayed after a pause;
	 * otherwise nothing is replayed.
	 */
	public static void sound(int mNum, boolean pr)
	{
		soundManager.stop();
		soundManager.play(mNum, loop[mNum]);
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

	/**
	 * Records an award won in this level, in the order it was won. The list holds 10 entries.
	 */
	public void addAward(int i)
	{
		currentAward[currentAwardN++] = i;
	}

	/**
	 * Tells whether award n was already won in this level, so it is not added twice.
	 */
	public boolean isTestAward(int n)
	{
		for (int i = 0; i < currentAwardN; i++)
		{
			if(currentAward[i] == n) return true;
		}
		return false;
	}

	/**
	 * Plays the head of the effect queue for one frame. A flash blinks an award in the centre for
	 * its count of frames and then selects it. A fly moves it to its slot in about one step per 10
	 * pixels of distance and then marks it won and saves. A money fly rises and spreads for 10
	 * frames.
	 */
	private void drawAnimationTrack(Graphics g)
	{
		int xx;
		int yy;
		if(animN != 0)
		{
			// The first frame sets up the effect: a flash plays the award sound, and a fly
			// measures its distance.
			if(anim[0][1] == 0) //перое срабатывание анимации определяем данные проекта
			{
				anim[0][1] = 1;
				if(anim[0][0] == ANIM_AWARDFLASH)
				{
					flashAward = -1;
					sound(SOUND_AWARD, false);
				}
				else if(anim[0][0] == ANIM_AWARDFLY)
				{
					// A fly over 150 pixels takes 15 frames, since its step count is the distance
					// / 10.
					xx = ptAward[anim[0][2]][0] - anim[0][4];
					yy = ptAward[anim[0][2]][1] - anim[0][5];
					anim[0][3] = Loader.sqrt(xx * xx + yy * yy) / 10;
					anim[0][6] = anim[0][3];
				}
			}
			if(anim[0][1] == 1) //ход анимации
			{
				if(anim[0][0] == ANIM_AWARDFLASH) //просто серединка - единица just texture
				{
					anim[0][3]--;
					int awd = anim[0][2] + 18;
					// The award is visible when count % 4 is 2 or 3, so it blinks every two
					// frames.
					if(anim[0][3] % 4 > 1) Loader.drawAnimation(g, animModel[5], awd, anim[0][4], anim[0][5]);
					if(anim[0][3] == 0)
					{
						flashAward = anim[0][2];
						deleteAnim();
					}
				}
				else if(anim[0][0] == ANIM_AWARDFLY)
				{
					if(anim[0][3] > 0) anim[0][3]--;
					int awd = anim[0][2] + 18;
					// The position follows the line from the centre to the slot, from the total
					// and remaining step counts.
					pos = Loader.getLinePos(anim[0][4], anim[0][5], ptAward[anim[0][2]][0], ptAward[anim[0][2]][1], anim[0][6], anim[0][3]);
					Loader.drawAnimation(g, animModel[5], awd, pos[0], pos[1]);

					if(anim[0][3] == 0)
					{
						awardGame[anim[0][2]] = 1;
						save();
						deleteAnim();
					}
				}
				else if(anim[0][0] == ANIM_MONEYFLY)
				{
					// The rise per frame is twice the remaining count, 18, 16, ... 0, for 90
					// pixels in all. X moves outward by the same count, away from the screen's
					// middle.
					imgFnt[0].drawString(g, "+" + anim[0][4], anim[0][2], anim[0][3], 17);
					anim[0][6]--;
					anim[0][3] -= anim[0][6] << 1; //восходящий вверх
					anim[0][2] += anim[0][2] > Width >> 1 ? -anim[0][6] : anim[0][6]; //расхождение в стороны

					if(anim[0][6] == 0)	deleteAnim();
				}
			}
		}
	}

	/**
	 * Queues an effect. A flash takes {kind, award, frames} and starts in the centre, a fly takes
	 * {kind, award}, and a money fly takes {kind, x, y, amount}. Each effect waits its turn behind
	 * those queued before it.
	 */
	public void addAnimation(int[] arr)
	{
		int[] animTemp = new int[10];
		animTemp[0] = arr[0];
		animTemp[1] = 0;

		if(arr[0] == ANIM_AWARDFLASH)
		{
			animTemp[2] = arr[1]; //номер награды
			animTemp[3] = arr[2]; //время горения просто
			animTemp[4] = Width - 40 >> 1; //в заданной точке
			animTemp[5] = Height - 40 >> 1;
		}
		else if(arr[0] == ANIM_AWARDFLY)
		{
			animTemp[2] = arr[1];
			animTemp[4] = Width - 40 >> 1;
			animTemp[5] = Height - 40 >> 1;
		}
		else if(arr[0] == ANIM_MONEYFLY)
		{
			animTemp[2] = arr[1];
			animTemp[3] = arr[2];

			animTemp[4] = arr[3];

			animTemp[6] = 10; //время горения просто
		}

		anim[animN] = animTemp;
		animN++;
	}

	/**
	 * Drops the head effect and moves the rest up, keeping their order.
	 */
	private void deleteAnim()
	{
		if(animN != 0)
		{
			for (int i = 0; i < animN - 1; i++)
			{
				anim[i] = anim[i + 1];
			}
			animN--;
		}
	}

	/**
	 * Shows a lesson and restarts its timer. Normal lessons are marked seen and saved at once, so
	 * each is shown only once. The VIP lesson 55 only clears nadoLessVIP.
	 */
	public void setLesson(int lesson)
	{
		isLesson = lesson;
		timeLesson = System.currentTimeMillis();
		strN = -1;

		// isLesson was just set to lesson, so this marks that lesson.
		if(lesson != 55) //если это не ВИП(особенности работы обучения)
		{
			lessons[isLesson] = 1;
			save();
		}
		else
			nadoLessVIP = false;
	}

	/**
	 * Chooses the next map lesson, one at a time and only when no lesson, record dialog or resume
	 * question is shown. After one second with level 0 played comes lesson 6, then the VIP offer
	 * once level 2 is played. Lesson 15 follows lesson 16 after five seconds. Lesson 16 comes one
	 * second after a level dialog shows a missing requirement.
	 */
	private void testLesson()
	{
		if(isLesson != -1 || myDialGame || gameData != null) return;

		int timeStart = (int) (System.currentTimeMillis() - timeLesson);
		// timeStart counts from map entry, from the last lesson, or from the opening of the level
		// dialog.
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
	
	/**
	 * Draws the VIP screen in two passes around the menu items. The lower pass draws the panel and
	 * the sliding buy button, labelled T134 once bought. The upper pass draws the item picture
	 * with lock, owned or chosen overlays.
	 */
	private void drawVIP(Graphics g, boolean isUp) {
		if (!isUp) {
			g.setClip(0, 0, Width, Height);
			g.setColor(COLOR_VIP);
			g.fillRect(          d.CS_NUM_76 - correctStageX, d.CS_NUM_77,          d.CS_NUM_78,           d.CS_NUM_79);
			// The buy button slides by the growing stepShop, as on the map.
			posBuyButtonB = slowEffect(          posBuyButtonB, posBuyButtonA, stepShop);
			stepShop += 2;
			Loader.drawAnimation(g, animModel[1], (touch_flash == 1 ? 1 : 0),          d.CS_NUM_52, posBuyButtonB);
			String text = StringManager.getProperty("T118");
			if (accessVIP[selectVIP] == 2){
				text = StringManager.getProperty("T134");
			}
			imgFnt[1].drawString(g,  text,          d.CS_NUM_52 +  d.CS_NUM_228, posBuyButtonB +  d.CS_NUM_229, 17);
			if (          d.STAGE == 2) {
				Loader.drawAnimation(g, 21, 0,          d.CS_NUM_74 - correctStageX,           d.CS_NUM_75);
			}
		} else {
			int xx =           d.CS_NUM_74 - correctStageX;
			int yy =           d.CS_NUM_75;
			if (          d.STAGE == 3 && Height < 200) {
				yy -= 8;
			}
			if (          d.STAGE != 2) {
				Loader.drawAnimation(g, animModel[4], 0, xx, yy);
			}
			Loader.drawAnimation(g, animModel[8], selectVIP, xx, yy);
			if (accessVIP[selectVIP] == 0) {
				Loader.drawAnimation(g, animModel[4], 1, xx - (          d.STAGE == 2 ? 7 : 0), yy);
			} else {
				if (accessVIP[selectVIP] == 2)
					Loader.drawAnimation(g, animModel[4], (isFlash % 8) + 2, xx, yy);
			}
			if (chooseVIP[selectVIP] == 1) {
				Loader.drawAnimation(g, animModel[4], 10, xx, yy);
			}
		}
	}
	
	/**
	 * Sets the buy button's slide. With isMoveUp it moves into place from 45 below the shop
	 * button; otherwise it moves from its place back down. Nothing changes when it already heads
	 * to that target.
	 */
	private void initButtonBuy(boolean isMoveUp) {
		stepShop = 4;
		if(isMoveUp) {
			if (posBuyButtonA != Height - d.CS_NUM_53) {
				posBuyButtonA = Height - d.CS_NUM_53;
				posBuyButtonB = posShopButtonA + 45;
			}
		} else {
			if (posBuyButtonA != posShopButtonA + 45) {
				posBuyButtonB = Height -          d.CS_NUM_53;
				posBuyButtonA = posShopButtonA + 45;
			}
		}
	}
	
	/**
	 * Sends the purchase SMS for a VIP item. Only on success is the item marked bought. Items 0
	 * and 2 also make the next item buyable, and items 4..6 set the card to index - 4 with its
	 * ANIMAL_CARD value, switched on. The result is saved.
	 */
	private void buyShops(int index) {
		sound(3, false);
		
		// VIPSNST adds a second of silence around stopping the purchase sound.
		if (StringManager.getProperty("VIPSNST", 0) == 1) {
			Sleep(500L);
			soundManager.stop();
			Sleep(500L);
		}
		
		// With iSoc the text gets two 0 fields and ++ and then its checksum. With IFREESMS it gets
		// the iFree fields instead.
		String msg = StringManager.getProperty("VIP_SMS_MSG");
		if (StringManager.getProperty("iSoc", 0) == 1) {
			msg += " 0";
			msg += " 0";
			msg += "++";
			msg += CRC32.convert(msg);
		} else {
			if (StringManager.iFreeSMS) {
				msg = createIFreeMPSMS(msg);
			}
		}
		// On failure nothing changes, and the item stays buyable.
		if (SMSHandler.sendMessage(StringManager.getProperty("VIP_SMS_NUM"), msg)) {
			this.accessVIP[index] = 2;
			if (index == 0 || index == 2) {
				this.accessVIP[(index + 1)] = 1;
			}
			if (index >= 4) {
				cardVIP[0] = (index - 4);
				cardVIP[1] = ANIMAL_CARD[(cardVIP[0])];
				cardVIP[2] = 1;
			}
			save();
		}
	}
	
	/**
	 * Builds an iFree message: prefix, service ID, 0+UNLOCK and the UA property (or NULL), then +
	 * and the CRC32 of all that text.
	 */
	private String createIFreeMPSMS(String prefix) {
		String msg = prefix;
		msg += " " + StringManager.iFreeSMSID;
		msg += " 0+UNLOCK";
		String ua = this.midlet.getAppProperty("UA");
		if (ua != null) {
			msg += " " + ua;
		} else {
			msg += " NULL";
		}
		msg += "+";
		msg += CRC32.convert(msg);
		return msg;
	}
	
	/**
	 * Switches a bought VIP item on or off. Items 0/1 and 2/3 are pairs where switching one clears
	 * the other: choosing 1 clears 0. Cards copy their state into cardVIP[2]. The result is saved.
	 */
	private void chooseShops(int index) {
		if (index == 0 || index == 2) {
			chooseVIP[(index + 1)] = 0;
		}
		if (index == 1 || index == 3) {
			chooseVIP[(index - 1)] = 0;
		}
		chooseVIP[index] = ((byte)(1 - chooseVIP[index]));
		if (index >= 4) {
			cardVIP[2] = chooseVIP[index];
		}
		save();
	}
	
	/**
	 * Loads the optional provider logo and up to three game logos, counting successes in LOGO_NUM
	 * so that missing files are skipped. The background colour comes from LogoColor, or white for
	 * all with WLOG, or else white for the first and black for the others.
	 */
	private void loadLogo() {
		try {
			logoImgPermanent = Image.createImage("/ratingcert.png");
		} catch (Exception e) {
		}
		try {
			logoImg[LOGO_NUM] = Image.createImage("/prov.png");
			logoCol[LOGO_NUM] = StringManager.getProperty("ProvColor", 0);
			LOGO_NUM += 1;
		} catch (Exception e) {
		}
		for (int i = 0; i < 3; i++) {
			try {
				logoImg[LOGO_NUM] = Image.createImage("/img/l" + i + ".png");
				if (StringManager.getProperty("LogoColor", -1) != -1) {
					logoCol[LOGO_NUM] = StringManager.getProperty("LogoColor", 0);
				} else {
					if (StringManager.getProperty("WLOG", 0) == 1) {
						logoCol[LOGO_NUM] = COLOR_WHITE;
					} else {
						logoCol[LOGO_NUM] = (i == 0 ? COLOR_WHITE : COLOR_BLACK);
					}
				}
				LOGO_NUM += 1;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Arrow bob for frame fl: r steps 0, 2, 4, 6, 8, 6, 4, 2. Quadrants 1 and 2 get -r in x so the
	 * arrow moves toward its point.
	 */
	public static int[] ampltude(int fl, int quadrant) {
		int r = ACT[(fl % 8)] * 2;
		if ((quadrant != 0) && (quadrant != 3)) {
			return new int[] { -r, r };
		}
		return new int[] { r, r };
	}
	
	/**
	 * Opens the more-games link and closes the app if the platform asks for that. After a negative
	 * defenceTime, any defence key holding a non-negative 32-bit value switches the link to DDMGU.
	 */
	private void toMoreGames() {
		String tmp = StringManager.getProperty("DMGU");
		boolean pr = true;
		// The mask test holds for values from 0 to 2^31 - 1.
		if (farmSim.defenceTime < 0L) {
			for (int i = 0; i < farmSim.STR_DEFENCE.length; i++) {
				long value = StringManager.getProperty(	 
				farmSim. STR_DEFENCE[i], 320987);
				if (((0xFFFFFFFF80000000L & value) == 0L)) {
					pr = false;
				}
			}
		}
		if (!pr) {
			tmp = StringManager.getProperty("DDMGU");
		}
		if (platformRequest(tmp)) {
			gameMIDlet.instance.destroyApp(true);
		}
	}
	/**
	 * Opens the online profile page when one exists. The app then closes if the platform asks for
	 * that.
	 */
	private void toOnlineProf() {
		String tmp = YourCraft.getProfileURL();
		if (tmp!=null && platformRequest(tmp)) {
			gameMIDlet.instance.destroyApp(false);
		}
	}
	private void toRecordi() {
		String tmp = YourCraft.getRecordiURL();
		if (platformRequest(tmp)) {
			gameMIDlet.instance.destroyApp(false);
		}
	}
	
	/**
	 * Draws an empty 250 x 150 box in the map style (13) or the game style (35). Other modes draw
	 * nothing.
	 */
	private void drawFreeBoxHerocraft(Graphics g) {
		int anim = 0;
		if (mode == 3) {
			anim = 13;
		}
		if (mode == 1) {
			anim = 35;
		}
		if (anim != 0) {
			int W = 250;
			int H = 150;
			Loader.drawBox(g, W, H, null, anim, 0, false);
		}
	}
	/**
	 * Handles a press on the worker thread: it only records which control is under the finger in
	 * touch_flash, and releasedCalc acts later. Gag taps, the keyboard, the game centre corner and
	 * the more-games and invite areas act at once. The first match wins and returns.
	 */
	private void pressedCalc(int x, int y) {
		// On menu screens, the corner of the game-centre picture opens the dashboard before
		// anything else.
		if ((mode == 0) && (Application.imgLeDou_01 != null)) {
			int width = Application.imgLeDou_01.getWidth();
			int height = Application.imgLeDou_01.getHeight();
			if ((x < width) && (y >= Height - height)) {
				com.idreamsky.gamecenter.DGC.showDashboard();
				return;
			}
		}
		try {
			// The keyboard takes every press while it is open.
			if (isKeyboard) {
				posSymbol = Loader.downTouch(animKeyboard, 0, x - xxKeyboard,
						y - yyKeyboard);
			} else {
				// In a level, the dialog or menu that is open picks which clickMenu layout is
				// tested, in this order of priority. Without any of them, the press goes to the
				// farm.
				if (mode == 1) {
					if (FarmSim.isInfoTarget) {
						touch_flash = FarmSim.clickMenu(x, y, 4);
					} else if (FarmSim.isInfoStart) {
						touch_flash = FarmSim.clickMenu(x, y , 1);
					} else if (FarmSim.isEndGame == 0) {
						touch_flash = FarmSim.clickMenu(x, y , 2);					
					} else if (FarmSim.isMenuGame) {
						touch_flash = FarmSim.clickMenu(x, y , 0);	
					} else if (FarmSim.isLesson != -1) {
						touch_flash = FarmSim.clickMenu(x, y , 3);	
					} else if(isPay != -1){
						touch_flash = FarmSim.clickMenu(x, y , 5);	
					} else if(myDialGame && (iMyDialGame == 1 || iMyDialGame == 2 || iMyDialGame == 6 || iMyDialGame == 8)){
						touch_flash = FarmSim.clickMenu(x, y , 6);	
					} else if(myDialGame && (iMyDialGame == 3 || iMyDialGame == 4 || iMyDialGame == 5 || iMyDialGame == 7)){
						touch_flash = FarmSim.clickMenu(x, y , 7);	
					} else {					
						FarmSim.click(x, y);
					}
				} else if (mode == 4) {
					// An open lesson takes presses only for its OK button.
					if (lessonOkRect != null) {
						if (testClick(x, y, lessonOkRect)) {
							touch_flash = 300;
						}
						return;
					}
					if (testClick(x, y, backRect)) {
						touch_flash = 101;
						return;
					}
					if (touch_flash == -1) {
						touch_flash = Loader.downTouch(2,
								correctStageX + x, y - correctStageY);
					}
				} else if (mode == 3) {
					if (lessonOkRect != null) {
						if (testClick(x, y, lessonOkRect)) {
							touch_flash = 300;
						}
						return;
					}
					// Tapping a gag while it is tappable pays 10 coins, or 100 for glass, to the
					// bank and the profile score at once and starts the money effect. A press
					// elsewhere goes on to the normal tests.
					if (isClickGAG != -1) {
						int touch_duck = Loader.downTouch(
								22, 0, x, y);
						int nn = isClickGAG;
						if (nn >= 100) {
							nn -= 100;
						}
						if (touch_duck == nn) {
							isClickGAG_ACT = (isClickGAG >= 100 ? 100 : 10);
							addAnimation(new int[] { ANIM_MONEYFLY, x,
									y, isClickGAG_ACT });
							bankGame += isClickGAG_ACT;
							PROFILE[currentProfile].scores += isClickGAG_ACT;
							return;
						}
					}
					// With a dialog open, only its buttons react. Choosing a level from 2 on
					// without owning the product opens ProductsActivity instead of Yes.
					if ((selectLevelForGame != -1)||(gameData != null)) {
						if (testClick(x, y, mapNoRect)) {
							touch_flash = 200;
						}
						if (testClick(x, y, mapYesRect)) {
							boolean activate  =  Application.mAPI.isProductOwned("com.dorredex.farmfrenzy.tnb");
							if (!activate && (selectLevelForGame >= 2)) {
								Application.instance.startActivity(new Intent(Application.instance, ProductsActivity.class));
								return;
							}
							touch_flash = 201;
						}
						if ((mapMarketRect != null)
								&& (testClick(x, y, mapMarketRect))) {
							touch_flash = 202;
						}
						if (touch_flash != -1) {
							SoundManager.vibrate(TIME_VIBRATE);
						}
						return;
					}
					else {
						// Only the first control found counts. A compass press also starts timing
						// for the cheat pattern.
						if (touch_flash == -1) {
							touch_flash = Loader.downTouch(8, correctStageTouch, x,	y);
							lenTime = -1L;
							if (touch_flash == 0) {
								lenTime = System.currentTimeMillis();
								return;
							}
						}
						// Codes 3..6 are the scroll arrows, and only visible ones start a scroll
						// at speed 8.
						if (touch_flash > 2 && touch_flash < 7) {
							if (isVisArrow[touch_flash - 3] == 1) {
								directMove = (touch_flash - 3);
								scrollStep = 8;
								compasRun = 0;
							}else {
								touch_flash = -1;	
							}
						}
						// Otherwise a press on an open level's marker gives 100 + level.
						if (touch_flash == -1) {
							int mapTouch = Loader.downTouch(1, Loader.cameraX + x, Loader.cameraY + y);
							if ((mapTouch != -1) && (accessPoint[mapTouch] > 0)) {
								touch_flash = mapTouch + 100;
							}
						}
					}
				} else if ((mode == 0) || (mode == 5) || (mode == 6) || (mode == 7)) {
					// An open dialog takes presses only for its buttons. The third button exists
					// only in dialogs 17 and 19.
					if (myDialNew) {
						if ((mapNoRect != null) && (testClick(x, y, mapNoRect))) {
							touch_flash = 200;
						}
						if ((mapYesRect != null) && (testClick(x, y, mapYesRect))) {
							touch_flash = 201;
						}
						
						if(((iMyDialNew == 17) || (iMyDialNew == 19))&&(myBackRect != null) && (testClick(x, y, myBackRect))){
							touch_flash = 1201;	
						} 
						
						return;
					}
					if (numMenu == 7) {
						return;
					}
					// The profile screen tests its online rows, its dialogs or its buttons, in
					// that order.
					if (numMenu == 10) {
						if ((isToOnlineProf) && (touch_flash == -1)) {
							for (int i = 0; i < ONLINE_MENU_LIST.length; i++) {
								if (testClick(x, y, menuProfRect[i])) {
									touch_flash = 1150 + i;
									break;
								}
							}
						}else {
							if (isNotDeleteProfile != -1) {
								if (testClick(x, y, mapNoRect)) {
									touch_flash = 200;
								}	
								if (touch_flash != -1) {
									SoundManager.vibrate(TIME_VIBRATE);
								}
							}else
							if (isDeleteProfile != -1) {
								if (testClick(x, y, mapNoRect)) {
									touch_flash = 200;
								}						
								if (testClick(x, y, mapYesRect)) {
									touch_flash = 201;
								}	
								if (touch_flash != -1) {
									SoundManager.vibrate(TIME_VIBRATE);
								}
							} else {
								pressedButtonMain(x, y);							
							}
						}
						return;
					}
					// The balloon and the invite area act on press, not on release.
					if ((numMenu == 0) && (StringManager.isMoreGame)
							&& (testClick(x, y, flyBallonRect))) {
						toMoreGames();
						return;
					}
					if ((numMenu == 0) && (StringManager.isToFriend)
							&& (testClick(x, y, inviteRect))) {
						toInvite();
						return;
					}
					if ((numMenu == 2) && (isSelectLanguage)
							&& (touch_flash == -1)) {
						for (int i = 0; i < LANG_NUM; i++) {
							if (testClick(x, y, langRect[i])) {
								touch_flash = 150 + i;
								break;
							}
						}
					}
					// Screens laid out at a fixed size get the centring offset added before the
					// layout test, and the options screen is anchored to the bottom.
					int addX = 0;
					int addY = 0;
					if ((numMenu == 1) || (numMenu == 6) || (numMenu == 4) || (numMenu == 5) || (numMenu == 8) || (numMenu == 9)) {
						addX = correctStageX;
						addY = correctStageY;
					} else if (numMenu == 2) {
						addY = Height - d.CS_NUM_72;
						if (d.STAGE == 6) {
							addX = 320 - Width >> 1;
						}					
					}
									
					if(numMenu == 0){
						if (d.STAGE == 6){
							if (Width > 335){							
									addX = 320 - (Width - 15);
							}
						}					
					}
					
					// The menu item under the press, tested against the screen's own layout,
					// becomes touch_flash.
					if (touch_flash == -1) {
						if (numMenu == 1) {
							touch_flash = Loader.downTouch(animModel[0], (isVIP ? 0 : 1), x + addX, y - addY);
						} else {
							if((numMenu == 4)||(numMenu == 5)){
								if (d.STAGE == 11 && StringManager.getProperty("ZN", 0) == 1){
									touch_flash = Loader.downTouch(true, animModel[0], x + addX, y - addY, numMenu);
								}else{
									touch_flash = Loader.downTouch(animModel[0], x + addX, y - addY);
								}
							}else{
								touch_flash = Loader.downTouch(animModel[0], x + addX, y - addY);
							}
							if (touch_flash == 0 && (numMenu == 4 || numMenu == 5 || numMenu == 8 || numMenu == 9)) {
							}
						}
					}
					// Back and select override any item found above.
					if (((numMenu == 1) || (numMenu == 2) || (numMenu == 3)
							|| (numMenu == 4)||(numMenu == 5) || (numMenu == 6) 
						|| (numMenu == 8) 
						|| (numMenu == 9)) && (testClick(x, y, backRect))) {
						touch_flash = 101;
					}
					if (((numMenu == 3) || (numMenu == 1))	&& (testClick(x, y, selRect))) {
						touch_flash = 9101;
					}
					
					if ((touch_flash != 9101) && (touch_flash != 101)) {
						if ((numMenu == 3) && (iMyDial == 12)
								&& (YourCraft.nError == 0)
								&& (YourCraft.SCORES_STRELKI)) {
							if (testClick(x, y, YourCraft.scoresUpRect)) {
								touch_flash = 7101;
							}
							if (testClick(x, y, YourCraft.scoresDownRect)) {
								touch_flash = 8101;
							}
						}
						if ((numMenu == 3) && (iMyDial == 4)
								&& (YourCraft.STROK_STRELKI)) {
							if (testClick(x, y, YourCraft.scoresUpRect)) {
								touch_flash = 7101;
							}
							if (testClick(x, y, YourCraft.scoresDownRect)) {
								touch_flash = 8101;
							}
						}
					}
					// On the award screen a press selects that award at once, with a sound.
					if ((numMenu == 1) && (touch_flash < 18)){
						flashAward = touch_flash;
						sound(SOUND_MONEY,false);
					}
				}
				// Vibrate for any control except, on screen 3, anything other than back and
				// select, and on options the vibration item while no language is being chosen.
				if (touch_flash != -1) {
					if (numMenu == 3) {
						if (touch_flash == 101 || touch_flash == 9101) {						
							SoundManager.vibrate(TIME_VIBRATE);
						} 
					} else {
						// No vibration for index 2 of the language menu while no language is being chosen
						if ((numMenu == 2) && (!isSelectLanguage)
								&& (touch_flash == 2)) {
						} else {
							SoundManager.vibrate(TIME_VIBRATE);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * True when the point lies in rect {x, y, width, height}.
	 */
	public boolean testClick(int downX, int downY, int[] rect) {
		return Loader.collisionRect(downX, downY, rect);
	}
	
	/**===Private Methods===*/
	private void releasedCalc(int x, int y) {
		// Handles a release: ends scrolling, checks the cheat pattern and a server ad tap, then
		// acts on touch_flash for the current mode and dialog. Most branches reset touch_flash
		// before returning, and the final lines reset it when they are reached.
		directMove = -1;
		
		// cheat input as morse: a short press is 0, a long press is 1
		if (StringManager.isCheat && lenTime != -1 && !isCheat) {
			// A press shorter than 300 ms counts as 0 and a longer one as 1. A wrong value starts
			// over, and nine right ones enable the cheat.
			int morze = 1;
			if (System.currentTimeMillis() - lenTime < 300) {
				morze = 0;
			}
			if (cheatCode[cheatCodeN] == morze) {
				cheatCodeN++;
			} else {
				cheatCodeN = 0;
			}
			if (cheatCodeN == 9) {
				cheatCodeN = 0;
				setCheat();
				isCheat = true;
			}
		} else {
			cheatCodeN = 0;
		}
		// A released tap on the main menu's ad banner opens its link.
		if (bShowServerAd && mode == 0 && numMenu == 0) {
			strBannerURL = ServerAd.testTouchPoint(x,y);
			if (strBannerURL != null && platformRequest(strBannerURL)) {
				gameMIDlet.instance.destroyApp(true);
			}
		}
		// Releases without a control are ignored, except on the profile screen, where the keyboard
		// and buttons keep their own indices.
		if (touch_flash != -1 || numMenu == 10) {
			if (mode == 1) {
				// Level menu: 0 resumes with the current game track, 1 restarts the same layout or
				// survival run, 2 saves and opens page 4, 3 saves and leaves for the main menu.
				if (FarmSim.isMenuGame) {
					if (touch_flash == 0) {
						sound(soundGame + SOUND_GAMEMUSIC_C, true);
						FarmSim.isMenuGame = false;
						FarmSim.pause(false);
					} else if (touch_flash == 1) {
						if (isNowStartNolimit) {
							startNolimit(currentInfoLevel, currentBear, shopNolimit);
						} else {
							initLevel(FarmSim.level, false);
						}
					} else if (touch_flash == 2) {
						if (isNowStartNolimit) {
							gameDataNolimit = null;
							startNolimit();
						} else {
							savedGame();
							FarmSim = null;
							soundStop();
							sound(SOUND_TITLE, true);
							toMenu(4);						
						}
					} else if (touch_flash == 3) {
						if (isNowStartNolimit) {
							gameDataNolimit = FarmSim.getGameData();
						} else {
							gameData = FarmSim.getGameData();
						}
						save();
						saveNolimit();
						// Leaving a survival run with points first asks whether to send them. The
						// dialog's answer finishes the exit.
						if (isNowStartNolimit && StringManager.isRecordy && scoresNoLimit>0) {
							FarmSim.isMenuGame = false;
							myDialGame = true;
							iMyDialGame = 1;
							kakajaTablRec = 2;
							return;
						}
						FarmSim = null;
						isNowStartNolimit = false;
						toMenu(0);
					}
				} else if (isPay != -1 && touch_flash >= 200) {
					if (touch_flash == 201) {
						((upgrade)FarmSim.obj[isPay]).setUpgrade();
					}
					isPay = -1;
					ImgBuffer = null;
					FarmSim.pause(false);
				} else if (FarmSim.isInfoStart) {
					FarmSim.startGame();
				} else {
					// Record dialog in a level. 1 asks to send a record, by SMS scoring or online:
					// unregistered players go to 2, and results go to 3..5. 2 offers registration,
					// 6 asks whether to leave and save, 7 leads to 8, and 8 retries the online
					// exchange. Leaving a record dialog without sending closes the level flow.
					if (myDialGame) {
						switch (iMyDialGame) {
							case 1:
								if (touch_flash == 201) {
									touch_flash = -1;
									// The score SMS carries the total score, with the HC-uid or -1
									// for iSoc, or the iFree fields, player name and UA. Both
									// forms end with the CRC32 of the text.
									if (StringManager.isRecordyScoring) {
										String msg = StringManager.getProperty("SCR_SMS_MSG");
										if (StringManager.getProperty("iSoc", 0)==1) {
											String uid = midlet.getAppProperty("HC-uid");
											if (uid!=null) {
												msg += " "+uid;
											} else {
												msg += " -1";
											}
											msg += " "+PROFILE[currentProfile].scores+"++";
											msg += CRC32.convert(msg);
										} else if (StringManager.iFreeSMS) {
											msg += " "+StringManager.iFreeSMSID+" "+PROFILE[currentProfile].scores+
													"+S "+PROFILE[currentProfile].name;
											String ua = midlet.getAppProperty("UA");
											if (ua!=null) {
												msg += " "+ua;
											} else {
												msg += " NULL";
											}
											msg += "+";
											msg += CRC32.convert(msg);
										}
										if (SMSHandler.sendMessage(StringManager.getProperty("SCR_SMS_NUM"),msg)) {
											iMyDialGame = 4;
										} else {
											iMyDialGame = 5;
										}
									} else {
										if (PROFILE[currentProfile].isReg) {
											YourCraft.sendScores();
											iMyDialGame = 3;
										} else {
											iMyDialGame = 2;
										}
									}
									return;
								} else if (touch_flash == 200) {
									touch_flash = -1;
									if (isNowStartNolimit) {
										FarmSim = null;
										isNowStartNolimit = false;
										myDialGame = false;
										iMyDialGame = -1;
										toMenu(0);									
									} else {
										posle_otprav_record();
									}
									return;
								}
								break;
							case 2:
								if (touch_flash == 200) {
									touch_flash = -1;
									YourCraft.sendScores();
									iMyDialGame = 3;
									return;
								} else if (touch_flash == 201) {
									if (!YourCraft.registr(3)) {
										touch_flash = -1;
										if (isNowStartNolimit) {
											FarmSim = null;
											isNowStartNolimit = false;
											myDialGame = false;
											iMyDialGame = -1;
											toMenu(0);									
										} else {
											posle_otprav_record();
										}
										return;
									}
								}
								break;
							case 3:
							case 4:
							case 5:
								if (touch_flash == 201) {
									touch_flash = -1;
									if (isNowStartNolimit) {
										FarmSim = null;
										isNowStartNolimit = false;
										myDialGame = false;
										iMyDialGame = -1;
										toMenu(0);									
									} else {
										posle_otprav_record();
									}
									return;
								}
								break;
							case 6:
								if (touch_flash == 200) {
									FarmSim.pause(false);
									myDialGame = false;
									iMyDialGame = -1;
								} else if (touch_flash == 201) {
									FarmSim.pause(false);
									myDialGame = false;
									iMyDialGame = -1;
									savedGame();
									FarmSim = null;
									isNowStartNolimit = false;
									toMenu(0);
								}
								break;
							case 7:
								if (touch_flash == 201) {
									touch_flash = -1;
									iMyDialGame = 8;
								}
								break;
							case 8:
								if (touch_flash == 200) {
									touch_flash = -1;
									if (isNowStartNolimit) {
										FarmSim = null;
										isNowStartNolimit = false;
										myDialGame = false;
										iMyDialGame = -1;
										toMenu(0);									
									} else {
										posle_otprav_record();
									}
									return;
								} else if (touch_flash == 201) {
									YourCraft.nError = YourCraft.sinProc(true);
									iMyDialGame = 3;
								}
								break;
							default:
								break;
						}
						touch_flash = -1;
						return;
					}
					// Closing the end-of-level box drops the level's save. Setting toMap hands the
					// result to the next process tick.
					if (FarmSim.isEndGame == 0) {
						soundStop();
						nadoSound = false;
						if (isNowStartNolimit) {
							gameDataNolimit = null;
						} else {
							gameData = null;
						}
						save();
						saveNolimit();
						FarmSim.toMap = true;
					} else if (FarmSim.isLesson != -1) {
						FarmSim.strN = -1;
						FarmSim.isLesson = -1;
						FarmSim.lessonOkRect = null;
						save();
						saveNolimit();
						if (!FarmSim.isDrawSale) {
							FarmSim.pause(false);
						}
					} else if (FarmSim.isInfoTarget) {
						FarmSim.isInfoTarget = false;
						FarmSim.pause(false);
					}
				}
				touch_flash = -1;
			} else if (mode == 0 || mode == 5 || mode == 6 || mode == 7) {
				// Prints the dialog state to standard output on every menu release.
				System.out.println("MyDebug=>myDialNew:"+myDialNew+",iMyDialNew:"+iMyDialNew+",touch_flash:"+touch_flash+",numMenu:"+numMenu);
				if (myDialNew) {
					// A menu dialog takes the release. Each case reacts to 201 (yes) and 200 (no),
					// moves to another dialog code or closes the dialog, and always returns.
					switch (iMyDialNew) {
						case 1:
							if (touch_flash == 201) {
								// Invite: 201 asks for a number and sends, then shows dialog 2
								// when sent and 3 when sending failed. Cancelling just closes.
								int temp = run_tell_to_friend();
								if (temp == 1) {
									kvoStrokDialNew = -1;
									iMyDialNew = 2;
								} else if (temp == 2) {
									kvoStrokDialNew = -1;
									iMyDialNew = 3;
								} else {
									myDialNew = false;
									iMyDialNew = -1;
								}
								sound(SOUND_TITLE,true);
							} else if (touch_flash == 200) {
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(0);
							}
							touch_flash = -1;
							return;
						case 2:case 3:
							if (touch_flash == 201) {
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(0);
							}
							touch_flash = -1;
							return;
						case 6:case 7:case 18:
							if (touch_flash == 201) {
								myDialNew = false;
								iMyDialNew = -1;
							}
							touch_flash = -1;
							return;
						// Awards online: registered players fetch them, and others are offered
						// registration in dialog 9.
						case 8:
							if (touch_flash == 201) {
								if (PROFILE[currentProfile].isReg) {
									YourCraft.getAwards();
								} else {
									myDialNew = true;
									kvoStrokDialNew = -1;
									iMyDialNew = 9;
								}
							} else if (touch_flash == 200) {
								myDialNew = false;
								iMyDialNew = -1;
							}
							touch_flash = -1;
							return;
						case 9:
							if (touch_flash == 201) {
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(1);
								YourCraft.registr(2);
							} else if (touch_flash == 200) {
								myDialNew = false;
								iMyDialNew = -1;
							}
							touch_flash = -1;
							return;
						case 11:
							if (touch_flash == 201) {
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(10);
								YourCraft.registr(4);
							} else if (touch_flash == 200) {
								YourCraft.sendScores();
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 6;
							}
							touch_flash = -1;
							return;
						// Exit question: 201 asks process to save and stop.
						case 14:
							if (touch_flash == 201) {
								isExit = true;
							} else if (touch_flash == 200) {
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(0);
							}
							touch_flash = -1;
							return;
						case 15:
							if (touch_flash == 201) {
								if (platformRequest(StringManager.getProperty("GLOBSCRURL"))) {
									gameMIDlet.instance.destroyApp(true);
								}
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(0);
							} else if (touch_flash == 200) {
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(0);
							}
							touch_flash = -1;
							return;
						// Sound question: both answers save the choice, and the extra toggle [3]
						// follows it when it exists.
						case 16:
							if (touch_flash == 201) {
								myDialNew = false;
								iMyDialNew = -1;
								proSound = false;
								isOption[0] = 1;
								if (isOption[3] != -1) { isOption[3] = 1; }
								SoundManager.SoundIsOn = true;
								nadoSound = false;
								sound(SOUND_TITLE,true);
								save();
								toMenu(0);
							} else if (touch_flash == 200) {
								myDialNew = false;
								iMyDialNew = -1;
								proSound = false;
								isOption[0] = 0;
								if (isOption[3] != -1) { isOption[3] = 0; }
								SoundManager.SoundIsOn = false;
								nadoSound = false;
								save();
								toMenu(0);
							}
							touch_flash = -1;
							return;
						// Table choice: 201 picks table 1 and 200 table 2. YCRT 2 opens the
						// records page, and otherwise the scores load into screen 3. 1201 goes
						// back.
						case 17:
							if (touch_flash == 201 || touch_flash == 200) {
								if (touch_flash == 201) {
									kakajaTablRec = 1;
								} else {
									kakajaTablRec = 2;
								}
								myDialNew = false;
								iMyDialNew = -1;
								if (StringManager.iYourCraft == 2) {
									toRecordi();
								} else {
									touch_flash = -1;
									YourCraft.getScores();
									numMenu = 3;
									otklServerAd();
									myDial = true;
									iMyDial = 12;
								}
							} else if (touch_flash == 1201) {
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(0);
							}
							touch_flash = -1;
							return;
						case 19:
							if (touch_flash == 201 || touch_flash == 200) {
								if (touch_flash == 201) {
									kakajaTablRec = 1;
								} else {
									kakajaTablRec = 2;
								}
								if (PROFILE[currentProfile].isReg) {
									YourCraft.sendScores();
									myDialNew = true;
									kvoStrokDialNew = -1;
									iMyDialNew = 6;
								} else {
									myDialNew = true;
									kvoStrokDialNew = -1;
									iMyDialNew = 11;
								}
							} else if (touch_flash == 1201) {
								myDialNew = false;
								iMyDialNew = -1;
								toMenu(10);
							}
							touch_flash = -1;
							return;
						// Activation: 201 runs the activation URL and then asks about sound.
						case 20:
							if (touch_flash == 201) {
								farmSim.timeVerify[4] = Loader.lActivateURL(StringManager.items,new String(CRC32.DEFENCE_SERVER[0]),CRC32.DEFENCE_SMS_XOR_PARAM);
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 16;
							}
							touch_flash = -1;
							return;
						// Exit with online: a registered player syncs first and sees the result in
						// dialog 22, an unregistered one is offered registration in 23, and both
						// then reach the exit question.
						case 21: 
							if (touch_flash == 201) {
								if (PROFILE[currentProfile].isReg) {
									YourCraft.nError = YourCraft.sinProc(true);
									myDialNew = true;
									kvoStrokDialNew = -1;
									iMyDialNew = 22;
								} else {
									myDialNew = true;
									kvoStrokDialNew = -1;
									iMyDialNew = 23;
								}	
							} else if (touch_flash == 200) {
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 14;
							}
							touch_flash = -1;
							return;
						case 22:
							if (touch_flash == 201) {
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 14;
							}
							touch_flash = -1;
							return;
						case 23:
							if (touch_flash == 201) {
								if (!YourCraft.registr(5)) {
									myDialNew = true;
									kvoStrokDialNew = -1;
									iMyDialNew = 14;
								}
							} else if (touch_flash == 200) {
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 14;
							}
							touch_flash = -1;
							return;
						case 24:case 26:
							if (touch_flash == 201) {
								YourCraft.nError = YourCraft.sinProc(iMyDialNew == 26);
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 6;
							} else if (touch_flash == 200) {
								myDialNew = false;
								iMyDialNew = -1;
							}
							touch_flash = -1;
							return;
						case 25:
							if (touch_flash == 201) {
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 26;
							}
							touch_flash = -1;
							return;
                        // The text-load error closes the app whatever was pressed.
                        case 27:
                            if (touch_flash == 201) {
                                myDialNew = false;
                                iMyDialNew = -1;
                                toMenu(0);
                            }
                            touch_flash = -1;
                            gameMIDlet.instance.destroyApp(true);
                            return;
						default:
							break;
					}
				}
				// Main menu items: 0 play, 1 options, 2 achievements, 3 page 3, 4 records, 5
				// survival once open, 6 invite, 7 exit.
				if (numMenu == 0) {
					if (touch_flash == 0) {
						isStartGame = true;
					} else if (touch_flash == 1) {
						isSelectLanguage = false;
						numMenu = 2;
						otklServerAd();
					} else if (touch_flash == 2) {
						// Item 2 opens the game centre's achievements.
						boolean achievement = true;
						if (achievement) {
							DGC.showAchievements();
						} else {
							flashAward = -1;
							soundStop();
							nadoSound = false;
							toMenu(1);
						}
					} else if (touch_flash == 3) {
						numMenu = 3;
						otklServerAd();
						if (StringManager.getProperty("ILANG",0)==9) {
							myDial = true;
							iMyDial = 13;
						}
					} else if (touch_flash == 4) {
						toOnlineRecord();
					} else if (touch_flash == 6) {
						toInvite();
					} else if (touch_flash == 7) {
						myDialNew = true;
						kvoStrokDialNew = -1;
						if (StringManager.iYourCraft > 0) {
							iMyDialNew = 21;
							
						} else {
							iMyDialNew = 14;
						}
					} else if (touch_flash==5) {
						System.out.println("MyDebug=>Click Survival");
						if(isOpenNolimit){
							System.out.println("MyDebug=>Go Survival");
							startNolimit();
						}
					}
				} else if (numMenu == 1) {
					// Awards: back works only after the effects have finished. With new awards it
					// continues to the map or survival, and otherwise it returns to the main menu.
					if (touch_flash == 101 && animN == 0) {
						if (currentAwardN > 0) {
							currentAwardN = 0;
							if (isNowStartNolimit) {
								startNolimit();
							} else {
								initMap(true);
								sound(SOUND_TITLE,true);
							}
						} else {
							toMenu(0);
						}
					}
					// Select on awards offers the online awards when online features exist.
					if (StringManager.iYourCraft > 0 && touch_flash == 9101) {
						touch_flash = -1;
						if (animN == 0) {
							myDialNew = true;
							kvoStrokDialNew = -1;
							iMyDialNew = 8;
							return;
						}
					}
				} else if (numMenu == 2) {
					// A language choice loads and saves it. On the first start it then goes on to
					// the main menu's activation or sound question.
					if (touch_flash >= 150) {
						isOption[2] = (byte)(touch_flash - 150);
						loadStrings(isOption[2]);
						save();
						touch_flash = -1;
						isSelectLanguage = false;
						if (proLang) {
							proLang = false;
							toMenu(0);
							openMenu = new int[6];
							if (Loader.jNeedActivation(StringManager.items,new String(CRC32.DEFENCE_SERVER[0]),CRC32.DEFENCE_SMS_XOR_PARAM)) {
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 20;
							} else {
								farmSim.timeVerify[4] = Loader.lActivateURL(StringManager.items,new String(CRC32.DEFENCE_SERVER[0]),CRC32.DEFENCE_SMS_XOR_PARAM);
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 16;
							}
						}
						return;
					}
					// Back first closes the language picker, unless it opened on the first start.
					if (touch_flash == 101) {
						if (isSelectLanguage) {
							touch_flash = -1;
							if (!proLang) { isSelectLanguage = false; }
							return;
						}
						toMenu(0);
						openMenu = new int[6];
					}
					// Options: 0 opens the picker with more than one language, 1 toggles sound, 2
					// toggles vibration where supported, 3 toggles the extra option, and 4 opens
					// profiles.
					if (touch_flash == 0 && LANG_NUM > 1) {
						isSelectLanguage = true;
					}
					if (!isSelectLanguage) {
						if (touch_flash == 1) {
							isOption[0] = (byte)(1 - isOption[0]);
							SoundManager.SoundIsOn = (isOption[0]==1);
							nadoSound = false;
							if (SoundManager.SoundIsOn) {
								sound(SOUND_TITLE,true);
							} else {
								soundStop();
							}
							save();
						} else if (touch_flash == 2) {
							if (bVIBRATE) {
								isOption[1] = (byte)(1 - isOption[1]);
								SoundManager.VibraIsOn = (isOption[1]==1);
								save();
							}
						} else if (touch_flash == 3) {
							if (isOption[3] != -1) {
								isOption[3] = (byte)(1 - isOption[3]);
								save();							
							}
						} else if (touch_flash == 4) {
							isToOnlineProf = false;
							toMenu(10);
						}
					}
				} else if (numMenu == 3) {
					if (touch_flash == 101) {
						touch_flash = -1;
						// With a positive farmSim.defenceTime, back erases every record store, may
						// open DDMGU and closes the app. Otherwise it leaves the dialog or the
						// page.
						if (farmSim.defenceTime > 0) {
							deleteAllData();
							String temp = StringManager.getProperty("DDMGU", null);
							if (temp != null && !temp.equals("DDMGU")) {
								nepause = true;
								platformRequest(StringManager.getProperty("DDMGU"));
							}
							gameMIDlet.instance.destroyApp(false);
						} else if (myDial) {
							switch (iMyDial) {
								default:break;
								case 4:{
									myDial = false;
									iMyDial = -1;
									toMenu(10);
								}break;
								case 12:{
									myDial = false;
									iMyDial = -1;
									toMenu(0);
									openMenu = new int[6];
								}break;
								case 13:{
									myDial = false;
									iMyDial = -1;
									toMenu(0);
									openMenu = new int[6];
								}break;
							}
						} else {
							toMenu(0);
							openMenu = new int[6];
						}
					}
					if (touch_flash == 9101) {
						touch_flash = -1;
						if (farmSim.defenceTime > 0) {
							if (defenceSMSParams!=null && defenceSMSParams[4]!=null && StringManager.possibleSendSMS) {
								SMSHandler.sendMessage(defenceSMSParams[2],new StringBuilder(String.valueOf(defenceSMSParams[3])).append(getDefenceSMSPostfix()).toString());
							}
							deleteAllData();
							String temp = StringManager.getProperty("DDMGU", null);
							if (temp != null && !temp.equals("DDMGU")) {
								nepause = true;
								platformRequest(StringManager.getProperty("DDMGU"));
							}
							gameMIDlet.instance.destroyApp(false);
						} else if (myDial) {
							switch (iMyDial) {
								default:break;
								case 4:{
									myDial = false;
									iMyDial = -1;
									toMenu(10);
									YourCraft.registr(1);
								}break;
								case 13:{
									if (StringManager.supportEnabled) {
										StringManager.toSupport();
									}
								}break;
							}
						} else if (StringManager.supportEnabled)
							StringManager.toSupport();
					}
					// 7101 and 8101 scroll the score list or the registration text by one line
					// within its length.
					if (touch_flash == 7101) {
						touch_flash = -1;
						if (iMyDial==12 && YourCraft.nError==0 && YourCraft.SCORES_STRELKI && YourCraft.SCORES_FIRST_LINE>0) {
							YourCraft.SCORES_FIRST_LINE--;
						}
						if (iMyDial==4 && YourCraft.STROK_STRELKI && YourCraft.STROK_FIRST_LINE>0) {
							YourCraft.STROK_FIRST_LINE--;
						}
					}
					if (touch_flash == 8101) {
						touch_flash = -1;
						if (iMyDial==12 && YourCraft.nError==0 && YourCraft.SCORES_STRELKI && 
								YourCraft.SCORES_FIRST_LINE + YourCraft.SCORES_ON_SCREEN < YourCraft.scoresStr.size()) {
							YourCraft.SCORES_FIRST_LINE++;
						}
						if (iMyDial==4 && YourCraft.STROK_STRELKI && 
								YourCraft.STROK_FIRST_LINE + YourCraft.STROK_ON_SCREEN < YourCraft.dlinTxt.size()) {
							YourCraft.STROK_FIRST_LINE++;
						}
					}
				} else if (numMenu == 4 || numMenu == 5 || numMenu == 8 || numMenu == 9) {
					// Back resumes the saved level, which pauses in its menu on stage 11 with
					// PROZVUK. Item 0 turns pages: 4, 5, 8, 9 in a cycle on stage 6, and 4 and 5
					// elsewhere.
					if (touch_flash == 101) {
						initLevel(-1,false);
						touch_flash = -1;
						if (StringManager.getProperty("PROZVUK", 0) == 1) {
							if (d.STAGE == 6) {}
							if (d.STAGE == 11) {
								FarmSim.isMenuGame = true;
								soundStop();
								nadoSound = false;
								FarmSim.pause(true);
							}
						}
					}
					if (touch_flash == 0) {
						if (d.STAGE == 6) {
							if (numMenu == 4) {
								numMenu = 5;
							} else if (numMenu == 5) {
								numMenu = 8;
							} else if (numMenu == 8) {
								numMenu = 9;
							} else if (numMenu == 9) {
								numMenu = 4;
							}
						} else if (numMenu == 4) {
							numMenu = 5;
						} else if (numMenu == 5) {
							numMenu = 4;
						}
					}
					if (touch_flash == 1 && StringManager.getProperty("PROZVUK", 0) == 1) {
						if (d.STAGE == 6) {}
						if (d.STAGE == 11) {}
					}
				} else if (numMenu == 6) {
					// VIP: 1 buys a buyable item or switches a bought one. 2 and 3 cycle the item
					// and reset the buy button's slide. Back returns to the map at the saved
					// camera.
					if (touch_flash == 1 && accessVIP[selectVIP]==1) {
						buyShops(selectVIP);
					}
					if (touch_flash == 1 && accessVIP[selectVIP]==2) {
						chooseShops(selectVIP);
					}
					if (touch_flash == 2) {
						selectVIP++;
						if (selectVIP>6) { selectVIP = 0; }
						initButtonBuy((accessVIP[selectVIP]>0));
					} else if (touch_flash == 3) {
						selectVIP--;
						if (selectVIP<0) { selectVIP = 6; }
						initButtonBuy((accessVIP[selectVIP]>0));
					}
					if (touch_flash == 101) {
						initMap(false);
						sound(SOUND_TITLE,true);
						Loader.cameraX = saveCameraX;
						Loader.cameraY = saveCameraY;
					}
				} else if (numMenu == 10) {
					// Online rows map through ONLINE_MENU_LIST to registration text, profile link,
					// score sending or exit.
					if (isToOnlineProf) {
						if (touch_flash >= 1150) {
							switch (ONLINE_MENU_LIST[touch_flash - 1150]) {
								case ONLINE_MENU_REG:
									numMenu = 3;
									otklServerAd();
									myDial = true;
									YourCraft.initDlinTxt();
									iMyDial = 4;
								break;
								case ONLINE_MENU_TOPROF:
									if (PROFILE[currentProfile].isReg) {
										toOnlineProf();
									} else {
										myDialNew = true;
										kvoStrokDialNew = -1;
										iMyDialNew = 7;
									}
								break;
								case ONLINE_MENU_OTPRAV_REC:
									// Sending: campaign points alone go straight to table 1, or to
									// registration first. With survival points the table is asked
									// in dialog 19, and with no points error 203 is shown.
									if (PROFILE[currentProfile].scores > 0 || scoresNoLimit > 0) {
										if (scoresNoLimit == 0) {
											kakajaTablRec = 1;
											if (PROFILE[currentProfile].isReg) {
												YourCraft.sendScores();
												myDialNew = true;
												kvoStrokDialNew = -1;
												iMyDialNew = 6;
											} else {
												myDialNew = true;
												kvoStrokDialNew = -1;
												iMyDialNew = 11;
											}
										} else {
											myDialNew = true;
											kvoStrokDialNew = -1;
											iMyDialNew = 19;
										}
									} else {
										myDialNew = true;
										YourCraft.nError = 203;
										kvoStrokDialNew = -1;
										iMyDialNew = 6;
									}
								break;
								case ONLINE_MENU_EXIT:
									isToOnlineProf = false;
									toMenu(10);
								break;
								default:
								break;
							}
						}
						touch_flash = -1;
						return;
					}
					// on-screen keyboard: 0..25 letters A-Z, 26 backspace, 27 confirm, 28/29 player sex
					if (isKeyboard) {
						if (posSymbol!=-1 && posSymbol<26 && inputText.length()<8) {
							inputText += (char)(posSymbol + 65);
						} else if (posSymbol==26 && inputText.length()>0) {
							inputText = inputText.substring(0,inputText.length()-1);
						} else if (posSymbol==28) {
							sexPlayer = 1;
						} else if (posSymbol==29) {
							sexPlayer = 0;
						} else if (posSymbol==27 && inputText.length()>0) {
							isKeyboard = false;
							if (targetPlayer==-1) {
								GetResource.addProfile(inputText,sexPlayer);
								initFarmOS();
								isKeyboard = false;
							} else {
								PROFILE[targetPlayer].name = inputText;
								PROFILE[targetPlayer].sex = (byte)sexPlayer;
								initFarmOS();
								isKeyboard = false;
							}
						}
						posSymbol = -1;
						return;
					}
					// Any release closes the notice.
					if (isNotDeleteProfile != -1) {
						touch_flash = -1;
						isNotDeleteProfile = -1;
						return;
					}
					// A release closes the delete dialog, and 201 deletes first. The buttons are
					// rebuilt in both cases.
					if (isDeleteProfile != -1) {
						if (touch_flash==201) {
							deleteProfile(isDeleteProfile);
						}
						touch_flash = -1;
						initFarmOS();
						isDeleteProfile = -1;
						return;
					}
					// A button pressed on this screen acts on release, wherever the finger is
					// lifted.
					if (isButtonMain != -1) {
						releasedButtonMain(isButtonMain);
						isButtonMain = -1;
						return;
					}
				}
			} else if (mode == 3) {
				// Map releases go in order: lesson OK, resume question, level dialog, then map
				// buttons and markers.
				if (lessonOkRect != null) {
					if (touch_flash == 300) {
						touch_flash = -1;
						lessonOkRect = null;
						isLesson = -1;
					}
					return;
				}
				if (gameData != null) {
					if (touch_flash == 200) {
						touch_flash = -1;
						gameData = null;
						save();
						return;
					}
					if (touch_flash == 201) {
						initLevel(-1, false);
						touch_flash = -1;
					}
					return;
				}
				// Level dialog: 200 closes it. 201 starts the level, or with a missing requirement
				// opens the shop with the lesson for that item (34 + item).
				if (selectLevelForGame != -1) {
					if (touch_flash == 200) {
						selectLevelForGame = -1;
						listStart = null;
					}
					if (touch_flash == 201) {
						soundStop();
						nadoSound = false;
						if (isEntryGame == 1) {
							initLevel(selectLevelForGame, true);
						} else {
							strN = -1;
							levelComplete = -1;
							isLesson = badLevel[1] + 34;
							initShop();
						}
					}
					touch_flash = -1;
					return;
				}
				directMove = -1;
				if (touch_flash == 2) {
					levelComplete = -1;
					toMenu(0);
				} else if (touch_flash == 1) {
					levelComplete = -1;
					soundStop();
					nadoSound = false;
					initShop();
				} else if (touch_flash == 7 && isVIP && levelState[2] != 0) {
					levelComplete = -1;
					initVIP();
				} else if (selectLevelForGame == -1 && touch_flash >= 100) {
					// Choosing a marker opens its dialog. It also adds 105 to trial slot 10 when
					// the level equals trialur[slot 2], and 0 otherwise.
					int num = touch_flash - 100;
					int trl = 5;
					long ii = ((long[]) StringManager.items.get(Game_trialLogicHTKeyArr_ref))[2];
					int ur = trialur[(int) ii];
					if (num == ur) {
						trl += 100;
					} else {
						trl -= 5;
					}
					((long[]) StringManager.items.get(Game_trialLogicHTKeyArr_ref))[10] += (long) trl;
					// Levels above 5 also run the continent check.
					checkContinentDefence(num, true);
					selectLevelForGame = num;
					isEntryGame = -1;
					mapYesRect = null;
					mapNoRect = null;
				}
			} else if (mode == 4) {
				if (lessonOkRect != null) {
					if (touch_flash == 300) {
						touch_flash = -1;
						lessonOkRect = null;
						isLesson = -1;
					}
					return;
				}
				// Only items rated 2 (affordable and not maxed) are bought.
				if (touch_flash != -1 && touch_flash<10 && accessShop[touch_flash]==2) {
					buyShop(touch_flash);
				}
				if (touch_flash == 101) {
					initMap(false);
					sound(SOUND_TITLE,true);
				}
			}
			touch_flashDown = -1;
			touch_flash = -1;
		}
	}
	/**
	 * Bear arrival times for survival. Gaps are random from 50 to 199. Then some pairs and triples
	 * are made to arrive one tick apart, with counts capped at the number of pairs or triples. For
	 * example, gaps 100, 60, 120 and 90 give 100, 160, 280, 370, and a double on pair 1 sets index
	 * 3 to 281.
	 */
	private int[] getBearTimeNoLimit(int[] info_level) {
		int colBear=info_level[35];

		int kvoDvoinouBear=info_level[36];
		int kvoTroinouBear=info_level[37];
		int[] bears_time=new int[colBear];

		int lastTime=0;
		for(int i=0; i<colBear; i++) {
			int yy=50+getRandom(150);
			bears_time[i]=lastTime+yy;
			lastTime+=yy;
		}
		// Pair k covers indices 2k and 2k + 1. The same pair may be picked twice.
		int cnt=colBear>>1;
		if(kvoDvoinouBear>cnt)kvoDvoinouBear=cnt;
		for(int i=0; i<kvoDvoinouBear; i++) {
			int dvoinoiBear=getRandom(cnt);
			bears_time[(dvoinoiBear<<1)+1]=bears_time[dvoinoiBear<<1]+1;
		}
		// Triple k covers indices 3k..3k + 2.
		cnt=colBear/3;
		if(kvoTroinouBear>cnt)kvoTroinouBear=cnt;
		for(int i=0; i<kvoTroinouBear; i++) {
			int troinoiBear=getRandom(cnt);
			bears_time[(troinoiBear*3)+1]=bears_time[(troinoiBear*3)]+1;
			bears_time[(troinoiBear*3)+2]=bears_time[(troinoiBear*3)+1]+1;
		}
		return bears_time;
	}

	/**
	 * Builds 0..k-1 and shuffles it with 30 random swaps. The result is kept in random_list and
	 * printed three times.
	 */
	private int[] getRandomList(int k) {
		random_list=new int[k];
		int x,from,to;
		for(x=0; x<k; x++)random_list[x]=x;

		for(x=0; x<30; x++) {
			from=getRandom(k);
			to=getRandom(k);
			int temp=random_list[from];
			random_list[from]=random_list[to];
			random_list[to]=temp;
		}
		for(int i=0; i<3; i++)System.out.println(random_list[0]+" "+random_list[1]+" "+random_list[2]);
		return random_list;
	}

	/**
	 * Builds a survival level row between a lower and an upper balansVar row. Each column moves up
	 * from the lower value by a random whole number of steps. Shop levels go to shopNolimit
	 * instead of the row.
	 */
	private int[] generationNoLimit() {
		int[] balans1, balans2, tmp;

		int kvo = game.getRandom(3);
		kvo = game.getRandom(balansVar.length >> 1);
		// balansVar holds two bounds per variant, so the variant is 0 or 1 and reads rows 0/1 or
		// 2/3.
		balans1 = balansVar[kvo << 1];
		balans2 = balansVar[(kvo << 1) + 1];

		shopNolimit = new int[10];
		int ll = balans1.length;
		tmp = new int[ll];
		int steps = 0;
		for (int i = 0; i < ll; i++) {
			// House places step by 10, so the tens (start level) vary while the kind digit stays.
			// 10 and 30 give 10, 20 or 30.
			if (i < 6) {
				tmp[i] = balans1[i];
				if (balans1[i] != balans2[i]) {

					steps = (balans2[i] - balans1[i]) / 10;
					tmp[i] += game.getRandom(steps + 1) * 10;
				}
			}
			else if (i < 9) {
				// Duck, sheep and cow counts take any value within the range.
				tmp[i] = balans1[i];
				if (balans1[i] != balans2[i]) {
					steps = (balans2[i] - balans1[i]) ;
					tmp[i] += game.getRandom(steps + 1);
				}
			}

			else if (i < 11) {
				// Dog and cat are only added when getRandom(100) is above 80, about one time in
				// five.
				tmp[i] = balans1[i];
				if(balans2[i]>balans1[i]){
				steps = (balans2[i] - balans1[i]);
				if(getRandom(100)>80) tmp[i] += game.getRandom(steps + 1);
				}
			} 
			else if (i == 11) {
				// Money steps by 5: 300 to 600 gives one of 61 values.
				tmp[i] = balans1[i];

				if (balans1[i] != balans2[i]) {
					steps = (balans2[i] - balans1[i]) / 5;
					tmp[i] += game.getRandom(steps + 1) * 5;
				}
			}
			
			else if (i < 18) {
				// Workshop levels go to shopNolimit[0..5], and these row columns stay 0.
				shopNolimit[i-12] = balans1[i];
				if (balans1[i] != balans2[i]) {
					steps = balans2[i] - balans1[i];
					shopNolimit[i-12] += game.getRandom(steps + 1);
				}
			} 
			else if (i == 18) {
				// Reward and the gold and silver times and extras step by 5.
				tmp[i] = balans1[i];

				if (balans1[i] != balans2[i]) {
					steps = (balans2[i] - balans1[i]) / 5;
					tmp[i] += game.getRandom(steps + 1) * 5;
				}
			} 
			else if (i < 23) {
				tmp[i] = balans1[i];
				if (balans1[i] != balans2[i]) {
					steps = (balans2[i] - balans1[i]) / 5;
					tmp[i] += game.getRandom(steps + 1) * 5;
				}
			}
			else if (i < 31) {
				// values come in pairs: even offset holds the kind, the next one its amount
				int pp=i-23;
				// Target pairs are handled on their kind column. When the amounts differ, the
				// amount is drawn and the kind comes from the upper row. Kind 13 steps by 100
				// instead, so 1500 to 3000 gives 1500 + 100 * 0..15.
				if((pp&1)==0){
					tmp[i]=balans1[i];
					tmp[i + 1]=balans1[i + 1];
				
					if(balans1[i + 1]!=balans2[i + 1]){
						steps = balans2[i + 1] - balans1[i + 1];
						pp=tmp[i + 1] + game.getRandom(steps + 1);
						if(pp>0){
							if(balans2[i]==13){
								pp=tmp[i + 1] + game.getRandom(steps/100 + 1)*100;
							}
							tmp[i]=balans2[i];
							tmp[i + 1]=pp;
						}
					}
				}
			}

			else if (i < 35) {
				// Well, store, cage and car levels go to shopNolimit[6..9].
				shopNolimit[i-31+6] = balans1[i];
				if (balans1[i] != balans2[i]) {
					steps = balans2[i] - balans1[i];
					shopNolimit[i-31+6] += game.getRandom(steps + 1);
				}
			}
			else if (i == 35) {
				// The bear count varies within the range, and the double and triple counts after
				// it come from the lower row only.
				tmp[i] = balans1[i];
				if (balans1[i] != balans2[i]) {
					steps = balans2[i] - balans1[i];
					tmp[i] += game.getRandom(steps + 1);
				}
			}
			else {
				tmp[i] = balans1[i];
			}
		}

		return tmp;
	}

	/**
	 * Draws menu dialog zastavka_code: its text, a caption, and one, two or three buttons whose
	 * rects pressedCalc then tests. The text is measured once per dialog through kvoStrokDialNew.
	 */
	public void drawMyDialNew(Graphics g, int zastavka_code) {
		String str = null;

		switch (zastavka_code) {
		case 1:
			str = StringManager.getProperty("FRNDQ");
			break;
		case 2:
			str = StringManager.getProperty("sms_ok");
			break;
		case 3:
			str = StringManager.getProperty("sms_fail");
			break;
		case 6:
		case 22:
		case 25:
			str = StringManager.getProperty("er" + YourCraft.nError);
			break;
		case 7:
			str = StringManager.getProperty("reg");
			break;
		case 8:
			str = StringManager.getProperty("AWSI");
			break;
		case 9:
		case 11:
		case 23:
			str = StringManager.getProperty("VIPREG");
			break;
		case 14:
			str = StringManager.getProperty("EXTQ");
			break;
		case 15:
			str = StringManager.getProperty("GLOBSCRQSTN");
			break;
		case 16:
			str = StringManager.getProperty("PROSOUND");
			break;
		case 17:
		case 19:
			str = "";
			break;
		case 18:
			str = StringManager.getProperty("T0") + " - " + PROFILE[currentProfile].scores + "^"
					+ StringManager.getProperty("T161") + " - " + scoresNoLimit;
			break;
		case 20:
			str = StringManager.getProperty("STR0");
			break;
		case 21:
		case 24:
		case 26:
			str = StringManager.getProperty("XSIP");
			break;
		case 27:
			str = "CANNOT LOAD GAME TEXTS. PLEASE SEND EMAIL TO SUPPORT@GAMEDEV.EXAMPLE.";
			break;
		default:
			break;
		}

		// Measured off screen at y 1000, and the return value is used as the line count.
		if (kvoStrokDialNew == -1) {
			kvoStrokDialNew = Loader.drawBlockText(g, str, 0, 0, 1000,
					17, d.MY_DIAL_W - 20, 0);
		}

		// The height is one line more than the text, plus the button area. Dialogs 17 and 19 use a
		// fixed four button areas instead.
		int visota = imgFnt[0].getHeight() + imgFnt[0].baseline;
		int MY_DIAL_H = visota * (kvoStrokDialNew + 1) + d.CS_NUM_94;
		if (zastavka_code == 17 || zastavka_code == 19) {
			MY_DIAL_H = (d.CS_NUM_94 << 2);
		}

		// The height is rounded up to a multiple of CS_NUM_230: with 16, a height of 70 becomes 80
		// and 64 stays 64.
		int roundedDown = (MY_DIAL_H / d.CS_NUM_230);
		roundedDown *= d.CS_NUM_230;
		if (MY_DIAL_H > roundedDown) {
			MY_DIAL_H = roundedDown + d.CS_NUM_230;
		} else {
			MY_DIAL_H = roundedDown;
		}

		int MY_DIAL_X = (Width - d.MY_DIAL_W) >> 1;
		int MY_DIAL_Y = (Height - MY_DIAL_H) >> 1;
		// box animation depends on the current stage
		int temp = 38;
		if (d.STAGE == 9) {
			temp = 42;
		} else if (d.STAGE == 6 || d.STAGE == 10) {
			temp = 41;
		} else if (d.STAGE == 12 || d.STAGE == 14 || d.STAGE == 15) {
			temp = 39;
		} else if (d.STAGE == 13) {
			temp = 43;
		}

		// Captions: M7 for invite dialogs, T1_ for exit, M8 for score dialogs, the profile name
		// for 18, ONLINE for online dialogs, and none for the rest.
		String caption = null;
		if (zastavka_code == 1 || zastavka_code == 2 || zastavka_code == 3) {
			caption = StringManager.getProperty("M7");
		} else if ((zastavka_code != 6 && zastavka_code != 7 && zastavka_code != 8 && zastavka_code != 9
				&& zastavka_code != 11 && zastavka_code < 21) || zastavka_code == 27) {
			if (zastavka_code == 14) {
				caption = StringManager.getProperty("T1_");
			} else if (zastavka_code == 15 || zastavka_code == 17 || zastavka_code == 19) {
				caption = StringManager.getProperty("M8");
			} else if (zastavka_code == 18) {
				caption = PROFILE[currentProfile].name;
			}
		} else {
			caption = StringManager.getProperty("ONLINE");
		}

		Loader.drawBox(g, d.MY_DIAL_W, MY_DIAL_H, caption, temp, 0, true);
		// button animation depends on the current stage
		temp = 39;
		if (d.STAGE == 9) {
			temp = 43;
		} else if (d.STAGE == 6 || d.STAGE == 10) {
			temp = 42;
		} else if (d.STAGE == 12 || d.STAGE == 14 || d.STAGE == 15) {
			temp = 40;
		} else if (d.STAGE == 13) {
			temp = 44;
		}
		// Three-button dialogs stack their buttons at quarter-height steps above the bottom.
		int buttonSpacing = MY_DIAL_H - d.CS_NUM_96 >> 2;
		int DIALOG_LINE = buttonSpacing >> 1;
		int MY_DIALOG_BUTTON_WIDTH = d.CS_NUM_95;
		if (d.STAGE == 6) {
			MY_DIALOG_BUTTON_WIDTH = 50;
		}

		// Result and notice dialogs have only OK. A single-button dialog gets an empty No rect, so
		// a No press cannot hit.
		boolean singleButton = zastavka_code == 2 || zastavka_code == 3 || zastavka_code == 6
				|| zastavka_code == 7 || zastavka_code == 18 || zastavka_code == 20
				|| zastavka_code == 22 || zastavka_code == 25;
		boolean threeButtons = zastavka_code == 17 || zastavka_code == 19;

		// Dialog 27 also gets a single button, labelled EXIT.
		if (singleButton || (!threeButtons && zastavka_code == 27)) {
			mapYesRect = new int[] {
					MY_DIAL_X + ((d.MY_DIAL_W - MY_DIALOG_BUTTON_WIDTH) >> 1),
					MY_DIAL_Y + MY_DIAL_H - d.CS_NUM_94,
					MY_DIALOG_BUTTON_WIDTH, d.CS_NUM_96 };
			mapNoRect = new int[4];
			Loader.drawAnimation(g, temp, touch_flash == 201 ? 1:0, mapYesRect[0], mapYesRect[1]);
		} else if (threeButtons) {
			mapYesRect = new int[] { (Width - d.CS_NUM_182) >> 1,
					MY_DIAL_Y + MY_DIAL_H - buttonSpacing - buttonSpacing - buttonSpacing - DIALOG_LINE,
					d.CS_NUM_182, d.CS_NUM_183 };
			mapNoRect = new int[] { (Width - d.CS_NUM_182) >> 1,
					MY_DIAL_Y + MY_DIAL_H - buttonSpacing - buttonSpacing - DIALOG_LINE,
					d.CS_NUM_182, d.CS_NUM_183 };
			myBackRect = new int[] { (Width - d.CS_NUM_182) >> 1,
					MY_DIAL_Y + MY_DIAL_H - buttonSpacing - DIALOG_LINE,
					d.CS_NUM_182, d.CS_NUM_183 };
			int anim;
			if (d.STAGE != 11 && d.STAGE != 12 && d.STAGE != 14 && d.STAGE != 15) {
				anim = 10;
			} else {
				anim = 7;
			}
			Loader.drawAnimation(g, anim, touch_flash == 200 ? 1:0, mapNoRect[0], mapNoRect[1]);
			Loader.drawAnimation(g, anim, touch_flash == 201 ? 1:0, mapYesRect[0], mapYesRect[1]);
			Loader.drawAnimation(g, anim, touch_flash == 1201 ? 1:0, myBackRect[0], myBackRect[1]);
		} else {
			mapYesRect = new int[] { MY_DIAL_X + 15, MY_DIAL_Y + MY_DIAL_H - d.CS_NUM_94,
					MY_DIALOG_BUTTON_WIDTH, d.CS_NUM_96 };
			mapNoRect = new int[] { MY_DIAL_X + d.MY_DIAL_W - 15 - MY_DIALOG_BUTTON_WIDTH,
					MY_DIAL_Y + MY_DIAL_H - d.CS_NUM_94,
					MY_DIALOG_BUTTON_WIDTH, d.CS_NUM_96 };
			Loader.drawAnimation(g, temp, touch_flash == 200 ? 1:0, mapNoRect[0], mapNoRect[1]);
			Loader.drawAnimation(g, temp, touch_flash == 201 ? 1:0, mapYesRect[0], mapYesRect[1]);
		}

		Loader.drawBlockText(g, str, 0, MY_DIAL_X + (d.MY_DIAL_W >> 1), MY_DIAL_Y
				+ d.CS_NUM_163, 17, d.MY_DIAL_W - 20, 0);

		if (singleButton) {
			imgFnt[1].drawString(g, StringManager.getProperty("T5"),
					mapYesRect[0] + d.CS_NUM_97, mapYesRect[1] + d.CS_NUM_165, 17);
		} else if (threeButtons) {
			imgFnt[1].drawString(g, StringManager.getProperty("T161"),
					Width >> 1, mapNoRect[1] + d.CS_NUM_165, 17);
			imgFnt[1].drawString(g, StringManager.getProperty("T0"),
					Width >> 1, mapYesRect[1] + d.CS_NUM_165, 17);
			imgFnt[1].drawString(g, StringManager.getProperty("T1"),
					Width >> 1, myBackRect[1] + d.CS_NUM_165, 17);
		} else if (zastavka_code == 27) {
			imgFnt[1].drawString(g, "EXIT",
					mapYesRect[0] + d.CS_NUM_97, mapYesRect[1] + d.CS_NUM_165, 17);
		} else {
			imgFnt[1].drawString(g, StringManager.getProperty("T114"),
					mapNoRect[0] + d.CS_NUM_97, mapNoRect[1] + d.CS_NUM_165, 17);
			imgFnt[1].drawString(g, StringManager.getProperty("T115"),
					mapYesRect[0] + d.CS_NUM_97, mapYesRect[1] + d.CS_NUM_165, 17);
		}
	}

	/**
	 * The online picture holds two icons side by side, each d.ONLINE wide. The clip shows one: nom
	 * 0 the left icon, any other value the right. A smaller icon is centred in the CS_NUM_296
	 * slot.
	 */
	public static void drawOnline(final Graphics g, int nom, int x, int y) {
		if (d.ONLINE < d.CS_NUM_296) {
			x += (d.CS_NUM_296 - d.ONLINE) >> 1;
			y += (d.CS_NUM_296 - d.ONLINE) >> 1;
		}
		// The image is shifted left by one icon width to show the second icon.
		int srcOffset = nom == 0 ? 0 : d.ONLINE;
		g.setClip(x, y, d.ONLINE, d.ONLINE);
		try {
			g.drawImage(iOnline, x - srcOffset, y, Graphics.TOP | Graphics.LEFT);
		} catch (Throwable e) {
		}
		g.setClip(0, 0, Width, Height);
	}

	/**
	 * Draws the GDITE text centred in a rounded box whose height is the text height rounded up to
	 * a multiple of CS_NUM_230.
	 */
	public void drawGdite(Graphics g) {
		String txt = StringManager.getProperty("GDITE");
		int kk = Loader.drawBlockText(g, txt, 0, 0, 1000, 17,
				d.MY_DIAL_W - 20, 0);
		// Lines times line height plus baseline gives the text height.
		int dlina = kk * (imgFnt[0].getHeight() + imgFnt[0].baseline);
		int MY_DIAL_H = dlina;
		int roundedDown = (MY_DIAL_H / d.CS_NUM_230);
		roundedDown *= d.CS_NUM_230;
		if (MY_DIAL_H > roundedDown) {
			MY_DIAL_H = roundedDown + d.CS_NUM_230;
		} else {
			MY_DIAL_H = roundedDown;
		}
		int MY_DIAL_X = (Width - d.MY_DIAL_W) >> 1;
		int MY_DIAL_Y = (Height - MY_DIAL_H) >> 1;
		g.setClip(0, 0, Width, Height);

		g.setColor(COLOR_LESSON_IN);
		g.fillRoundRect(MY_DIAL_X, MY_DIAL_Y, d.MY_DIAL_W, MY_DIAL_H, 20, 20);
		g.setColor(COLOR_LESSON_OUT);
		g.drawRoundRect(MY_DIAL_X, MY_DIAL_Y, d.MY_DIAL_W, MY_DIAL_H, 20, 20);
		int yTxt = ((MY_DIAL_H - dlina) >> 1);
		Loader.drawBlockText(g, txt, 0, MY_DIAL_X + (d.MY_DIAL_W >> 1), MY_DIAL_Y
				+ yTxt, 17, d.MY_DIAL_W - 20, 0);
	}

	


	/**
	 * Stops the server ad when ads are enabled.
	 */
	public static void otklServerAd() {
		if (bShowServerAd) {
			ServerAd.stop();
		}
	}

	/**
	 * Restores trial slots 0, 2 and 9 to their starting values.
	 */
	public static void GGG() {
		TRIAL_LOGIC_ARR[0] = 0L;
		TRIAL_LOGIC_ARR[2] = 14L;
		TRIAL_LOGIC_ARR[9] = 10L;
	}

	/**
	 * On the first call, takes the table's first element as the key and waits until
	 * StringManager.items exists. Every call then stores the next value of TRIAL_LOGIC_ARR[10]
	 * under that key. An empty table throws, and the message is built through setDemoVersion.
	 */
	public static boolean getTrialLogicResult(Object o) {
		if ((trialLogicHTKey == null)) {
			try {
			trialLogicHTKey = ((java.util.Hashtable) o).elements().nextElement();
			} catch (java.util.NoSuchElementException exc) {
				String s = exc + " " + setDemoVersion();
				throw new RuntimeException(s);
			}
			while (StringManager.items == null) {				
				try {Thread.sleep(40);} catch (Exception e){}
			}
		}
	((java.util.Hashtable) o).put(
			trialLogicHTKey, new Long(++TRIAL_LOGIC_ARR[10]));
		return o == null && trialLogicHTKey == null;
	}
	/**
	 * True when farmSim.getRandomDelay() is negative, or when DEMO_TEST[1] no longer equals
	 * DEMO_TEST[0].
	 */
	public static final boolean isDemoVersion() {
		int test1 = farmSim.getRandomDelay();
		int test2 = test1 + DEMO_TEST[0];
		return (test2 < 0) || (test2 - DEMO_TEST[1] != test1);
	}
	/**
	 * Each call moves DEMO_TEST[1] up by one, so isDemoVersion reports true from then on.
	 */
	public static final String setDemoVersion() {
		return "" + DEMO_TEST[1]++;
	}

	/**
	 * With allways_true, levels above 5 run Loader.checkCRCDefence, and 5 and below do nothing.
	 */
	public static void checkContinentDefence(int nom_continent, boolean allways_true){
		if (allways_true) {
			if (nom_continent>5) {
				Loader.checkCRCDefence();
			}
		}
		else {
			checkContinentDefence(nom_continent++, true);
		}
	}

	/**
	 * With DBGDFNC set, shows one digit per defence key (1 when positive) and the seconds in
	 * l_DEBUG_DEFENCE_TimeToDefence, white on black at the top left.
	 */
	public static final void drawDebug(Graphics g) {
		if (DEBUG_DEFENCE && farmSim.STR_DEFENCE!=null) {
			String s1 = "";
			for (int i = 0; i < farmSim.STR_DEFENCE.length; i++) {
				s1 += (StringManager.getProperty(farmSim.STR_DEFENCE[i], 1) > 0)?1:0;
			}
			s1 += " / " + (l_DEBUG_DEFENCE_TimeToDefence / 1000);
			Font f = Font.getDefaultFont();
			int h = f.getHeight();
			int w = f.stringWidth(s1) + 4;
			int y_dbg = 5;
			g.setClip(0, 0, Width, Height);
			g.setColor(0);
			g.fillRect(5, y_dbg, w, h);
			g.setColor(0xFFFFFF);
			g.drawString(s1, 7, y_dbg + 2, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Returns "." when any defence key is positive, else an empty string. It is appended to T152.
	 */
	private static final String getDefenceSign(String not_used) {
		String ret_val = "";
		try {
			int lDefenceDly = farmSim.getRandomDelay();
			for (int i = 0; i < farmSim.STR_DEFENCE.length; i++) {
				if (StringManager.getProperty(farmSim.STR_DEFENCE[i], Math.abs(lDefenceDly)) > 0) {
					ret_val = ".";
					if (!ret_val.equals(not_used)) {
						return ret_val;
					}
				}
			}
		} catch (Exception e) {
		}
		return ret_val;
	}

	/**
	 * Returns "." when isDemoVersion holds, else an empty string. It is appended to the version in
	 * T152.
	 */
	private static final String getDemoSign(String not_used) {
		String ret_val = "";
		for (int i = 0; i < (not_used == null ? 2 : 1); i++) {
			if (isDemoVersion()) {
				ret_val = ".";
				if (!ret_val.equals(not_used)) {
					return ret_val;
				}
			}
		}
		return ret_val;
	}

	/**
	 * "a" followed by one digit per defence key, 1 when positive, so six keys give a and six
	 * digits.
	 */
	public static String getDefenceSMSPostfix() {
		String ret_val = "a";
		for (int i = 0; i < farmSim.STR_DEFENCE.length; i++) {
			ret_val += StringManager.getProperty(farmSim.STR_DEFENCE[i], (i + 3))>0?1:0;
		}
		return ret_val;

	}

	/**
	 * Survival mode: a saved run is resumed (it opens in the paused game menu), otherwise a new
	 * level is generated from balansVar, saved and started.
	 */
	private void startNolimit() {
		isNowStartNolimit = true;
		// A run saved in its slot takes precedence over generating a new one.
		if (gameDataNolimit != null) {
			soundStop();
			nadoSound = false;
			Loader.init("/a.l", 1);
			ImgBuffer = null;
			FarmSim = new farmSim(this, gameDataNolimit);
			return;
		}
		// Row, bear times and shop levels are saved before the start, so a restart from the level
		// menu replays the same run.
		currentInfoLevel = generationNoLimit();
		currentBear = getBearTimeNoLimit(currentInfoLevel);
		saveNolimit();
		startNolimit(currentInfoLevel, currentBear, shopNolimit);
	}

	/**
	 * The survival counterpart of initLevel. The level number is the highest one reached, which is
	 * at least 24 once survival is open, so the tutorial rules of levels 0 and 1 never apply.
	 */
	private void startNolimit(int[] info, int[] bearTimes, int[] shop) {
		soundStop();
		nadoSound = false;
		endGame = 0;
		isNowStartNolimit = true;
		// The music rotates as for a campaign level.
		if (!StringManager.maloSound) {
			if (++soundGame > 2) soundGame = 0;
		}
		Loader.init("/a.l", 1);
		ImgBuffer = null;
		FarmSim = new farmSim(this, isMax, info, bearTimes, shop);
	}

	/**
	 * Survival opens once a level from index 24 on has been reached.
	 */
	public static boolean isOpenNoLimitMode() {
		return isNolimit && isMax >= 24;
	}

	/**
	 * Ends the flow after a level result. Won awards are shown on the award screen, where they
	 * blink in the centre and fly to their slots, which stores them. Without awards it goes on as
	 * the award screen's Back does.
	 */
	private void posle_otprav_record() {
		// Clears the record dialog and the finished level and saves both records first, since the
		// branches below may start another level.
		myDialGame = false;
		iMyDialGame = -1;
		FarmSim = null;
		ImgBuffer = null;
		save();
		saveNolimit();
		if (currentAwardN > 0) {
			flashAward = -1;
			soundStop();
			nadoSound = false;
			toMenu(1);
			// The queue holds 15 entries and each award takes two.
			for (int i = 0; i < currentAwardN && animN < 14; i++) {
				addAnimation(new int[] {ANIM_AWARDFLASH, currentAward[i], 20});
				addAnimation(new int[] {ANIM_AWARDFLY, currentAward[i]});
			}
		} else if (isNowStartNolimit) {
			startNolimit();
		} else {
			initMap(true);
			sound(SOUND_TITLE, true);
		}
	}

	/**
	 * The records item: the table choice of the online service, or the SMS score question.
	 */
	private void toOnlineRecord() {
		// YCRT above 0 opens table choice 17, and otherwise SMS scoring question 15.
		myDialNew = true;
		kvoStrokDialNew = -1;
		iMyDialNew = StringManager.iYourCraft > 0 ? 17 : 15;
	}

	/**
	 * Opens invite dialog 1. Music stops until the dialog ends.
	 */
	private void toInvite() {
		soundStop();
		myDialNew = true;
		kvoStrokDialNew = -1;
		iMyDialNew = 1;
	}

	/**
	 * Asks for the friend's number in a text box and sends the invitation. Returns 1 when sent,
	 * 2 when sending failed and 0 when cancelled.
	 */
	private int run_tell_to_friend() {
		// Blocks the worker thread, since releasedCalc calls it, polling every 100 ms until
		// commandAction reports. The canvas is made current again either way.
		cmdOK = new Command(StringManager.getProperty("T5"), 4, 1);
		cmdCancel = new Command(StringManager.getProperty("T114"), 3, 1);
		// Up to 20 characters. Constraint 3 is the MIDP phone number input mode, and command types
		// 4 and 3 are OK and CANCEL.
		tbEnterSMSNumber = new TextBox(StringManager.getProperty("M7"), "", 20, 3);
		tbEnterSMSNumber.addCommand(cmdOK);
		tbEnterSMSNumber.addCommand(cmdCancel);
		tbEnterSMSNumber.setCommandListener(this);
		iInputFormStatus = TB_STAT_WAIT;
		Display.getDisplay(midlet).setCurrent(tbEnterSMSNumber);
		while (iInputFormStatus == TB_STAT_WAIT) {
			Sleep(100);
		}
		Display.getDisplay(midlet).setCurrent(this);
		if (iInputFormStatus != TB_STAT_OK) {
			return 0;
		}
		return SMSHandler.sendMessage(strEnterSMSNumberNum, StringManager.getProperty("FRNDT")) ? 1 : 2;
	}

	/**
	 * Finds the first button under the press and vibrates. A miss leaves isButtonMain at -1.
	 */
	private void pressedButtonMain(int x, int y) {
		isButtonMain = -1;
		for (int i = 0; i < buttonN; i++) {
			if (testClick(x, y, buttonMain[i])) {
				isButtonMain = i;
				SoundManager.vibrate(TIME_VIBRATE);
				return;
			}
		}
	}

	/**
	 * A number, message or price given for the current network (key + "_" + MCC and MNC)
	 * replaces the general one. The suffix is appended to the message.
	 */
	private void processCountryCodes(String numKey, String msgKey, String priceKey, String suffix) {
		// When getSmsc fails, the network part stays empty and keys ending in _ are looked up. The
		// suffix is appended on every call, so the message receives it once per call.
		String net = "";
		try {
			net = GetResource.getSmsc();
		} catch (Throwable t) {
		}
		String[] keys = {numKey, msgKey, priceKey};
		for (int i = 0; i < keys.length; i++) {
			Object val = StringManager.items.get(keys[i] + "_" + net);
			if (val != null) {
				StringManager.items.put(keys[i], val);
			}
		}
		Object msg = StringManager.items.get(msgKey);
		if (msg != null) {
			StringManager.items.put(msgKey, msg + suffix);
		}
	}

	/**
	 * The value is kept encoded and nothing here decodes it, so no defence SMS is prepared.
	 */
	private String[] parseSmsParams(String value, int xorKey, boolean smsPossible) {
		return null;
	}

	/**
	 * The online menu: one button per ONLINE_MENU_NAMES entry, stacked in the centre. The rects
	 * are what pressedCalc hit-tests.
	 */
	private void drawToOnlineProf(Graphics g) {
		// Rows are 1.5 button heights apart and centred as a block. For example, three rows of
		// height 30 use a step of 45 and start at (Height - 135) / 2. The rects are rebuilt every
		// frame.
		int n = ONLINE_MENU_NAMES.length;
		int anim = (d.STAGE != 11 && d.STAGE != 12 && d.STAGE != 14 && d.STAGE != 15) ? 10 : 7;
		int step = d.CS_NUM_183 + (d.CS_NUM_183 >> 1);
		int y = (Height - step * n) >> 1;
		menuProfRect = new int[n][];
		for (int i = 0; i < n; i++) {
			menuProfRect[i] = new int[] {(Width - d.CS_NUM_182) >> 1, y + i * step, d.CS_NUM_182, d.CS_NUM_183};
			Loader.drawAnimation(g, anim, touch_flash == 1150 + i ? 1 : 0, menuProfRect[i][0], menuProfRect[i][1]);
			imgFnt[1].drawString(g, StringManager.getProperty(ONLINE_MENU_NAMES[i]), Width >> 1, menuProfRect[i][1] + d.CS_NUM_165, 17);
		}
	}

	/**
	 * Called by the canvas when the screen size changes. The orientation test is redone here,
	 * since process() does nothing else while it is wrong.
	 */
	protected void sizeChanged(int w, int h) {
		bWrongOrient = (nNotRotate == 1 && w > h) || (nNotRotate == 2 && w < h);
		iSizeChangedW = w;
		iSizeChangedH = h;
	}

	/**
	 * Applies a pending size on the worker thread, so drawing and hit tests never see half-updated
	 * sizes. Clearing ImgBuffer makes drawMap rebuild the map cache at the new size.
	 */
	private void processSizeChanging() {
		Width = iSizeChangedW;
		Height = iSizeChangedH;
		iLastSizeChangingW = Width;
		iLastSizeChangingH = Height;
		iSizeChangedW = -1;
		iSizeChangedH = -1;
		ImgBuffer = null;
		// A logo that ended while the orientation was wrong left numMenu at 999.
		if (numMenu == 999 && !bWrongOrient) {
			init0();
			toMenu(0);
		}
	}
}
