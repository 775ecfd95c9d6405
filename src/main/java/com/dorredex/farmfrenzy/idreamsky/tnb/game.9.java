package com.dorredex.farmfrenzy.idreamsky.tnb;

import com.idreamsky.gamecenter.DGC;

public class game extends ScreenCanvas implements Runnable, Defence, CommandListener, TouchScreen {

	private gameMIDlet midlet;
	private int[][] listStart;
	public static int numMenu;
	public static profile[] PROFILE;
	public static int LANG_NUM;
	public static int[] ONLINE_MENU_LIST;

	public static int currentProfile;

	public static int soundGame;

	public static byte[] gameData;
	public static int isPay;
	public static boolean isVIP;
	public farmSim FarmSim;
	private int selectLevelForGame, strN, sexPlayer, targetPlayer;

	private int[] accessShop;
	public static int levelComplete;
	private int[] badLevel;
	
	private long lenTime;
	
	private int[] cheatCode;
	private int cheatCodeN;
	private static boolean isCheat;

	private int directMove;
	public static boolean nepause = false;
	
	public static int scoresNoLimit = 0;
	
	public static int kakajaTablRec = 1;
	public static boolean proSound = true;
	public static boolean proLang = false;
	public static boolean nadoSound = false;
	
	public static boolean myDialNew = true;
	public static int kvoStrokDialNew = -1;
	public static int iMyDialNew = -1;
	private int isEntryGame;
	private int animN;
	private int currentAwardN;
	public static boolean myDial = false;
	public static int iMyDial = -1;
	public static boolean myDialGame = false;
	public static int iMyDialGame = -1;
	public static boolean bVIBRATE = false;
    public static boolean isExit = false;

	public static boolean isStartGame;
	public static int touch_flash;
	public static int touch_flashDown;
	public static boolean isSelectLanguage;
	public static boolean isToOnlineProf;
	public static int flashAward;
    
	public static int isLesson;
	public static byte[] isOption;
	//isOption[0] - sound 1-on 0-off
	//isOption[1] - vibra 1-on 0-off
	//isOption[2] - language index
	public static int isButtonMain;
	public static boolean isKeyboard = false;
	private int posSymbol;

	public static boolean bShowServerAd = false;
	public static String strBannerURL = null;
	private int[] lessonOkRect;
	
	public static final int[] trialur;
	public static Object Game_trialLogicHTKeyArr_ref;
	public static String[] defenceSMSParams;
    
    public Image ImgBuffer = null;
    
    public static int[] openMenu;

    private int[] mapYesRect;
    private int[] mapNoRect;

    /**===profiles===*/
    private int isDeleteProfile;
    private int isNotDeleteProfile;

    public static byte[] accessVIP;
    public static int selectVIP;
    
    public static boolean isNowStartNolimit;
    public static boolean isOpenNolimit;
    
    private static int[] currentBear;
    private static int[] currentInfoLevel;

    public static int saveVelocityX;
    public static int saveVelocityY;

    private String inputText;
    public static byte[] levelState;
    private static int[] shopNolimit;
    private static byte[] gameDataNolimit;
	
	/**===Private Methods===*/
	private void releasedCalc(int x, int y) {
		directMove = -1;
		
		// cheat input as morse: a short press is 0, a long press is 1
		if (StringManager.isCheat && lenTime != -1 && !isCheat) {
			int morze = 1;
			// A press held under 300 ms is a short one. lenTime of -1 means no press start was
			// recorded, and cheat input is skipped.
			if (System.currentTimeMillis() - lenTime < 300) {
				morze = 0;
			}
			// cheatCode needs at least 9 entries, since the index reaches 8 before the reset. A
			// wrong symbol restarts from the first one.
			if (cheatCode[cheatCodeN] == morze) {
				cheatCodeN++;
			} else {
				cheatCodeN = 0;
			}
			// Nine matching symbols in a row apply the cheat once. isCheat is static, so it stays
			// on for the rest of the process.
			if (cheatCodeN == 9) {
				cheatCodeN = 0;
				setCheat();
				isCheat = true;
			}
		} else {
			cheatCodeN = 0;
		}
		if (bShowServerAd && mode == 0 && numMenu == 0) {
			strBannerURL = ServerAd.testTouchPoint(x,y);
			// A true result from platformRequest means the request waits for the MIDlet to exit,
			// so the app is destroyed here.
			if (strBannerURL != null && platformRequest(strBannerURL)) {
				gameMIDlet.instance.destroyApp(true);
			}
		}
		// numMenu 10 enters even with no button hit, because its keyboard and profile prompts are
		// driven by posSymbol and isButtonMain.
		if (touch_flash != -1 || numMenu == 10) {
			if (mode == 1) {
				if (FarmSim.isMenuGame) {
					if (touch_flash == 0) {
						sound(soundGame + 4, true);
						FarmSim.isMenuGame = false;
						FarmSim.pause(false);
					} else if (touch_flash == 1) {
						if (isNowStartNolimit) {
							startNolimit(currentInfoLevel, currentBear, shopNolimit);
						} else {
							int level = FarmSim.level;
							initLevel(level, false);
						}
					} else if (touch_flash == 2) {
						if (isNowStartNolimit) {
							gameDataNolimit = null;
							startNolimit();
						} else {
							savedGame();
							FarmSim = null;
							soundStop();
							sound(0, true);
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
						// A survival run with a record keeps FarmSim alive and opens record dialog
						// 1 instead of going to the menu.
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
					// Steps of the in-game dialog: 1 offers to send the record, 2 asks to
					// register, 3 to 5 show the result, 6 confirms quitting, and 7 leads to 8.
					// Each touch is consumed here.
					if (myDialGame) {
						switch (iMyDialGame) {
							case 1:
								if (touch_flash == 201) {
									touch_flash = -1;
									// The whole message text goes through CRC32 and the checksum
									// is appended, so every field must be added before the last
									// convert call.
									if (StringManager.isRecordyScoring) {
										String msg = StringManager.getProperty("SCR_SMS_MSG");
										if (StringManager.getProperty("iSoc", 0)==1) {
											String uid = midlet.getAppProperty("HC-uid");
											// A missing HC-uid property is sent as -1 so the field
											// count stays fixed.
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
											// A missing UA property is sent as NULL.
											if (ua!=null) {
												msg += " "+ua;
											} else {
												msg += " NULL";
											}
											msg += "+";
											msg += CRC32.convert(msg);
										}
										// The send result picks the message shown next: 4 on
										// success, 5 on failure.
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
									// Leaving after a survival record clears the run and returns
									// to the main menu. Otherwise posle_otprav_record takes over.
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
									// A false result from registr(3) leaves the dialog. A true
									// result keeps it open.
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
									gameData = FarmSim.getGameData();
									save();
									saveNolimit();
									FarmSim = null;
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
						// Touches that match no branch of the current dialog step are dropped.
						touch_flash = -1;
						return;
					}
					// At game end the save slot for the current mode is emptied and written before
					// the switch to the map. A later load then cannot resume a finished game.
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
						// Closing a lesson resumes play only when no sale is being drawn.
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
				System.out.println("MyDebug=>myDialNew:"+myDialNew+",iMyDialNew:"+iMyDialNew+",touch_flash:"+touch_flash+",numMenu:"+numMenu);
				// Menu-side dialog steps. Every case returns, so the menu under an open dialog
				// never sees the touch.
				if (myDialNew) {
					switch (iMyDialNew) {
						case 1:
							if (touch_flash == 201) {
								int temp = run_tell_to_friend();
								// A result of 1 goes to dialog 2, 2 goes to dialog 3, and anything
								// else closes the dialog.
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
								sound(0,true);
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
						case 14:
							if (touch_flash == 201) {
								// Confirming only sets isExit. The dialog stays open.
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
						// First-run sound prompt: 201 turns sound on, 200 turns it off. Either
						// answer clears proSound and saves.
						case 16:
							if (touch_flash == 201) {
								myDialNew = false;
								iMyDialNew = -1;
								proSound = false;
								isOption[0] = 1;
								// An isOption[3] of -1 marks the setting as absent, and it is left
								// as is.
								if (isOption[3] != -1) { isOption[3] = 1; }
								SoundManager.SoundIsOn = true;
								nadoSound = false;
								sound(0,true);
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
						case 17:
							// In dialogs 17 and 19, 201 selects record table 1, 200 table 2, and
							// 1201 goes back.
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
						case 20:
							if (touch_flash == 201) {
								// The activation result is kept in timeVerify[4] before the sound
								// prompt (16) opens.
								farmSim.timeVerify[4] = Loader.lActivateURL(StringManager.items,new String(CRC32.DEFENCE_SERVER[0]),CRC32.DEFENCE_SMS_XOR_PARAM);
								myDialNew = true;
								kvoStrokDialNew = -1;
								iMyDialNew = 16;
							}
							touch_flash = -1;
							return;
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
								// Dialog 26 passes true to sinProc and dialog 24 passes false.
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
                        // Any release that reaches this case ends the app, whatever the button.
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
				if (numMenu == 0) {
					if (touch_flash == 0) {
						isStartGame = true;
					} else if (touch_flash == 1) {
						isSelectLanguage = false;
						numMenu = 2;
						otklServerAd();
					} else if (touch_flash == 2) {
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
						// An ILANG property of 9 also opens info dialog 13 on the info page.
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
					// Back works only once animN is 0. Pending awards lead on to the map or to
					// survival instead of the menu.
					if (touch_flash == 101 && animN == 0) {
						if (currentAwardN > 0) {
							currentAwardN = 0;
							if (isNowStartNolimit) {
								startNolimit();
							} else {
								initMap(true);
								sound(0,true);
							}
						} else {
							toMenu(0);
						}
					}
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
					// Language buttons report 150 plus the language index, so 152 stores index 2.
					if (touch_flash >= 150) {
						isOption[2] = (byte)(touch_flash - 150);
						loadStrings(isOption[2]);
						save();
						touch_flash = -1;
						isSelectLanguage = false;
						// First-run path: after a language is picked, the activation check decides
						// whether dialog 20 comes before the sound prompt.
						if (proLang) {
							proLang = false;
							toMenu(0);
							// openMenu is reset to six zeroed entries whenever the main menu is
							// re-entered from a sub-page.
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
					if (touch_flash == 101) {
						// Back while the language list is open only closes the list. During first
						// run the list stays open.
						if (isSelectLanguage) {
							touch_flash = -1;
							if (!proLang) { isSelectLanguage = false; }
							return;
						}
						toMenu(0);
						openMenu = new int[6];
					}
					// The language picker opens only when more than one language exists.
					if (touch_flash == 0 && LANG_NUM > 1) {
						isSelectLanguage = true;
					}
					if (!isSelectLanguage) {
						if (touch_flash == 1) {
							// Toggles between 0 and 1. This assumes the stored value is 0 or 1.
							isOption[0] = (byte)(1 - isOption[0]);
							SoundManager.SoundIsOn = (isOption[0]==1);
							nadoSound = false;
							if (SoundManager.SoundIsOn) {
								sound(0,true);
							} else {
								soundStop();
							}
							save();
						} else if (touch_flash == 2) {
							// Vibration can be toggled only when bVIBRATE is set.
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
						// When defenceTime is positive, back wipes all data and exits. The DDMGU
						// URL is opened only when the property is set and differs from its key
						// name.
						if (farmSim.defenceTime > 0) {
							deleteAllData();
							String temp = StringManager.getProperty("DDMGU", null);
							if (temp != null && !temp.equals("DDMGU")) {
								// nepause is set before platformRequest is called.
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
							// The SMS needs defenceSMSParams with at least five entries, entry 4
							// non-null, and possibleSendSMS.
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
					// Page cycle: with d.STAGE 6 the order is 4, 5, 8, 9, 4; otherwise pages 4 and
					// 5 alternate.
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
					if (touch_flash == 1 && accessVIP[selectVIP]==1) {
						buyShops(selectVIP);
					}
					if (touch_flash == 1 && accessVIP[selectVIP]==2) {
						chooseShops(selectVIP);
					}
					if (touch_flash == 2) {
						selectVIP++;
						// selectVIP wraps within 0..6, so accessVIP needs at least 7 entries.
						if (selectVIP>6) { selectVIP = 0; }
						initButtonBuy((accessVIP[selectVIP]>0));
					} else if (touch_flash == 3) {
						selectVIP--;
						if (selectVIP<0) { selectVIP = 6; }
						initButtonBuy((accessVIP[selectVIP]>0));
					}
					// Restores the map scroll velocities saved before the VIP screen opened.
					if (touch_flash == 101) {
						initMap(false);
						sound(0,true);
						Loader.velocityX = saveVelocityX;
						Loader.velocityY = saveVelocityY;
					}
				} else if (numMenu == 10) {
					if (isToOnlineProf) {
						// Online menu buttons report 1150 plus their position. ONLINE_MENU_LIST
						// maps that position to the action.
						if (touch_flash >= 1150) {
							int temp = touch_flash - 1150;
							switch (ONLINE_MENU_LIST[temp]) {
								case 0:
									numMenu = 3;
									otklServerAd();
									myDial = true;
									YourCraft.initDlinTxt();
									iMyDial = 4;
								break;
								case 1:
									if (PROFILE[currentProfile].isReg) {
										toOnlineProf();
									} else {
										myDialNew = true;
										kvoStrokDialNew = -1;
										iMyDialNew = 7;
									}
								break;
								case 2:
									// Sending needs some score. Without a survival score the main
									// table goes straight out; with one, dialog 19 asks which
									// table to send. With no score at all, error 203 is shown.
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
								case 3:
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
						// Names are capped at 8 letters, and posSymbol + 65 turns 0 into 'A'.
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
						// Clearing posSymbol keeps a later release that hits no key from typing
						// again.
						posSymbol = -1;
						return;
					}
					// Order of precedence: the notice first, then the delete confirmation, then
					// the main buttons.
					if (isNotDeleteProfile != -1) {
						touch_flash = -1;
						isNotDeleteProfile = -1;
						return;
					}
					if (isDeleteProfile != -1) {
						if (touch_flash==201) {
							deleteProfile(isDeleteProfile);
						}
						touch_flash = -1;
						initFarmOS();
						isDeleteProfile = -1;
						return;
					}
					if (isButtonMain != -1) {
						releasedButtonMain(isButtonMain);
						isButtonMain = -1;
						return;
					}
				}
			} else if (mode == 3) {
				// An open lesson popup swallows every touch except its own OK (300).
				if (lessonOkRect != null) {
					if (touch_flash == 300) {
						touch_flash = -1;
						lessonOkRect = null;
						isLesson = -1;
					}
					return;
				}
				// A non-null gameData means a saved game is offered. 200 discards it and writes
				// the empty slot, and 201 resumes it.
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
				// A chosen level waits for confirmation. 201 starts the level when isEntryGame is
				// 1; otherwise it shows lesson badLevel[1] + 34 and opens the shop.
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
					int num = touch_flash - 100;
					int trl = 5;
					// The entry stored under Game_trialLogicHTKeyArr_ref must be a long[] with at
					// least 11 slots. Its slot 2 must be a valid index into trialur.
					long ii = ((long[]) StringManager.items.get(Game_trialLogicHTKeyArr_ref))[2];
					int ur = trialur[(int) ii];
					// Slot 10 grows by 105 when the tapped level equals trialur's entry (5 + 100),
					// otherwise by 0 (5 - 5).
					if (num == ur) {
						trl += 100;
					} else {
						trl -= 5;
					}
					((long[]) StringManager.items.get(Game_trialLogicHTKeyArr_ref))[10] += (long) trl;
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
				// Shop tiles are 0..9, and only an entry of 2 can be bought. accessShop needs at
				// least 10 entries.
				if (touch_flash != -1 && touch_flash<10 && accessShop[touch_flash]==2) {
					buyShop(touch_flash);
				}
				if (touch_flash == 101) {
					initMap(false);
					sound(0,true);
				}
			}
			// Both press and release codes are cleared so the next touch starts clean.
			touch_flashDown = -1;
			touch_flash = -1;
		}
	}



}
