package com.dorredex.farmfrenzy.idreamsky.tnb;
import java.util.Hashtable;

public class game extends ScreenCanvas implements Runnable, Defence, CommandListener, TouchScreen {

    public static profile[] PROFILE;
    public Image ImgBuffer;
    public farmSim FarmSim;
    private gameMIDlet midlet;
    private int[] stepAnim;
    private int animN;
    public int[][] anim;

    int[] pos;
    private int endGame;
    private int[] accessPoint;
    public static int[] ONLINE_MENU_LIST;
    public static String[] ONLINE_MENU_NAMES;

    public static int correctStageTouch;
    public static int correctStageX;
    public static int correctStageY;
    public static boolean isSmallBuy;
    public static int numMenu;
    public static int[][] posMapHouse;
    public static boolean nadoLessVIP;
    public static boolean bShowServerAd;
    public static boolean vlivali = false;

    public static final long[] TRIAL_LOGIC_ARR;
    public static Object Game_trialLogicHTKeyArr_ref;
    public static int TRIAL_LOGIC_RETURN_INDEX_;
    public static String strAndroidDefenceCRCKey;
    public static String[] strDEFENCE_KEYS_REF;
    public static Hashtable htDEFENCE_HT_REF;

    public static byte[] accessVIP;
    public static byte[] chooseVIP;
    public static int[] cardVIP;
    public static byte[] awardGame;
    public static byte[] gameData;
    private static byte[] gameDataNolimit;
    public static byte[] lessons;
    public static byte[] levelState;
    public static int[] levelScore;
    public static int LANG_NUM;
    public static boolean proSound = true;
    public static boolean proLang = false;
    public static int[] openMenu;

    public static boolean isFirst = true;
    public static boolean myDialNew = true;
    public static int kvoStrokDialNew = -1;
    public static int iMyDialNew = -1;
    public static boolean myDial = false;
    public static int iMyDial = -1;

    public static Image iKnopi = null;
    public static Image iOnline = null;

    public static boolean IMAGE_FONT = true;

    public static int LOGO_NUM = 0;
    public static int LOGO_TIME = 10;
    public static boolean isSelectLanguage;

    public static int isMax;
    private static int allTimeLogo;
    public static boolean isVIP;
    public static int selectVIP;
    public static int isPay;
    public static int flyBallon;
    public static int[] flyBallonRect;
    public static int[] inviteRect;
    public static int[] backRect;
    public static int[] selRect;
    public static int optionMenu;

    public static int[] fullStatistic;
    public static byte[] isOption;
    private static boolean isCheat;
    public static byte[][] shopInfo;

    public static boolean isNowStartNolimit;
    public static int scoresNoLimit = 0;
    public static int recordIDNoLimit = -1;
    public static boolean isOpenNolimit;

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

                // Half of the gap between the reference width and the screen width, e.g. (240 -
                // 320) >> 1 = -40. The shift rounds toward minus infinity for odd negative gaps,
                // so -81 >> 1 = -41.
                correctStageX = (d.CS_NUM_208 - Width) >> 1;
                correctStageY = (Height - d.CS_NUM_72) >> 1;

                if (((d.STAGE == 10)) || (d.STAGE == 6) || (d.STAGE == 11)) {
                    // Only these three stage and screen-size pairs get a touch correction. Every
                    // other device keeps the 0 set above.
                    if (((d.STAGE == 10) && (Height == 320)) || ((d.STAGE == 6) && (Width == 400)) || ((d.STAGE == 11) && (Width == 854))) {
                        correctStageTouch = 1;
                    }
                }

                System.gc();
                Sleep(10);
                Loader.loadVseImg();

                String suffix = midlet.getAppProperty("HC-MP-suffix");
                // A missing property becomes an empty suffix. Otherwise the suffix is prefixed
                // with a single space.
                suffix = (suffix == null) ? "" : (" " + suffix);

                String val;

                // When JAD_SMSPAY is 1, the string table holds descriptor property names, and any
                // value found under those names overrides the table entry. A missing descriptor
                // entry leaves the table value as it was.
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
                // Runs after the descriptor overrides, so it sees their values when they are
                // present.
                processCountryCodes("VIP_SMS_NUM", "VIP_SMS_MSG", "VIP_SMS_PR", suffix);

                isVIP = StringManager.possibleSendSMS && SMSHandler.isSupported() && (StringManager.getProperty("VIP_SMS_NUM", "").length() > 0);
                // Stage 2 screens under 160 pixels high never offer VIP, whatever the SMS settings
                // say.
                if ((d.STAGE == 2) && (Height < 160)) {
                    isVIP = false;
                }

                processCountryCodes("SCR_SMS_NUM", "SCR_SMS_MSG", "SCR_SMS_PR", suffix);
                // This can only clear isRecordyScoring, never set it. Score sending also needs SMS
                // support and a non-empty SCR_SMS_NUM.
                if (!StringManager.possibleSendSMS || !SMSHandler.isSupported() || (StringManager.getProperty("SCR_SMS_NUM", "").length() <= 0) || !StringManager.isRecordyScoring) {
                    StringManager.isRecordyScoring = false;
                }

                StringManager.iFreeSMS = StringManager.getProperty("IFREESMS_ENABLED", 0) == 1;
                if (StringManager.iFreeSMS) {
                    StringManager.iFreeSMSID = StringManager.getProperty("IFREESMS_ID");
                }
            } catch (Exception e) {
            }

            try {
                GetResource.loadProfile();
            } catch (Exception e) {
                // A failed profile load resets the list to the single profile "PLAYER".
                PROFILE = null;
                GetResource.addProfile("PLAYER", 0);
            }

            try {
                load();
                loadNolimit();
            } catch (Exception e) {
            }
            try {
                if (LANG_NUM == 1) {
                    optionMenu = 1;
                    if (isOption[2] == ((byte) (-1))) {
                        isOption[2] = 0;
                    }
                    loadStrings(-1);
                } else {
                    // A value of -1 means no language has been chosen yet. Detection from the
                    // device locale then runs and its result is saved, so it happens once.
                    if (isOption[2] == ((byte) (-1))) {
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
                        // When no language code matched, the index is still -1 and falls back to
                        // 0.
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
                SoundManager.SoundIsOn = isOption[0] == 1;
                SoundManager.VibraIsOn = isOption[1] == 1;
                GetResource.InitSoundPool();
                isGAG = true;
            } catch (Exception e) {
            }
            if (StringManager.getProperty("ILANG", 0) == 9) {
                // init0 runs only once because of isFirst, so this adjustment is applied a single
                // time.
                d.CS_NUM_201 -= 10;
            }
            anim = new int[15][];
            animN = 0;
            selectVIP = 0;
            isPay = -1;
            openMenu = new int[6];
            flyBallonRect = new int[]{flyBallon, d.CS_NUM_66, d.CS_NUM_67, d.CS_NUM_68};
            inviteRect = new int[]{25, Height - 115, 94, 94};
            // Bottom-right square with side CS_NUM_256, given as x, y, width, height. selRect is
            // the matching bottom-left square.
            backRect = new int[]{Width - d.CS_NUM_256, Height - d.CS_NUM_256, d.CS_NUM_256, d.CS_NUM_256};
            selRect = new int[]{0, Height - d.CS_NUM_256, d.CS_NUM_256, d.CS_NUM_256};
            // Centres the keyboard horizontally.
            xxKeyboard = (Width - d.CS_NUM_303) >> 1;
            yyKeyboard = Height - d.CS_NUM_304;

            isOpenNolimit = isOpenNoLimitMode();
            isNowStartNolimit = false;

            bShowServerAd = StringManager.getProperty("SSAD", false);
            if (bShowServerAd) {
                // PORT_ID and PROD_ID must be decimal integers. This call is outside any try, so a
                // parse failure leaves init0 with isFirst already false.
                ServerAd.init(StringManager.getProperty("SSADURL", null),
                        "yumsad", Width, Height,
                        Integer.parseInt(StringManager.getProperty("PORT_ID")),
                        Integer.parseInt(StringManager.getProperty("PROD_ID")),
                        0, 0);
            }

            TRIAL_LOGIC_RETURN_INDEX_ = 10;
            Game_trialLogicHTKeyArr_ref = "34KKZ";
            strAndroidDefenceCRCKey = new String(farmSim.str_c2AndroidCRC);
            strDEFENCE_KEYS_REF = farmSim.STR_DEFENCE;
            htDEFENCE_HT_REF = StringManager.items;
            if (StringManager.iYourCraft > 0) {
                // Four entries minus the ones left out. For example, iYourCraft 1 with isRecordy
                // false gives 2 entries: REGI and T1. REGI and T1 are always present.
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
                ONLINE_MENU_LIST[i++] = 0;
                if (StringManager.iYourCraft == 2) {
                    ONLINE_MENU_NAMES[i] = "ONPROF";
                    ONLINE_MENU_LIST[i++] = 1;
                }
                if (StringManager.isRecordy) {
                    ONLINE_MENU_NAMES[i] = "SENDSCR";
                    ONLINE_MENU_LIST[i++] = 2;
                }
                ONLINE_MENU_NAMES[i] = "T1";
                ONLINE_MENU_LIST[i++] = 3;
            }

            TRIAL_LOGIC_ARR[0]++;
            TRIAL_LOGIC_ARR[2] -= TRIAL_LOGIC_ARR[9];
            TRIAL_LOGIC_ARR[9] += TRIAL_LOGIC_ARR[0];
            int tempLpl = StringManager.getProperty("TRLPL", 0);
            // TRLPL is capped at 16. Smaller values, negative ones included, are added as they
            // are.
            if (tempLpl > 16) {
                tempLpl = 16;
            }
            TRIAL_LOGIC_ARR[2] += tempLpl;
        }
    }

    private static final int[] accessLevelShop;

    private static final int[] typeHouse;

    /**
     * Draw order sets the layering: the level first, then the construction frames, then the
     * houses, then the two overlays on top.
     */
    private void drawMapStatic(Graphics dg, int x, int y) {

        int[] uc = getUnderConstruction();
        Loader.drawLevel(dg, -x, -y, true);

        for (int i = 0; i < 12; i++) {
            // Only houses with at least two of their four levels played are drawn, which means
            // uc[i] is 0, 1 or 2.
            if (uc[i] >= 0) {
                Loader.drawAnimation(dg, 11, i + 1, x, y);
            }
        }
        Loader.drawAnimation(dg, 11, 0, x, y);

        for (int i = 0; i < 12; i++) {
            if (uc[i] >= 0) {
                // The house frame advances with progress, from typeHouse[i] up to typeHouse[i] +
                // 2.
                Loader.drawAnimation(dg, 4, typeHouse[i] + uc[i], posMapHouse[i][0] + x, posMapHouse[i][1] + y);
            }
        }
        Loader.drawAnimation(dg, 10, 0, x, y);
        Loader.drawAnimation(dg, 11, 13, x, y);
    }

    public static int[][] grafMap;

    /**
     * Played levels keep their state, and unplayed neighbours listed in grafMap are marked 4. As a
     * side effect, a shop item tied to any non-zero level gets column 2 filled from column 1 when
     * column 2 is still 0.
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

        for (int i = 0; i < 48; i++) {
            if (accessPoint[i] != 0) {
                for (int j = 0; j < accessLevelShop.length; j++) {
                    if ((accessLevelShop[j] == i) && (shopInfo[j][2] == 0)) {
                        shopInfo[j][2] = shopInfo[j][1];
                    }
                }
            }
        }
        // Level 0 is always reachable, so a fresh game has somewhere to start.
        if (levelState[0] == 0) {
            accessPoint[0] = 4;
        }
        return accessPoint;
    }

    private static int[][] construction;

    /**
     * Each entry counts how many of four levels are played, minus 2, giving a range of -2..2. For
     * example, 3 played levels give 1.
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
     * Walks the slots in stepAnim order and raises each one toward 4. The walk stops at the first
     * slot still at 0 after setting it to 1, so each call opens at most one new slot. stepAnim
     * must have at least openMenu.length entries.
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

    public static int bankGame;
    public static int moneyGame;

    public void savedGame() {
        if (FarmSim != null) {
            // The snapshot goes to the data of whichever mode is running. Both stores are then
            // written.
            if (isNowStartNolimit) {
                gameDataNolimit = FarmSim.getGameData();
            } else {
                gameData = FarmSim.getGameData();
            }
            save();
            saveNolimit();
        }
    }

    private void loadStrings(int language) {
        try {
            String name = "t0";

            // -1 is accepted only with a single language. With several languages, -1 or an
            // out-of-range index is reset to 0 and saved.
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

            String temp = StringManager.getProperty("T152") + " " + gameMIDlet.strVersion + getDemoSign(gameMIDlet.strVersion) + " (" + StringManager.getProperty("provID") + ")" + getDefenceSign(gameMIDlet.strVersion);
            StringManager.setProperty("T152", temp);

            temp = StringManager.getProperty("T154");
            int pos;
            pos = temp.indexOf("%vv%");
            if (pos != -1) {
                // Replaces the 4-character %vv% marker with " <version> (<provID>)". Text on both
                // sides is kept.
                temp = new String(temp.substring(0, pos)) + " " + gameMIDlet.strVersion + " (" + StringManager.getProperty("provID") + ")" + new String(temp.substring(pos + 4));
            }
            StringManager.setProperty("T154", temp);

            if (isVIP) {
                temp = StringManager.getProperty("VIP");
                pos = temp.indexOf("%pp%");
                if (pos != -1) {
                    temp = new String(temp.substring(0, pos)) + StringManager.getProperty("VIP_SMS_PR") + new String(temp.substring(pos + 4));
                }
                // The price-filled VIP text is stored under T119, not under VIP.
                StringManager.setProperty("T119", temp);
            }

            IMAGE_FONT = (StringManager.getProperty("ILANG", 0) != 9);

            if (!StringManager.getProperty("LEN_TEXT").equals("LEN_TEXT")) {
                farmSim.defenceTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }

    private void setCheat() {
        for (int i = 0; i < 48; i++) {
            levelState[i] = 3;
        }
        // Unlocks all 48 levels at state 3 and all 18 awards, and clears the lessons. The map or
        // no-limit mode is then rebuilt from that state.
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

    private int xxKeyboard, yyKeyboard;

    private int[] accessShop;

    public static void initNewGame() {
        levelState = new byte[48];
        levelScore = new int[48];
        accessVIP = new byte[]{(byte) 1, 0, (byte) 1, 0, (byte) 1, 0, 0};
        chooseVIP = new byte[7];
        cardVIP = new int[]{-1, 0, 0};
        // Each row is three bytes. Column 2 is copied from column 1 once its level becomes
        // reachable. The last four rows start with column 2 already set.
        shopInfo = new byte[][]{{0, 5, 0}, {0, 5, 0}, {0, 5, 0}, {0, 5, 0}, {0, 5, 0}, {0, 5, 0}, {0, 4, 4}, {0, 4, 4}, {0, 3, 3}, {0, 4, 4}};
        awardGame = new byte[18];
        lessons = new byte[32];
        // nadoLessVIP is only ever set here, never cleared.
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
            // With the defaults LOGO_NUM 0 and LOGO_TIME 10, this gives 0.
            allTimeLogo = LOGO_NUM * LOGO_TIME;
        } else if (num == 0) {

            if (bShowServerAd && StringManager.isMoreGame && (ServerAd.getState() == 1)) {
                StringManager.isMoreGame = false;
            }

            Loader.init("/m.n", 0);
            // On the first visit to the main menu, a pending language choice sends the player to
            // menu 2 instead. Otherwise an activation dialog is queued.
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
                sound(0, true);
            }
        }
        numMenu = num;
        endGame = 0;
        if (num == 0) {
            openMenu = new int[6];
            // T2 equal to its own key is treated as strings not loaded. One reload is tried before
            // dialog 27 is shown.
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
            // 99 is never kept. It loads the main menu resources but ends up as menu 3.
            numMenu = 3;

            if (StringManager.getProperty("ILANG", 0) == 9) {
                myDial = true;
                iMyDial = 13;
            }
        }

        if (bShowServerAd) {

            // The server ad plays only on the main menu and is stopped everywhere else. A playing
            // ad whose banner has no height is stopped as well.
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
        // For example, (0, 10, 3) gives 3, (8, 10, 3) gives 10, and (10, 0, 4) gives 6. The result
        // never overshoots targ.
        if (targ == i) {
            return targ;
        } else if (targ > i) {
            return (targ > i + slow) ? i + slow : targ;
        } else if (targ < i) {
            return (targ < i - slow) ? i - slow : targ;
        }
        return targ;
    }

    private static boolean isGAG;
}
