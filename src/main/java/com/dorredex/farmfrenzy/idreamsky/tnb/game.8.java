package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.content.Intent;

public class game extends ScreenCanvas  implements Runnable, Defence, CommandListener, TouchScreen {

	public static int LANG_NUM ;	
	public static int[] ONLINE_MENU_LIST;
	public static boolean myDialNew =true;
	public static int iMyDialNew = -1;
	public static int iMyDial = -1;
	public static boolean myDialGame =false;  
	public static int iMyDialGame = -1;

	public static profile[] PROFILE;
	public static int currentProfile;
	
	public static ImageFont[] imgFnt = new ImageFont[5];;
	
	public static int animKeyboard = 0;
	public static int TIME_VIBRATE = 100;
	
	public static int LOGO_NUM = 0;
	public static Image[] logoImg = new Image[4];
	public static int[] logoCol = new int[4];
	
	public static Image logoImgPermanent = null;
	public static final int[] ANIMAL_CARD={500, 700, 1000};
	
	public static final int[] ACT;
	
	public farmSim FarmSim;
	
	public static int touch_flash;
	public static boolean isSelectLanguage;
	public static boolean isToOnlineProf;
	
	public static int selectVIP;
	public static byte[] chooseVIP;
	public static byte[] accessVIP;
	public static int[] cardVIP;
	private int posBuyButtonA;
	private int posBuyButtonB;
	private int posShopButtonA;
	private int stepShop;
	
	private int xxKeyboard;
	private int yyKeyboard;
	public static boolean isKeyboard;
	private int[][] langRect;
	private int[] lessonOkRect;
	private int[] mapMarketRect;
	private int[][] menuProfRect;
	
	private int isClickGAG;
	public static int correctStageTouch;
	public static int correctStageX;
	public static int correctStageY;
	
	private int selectLevelForGame;
	private int[] mapYesRect;
	private int[] mapNoRect;
	private int[] accessPoint;
	
	private int compasRun;
	private int directMove;
	private int[] isVisArrow;
	private int mapN;
	public static int[] myBackRect;
	
	private int isClickGAG_ACT;
	
	public static int flashAward;
	
	private int isDeleteProfile;
	private int isNotDeleteProfile;
	
	private int posSymbol;
	
	public static SoundManager soundManager;
	
	private long lenTime;
	
	public static int[] animModel;
	public static int[] backRect;
	public static int[] selRect;
	public static int[] flyBallonRect;
	public static int[] inviteRect;
	public static byte[] gameData;
	public static int isPay;
	public static int numMenu;
	
	private gameMIDlet midlet;
	
	private void drawVIP(Graphics g, boolean isUp) {
		if (!isUp) {
			g.setClip(0, 0, Width, Height);
			g.setColor(0x5ABAE7);
			g.fillRect(          d.CS_NUM_76 - correctStageX, d.CS_NUM_77,          d.CS_NUM_78,           d.CS_NUM_79);
			// posBuyButtonB is recomputed from the target posBuyButtonA each frame. stepShop
			// starts at 4 in initButtonBuy and grows by 2 per frame.
			posBuyButtonB = slowEffect(          posBuyButtonB, posBuyButtonA, stepShop);
			stepShop += 2;
			Loader.drawAnimation(g, animModel[1], (touch_flash == 1 ? 1 : 0),          d.CS_NUM_52, posBuyButtonB);
			String text = StringManager.getProperty("T118");
			// Items with access state 2 (bought) show the T134 label instead of T118.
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
				// Bought items blink through frames 2..9 of the overlay, driven by isFlash.
				if (accessVIP[selectVIP] == 2)
					Loader.drawAnimation(g, animModel[4], (isFlash % 8) + 2, xx, yy);
			}
			if (chooseVIP[selectVIP] == 1) {
				Loader.drawAnimation(g, animModel[4], 10, xx, yy);
			}
		}
	}
	
	private void initButtonBuy(boolean isMoveUp) {
		stepShop = 4;
		if(isMoveUp) {
			// The positions reset only when the target changes, so repeated calls for the same
			// direction don't restart the slide.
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
	
	private void buyShops(int index) {
		sound(3, false);
		
		if (StringManager.getProperty("VIPSNST", 0) == 1) {
			Sleep(500L);
			soundManager.stop();
			Sleep(500L);
		}
		
		String msg = StringManager.getProperty("VIP_SMS_MSG");
		if (StringManager.getProperty("iSoc", 0) == 1) {
			msg += " 0";
			msg += " 0";
			msg += "++";
			// The checksum covers everything already in msg, including the trailing "++". Anything
			// appended after this line is outside it. For example "X" becomes "X 0 0++" followed
			// by CRC32.convert("X 0 0++").
			msg += CRC32.convert(msg);
		} else {
			if (StringManager.iFreeSMS) {
				msg = createIFreeMPSMS(msg);
			}
		}
		// Purchase state changes and is saved only when sendMessage reports success. A failed send
		// leaves accessVIP untouched.
		if (SMSHandler.sendMessage(StringManager.getProperty("VIP_SMS_NUM"), msg)) {
			this.accessVIP[index] = 2;
			// Items 0/1 and 2/3 are pairs. Buying the first of a pair sets its partner to 1.
			if (index == 0 || index == 2) {
				this.accessVIP[(index + 1)] = 1;
			}
			// Indices 4 and up are animal cards and map to ANIMAL_CARD[index - 4], so index must
			// stay within 4..6. For example, index 5 gives card 1 at 700.
			if (index >= 4) {
				cardVIP[0] = (index - 4);
				cardVIP[1] = ANIMAL_CARD[(cardVIP[0])];
				cardVIP[2] = 1;
			}
			save();
		}
	}
	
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
		// The message is laid out as prefix, id, "0+UNLOCK", the UA property (or the literal
		// NULL), then "+" and a checksum of all of that text.
		msg += CRC32.convert(msg);
		return msg;
	}
	
	private void chooseShops(int index) {
		// Within each pair 0/1 and 2/3 only one item can be chosen, so selecting one clears its
		// partner before the toggle.
		if (index == 0 || index == 2) {
			chooseVIP[(index + 1)] = 0;
		}
		if (index == 1 || index == 3) {
			chooseVIP[(index - 1)] = 0;
		}
		// Flips between 0 and 1. This assumes chooseVIP only ever holds 0 or 1.
		chooseVIP[index] = ((byte)(1 - chooseVIP[index]));
		if (index >= 4) {
			cardVIP[2] = chooseVIP[index];
		}
		save();
	}
	
	private void loadLogo() {
		try {
			logoImgPermanent = Image.createImage("/ratingcert.png");
		} catch (Exception e) {
		}
		try {
			logoImg[LOGO_NUM] = Image.createImage("/prov.png");
			logoCol[LOGO_NUM] = StringManager.getProperty("ProvColor", 0);
			// LOGO_NUM advances only on a successful load, so failed images leave no gaps. The
			// four slots fit prov.png plus l0..l2.
			LOGO_NUM += 1;
		} catch (Exception e) {
		}
		for (int i = 0; i < 3; i++) {
			try {
				String names = "/img/l" + new Integer(i).toString() + ".png";
				logoImg[LOGO_NUM] = Image.createImage(names);
				// A LogoColor property overrides all logos. Otherwise WLOG=1 makes them all white,
				// and by default only l0 is white and the rest are black.
				if (StringManager.getProperty("LogoColor", -1) != -1) {
					logoCol[LOGO_NUM] = StringManager.getProperty("LogoColor", 0);
				} else {
					if (StringManager.getProperty("WLOG", 0) == 1) {
						logoCol[LOGO_NUM] = 0xFFFFFF;
					} else {
						logoCol[LOGO_NUM] = (i == 0 ? 0xFFFFFF : 0x000000);
					}
				}
				LOGO_NUM += 1;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public static int[] ampltude(int fl, int quadrant) {
		// fl must be non-negative, because a negative fl % 8 would index ACT out of bounds. If
		// ACT[fl % 8] is 3, quadrant 1 gives {-6, 6} and quadrant 0 gives {6, 6}.
		int r = ACT[(fl % 8)] * 2;
		if ((quadrant != 0) && (quadrant != 3)) {
			return new int[] { -r, r };
		}
		return new int[] { r, r };
	}
	
	private void toMoreGames() {
		String tmp = StringManager.getProperty("DMGU");
		boolean pr = true;
		if (farmSim.defenceTime < 0L) {
			for (int i = 0; i < farmSim.STR_DEFENCE.length; i++) {
				long value = StringManager.getProperty(	 
				farmSim. STR_DEFENCE[i], 320987);
				// The mask keeps bits 31 and up, so the test is true only for values from 0 to
				// 2147483647. One such value among the defence keys switches to the DDMGU address,
				// and this check runs only while defenceTime is negative.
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
	
	public static int isFlash;

	public static boolean isVIP;
	private void pressedCalc(int x, int y) {
		// A tap on the corner image in the main menu opens the dashboard before any other
		// handling.
		if ((mode == 0) && (Application.imgLeDou_01 != null)) {
			int width = Application.imgLeDou_01.getWidth();
			int height = Application.imgLeDou_01.getHeight();
			if ((x < width) && (y >= Height - height)) {
				com.idreamsky.gamecenter.DGC.showDashboard();
				return;
			}
		}
		try {
			if (isKeyboard) {
				posSymbol = Loader.downTouch(animKeyboard, 0, x - xxKeyboard,
						y - yyKeyboard);
			} else {
				// The game-screen overlays are tested in priority order. The first active one
				// receives the tap, and only with none active does the field get the click.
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
					if (isClickGAG != -1) {
						int touch_duck = Loader.downTouch(
								22, 0, x, y);
						int nn = isClickGAG;
						// Values of 100 and up mean the same target as value - 100 but worth 100
						// points instead of 10. For example, 103 is target 3 for 100 points.
						if (nn >= 100) {
							nn -= 100;
						}
						if (touch_duck == nn) {
							isClickGAG_ACT = (isClickGAG >= 100 ? 100 : 10);
							addAnimation(new int[] { 2, x,
									y, isClickGAG_ACT });
							bankGame += isClickGAG_ACT;
							PROFILE[currentProfile].scores += isClickGAG_ACT;
							return;
						}
					}
					if ((selectLevelForGame != -1)||(gameData != null)) {
						if (testClick(x, y, mapNoRect)) {
							touch_flash = 200;
						}
						if (testClick(x, y, mapYesRect)) {
							boolean activate  =  Application.mAPI.isProductOwned("com.dorredex.farmfrenzy.tnb");
							// Levels from index 2 need the product. Without it the store opens and
							// the tap sets no touch_flash.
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
						if (touch_flash == -1) {
							touch_flash = Loader.downTouch(8, correctStageTouch, x,	y);
							lenTime = -1L;
							// Only a hit on item 0 starts timing the press. Any other result
							// leaves lenTime at -1.
							if (touch_flash == 0) {
								lenTime = System.currentTimeMillis();
								return;
							}
						}
						// Hits 3..6 are the four move arrows and map to directMove 0..3. A hidden
						// arrow clears the hit so the map test below can still claim the tap.
						if (touch_flash > 2 && touch_flash < 7) {
							if (isVisArrow[touch_flash - 3] == 1) {
								directMove = (touch_flash - 3);
								mapN = 8;
								compasRun = 0;
							}else {
								touch_flash = -1;	
							}
						}
						if (touch_flash == -1) {
							int mapTouch = Loader.downTouch(1, Loader.velocityX + x, Loader.velocityY + y);
							// Map points are selectable only when accessPoint is positive. They
							// are reported as 100 plus the point index.
							if ((mapTouch != -1) && (accessPoint[mapTouch] > 0)) {
								touch_flash = mapTouch + 100;
							}
						}
					}
				} else if ((mode == 0) || (mode == 5) || (mode == 6) || (mode == 7)) {
					// While a dialog is open, only its yes/no (and back for dialogs 17 and 19)
					// respond. Every other menu control is ignored.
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
					// Menu 7 ignores all taps.
					if (numMenu == 7) {
						return;
					}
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
					int addX = 0;
					int addY = 0;
					if ((numMenu == 1) || (numMenu == 6) || (numMenu == 4) || (numMenu == 5) || (numMenu == 8) || (numMenu == 9)) {
						addX = correctStageX;
						addY = correctStageY;
					} else if (numMenu == 2) {
						addY = Height - d.CS_NUM_72;
						if (d.STAGE == 6) {
							// The shift binds after the subtraction, so this is (320 - Width) / 2.
							// For example, Width 240 gives 40.
							addX = 320 - Width >> 1;
						}					
					}
									
					if(numMenu == 0){
						if (d.STAGE == 6){
							if (Width > 335){							
									// For example, Width 360 gives -25.
									addX = 320 - (Width - 15);
							}
						}					
					}
					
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
					// Back and select are tested after the menu hit test, so they override
					// whatever it found.
					if (((numMenu == 1) || (numMenu == 2) || (numMenu == 3)
							|| (numMenu == 4)||(numMenu == 5) || (numMenu == 6) 
						|| (numMenu == 8) 
						|| (numMenu == 9)) && (testClick(x, y, backRect))) {
						touch_flash = 101;
					}
					if (((numMenu == 3) || (numMenu == 1))	&& (testClick(x, y, selRect))) {
						touch_flash = 9101;
					}
					
					// The scroll arrows are checked only when the tap was not back or select.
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
					// A miss (-1) also passes this test, so it sets flashAward to -1 and plays the
					// sound too.
					if ((numMenu == 1) && (touch_flash < 18)){
						flashAward = touch_flash;
						sound(3,false);
					}
				}
				if (touch_flash != -1) {
					// On menu 3 only back and select vibrate.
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
	
	public boolean testClick(int downX, int downY, int[] rect) {
		return Loader.collisionRect(downX, downY, rect);
	}
	

	public static int bankGame;

}
