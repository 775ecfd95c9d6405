package com.dorredex.farmfrenzy.idreamsky.tnb;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class game extends ScreenCanvas implements Runnable, Defence, CommandListener, TouchScreen{

	public static profile[] PROFILE;
	public static int currentProfile;

	
	public static int[] infoLevel;
	/**
	 * Builds the arrival times for info_level[35] bears; info_level[36] and [37] ask for that many
	 * double and triple arrivals.
	 */
	private int[] getBearTimeNoLimit(int[] info_level) {
		int colBear=info_level[35];

		int kvoDvoinouBear=info_level[36];
		int kvoTroinouBear=info_level[37];
		int[] bears_time=new int[colBear];

		// Times add up, so the array never decreases: each bear comes 50 plus getRandom(150) ticks
		// after the one before.
		int lastTime=0;
		for(int i=0; i<colBear; i++) {
			int yy=50+getRandom(150);
			bears_time[i]=lastTime+yy;
			lastTime+=yy;
		}
		// Doubles reuse slots 2p and 2p+1, so only colBear/2 pairs exist; with 7 bears p picks
		// from (0,1), (2,3), (4,5) and slot 6 is never paired.
		int cnt=colBear>>1;
		if(kvoDvoinouBear>cnt)kvoDvoinouBear=cnt;
		for(int i=0; i<kvoDvoinouBear; i++) {
			int dvoinoiBear=getRandom(cnt);
			// Setting the partner one tick after its lead keeps the order, since every gap was at
			// least 50. The same pair can be drawn twice, so fewer doubles than asked may appear.
			bears_time[(dvoinoiBear<<1)+1]=bears_time[dvoinoiBear<<1]+1;
		}
		// Triples use slots 3t..3t+2 and run after the doubles, so they can overwrite a pair
		// already set.
		cnt=colBear/3;
		if(kvoTroinouBear>cnt)kvoTroinouBear=cnt;
		for(int i=0; i<kvoTroinouBear; i++) {
			int troinoiBear=getRandom(cnt);
			bears_time[(troinoiBear*3)+1]=bears_time[(troinoiBear*3)]+1;
			bears_time[(troinoiBear*3)+2]=bears_time[(troinoiBear*3)+1]+1;
		}
		return bears_time;
	}

	private static int[] random_list;

	/**
	 * Returns 0..k-1 shuffled by 30 random swaps and also keeps it in random_list.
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

	public static int scoresNoLimit=0;
	


public static int kvoStrokDialNew=-1;

	private static int[] shopNolimit;

	/**
	 * Balance rows come in pairs: balansVar[2n] is the lower bound and [2n+1] the upper. Each
	 * field gets a random value between them with a step that depends on its index.
	 */
	private int[] generationNoLimit() {
		int[] balans1, balans2, tmp;

		int kvo = game.getRandom(3);
		kvo = game.getRandom(balansVar.length >> 1);
		balans1 = balansVar[kvo << 1];
		balans2 = balansVar[(kvo << 1) + 1];

		shopNolimit = new int[10];
		int ll = balans1.length;
		tmp = new int[ll];
		int count_this3 = 0;
		for (int i = 0; i < ll; i++) {
			if (i < 6) {
				tmp[i] = balans1[i];
				if (balans1[i] != balans2[i]) {

					// Steps of 10: bounds 20 and 50 give count 3, so the field is 20, 30, 40 or
					// 50. Integer division means a gap that is not a multiple of 10 never reaches
					// the upper bound.
					count_this3 = (balans2[i] - balans1[i]) / 10;
					tmp[i] += game.getRandom(count_this3 + 1) * 10;
				}
			}
			else if (i < 9) {
				tmp[i] = balans1[i];
				if (balans1[i] != balans2[i]) {
					count_this3 = (balans2[i] - balans1[i]) ;
					tmp[i] += game.getRandom(count_this3 + 1);
				}
			}

			else if (i < 11) {
				tmp[i] = balans1[i];
				if(balans2[i]>balans1[i]){
				count_this3 = (balans2[i] - balans1[i]);
				// Indices 9 and 10 rise only when the upper bound is larger and getRandom(100)
				// exceeds 80. Otherwise they keep the lower value.
				if(getRandom(100)>80) tmp[i] += game.getRandom(count_this3 + 1);
				}
			} 
			else if (i == 11) {
				tmp[i] = balans1[i];

				if (balans1[i] != balans2[i]) {
					count_this3 = (balans2[i] - balans1[i]) / 5;
					tmp[i] += game.getRandom(count_this3 + 1) * 5;
				}
			}
			
			else if (i < 18) {
				// Indices 12..17 go to shopNolimit[0..5] and leave tmp at 0.
				shopNolimit[i-12] = balans1[i];
				if (balans1[i] != balans2[i]) {
					count_this3 = balans2[i] - balans1[i];
					shopNolimit[i-12] += game.getRandom(count_this3 + 1);
				}
			} 
			else if (i == 18) {
				tmp[i] = balans1[i];

				if (balans1[i] != balans2[i]) {
					count_this3 = (balans2[i] - balans1[i]) / 5;
					tmp[i] += game.getRandom(count_this3 + 1) * 5;
				}
			} 
			else if (i < 23) {
				tmp[i] = balans1[i];
				if (balans1[i] != balans2[i]) {
					count_this3 = (balans2[i] - balans1[i]) / 5;
					tmp[i] += game.getRandom(count_this3 + 1) * 5;
				}
			}
			else if (i < 31) {
				// values come in pairs: even offset holds the kind, the next one its amount
				int pp=i-23;
				// The even step writes both the kind and its amount, so the odd step does nothing.
				// balans1 needs at least 31 entries for i + 1 to exist.
				if((pp&1)==0){
					tmp[i]=balans1[i];
					tmp[i + 1]=balans1[i + 1];
				
					if(balans1[i + 1]!=balans2[i + 1]){
						count_this3 = balans2[i + 1] - balans1[i + 1];
						pp=tmp[i + 1] + game.getRandom(count_this3 + 1);
						if(pp>0){
							// A positive amount switches the kind to the upper row's. For kind 13
							// the amount is drawn again in steps of 100.
							if(balans2[i]==13){
								pp=tmp[i + 1] + game.getRandom(count_this3/100 + 1)*100;
							}
							tmp[i]=balans2[i];
							tmp[i + 1]=pp;
						}
					}
				}
			}

			else if (i < 35) {
				// Indices 31..34 fill shopNolimit[6..9], the last four of its 10 slots.
				shopNolimit[i-31+6] = balans1[i];
				if (balans1[i] != balans2[i]) {
					count_this3 = balans2[i] - balans1[i];
					shopNolimit[i-31+6] += game.getRandom(count_this3 + 1);
				}
			}
			else if (i == 35) {
				tmp[i] = balans1[i];
				if (balans1[i] != balans2[i]) {
					count_this3 = balans2[i] - balans1[i];
					tmp[i] += game.getRandom(count_this3 + 1);
				}
			}
			else {
				tmp[i] = balans1[i];
			}
		}

		return tmp;
	}

	public static ImageFont[] imgFnt = new ImageFont[5];
	public static int touch_flash;
	private int[] mapYesRect;
	private int[] mapNoRect;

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

		// The line count is cached while it is -1. Whoever changes the dialog text must reset it
		// to -1, or the height of the earlier dialog is used.
		if (kvoStrokDialNew == -1) {
			kvoStrokDialNew = Loader.drawBlockText(g, str, 0, 0, 1000,
					17, d.MY_DIAL_W - 20, 0);
		}

		int visota = imgFnt[0].getHeight() + imgFnt[0].baseline;
		// The height is one line taller than the text plus CS_NUM_94 padding. Codes 17 and 19 use
		// a fixed 4 * CS_NUM_94 for their three buttons.
		int MY_DIAL_H = visota * (kvoStrokDialNew + 1) + d.CS_NUM_94;
		if (zastavka_code == 17 || zastavka_code == 19) {
			MY_DIAL_H = (d.CS_NUM_94 << 2);
		}

		// Rounds the height up to a multiple of CS_NUM_230; with a step of 10, 23 becomes 30 and
		// 20 stays 20.
		int average = (MY_DIAL_H / d.CS_NUM_230);
		average *= d.CS_NUM_230;
		if (MY_DIAL_H > average) {
			MY_DIAL_H = average + d.CS_NUM_230;
		} else {
			MY_DIAL_H = average;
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
		// The subtraction binds before the shift, so this is (MY_DIAL_H - CS_NUM_96) / 4, the
		// spacing of the three stacked buttons.
		int round = MY_DIAL_H - d.CS_NUM_96 >> 2;
		int DIALOG_LINE = round >> 1;
		int MY_DIALOG_BUTTON_WIDTH = d.CS_NUM_95;
		if (d.STAGE == 6) {
			MY_DIALOG_BUTTON_WIDTH = 50;
		}

		boolean singleButton = zastavka_code == 2 || zastavka_code == 3 || zastavka_code == 6
				|| zastavka_code == 7 || zastavka_code == 18 || zastavka_code == 20
				|| zastavka_code == 22 || zastavka_code == 25;
		boolean threeButtons = zastavka_code == 17 || zastavka_code == 19;

		// Code 27 shows one EXIT button. An empty mapNoRect leaves nothing to hit for "no".
		if (singleButton || (!threeButtons && zastavka_code == 27)) {
			mapYesRect = new int[] {
					MY_DIAL_X + ((d.MY_DIAL_W - MY_DIALOG_BUTTON_WIDTH) >> 1),
					MY_DIAL_Y + MY_DIAL_H - d.CS_NUM_94,
					MY_DIALOG_BUTTON_WIDTH, d.CS_NUM_96 };
			mapNoRect = new int[4];
			// touch_flash 201 highlights yes, 200 highlights no and 1201 highlights back by
			// drawing frame 1.
			Loader.drawAnimation(g, temp, touch_flash == 201 ? 1:0, mapYesRect[0], mapYesRect[1]);
		} else if (threeButtons) {
			mapYesRect = new int[] { (Width - d.CS_NUM_182) >> 1,
					MY_DIAL_Y + MY_DIAL_H - round - round - round - DIALOG_LINE,
					d.CS_NUM_182, d.CS_NUM_183 };
			mapNoRect = new int[] { (Width - d.CS_NUM_182) >> 1,
					MY_DIAL_Y + MY_DIAL_H - round - round - DIALOG_LINE,
					d.CS_NUM_182, d.CS_NUM_183 };
			myBackRect = new int[] { (Width - d.CS_NUM_182) >> 1,
					MY_DIAL_Y + MY_DIAL_H - round - DIALOG_LINE,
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
			// With two buttons, yes is on the left and no on the right, each 15 pixels in from the
			// box edge.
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
	 * Draws one ONLINE-sized frame of the iOnline strip: frame 0 when nom is 0, otherwise the next
	 * one. It is centred inside a CS_NUM_296 square when smaller.
	 */
	public static void drawOnline(final Graphics g, int nom, int i_x, int k_y) {
		if (d.ONLINE < d.CS_NUM_296) {
			i_x += (d.CS_NUM_296 - d.ONLINE) >> 1;
			k_y += (d.CS_NUM_296 - d.ONLINE) >> 1;
		}
		int sm = nom == 0 ? 0 : d.ONLINE;
		g.setClip(i_x, k_y, d.ONLINE, d.ONLINE);
		// A missing or failing image draws nothing. The clip is reset to full screen afterwards
		// either way.
		try {
			g.drawImage(iOnline, i_x - sm, k_y, Graphics.TOP | Graphics.LEFT);
		} catch (Throwable e) {
		}
		g.setClip(0, 0, Width, Height);
	}

	public static Image iOnline = null;

	public void drawGdite(Graphics g) {
		String txt = StringManager.getProperty("GDITE");
		int kk = Loader.drawBlockText(g, txt, 0, 0, 1000, 17,
				d.MY_DIAL_W - 20, 0);
		int dlina = kk * (imgFnt[0].getHeight() + imgFnt[0].baseline);
		int MY_DIAL_H = dlina;
		int average = (MY_DIAL_H / d.CS_NUM_230);
		average *= d.CS_NUM_230;
		if (MY_DIAL_H > average) {
			MY_DIAL_H = average + d.CS_NUM_230;
		} else {
			MY_DIAL_H = average;
		}
		int MY_DIAL_X = (Width - d.MY_DIAL_W) >> 1;
		int MY_DIAL_Y = (Height - MY_DIAL_H) >> 1;
		g.setClip(0, 0, Width, Height);

		g.setColor(4096739);
		g.fillRoundRect(MY_DIAL_X, MY_DIAL_Y, d.MY_DIAL_W, MY_DIAL_H, 20, 20);
		g.setColor(18848);
		g.drawRoundRect(MY_DIAL_X, MY_DIAL_Y, d.MY_DIAL_W, MY_DIAL_H, 20, 20);
		// Centres the text vertically in the rounded-up box.
		int yTxt = ((MY_DIAL_H - dlina) >> 1);
		Loader.drawBlockText(g, txt, 0, MY_DIAL_X + (d.MY_DIAL_W >> 1), MY_DIAL_Y
				+ yTxt, 17, d.MY_DIAL_W - 20, 0);
	}

	


	public static void otklServerAd() {
		if (bShowServerAd) {
			ServerAd.stop();
		}
	}

	public static int[] myBackRect;
	public static int[][] balansVar;
	public static boolean bShowServerAd;
	
	
	public static final long[] TRIAL_LOGIC_ARR;

	public static void GGG() {
		TRIAL_LOGIC_ARR[0] = 0L;
		TRIAL_LOGIC_ARR[2] = 14L;
		TRIAL_LOGIC_ARR[9] = 10L;
	}

	public static Object trialLogicHTKey;

	/**
	 * On the first call, the first value in the table becomes the key. An empty table throws, and
	 * building that message increments DEMO_TEST[1].
	 */
	public static boolean getTrialLogicResult(Object o) {
		if ((trialLogicHTKey == null)) {
			try {
			trialLogicHTKey = ((java.util.Hashtable) o).elements().nextElement();
			} catch (java.util.NoSuchElementException exc) {
				String s = exc + " " + setDemoVersion();
				throw new RuntimeException(s);
			}
			// Waits in 40 ms steps until the strings are loaded.
			while (StringManager.items == null) {				
				try {Thread.sleep(40);} catch (Exception e){}
			}
		}
	((java.util.Hashtable) o).put(
			trialLogicHTKey, new Long(++TRIAL_LOGIC_ARR[10]));
		// A normal return is always false, since o is already used above.
		return o == null && trialLogicHTKey == null;
	}

	private static final int[] DEMO_TEST;
	public static final boolean isDemoVersion() {
		int test1 = farmSim.getRandomDelay();
		int test2 = test1 + DEMO_TEST[0];
		// False only when DEMO_TEST[0] equals DEMO_TEST[1] and the sum does not overflow to a
		// negative value.
		return (test2 < 0) || (test2 - DEMO_TEST[1] != test1);
	}
	public static final String setDemoVersion() {
		return "" + DEMO_TEST[1]++;
	}
	
	

	public static boolean DEBUG_DEFENCE;
	public static long l_DEBUG_DEFENCE_TimeToDefence;

	/**
	 * Only the true branch with a continent above 5 runs the CRC check.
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

	public static final void drawDebug(Graphics g) {
		if (DEBUG_DEFENCE && farmSim.STR_DEFENCE!=null) {
			String s1 = "";
			for (int i = 0; i < farmSim.STR_DEFENCE.length; i++) {
				// One 0/1 digit per STR_DEFENCE entry, followed by the seconds value.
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

	private static final String getDefenceSign(String not_used) {
		String ret_val = "";
		try {
			int lDefenceDly = farmSim.getRandomDelay();
			for (int i = 0; i < farmSim.STR_DEFENCE.length; i++) {
				// Returns "." at the first positive entry unless not_used is already "." itself.
				// Any exception yields "".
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

	private static final String getDemoSign(String not_used) {
		String ret_val = "";
		// Checks twice when not_used is null, otherwise once.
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

	public static String getDefenceSMSPostfix() {
		// "a" followed by one 0/1 digit per entry; three entries could give "a101".
		String ret_val = "a";
		for (int i = 0; i < farmSim.STR_DEFENCE.length; i++) {
			ret_val += StringManager.getProperty(farmSim.STR_DEFENCE[i], (i + 3))>0?1:0;
		}
		return ret_val;

	}
}
