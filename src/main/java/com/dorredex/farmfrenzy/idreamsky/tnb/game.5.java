package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.lang.reflect.Array;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.CommandListener;

public class game extends ScreenCanvas
    implements Runnable, Defence, CommandListener, TouchScreen
{

    public farmSim FarmSim;
    public static boolean Gdite = false;
    public static int scoresNoLimit = 0;
    public static int kakajaTablRec = 1;
    public Image ImgBuffer;
    public static Image iNameChi = null;
    static boolean paused = false;
    static int TickBeforeSound = 0;
    public boolean startMusic;
    public static boolean nadoSound = false;
    public static boolean myDialNew = true;
    public static int kvoStrokDialNew = -1;
    public static int iMyDialNew = -1;
    public static boolean myDial = false;
    public static boolean myDialGame = false;
    public static int iMyDialGame = -1;
    public static Image iNotRotate = null;
    public static boolean bWrongOrient = false;
    public static int iSizeChangedW = -1;
    public static int iSizeChangedH = -1;
    public static int cursorFarm = 0;
    public static ImageFont imgFnt[] = new ImageFont[5];
    public static int animIcon = 0;
    public static boolean bVIBRATE = false;
    public static Image logoImg[] = new Image[4];
    public static int logoCol[] = new int[4];
    public static Image logoImgPermanent = null;
    public static boolean isExit = false;
    public static int levelComplete;
    public static boolean isStartGame;
    public static int isFlash;
    public static int touch_flash;
    public static boolean isStart;
    public static boolean isSelectLanguage;
    public static boolean isToOnlineProf;
    public static int numMenu;
    private static int allTimeLogo;
    public static int isLesson;
    public static int openMenu[];
    public static boolean isOpenNolimit;
    public static boolean isNowStartNolimit;
    public static int flyBallon;
    public static int flyDX;
    public static byte isOption[];
    private int buttonMain[][];
    private int buttonN;
    private int mapN;
    public static int pressedPos[];
    public static int releasedPos[];
    public static int bankGame;
    public static int moneyGame;
    public static profile PROFILE[];
    public static int currentProfile;
    private static int JUMPCOW[];
    public static int isButtonMain;
    private int profMenu;
    public static boolean isKeyboard;
    private String inputText;
    private int sexPlayer;
    private int targetPlayer;
    private static boolean isGAG;
    private int isClickGAG;
    private int nGAG;
    public static byte levelState[];
    public static int levelScore[];
    private int accessShop[];
    private int mapYesRect[];
    private int mapNoRect[];
    private int directMove;
    private int rol;
    private int isClickGAG_ACT;
    private int isDeleteProfile;
    private int isNotDeleteProfile;
    public static int lastSound;
    public static int animModel[];
    public static byte gameData[];
    public static int flyBallonRect[];
    public static SoundManager soundManager;
    public int anim[][];

    public void process()
    {
        // While the orientation is wrong, ticks only sleep and skip all game logic. The logo
        // screen (numMenu 7) keeps running.
        if(bWrongOrient && numMenu != 7)
            try
            {
                Thread.sleep(100L);
            }
            catch(Throwable e) { }
        else
        if(iSizeChangedW != -1 && iSizeChangedH != -1)
        {
            // A pending size change takes precedence over the rest of the tick.
            processSizeChanging();
        } else
        {
            if(startMusic && !paused)
            {
                // Music restarts once the countdown reaches zero. startMusic is cleared even when
                // nothing was played.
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
            isFlash++;
            // Touch positions from the input handlers are consumed here once per tick and cleared,
            // so each press and release is handled exactly once, press before release.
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
                            FarmSim.process();
                            if(FarmSim != null && FarmSim.toMap)
                            {
                                ImgBuffer = null;
                                if(FarmSim.resultGame != null)
                                {
                                    // While the record dialog is open, later ticks skip this
                                    // block, so one result is not applied again.
                                    if(!myDialGame)
                                    {
                                        soundStop();
                                        nadoSound = false;
                                        PROFILE[currentProfile].time += FarmSim.currentTime;
                                        levelComplete = FarmSim.level;
                                        boolean nadoRecord = false;
                                        // A no-limit run only adds to scoresNoLimit; bank, money
                                        // and per-level bests stay unchanged.
                                        if(!isNowStartNolimit)
                                        {
                                            bankGame += FarmSim.resultGame[6];
                                            moneyGame += FarmSim.resultGame[5];
                                            // Only a better rating replaces the stored one, so
                                            // replaying a level never lowers it.
                                            if(levelState[FarmSim.level] < (byte)FarmSim.resultGame[4])
                                                levelState[FarmSim.level] = (byte)FarmSim.resultGame[4];
                                            if(levelScore[FarmSim.level] < FarmSim.resultGame[9])
                                            {
                                                // The profile total keeps the sum of per-level
                                                // bests, so only the gain is added. Example: total
                                                // 1000, old best 300, new 450 gives 1000 - 300 + 450
                                                // = 1150.
                                                PROFILE[currentProfile].scores = (PROFILE[currentProfile].scores - levelScore[FarmSim.level]) + FarmSim.resultGame[9];
                                                levelScore[FarmSim.level] = FarmSim.resultGame[9];
                                                PROFILE[currentProfile].time += FarmSim.currentTime;
                                                nadoRecord = true;
                                            }
                                        } else
                                        {
                                            scoresNoLimit += FarmSim.resultGame[9];
                                            PROFILE[currentProfile].time += FarmSim.currentTime;
                                            System.out.println("scoresNoLimit:" + scoresNoLimit);
                                        }
                                        // This is recomputed after the level results are applied
                                        // and before saveProfile().
                                        isOpenNolimit = isOpenNoLimitMode();
                                        FarmSim.isEndGame = 1;
                                        FarmSim.testAward(false);
                                        accessShop = null;
                                        saveProfile();
                                        // The record dialog appears only when records are enabled,
                                        // a personal best was beaten and the run was not no-limit.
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
                                    // Leaving to the map without a result drops the simulation and
                                    // saves first. Then it either restarts no-limit mode or
                                    // returns to the map.
                                    FarmSim = null;
                                    save();
                                    saveNolimit();
                                    if(isNowStartNolimit)
                                    {
                                        startNolimit();
                                    } else
                                    {
                                        sound(0, true);
                                        initMap(true);
                                    }
                                }
                            }
                        }
                    } else
                    if(numMenu == 7)
                    {
                        // The logo stays until isFlash reaches allTimeLogo. The logo images are
                        // then released and a collection is requested before menu resources load.
                        if(isFlash >= allTimeLogo)
                        {
                            logoImg = null;
                            logoCol = null;
                            logoImgPermanent = null;
                            System.gc();
                            Sleep(10L);
                            // The image is loaded only if not yet present. A loading error is
                            // ignored and leaves it null.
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
                                // Setting numMenu away from 7 makes later ticks take the
                                // orientation wait branch instead of opening the menu.
                                numMenu = 999;
                            }
                        }
                    } else
                    if(isStartGame)
                        if(levelState[0] == 0 && gameData == null)
                        {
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
                    // Exceptions are only printed so the loop keeps running.
                    ex.printStackTrace();
                }
            }
        }
    }

    public void paintUI(Graphics g1)
    {
        if(isStart)
        {
            if(bWrongOrient && numMenu != 7)
            {
                // If loading fails, it is retried on the next paint. The failed draw is caught,
                // leaving a black screen.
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
                g1.setColor(0);
                g1.fillRect(0, 0, w, h);
                try
                {
                    // Anchor 3 is HCENTER | VCENTER, centring the image on the screen.
                    g1.drawImage(iNotRotate, w >> 1, h >> 1, 3);
                }
                catch(Throwable e) { }
            } else
            {
                try
                {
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
                        // Directions 0 and 2 scroll along X, 1 and 3 along Y. mapN grows by 4 per
                        // frame, so scrolling speeds up: starting at 4, the steps are 4, 8, 12,
                        // for 24 after three frames.
                        if(directMove != -1)
                        {
                            if(directMove == 0)
                                Loader.velocityX -= mapN;
                            else
                            if(directMove == 1)
                                Loader.velocityY -= mapN;
                            else
                            if(directMove == 2)
                                Loader.velocityX += mapN;
                            else
                            if(directMove == 3)
                                Loader.velocityY += mapN;
                            mapN += 4;
                            Loader.setFocus(Loader.velocityX, Loader.velocityY, 0);
                            Loader.calcVelocity();
                        }
                        // A gag can start only on every 20th frame, with no lesson showing and
                        // none running. Adding 100 marks the second kind of gag.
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
                        testLesson();
                        if(isLesson != -1)
                        {
                            // A lesson clears all gag state so no gag continues underneath it.
                            nGAG = -1;
                            rol = 0;
                            isClickGAG_ACT = -1;
                            isClickGAG = -1;
                            drawLesson(g1, isLesson, false);
                        }
                        if(Gdite)
                            drawGdite(g1);
                        // Mode 3 returns here, so its Gdite overlay is drawn above rather than at
                        // the end.
                        return;
                    }
                    if(mode == 0 || mode == 5 || mode == 6 || mode == 7)
                    {
                        if(numMenu == 7)
                        {
                            drawLogo(g1);
                            return;
                        }
                        g1.setColor(0x8dd5f7);
                        g1.setClip(0, 0, Width, Height);
                        g1.fillRect(0, 0, Width, Height);
                        if(numMenu == 0)
                        {
                            // After 20 frames the opening animation advances until openMenu[4]
                            // reaches 4.
                            if(isFlash > 20 && openMenu[4] != 4)
                                openingMenu();
                            flyBallon += flyDX;
                            // Once past the right edge the balloon re-enters from x = -150. Its
                            // rectangle follows it for hit testing.
                            if(flyBallon > Width)
                                flyBallon = - 150;
                            flyBallonRect[0] = flyBallon;
                        }
                        // drawVIP is called before and after the menu items with false and true,
                        // so the two parts sit below and above them.
                        if(numMenu == 6)
                            drawVIP(g1, false);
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
                        // Drawn last so this dialog covers everything else in the menu.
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

    public void initFarmOS()
    {
        isButtonMain = -1;
        buttonMain = null;
        isKeyboard = false;
        mapYesRect = null;
        mapNoRect = null;
        // Fixed buttons must be added first and in this order: releasedButtonMain treats indexes 0
        // to 5 as these buttons. When iYourCraft is 0, index 5 is a profile slot, and its
        // non-negative profile index routes it to the profile branch.
        addButtonMain(0);
        addButtonMain(1);
        addButtonMain(2);
        addButtonMain(3);
        addButtonMain(51);
        if(StringManager.iYourCraft > 0)
            addButtonMain(50);
        for(int i = 0; i < PROFILE.length; i++)
        {
            // Profiles fill columns of d.CS_NUM_319 rows. With 3 rows, profile 4 lands in column
            // 1, row 1. The column spacing shrinks by 5 when d.STAGE is 2.
            int dx = d.CS_NUM_301_ - (d.STAGE != 2 ? 0 : 5);
            int x = d.CS_NUM_302_ + (i / d.CS_NUM_319) * dx;
            int y = d.CS_NUM_302_ + (i % d.CS_NUM_319) * d.CS_NUM_301_;
            addButtonMain(4, x, y, i);
        }

        cursorFarm = currentProfile + 4;
    }

    public void drawFarmOS(Graphics g)
    {
        // Index 0 (type 0) is skipped here.
        for(int i = 1; i < buttonN; i++)
        {
            String str = "";
            int anim = -1;
            if(buttonMain[i][4] == 1)
                anim = 4;
            else
            if(buttonMain[i][4] == 50)
                anim = -10;
            else
            if(buttonMain[i][4] == 51)
                anim = -20;
            else
            if(buttonMain[i][4] == 2)
                anim = 5;
            else
            if(buttonMain[i][4] == 3)
                anim = 3;
            else
            if(buttonMain[i][4] == 4)
            {
                anim = PROFILE[buttonMain[i][5]].sex;
                str = PROFILE[buttonMain[i][5]].name;
            }
            int yy = 0;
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
                // The stored time is divided by 60 before formatting and is shown only when
                // positive.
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
        // Subtraction binds tighter than the shift, so this centres the box: Width 240 and box 200
        // give 20.
        int cx = Width - d.CS_NUM_161 >> 1;
        int cy = Height - d.CS_NUM_162 >> 1;
        Loader.drawBox(g, d.CS_NUM_161, d.CS_NUM_162, null, animModel[5], 0, false);
        // The rectangle is built once and kept for hit testing; initFarmOS clears it.
        if(mapNoRect == null)
            mapNoRect = (new int[] {
                (Width - d.CS_NUM_95) >> 1, (cy + d.CS_NUM_162) - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96
            });
        // touch_flash 200 shows the No button pressed and 201 the Yes button.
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
        // Both rectangles are rebuilt on every paint and serve as hit areas.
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
     * Each row is {x, y, width, height, type, profile index}; the profile index is -1 for every
     * type except profile slots. The table is created on first use with 15 rows and no bound
     * check, so the five or six fixed buttons plus all profiles must fit in 15 rows.
     */
    private void addButtonMain(int type, int X, int Y, int button)
    {
        if(buttonMain == null)
        {
            isButtonMain = -1;
            int dims[] = {
                15, 6
            };
            buttonMain = (int[][])Array.newInstance(Integer.TYPE, dims);
            buttonN = 0;
        }
        buttonMain[buttonN][2] = d.CS_NUM_296;
        buttonMain[buttonN][3] = d.CS_NUM_296;
        buttonMain[buttonN][4] = type;
        buttonMain[buttonN][5] = -1;
        // The right-hand buttons stack upward in steps of Height / 6. Example: Height 320 gives
        // step 53 and step2 26, so types 1, 2, 3, 51 and 50 sit at y = 241, 188, 135, 82 and 29.
        int step = (Height / 3 >> 1) * 1;
        int step2 = step >> 1;
        if(type == 0)
        {
            buttonMain[buttonN][0] = 0;
            buttonMain[buttonN][1] = Height - d.CS_NUM_298;
            buttonMain[buttonN][2] = d.CS_NUM_297;
            buttonMain[buttonN][3] = d.CS_NUM_298;
        } else
        if(type == 1)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = Height - step - step2;
        } else
        if(type == 2)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = (Height - step - step) - step2;
        } else
        if(type == 3)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = ((Height - step - step) - step) - step2;
        } else
        if(type == 51)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = (((Height - step - step) - step) - step) - step2;
        } else
        if(type == 50)
        {
            buttonMain[buttonN][0] = Width - d.CS_NUM_299;
            buttonMain[buttonN][1] = ((((Height - step - step) - step) - step) - step) - step2;
        } else
        {
            // profile slot: placed at the given position and linked to its profile index
            buttonMain[buttonN][0] = X;
            buttonMain[buttonN][1] = Y;
            buttonMain[buttonN][5] = button;
        }
        buttonN++;
    }

    public void releasedButtonMain(int num)
    {
        // A profile switch saves the current profile before currentProfile changes, so its data is
        // written under its own slot. It then loads the chosen one.
        if(buttonMain[num][5] != -1)
        {
            if(buttonMain[num][5] != currentProfile)
            {
                save();
                saveNolimit();
                // The old option values are copied before load() so that only the settings that
                // really differ between the two profiles are applied afterwards.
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
                        sound(0, true);
                    else
                        soundStop();
                }
                // Vibration follows the loaded profile only where bVIBRATE allows it.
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
            // Deleting needs at least two profiles. With one, a refusal notice is shown only when
            // ZN is 1.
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
            // A new profile is offered only below d.KOLVO_PROF. targetPlayer -1 marks creation,
            // unlike the rename path, which keeps the current index.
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

}
