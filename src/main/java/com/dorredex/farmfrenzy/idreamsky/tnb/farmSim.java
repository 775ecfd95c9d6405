/*
 * Runs one level of a farm game on a 100-slot object array. Slots 0 to 7 hold the store, well,
 * car, grass and newAnimal objects and an upgrade after each of the first three; houses, animals
 * and products use slot 8 and up. A level is built from level tables, or from a save record read
 * in exactly the order getGameData writes it. While unpaused, each process tick adds the
 * wall-clock milliseconds since oldTime to game time, steps every object and removes deleted ones,
 * then checks bear collisions, goals and lessons. draw renders the scene plus whichever boxes the
 * flags open, and click or clickMenu route taps to those boxes or to the objects.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

import com.idreamsky.gamecenter.DGC;

import java.util.Random;

public class farmSim {

   /**
    * Kinds stored in anim[i][0], which addAnimation and drawAnim branch on. Kind 0 is drawn as a
    * rising number at posArray[9], and kinds 4 and 5 move a bear sideways until it leaves the
    * screen.
    */
   public static final int ANIM_WELLAUTO = 0;
   public static final int ANIM_TOSTORE = 1;
   public static final int ANIM_TOHOUSE = 2;
   public static final int ANIM_WATERING = 3;
   public static final int ANIM_BEARRUNLEFT = 4;
   public static final int ANIM_BEARRUNRIGHT = 5;
   public static final int ANIM_FLYANIMAL = 6;
   public static final int ANIM_BOOM = 7;
   /**
    * Kind codes found in getInfoRender()[0] and in byte 11 of each saved object record. The save
    * constructor uses that byte to pick the class to rebuild, and drawObject uses the render value
    * to pick its drawing branch.
    */
   public static final byte TYPE_HOUSE = 0;
   public static final byte TYPE_ANIMAL = 1;
   public static final byte TYPE_PRODUCT = 2;
   public static final byte TYPE_STORE = 3;
   public static final byte TYPE_UPGRADE = 4;
   public static final byte TYPE_WELL = 5;
   public static final byte TYPE_CAR = 6;
   public static final byte TYPE_GRASS = 7;
   public static final byte TYPE_NEWANIMAL = 8;
   public static final byte TYPE_ANIMALEXT = 9;
   public static final byte TYPE_TARGET = 10;
   public static final byte TYPE_WATERING = 11;
   public static final byte TYPE_BEAR = 12;
   /**
    * Sound ids passed to addSound from this class.
    */
   public static final int PLAY_WELL_ON = 4;
   public static final int PLAY_UPGRADE = 3;
   public static final int PLAY_PRODUCT_ON = 2;
   public static final int PLAY_BEARCAGE = 0;
   public static final int PLAY_BEARWALK = 1;
   public static final int PLAY_WATERING = 5;
   public static final int PLAY_TIPS = 6;
   public static final int PLAY_NEWANIMAL = 7;
   public static final int PLAY_FLYANIMAL = 8;
   public static final int PLAY_RUNDUCK = 9;
   public static final int PLAY_RUNSHEEP = 10;
   public static final int PLAY_RUNCOW = 11;
   public static final int PLAY_COMPLETE = 12;
   public static final int PLAY_CASH = 13;
   public static final int PLAY_DOG = 14;
   public static final int PLAY_CLICKBEAR = 15;
   public static final int PLAY_BUY = 16;
   public static final int PLAY_CLEAR = 17;
   public static final int SIZELOADBUFFER = 512;
   public static final boolean TOYEEB_DEFENCE_ON_OFF = false;
   private static int defenceParam;
   /**
    * Five touch rectangles for the rows of the small buy panel, built once by
    * drawGetAnimalSmall(Graphics) from the box position of its first draw. Being static, they
    * outlive this instance, and click reads them whenever isOpenBuyAnimal is set.
    */
   private static int[][] smallRect;
   /**
    * Static layout points loaded from animation 7. Entries 6, 7, 8 and 12 place the store, well,
    * car and grass, 9 the rising number, 10 the point products fly to, 11 the car strip and 13 the
    * goal panel touch area. Loading a save replaces the whole table.
    */
   public static int[][] posArray = null;
   /**
    * Animation id per animal type 0 to 5. Types 0 to 2 are animal objects and 3 to 5 are
    * animalExt; type 5 is the one isStopBear, searchBear, maybeAddBear and testAward treat as the
    * bear.
    */
   private static final int[] animalAnim = new int[]{15, 20, 21, 23, 24, 25};
   /**
    * Vertical offsets picked by isFlash % 4 while a bear's inf[12] is 2; the bear moves by half
    * the offset, animation 40 by all of it.
    */
   private static final int[] cageShakeOffsets = new int[]{3, -3, 5, -5};
   public int strN;
   public int[][] objectPoint;
   public int objectPointN;
   public int cursorBuyAnimalSmall = 0;
   public int level;
   /**
    * Grass rectangle x, y, width, height, copied from slot 6. Animal and animalExt positions are
    * stored relative to area[0] and area[1], so their draws add these back.
    */
   public int[] area;
   public int money;
   public game p;
   /**
    * One row per level goal: [0] index into statGame, [1] amount required, [2] current amount, [3]
    * 1 once met, [4] panel y now and [5] the y it eases toward.
    */
   private int[][] target;
   public long currentTime;
   public int[] wateringControl;
   public int grassHeight;
   public boolean isBear;
   public boolean isWatering;
   /**
    * -1 while playing. statCurrent sets it to 10 when every goal is met; process then lowers it
    * once per tick, and at 0 plays the result sound, pauses, and draw shows the result box.
    */
   public int isEndGame;
   private int[] statGame;
   /**
    * Built once when the level ends: [0] money, [1] time in ms, [2] and [5] reward, [3] bank, [4]
    * medal 1 to 3, [6] money, [7] base points 1000, [8] time points, [9] total reported as score.
    * The end screens drain [8] into [7], then [1] to zero, then [0] into [3].
    */
   public int[] resultGame;
   public boolean isInfoStart;
   public boolean isDrawSale;
   public int isLesson;
   public int[] cursorSale;
   public boolean isBuyBear;
   public boolean isMenuGame;
   public int levelCage;
   public objFarm[] obj;
   public boolean isGetBear;
   private int[][] bearTime;
   public boolean isGetProduct;
   public boolean isTip;
   public boolean isAnimalDeath;
   public boolean isOpenBuyAnimal;
   public boolean isInfoTarget;
   public int[] targetOpenRect;
   public int[] targetCloseRect;
   /**
    * Current frame of each of the four end-screen row animations, kept between draws and saved.
    */
   private short[] animFinal;
   public boolean isGetProductNow;
   public boolean isSoundAward;
   public int[][] posPointUP;
   public int clickX;
   public int clickY;
   public boolean toMap;
   public int isUpgrade;
   /**
    * Slot indices of the houses built at start, in place order. drawStatic skips zero entries;
    * slot 0 always holds the store, so zero marks an unused entry.
    */
   private int[] placeHouse;
   private long timeLesson;
   private int minSort;
   /**
    * [0] base reward, [1] extra for finishing before timeGold, [2] extra for finishing before
    * timeSilver.
    */
   private int[] moneyPlus;
   /**
    * Deadlines in ms of game time; statCurrent and drawInfoPanel test timeGold first, so it is
    * expected to be the smaller one.
    */
   private int timeGold;
   private int timeSilver;
   /**
    * Thirty effect slots. Each row is [0] kind, [1] ticks left, then kind-specific fields laid out
    * by addAnimation; a slot is freed when [1] reaches 0.
    */
   private int[][] anim;
   private boolean isPause;
   /**
    * Wall-clock ms at which game time was last advanced; pause(false) and process reset it.
    */
   private long oldTime;
   /**
    * Counts ticks while unpaused and drives most blink and walk cycles; pause(true) resets it.
    * isFlash2 counts only paused ticks, so lesson pointers and the buy cursor still move while the
    * game is paused.
    */
   private int isFlash;
   private int isFlash2;
   /**
    * Ticks left of the goal-reached burst, counting down from 7; -1 when none is shown.
    */
   private int boomSuccsses;
   private int[][] lifeAnimalPos;
   /**
    * Countdown per tip kind, started at 30 by addTip and lowered once per draw.
    */
   private int[] tip;
   private int[] placeHouseFact;
   public int[] lessonOkRect;
   private int[] startOkRect;
   private int[] endOkRect;
   private int[] mapYesRect;
   private int[] mapNoRect;
   private int[] menuRect;
   private int[][] menuGameRect;
   private int[] gameMenu = new int[4];
   public int[][] downAnimalPos;
   public int[][] downEyelPos;
   public int[] cursor;
   static final int timeDelay = 320987;
   static final int timeMinimumDelay = 290876;
   static byte[] str_b0NoUse0 = new byte[]{77, 73, 68, 108, 101, 116, 45, 72, 101, 97, 112, 45, 83, 105, 122, 101};
   static byte[] str_b1Vendor = new byte[]{77, 73, 68, 108, 101, 116, 45, 86, 101, 110, 100, 111, 114};
   static byte[] str_b2NoUse1 = new byte[]{77, 105, 99, 114, 111, 69, 100, 105, 116, 105, 111, 110, 46, 86, 101, 114, 115, 105, 111, 110};
   static byte[] str_b3NoUse2 = new byte[]{77, 105, 99, 114, 111, 69, 100, 105, 116, 105, 111, 110, 46, 83, 68, 75};
   static byte[] str_b4Platform = new byte[]{109, 105, 99, 114, 111, 101, 100, 105, 116, 105, 111, 110, 46, 112, 108, 97, 116, 102, 111, 114, 109};
   static byte[] str_b5Version = new byte[]{77, 73, 68, 108, 101, 116, 45, 86, 101, 114, 115, 105, 111, 110};
   static byte[] str_b6NoUse3 = new byte[]{77, 73, 68, 108, 101, 116, 45, 67, 76, 68, 67};
   static byte[] str_b7JarSize = new byte[]{77, 73, 68, 108, 101, 116, 45, 74, 97, 114, 45, 83, 105, 122, 101};
   static byte[] str_b8JarURL = new byte[]{77, 73, 68, 108, 101, 116, 45, 74, 97, 114, 45, 85, 82, 76};
   static byte[] str_b9NoUse4 = new byte[]{77, 73, 68, 108, 101, 116, 45, 77, 73, 68, 80};
   static final byte[] activateURLRes = new byte[]{15, 18, 81, 9, 14, 21, 34, 30, 97, 17};
   static byte[] str_baMANIFEST_Path = new byte[]{47, 77, 69, 84, 65, 45, 73, 78, 70, 47, 77, 65, 78, 73, 70, 69, 83, 84, 46, 77, 70};
   static byte[] str_bbFileSlash = new byte[]{102, 105, 108, 101, 58, 47, 47};
   static byte[] str_httpSlash = new byte[]{104, 116, 116, 112, 58, 47, 47};
   static byte[] str_httpsSlash = new byte[]{104, 116, 116, 112, 115, 58, 47, 47};
   static byte[] str_c2AndroidCRC = new byte[]{65, 67, 68, 70, 78};
   public static long defenceTime = -57685L;
   public static String[] STR_DEFENCE = null;
   static int[] timeVerify;
   private static int lDefenceDly;


   /**
    * Fills game.iiDEFENCE_PLUS with one value per key of game.strDEFENCE_KEYS_REF. Every entry but
    * the last becomes the larger of its stored property and game.DEFENCE_PLUS_TIME; the last
    * starts at 104400000 and becomes DEFENCE_PLUS_TIME once any stored property is positive. Entry
    * 0 is then replaced by the current time, and gameMIDlet.instance.i1MoDefence is zeroed when
    * the last entry differs from DEFENCE_PLUS_TIME. process calls it only while the array is null.
    */
   private static void initDefPlus() {
      game.iiDEFENCE_PLUS = new long[game.strDEFENCE_KEYS_REF.length];
      game.iiDEFENCE_PLUS[game.iiDEFENCE_PLUS.length - 1] = 104400000L;

      for(int i = 0; i < game.strDEFENCE_KEYS_REF.length - 1; ++i) {
         game.iiDEFENCE_PLUS[i] = StringManager.getProperty(game.strDEFENCE_KEYS_REF[i], game.DEFENCE_PLUS_TIME);
         if(game.iiDEFENCE_PLUS[i] > 0L) {
            game.iiDEFENCE_PLUS[game.iiDEFENCE_PLUS.length - 1] = game.DEFENCE_PLUS_TIME;
         }

         game.iiDEFENCE_PLUS[i] = Math.max(game.iiDEFENCE_PLUS[i], game.DEFENCE_PLUS_TIME);
      }

      game.iiDEFENCE_PLUS[0] = System.currentTimeMillis();
      if(game.iiDEFENCE_PLUS[game.iiDEFENCE_PLUS.length - 1] != game.DEFENCE_PLUS_TIME) {
         gameMIDlet.instance.i1MoDefence = 0;
      }

   }

   /**
    * Builds a fresh level. farm also holds [6..10] the starting count of animal types 0 to 4, [11]
    * money, [18] base reward, [19] and [21] gold and silver limits in seconds, [20] and [22] their
    * rewards, and from [23] up to four goal pairs ending at -1. shop gives the values for the
    * upgrade objects ([0..5] per house kind, [6] well, [7] store, [9] car) and [8] levelCage. The
    * level ends paused with the start box open; startGame resumes it.
    */
   public farmSim(game owner1, int level1, int[] farm, int[] bearTimes, int[] shop) {
      this.lifeAnimalPos = new int[3][2];
      this.isGetProductNow = false;
      this.isSoundAward = false;
      this.downAnimalPos = new int[6][4];
      this.resultGame = null;
      this.downEyelPos = new int[6][4];
      this.cursor = new int[5];
      this.isPause = false;
      this.animFinal = new short[4];
      this.anim = new int[30][];
      this.cursorSale = new int[5];
      this.tip = new int[2];
      this.p = owner1;
      this.level = level1;
      // game.isMax only grows, keeping the highest level number started.
      if(game.isMax < level1) {
         game.isMax = level1;
      }

      this.levelCage = shop[8];
      // On d.STAGE 2 the table is reloaded every time because the loop below shifts three entries
      // left by 17; reusing the cached table would shift them again on each new level.
      if(posArray == null || d.STAGE == 2) {
         posArray = Loader.getPosFromAnimation(7, game.correctStageTouch, 0, 0);
      }

      if(d.STAGE == 2) {
         for(int i = 0; i < 3; ++i) {
            posArray[i][0] -= 17;
         }
      }

      // Row per scheduled bear: [0] appearance time in ms (bearTimes[n] * 100, so 300 means 30000 ms)
      // and [1] set to 1 once it has appeared.
      this.bearTime = new int[bearTimes.length][2];

      int n;
      for(n = 0; n < this.bearTime.length; ++n) {
         this.bearTime[n][0] = bearTimes[n] * 100;
      }

      // Each upgrade is built right after the object whose slot it receives (0, 2, 4), and slots
      // from 8 stay free for houses, animals and products.
      this.obj = new objFarm[100];
      this.obj[0] = new store(this, posArray[6]);
      this.obj[1] = new upgrade(1, this, 0, shop[7]);
      // chooseVIP entries 0 and 1 choose the well variant, 2 and 3 the car variant: 6 for the
      // first entry, 7 for the second, -1 when neither is 1.
      int vip = -1;
      if(game.chooseVIP[0] == 1) {
         vip = 6;
      } else if(game.chooseVIP[1] == 1) {
         vip = 7;
      }

      this.obj[2] = new well(2, this, posArray[7], vip);
      this.obj[3] = new upgrade(3, this, 2, shop[6]);
      vip = -1;
      if(game.chooseVIP[2] == 1) {
         vip = 6;
      } else if(game.chooseVIP[3] == 1) {
         vip = 7;
      }

      this.obj[4] = new car(4, this, posArray[8], vip);
      this.obj[5] = new upgrade(5, this, 4, shop[9]);
      this.obj[6] = new grass(6, this, posArray[12]);
      this.obj[7] = new newAnimal(7, this);
      // area is copied from the grass object just built, so it must follow slot 6.
      this.area = new int[]{((grass)this.obj[6]).x, ((grass)this.obj[6]).y, ((grass)this.obj[6]).dx, ((grass)this.obj[6]).dy};
      n = 8;
      this.placeHouse = new int[6];
      int k = 0;

      // farm[0..5] are the six house places, with -1 for empty. Each house value is type * 10 +
      // kind, so 23 gives kind 3 and uses shop[3]. Every house is followed directly by its
      // upgrade slot.
      for(int i = 0; i < 6; ++i) {
         if(farm[i] != -1) {
            this.obj[n] = new house(n, this, i, farm[i]);
            this.placeHouse[k++] = n++;
            int type = farm[i] / 10;
            int typeHouse = farm[i] - type * 10;
            this.obj[n] = new upgrade(n, this, n - 1, shop[typeHouse]);
            ++n;
         }
      }

      // First free slot after the houses and their upgrades; with three houses it is 14.
      this.minSort = this.searchEmpty();

      // farm[6 + n] animals of type n are created; addAnimal returns false once all 100 slots are
      // taken, and the extra ones are then dropped.
      for(n = 0; n < 5; ++n) {
         if(farm[n + 6] != 0) {
            for(int j = 0; j < farm[n + 6]; ++j) {
               this.addAnimal(n);
            }
         }
      }

      this.money = farm[11];
      // Seconds become ms: a gold limit of 90 gives 90000.
      this.timeGold = farm[19] * 1000;
      this.timeSilver = farm[21] * 1000;
      this.moneyPlus = new int[]{farm[18], farm[20], farm[22]};
      this.statGame = new int[14];
      int[][] targetAll = new int[4][2];
      int targetCount = 0;

      // Reads pairs farm[23], farm[24], then farm[25], farm[26] and so on, stopping at the first
      // -1 or after four pairs; with farm[27] = -1 only two goals are kept.
      for(int i = 0; i < 4 && farm[23 + (i << 1)] != -1; ++i) {
         targetAll[targetCount][0] = farm[23 + (i << 1)];
         targetAll[targetCount][1] = farm[23 + (i << 1) + 1];
         ++targetCount;
      }

      this.target = new int[targetCount][6];

      for(n = 0; n < targetCount; ++n) {
         this.target[n][0] = targetAll[n][0];
         this.target[n][1] = targetAll[n][1];
         // Panels start above the screen at -30, -45, -60 and -75, and [5] equals [4] so they stay
         // there until startGame gives them a visible target y.
         this.target[n][4] = -30 - n * 15;
         this.target[n][5] = this.target[n][4];
      }

      this.isDrawSale = false;
      this.isInfoStart = true;
      this.isMenuGame = false;
      this.isTip = false;
      this.isEndGame = -1;
      this.isGetBear = false;
      this.isGetProduct = false;
      this.isBuyBear = false;
      this.isAnimalDeath = false;
      this.isBear = false;
      // pause(true) leaves oldTime unset; startGame calls pause(false), which stamps it before the
      // first timed tick.
      this.init();
      this.pause(true);
   }

   /**
    * Rebuilds a saved level. Fields are read in exactly the order getGameData writes them, so a
    * change to either method must be mirrored in the other. Lists are preceded by a one-byte
    * count, and each object record carries its slot in byte 0 and its kind in byte 11.
    */
   public farmSim(game owner, byte[] saveFarm) {
      this.lifeAnimalPos = new int[3][2];
      this.isGetProductNow = false;
      this.isSoundAward = false;
      this.downAnimalPos = new int[6][4];
      this.resultGame = null;
      this.downEyelPos = new int[6][4];
      this.cursor = new int[5];
      this.isPause = false;
      this.animFinal = new short[4];
      this.anim = new int[30][];
      this.cursorSale = new int[5];
      this.tip = new int[2];
      this.p = owner;
      DataBuffer db = new DataBuffer(saveFarm);
      this.level = db.read();
      this.minSort = db.read();
      this.levelCage = db.read();
      this.money = db.readInt();
      this.timeGold = db.readInt();
      this.timeSilver = db.readInt();
      this.isEndGame = db.readByte();
      this.isDrawSale = db.readBoolean();
      this.isGetBear = db.readBoolean();
      this.isGetProduct = db.readBoolean();
      this.isTip = db.readBoolean();
      int count = db.read();
      this.target = new int[count][6];

      int n;
      for(n = 0; n < count; ++n) {
         this.target[n] = db.readIntArray();
      }

      // Both times are restored, but pause(false) below restamps oldTime, so wall time spent
      // outside the game is not added to currentTime.
      this.currentTime = db.readLong();
      this.oldTime = db.readLong();
      count = db.read();
      this.bearTime = new int[count][2];

      for(n = 0; n < count; ++n) {
         this.bearTime[n] = db.readIntArray();
      }

      this.moneyPlus = db.readIntArray();
      this.statGame = db.readIntArray();
      this.area = db.readIntArray();
      this.animFinal = db.readShortArray();
      count = db.read();
      // posArray is static, so loading a save replaces the table for every instance.
      posArray = new int[count][];

      for(n = 0; n < count; ++n) {
         posArray[n] = db.readIntArray();
      }

      count = db.read();
      // The array keeps its 30 slots; saved effects fill the first ones, as getGameData stores
      // only non-null rows.
      this.anim = new int[30][];

      for(n = 0; n < count; ++n) {
         this.anim[n] = db.readIntArray();
      }

      this.placeHouse = db.readIntArray();
      this.obj = new objFarm[100];
      count = db.read();

      // A record whose byte 11 matches none of the ten listed kinds creates nothing, and a null
      // record is skipped.
      for(n = 0; n < count; ++n) {
         byte[] type = db.readArray();
         if(type != null) {
            if(type[11] == TYPE_HOUSE) {
               this.obj[type[0]] = new house(this, type);
            } else if(type[11] == TYPE_ANIMAL) {
               this.obj[type[0]] = new animal(this, type);
            } else if(type[11] == TYPE_PRODUCT) {
               this.obj[type[0]] = new product(this, type);
            } else if(type[11] == TYPE_STORE) {
               this.obj[type[0]] = new store(this, type);
            } else if(type[11] == TYPE_UPGRADE) {
               this.obj[type[0]] = new upgrade(this, type);
            } else if(type[11] == TYPE_WELL) {
               this.obj[type[0]] = new well(this, type);
            } else if(type[11] == TYPE_CAR) {
               this.obj[type[0]] = new car(this, type);
            } else if(type[11] == TYPE_GRASS) {
               this.obj[type[0]] = new grass(this, type);
            } else if(type[11] == TYPE_NEWANIMAL) {
               this.obj[type[0]] = new newAnimal(this, type);
            } else if(type[11] == TYPE_ANIMALEXT) {
               this.obj[type[0]] = new animalExt(this, type);
            }
         }
      }

      this.isInfoStart = false;
      this.isMenuGame = false;
      this.isDrawSale = false;
      this.init();
      this.pause(false);
      // A survival-mode save resumes paused with the in-game menu open; otherwise the music starts
      // and play continues at once.
      if(game.isNowStartNolimit) {
         this.isMenuGame = true;
         this.pause(true);
      } else {
         game.sound(game.soundGame + game.SOUND_GAMEMUSIC_C, true);
      }

   }

   /**
    * Loads per-type anchors from the first point of frames of each animal animation: lifeAnimalPos
    * (frame 31, types 0 to 2 only) for the progress bar, downAnimalPos (frame 0) for the sprite
    * origin, and downEyelPos (frame 32 for types 0 to 2, 18 otherwise). It also resets per-session
    * touch and box state.
    */
   private void init() {
      this.isSoundAward = false;
      int n1 = 0;
      int n2 = 0;
      int n3 = 0;

      int n;
      int[][] pos;
      for(n = 0; n < 6; ++n) {
         if(n < 3) {
            pos = Loader.getPosFromAnimation(animalAnim[n], 31, 0, 0);
            this.lifeAnimalPos[n1][0] = pos[0][0];
            this.lifeAnimalPos[n1][1] = pos[0][1];
            ++n1;
         }

         pos = Loader.getPosFromAnimation(animalAnim[n], 0, 0, 0);
         this.downAnimalPos[n2][0] = pos[0][0];
         this.downAnimalPos[n2][1] = pos[0][1];
         ++n2;
         int eye = 18;
         if(n < 3) {
            eye = 32;
         }

         pos = Loader.getPosFromAnimation(animalAnim[n], eye, 0, 0);
         this.downEyelPos[n3][0] = pos[0][0];
         this.downEyelPos[n3][1] = pos[0][1];
         ++n3;
      }

      // clickX of -1 means there is no pending sale tap for draw to pass to the car.
      this.toMap = false;
      this.clickX = -1;
      this.clickY = -1;
      this.isWatering = true;
      this.isFlash = 0;
      this.boomSuccsses = -1;
      this.isLesson = -1;
      this.strN = -1;
      this.timeLesson = 0L;
      // Menu button is a CS_NUM_256 square in the lower right corner; the goal panel touch area is
      // 300 by 40 at posArray[13].
      this.endOkRect = new int[]{415, 270, 55, 30};
      this.menuRect = new int[]{game.Width - d.CS_NUM_256, game.Height - d.CS_NUM_256, d.CS_NUM_256, d.CS_NUM_256};
      this.targetOpenRect = new int[]{posArray[13][0], posArray[13][1], 300, 40};
      this.targetCloseRect = null;
      this.isUpgrade = 0;
      this.isInfoTarget = false;
      this.grassHeight = d.CS_NUM_187;
      if(game.correctStageTouch == 1) {
         this.grassHeight = d.CS_NUM_207;
      }

      // game.lessonPos is static and loaded once, so these stage adjustments are applied only on
      // that first load; the d.STAGE 4 values below are absolute and are reapplied on every init.
      if(game.lessonPos == null) {
         game.lessonPos = Loader.getPosFromAnimation(42, game.correctStageTouch, 0, 0);
         if(d.STAGE == 5 && game.Height < 320) {
            game.lessonPos[16][1] = (game.Height >> 1) - 6;
         }

         if(d.STAGE == 11 || d.STAGE == 12) {
            game.lessonPos[31][0] = game.lessonPos[5][0];
            game.lessonPos[31][1] = game.lessonPos[5][1];
         }

         if(d.STAGE == 10 && game.Height < 360) {
            game.lessonPos[16][1] = 157;
            game.lessonPos[16][0] -= 20;
         }

         if(d.STAGE == 2) {
            game.lessonPos[4][0] -= 25;
            game.lessonPos[4][1] += 5;
            game.lessonPos[16][1] -= 15;
         }

         if(d.STAGE == 9) {
            game.lessonPos[16][1] -= 12;
         }

         if(d.STAGE == 6) {
            game.lessonPos[16][1] += 10;
            game.lessonPos[31][0] -= 10;
            game.lessonPos[7][0] -= 20;
            game.lessonPos[8][0] -= 20;
         }
      }

      if(d.STAGE == 4) {
         game.lessonPos[15][1] = 200;
         game.lessonPos[16][1] = 124;
         game.lessonPos[7][0] = 120;
         game.lessonPos[7][1] = 190;
         game.lessonPos[8][0] = 150;
         game.lessonPos[8][1] = 190;
         game.lessonPos[19][0] = 150;
         game.lessonPos[19][1] = 190;
      }

   }

   /**
    * Linear scan from slot 0; -1 means all 100 slots are taken, which addAnimal and addProduct
    * treat as nothing to add.
    */
   private int searchEmpty() {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] == null) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Claims the first product the store can accept that is not yet claimed, by setting its isCat,
    * so repeated calls hand out different products. Returns its slot, or -1 if none.
    */
   public int getProduct() {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] != null && this.obj[i] instanceof product && ((store)this.obj[0]).isAddProduct(((product)this.obj[i]).type) && !((product)this.obj[i]).isCat) {
            ((product)this.obj[i]).isCat = true;
            return i;
         }
      }

      return -1;
   }

   /**
    * Returns [kind, level, upgrade icon x, y, second point x, y] for the object in slot num.
    * Houses give their own type as kind and points from pointSupport; well, store and car give
    * kinds 6, 7 and 8. In the small buy layout, icons of houses in places 3 to 5 move 10 left and
    * the others 10 right. Any other object gives null.
    */
   public int[] getInfoUpgrade(int num) {
      if(this.obj[num] instanceof house) {
         house h = (house)this.obj[num];
         int upgrX = 0;
         if(game.isSmallBuy) {
            if(h.place >= 3) {
               upgrX = 10;
            } else {
               upgrX = -10;
            }
         }

         int py = h.pointSupport[4] + h.y;
         int px = h.pointSupport[3] + h.x;
         return new int[]{h.type, h.level, px - upgrX, py, h.pointSupport[5] + h.x, h.pointSupport[6] + h.y};
      } else if(this.obj[num] instanceof well) {
         well w = (well)this.obj[num];
         return new int[]{6, w.level, w.x + d.CS_NUM_21, w.y + d.CS_NUM_22, w.x + d.CS_NUM_23, w.y + d.CS_NUM_24};
      } else if(this.obj[num] instanceof store) {
         store s = (store)this.obj[num];
         return new int[]{7, s.level, s.x + d.CS_NUM_25, s.y + d.CS_NUM_26, s.x + d.CS_NUM_27, s.y + d.CS_NUM_28};
      } else if(this.obj[num] instanceof car) {
         car c = (car)this.obj[num];
         return new int[]{8, c.level, c.x + d.CS_NUM_29, c.y + d.CS_NUM_30, c.x + d.CS_NUM_31, c.y + d.CS_NUM_32};
      } else {
         return null;
      }
   }

   /**
    * Types 0 to 2 become animal objects, higher types animalExt with levelCage. Returns false and
    * adds nothing when no slot is free.
    */
   public boolean addAnimal(int type) {
      int n = this.searchEmpty();
      if(n != -1) {
         if(type <= 2) {
            this.obj[n] = new animal(n, this, type);
         } else {
            this.obj[n] = new animalExt(n, this, type, this.levelCage);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * The product is dropped without notice when no slot is free.
    */
   public void addProduct(int type, int x, int y) {
      int n = this.searchEmpty();
      if(n != -1) {
         this.obj[n] = new product(this, n, type, new int[]{x, y});
      }

   }

   /**
    * Gathers crossing records, where [4] is the slot, [5] of an animalExt marks prey (0) or bear
    * (1), and [6] is passed on as the animal kind for the flying effect. Every bear is tested
    * against every prey and product. A hit animal is removed, launched as ANIM_FLYANIMAL with
    * starting speed 10, sets isAnimalDeath and plays a sound; a hit product explodes and is
    * removed.
    */
   private void crossingBear() {
      int[][] prey = new int[this.obj.length][];
      int[][] products = new int[this.obj.length][];
      // Bears are kept in a fixed list of 50 entries.
      int[][] bear = new int[50][];
      int nAnimal = 0;
      int nProduct = 0;
      int nBear = 0;
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] != null) {
            if(this.obj[i] instanceof animal) {
               prey[nAnimal++] = ((animal)this.obj[i]).getInfoCrossing();
            } else if(this.obj[i] instanceof product) {
               products[nProduct++] = ((product)this.obj[i]).getInfoCrossing();
            } else if(this.obj[i] instanceof animalExt) {
               int[] temp = ((animalExt)this.obj[i]).getInfoCrossing();
               if(temp[5] == 0) {
                  prey[nAnimal++] = ((animalExt)this.obj[i]).getInfoCrossing();
               }

               if(temp[5] == 1) {
                  bear[nBear++] = ((animalExt)this.obj[i]).getInfoCrossing();
               }
            }
         }
      }

      for(int i = 0; i < nBear; ++i) {
         int j;
         for(j = 0; j < nAnimal; ++j) {
            // The slot check skips prey already removed by an earlier bear in this pass.
            if(this.obj[prey[j][4]] != null && Loader.collision(bear[i], prey[j])) {
               this.addAnimation(new int[]{ANIM_FLYANIMAL, 10, this.obj[prey[j][4]].x, this.obj[prey[j][4]].y, prey[j][6]});
               this.obj[prey[j][4]] = null;
               this.isAnimalDeath = true;
               addSound(PLAY_FLYANIMAL);
            }
         }

         for(j = 0; j < nProduct; ++j) {
            if(this.obj[products[j][4]] != null && Loader.collision(bear[i], products[j])) {
               this.addAnimation(new int[]{ANIM_BOOM, this.obj[products[j][4]].x, this.obj[products[j][4]].y});
               this.obj[products[j][4]] = null;
            }
         }
      }

   }

   /**
    * Refreshes statGame with current counts of animal types 0 to 2 and money, then updates each
    * unmet goal. A goal once met stays met even if its count drops later. When every goal is met
    * during play, all boxes close and the 10-tick end countdown starts; with no goals at all this
    * happens on the first call. The result is computed only once.
    */
   private void statCurrent() {
      int[] n = new int[3];
      int all = this.obj.length;

      int i;
      // Starts at slot 8, past the fixed objects.
      for(i = 8; i < all; ++i) {
         if(this.obj[i] != null && this.obj[i] instanceof animal) {
            ++n[((animal)this.obj[i]).type];
         }
      }

      for(i = 0; i < 3; ++i) {
         this.statGame[game.PROD_DUCK + i] = n[i];
      }

      this.statGame[game.PROD_MONEY] = this.money;

      for(i = 0; i < this.target.length; ++i) {
         // Meeting a goal sets its panel target y to -10, shows the burst for seven ticks and
         // plays the completion sound.
         if(this.target[i][3] == 0) {
            this.target[i][2] = this.statGame[this.target[i][0]];
            if(this.target[i][2] >= this.target[i][1]) {
               this.target[i][3] = 1;
               this.target[i][5] = -10;
               this.boomSuccsses = 7;
               addSound(PLAY_COMPLETE);
            }
         }
      }

      if(this.isEndGame == -1) {
         for(i = 0; i < this.target.length; ++i) {
            // Any unmet goal returns early, so resultGame stays null while play goes on.
            if(this.target[i][3] == 0) {
               this.isEndGame = -1;
               return;
            }
         }

         this.isInfoStart = false;
         this.isInfoTarget = false;
         this.isOpenBuyAnimal = false;
         this.isDrawSale = false;
         this.isMenuGame = false;
         this.isLesson = -1;
         this.strN = -1;
         game.isPay = -1;
         this.isEndGame = 10;
      }

      if(this.resultGame == null) {
         this.resultGame = new int[10];
         this.resultGame[0] = this.money;
         this.resultGame[1] = (int)this.currentTime;
         // With timeGold 120000, timeSilver 180000 and currentTime 150000, the medal is 2, the
         // reward is moneyPlus[0] + moneyPlus[2], and time points are (180000 - 150000) / 20 =
         // 1500, giving a total [9] of 2500.
         int bonus = this.moneyPlus[0];
         this.resultGame[4] = 1;
         if(this.currentTime < this.timeGold) {
            bonus += this.moneyPlus[1];
            this.resultGame[4] = 3;
         } else if(this.currentTime < this.timeSilver) {
            bonus += this.moneyPlus[2];
            this.resultGame[4] = 2;
         }

         this.resultGame[2] = bonus;
         this.resultGame[3] = game.bankGame;
         this.resultGame[5] = bonus;
         this.resultGame[6] = this.money;
         this.resultGame[7] = 1000;
         this.resultGame[8] = 0;
         if(this.currentTime < this.timeSilver) {
            this.resultGame[8] = (int)((this.timeSilver - this.currentTime) / 20L);
         }

         this.resultGame[9] = this.resultGame[7] + this.resultGame[8];
         // The total goes to one of two leaderboards through DGC.reportScore, chosen by survival
         // mode.
         if(game.isNowStartNolimit) {
            DGC.reportScore(this.resultGame[9], "com.dorredex.farmfrenzy.highscores.survival");
         } else {
            DGC.reportScore(this.resultGame[9], "com.dorredex.farmfrenzy.highscores.normal");
         }
      }

   }

   /**
    * Returns the used slots from 8 up, ordered so objects lower on screen are drawn later.
    * Products compare as if CS_NUM_49 higher, and products of types 0 to 5 at the same raw y are
    * then reordered so the one with larger x comes first.
    */
   private int[] sortObj() {
      int kolProd = 0;
      int numSort = 0;
      int[] sort = new int[this.obj.length - 8];

      int i;
      int temp;
      // sort has room for 92 entries; only the first numSort are filled.
      for(i = 8; i < this.obj.length; ++i) {
         if(this.obj[i] != null) {
            sort[numSort++] = i;
            if(this.obj[i] instanceof product) {
               temp = ((product)this.obj[i]).type;
               if(temp >= 0 && temp <= 5) {
                  ++kolProd;
               }
            }
         }
      }

      // order by screen y, products are lifted a little
      for(i = 0; i < numSort - 1; ++i) {
         for(int j = i + 1; j < numSort; ++j) {
            int yA = this.obj[sort[i]].y;
            int yB = this.obj[sort[j]].y;
            if(this.obj[sort[i]] instanceof product) {
               yA -= d.CS_NUM_49;
            }

            if(this.obj[sort[j]] instanceof product) {
               yB -= d.CS_NUM_49;
            }

            // Animals and bears are relative to the grass; compare them in screen y.
            yA += this.obj[sort[i]] instanceof animal || this.obj[sort[i]] instanceof animalExt?this.area[1]:0;
            yB += this.obj[sort[j]] instanceof animal || this.obj[sort[j]] instanceof animalExt?this.area[1]:0;

            // Swaps only when the earlier entry is lower on screen; equal values are left in
            // place, and the pass below orders equal products.
            if(yA > yB) {
               temp = sort[i];
               sort[i] = sort[j];
               sort[j] = temp;
            }
         }
      }

      if(kolProd > 0) {
         int[] sortProd = new int[kolProd];
         int ii = 0;

         int k;
         // sortProd records positions within sort, not slots, so the swaps below exchange entries
         // of sort itself.
         for(k = 0; k < sort.length; ++k) {
            if(this.obj[sort[k]] instanceof product) {
               temp = ((product)this.obj[sort[k]]).type;
               if(temp >= 0 && temp <= 5) {
                  sortProd[ii++] = k;
               }
            }
         }

         for(k = 0; k < sortProd.length - 1; ++k) {
            for(i = k + 1; i < sortProd.length; ++i) {
               if(this.obj[sort[sortProd[k]]].y == this.obj[sort[sortProd[i]]].y && this.obj[sort[sortProd[k]]].x < this.obj[sort[sortProd[i]]].x) {
                  temp = sort[sortProd[k]];
                  sort[sortProd[k]] = sort[sortProd[i]];
                  sort[sortProd[i]] = temp;
               }
            }
         }
      }

      // Trims to the filled entries.
      int[] ret = new int[numSort];

      for(i = 0; i < numSort; ++i) {
         ret[i] = sort[i];
      }

      return ret;
   }

   /**
    * A bear whose time has passed is marked only when addAnimal found a slot, so on a full farm it
    * is retried on later ticks.
    */
   private void maybeAddBear(long curTime) {
      for(int i = 0; i < this.bearTime.length; ++i) {
         if(this.bearTime[i][1] == 0 && this.bearTime[i][0] < curTime && this.addAnimal(5)) {
            this.bearTime[i][1] = 1;
         }
      }

   }

   /**
    * Gives every goal panel the resting y CS_NUM_287, so drawInfoPanel slides them in from above,
    * then resumes with a fresh oldTime.
    */
   public void startGame() {
      game.sound(game.soundGame + game.SOUND_GAMEMUSIC_C, true);
      this.isInfoStart = false;

      for(int i = 0; i < this.target.length; ++i) {
         this.target[i][5] = d.CS_NUM_287;
      }

      this.pause(false);
   }

   /**
    * A bear counts as collectable when it is type 5 on the ground (z 0), its modeBear is at least
    * 1, and the store has room for PROD_BEAR.
    */
   private boolean isStopBear(objFarm objFarm1) {
      return objFarm1 == null?false:(!(objFarm1 instanceof animalExt)?false:((animalExt)objFarm1).type == 5 && ((animalExt)objFarm1).z == 0 && ((animalExt)objFarm1).modeBear >= 1 && ((store)this.obj[0]).isAddProduct(game.PROD_BEAR));
   }

   /**
    * Collects at most 20 candidates, storable products first and then collectable bears, and sends
    * the first max of them to the store. With max 3, two products and one bear, all three go; with
    * max 1 only the first product does. isGetProduct is set once any product is sent.
    */
   public void toStoreProduct(int max) {
      int all = 0;
      int[][] res = new int[20][2];

      int ii;
      for(ii = 0; ii < this.obj.length; ++ii) {
         if(this.obj[ii] != null && this.obj[ii] instanceof product && ((store)this.obj[0]).isAddProduct(((product)this.obj[ii]).type)) {
            res[all][0] = ii;
            res[all][1] = 0;
            ++all;
            if(all >= res.length) {
               break;
            }
         }
      }

      if(all < res.length) {
         for(ii = 0; ii < this.obj.length; ++ii) {
            if(this.obj[ii] != null && this.isStopBear(this.obj[ii])) {
               res[all][0] = ii;
               res[all][1] = 1;
               ++all;
               if(all >= res.length) {
                  break;
               }
            }
         }
      }

      for(ii = 0; ii < max && ii < all; ++ii) {
         if(res[ii][1] == 0) {
            this.toStoreProd(res[ii][0]);
            this.isGetProduct = true;
         } else {
            this.toStoreBear(res[ii][0]);
         }
      }

   }

   /**
    * store.addProduct decides whether the product fits; only then does it fly to the store, raise
    * statGame and the global pickup statistic, free its slot and play a sound. A refused product
    * stays in place.
    */
   public void toStoreProd(int n) {
      int type = ((product)this.obj[n]).type;
      if(this.obj[n] != null && ((store)this.obj[0]).addProduct(type)) {
         this.addAnimation(new int[]{ANIM_TOSTORE, type, this.obj[n].x, this.obj[n].y});
         ++this.statGame[type];
         ++game.fullStatistic[game.STAT_GETPRODUCT];
         this.obj[n] = null;
         addSound(PLAY_PRODUCT_ON);
      }

   }

   /**
    * Bear positions are grass-relative, so slot 6's position is added for the flying icon. Any dog
    * linked to this slot is released before the slot is freed, and isWatering is cleared as click
    * does when a bear takes a tap.
    */
   public void toStoreBear(int n) {
      int type = game.PROD_BEAR;
      if(this.obj[n] != null && ((store)this.obj[0]).addProduct(type)) {
         this.addAnimation(new int[]{ANIM_TOSTORE, type, this.obj[n].x + this.obj[6].x, this.obj[n].y + this.obj[6].y});
         ++this.statGame[type];
         this.clearLinkDog(n);
         this.obj[n] = null;
         this.isWatering = false;
         addSound(PLAY_PRODUCT_ON);
      }

   }

   public void addGrass(int x, int y) {
      ((grass)this.obj[6]).add(x, y);
      addSound(PLAY_WATERING);
   }

   /**
    * Shows elapsed time and the next deadline. Before timeGold the deadline is gold with medal
    * frame 0, before timeSilver it is silver with frame 1, afterwards frame 2 with no deadline. In
    * the last 20000 ms before a deadline the clock frame cycles through 3 to 14 with isFlash.
    */
   private void drawInfoPanel(Graphics g) {
      int time = 0;
      int visTime = 2;
      int typeTime = 0;
      if(this.currentTime < this.timeGold) {
         time = this.timeGold;
         if(this.currentTime > this.timeGold - 20000) {
            typeTime = 1;
         }

         visTime = 0;
      } else if(this.currentTime < this.timeSilver) {
         time = this.timeSilver;
         if(this.currentTime > this.timeSilver - 20000) {
            typeTime = 1;
         }

         visTime = 1;
      }

      // On d.STAGE 6 only the first unmet goal is shown, at its current y without easing; when all
      // are met, goal 0 is shown.
      if(d.STAGE == 6) {
         int t = 0;

         for(int i = 0; i < this.target.length; ++i) {
            if(this.target[i][3] == 0) {
               t = i;
               break;
            }
         }

         if(d.STAGE != 2) {
            this.drawOneTarget(g, t, this.target[t][4]);
         }
      } else {
         // Each panel's y eases toward [5] through Loader.slowEffect with factor 8 before it is
         // drawn.
         for(int i = 0; i < this.target.length; ++i) {
            this.target[i][4] = Loader.slowEffect(this.target[i][4], this.target[i][5], 8);
            this.drawOneTarget(g, i, this.target[i][4]);
         }
      }

      Loader.drawAnimation(g, 31, visTime, game.Width - d.CS_NUM_189, 0);
      int stepTime = 3;
      if(typeTime == 1) {
         stepTime = this.isFlash % 12 + 3;
      }

      int fnt = 1;
      Loader.drawAnimation(g, 31, stepTime, game.Width - d.CS_NUM_189, 0);
      game.imgFnt[fnt].drawString(g, Loader.getTime(this.currentTime), game.Width - d.CS_NUM_190, d.CS_NUM_281, 24);
      if(time != 0) {
         game.imgFnt[fnt].drawString(g, Loader.getTime(time), game.Width - d.CS_NUM_191, d.CS_NUM_281, 24);
      }

   }

   /**
    * Values below max print in full, others as whole thousands with K: with max 10000, 12500 gives
    * "12K" and 9999 gives "9999".
    */
   private String toStringKilo(int m, int max) {
      return m < max?(new Integer(m)).toString():(new Integer(m / 1000)).toString() + "K";
   }

   /**
    * The empty bar is drawn, then the full one clipped through Loader.cutEdge; proc 25 cuts three
    * quarters of the height down from y. cutEdge is reset to 0 afterwards so the clip does not reach
    * later drawing.
    */
   private void drawProgressHouse(Graphics g, int x, int y, int proc) {
      Loader.drawAnimation(g, 3, 1, x, y);
      Loader.cutEdge = d.CS_NUM_11 * (100 - proc) / 100 + y;
      Loader.drawAnimation(g, 3, 0, x, y);
      Loader.cutEdge = 0;
   }

   /**
    * Same clipping as drawProgressHouse, with CS_NUM_37 as the bar height.
    */
   private void drawProgressBox(Graphics g, int x, int y, int proc) {
      Loader.drawAnimation(g, 12, 1, x, y);
      Loader.cutEdge = d.CS_NUM_37 * (100 - proc) / 100 + y;
      Loader.drawAnimation(g, 12, 0, x, y);
      Loader.cutEdge = 0;
   }

   /**
    * Horizontal variant: frame 0 is drawn, then frame 1 with cutEdge set to the negated value of x
    * plus proc percent of CS_NUM_11, and cutEdge is reset to 0. On d.STAGE 2 the percent is also
    * printed above the bar.
    */
   private void drawProgressStore(Graphics g, int x, int y, int proc) {
      if(d.STAGE == 2) {
         game.imgFnt[2].drawString(g, (new Integer(proc)).toString(), x + 15, y - 2, 33);
      }

      Loader.drawAnimation(g, 16, 0, x, y);
      Loader.cutEdge = -(d.CS_NUM_11 * proc / 100 + x);
      Loader.drawAnimation(g, 16, 1, x, y);
      Loader.cutEdge = 0;
   }

   /**
    * Same as drawProgressStore, with CS_NUM_45 as the bar width.
    */
   private void drawProgressAnimal(Graphics g, int x, int y, int proc) {
      Loader.drawAnimation(g, 19, 0, x, y);
      Loader.cutEdge = -(d.CS_NUM_45 * proc / 100 + x);
      Loader.drawAnimation(g, 19, 1, x, y);
      Loader.cutEdge = 0;
   }

   /**
    * Expands the store contents into one entry per box: getBoxStore(i) copies of each kind i from
    * 0 to 9. Boxes fill 7 columns of 4 from the bottom row up and stop at the first empty place;
    * two boxes of kind 0 and one of kind 3 fill the three lowest places of the first column with
    * 0, 0, 3. inf is not read.
    */
   private void drawProgressStoreAdvansed(Graphics g, int x, int y, int[] inf) {
      int[] box = new int[28];
      int n = 0;

      int i;
      int nn;
      for(i = 0; i < 10; ++i) {
         nn = ((store)this.obj[0]).getBoxStore(i);

         for(int j = 0; j < nn; ++j) {
            box[n++] = i;
         }
      }

      nn = 0;

      for(i = 0; i < 7; ++i) {
         for(int j = 0; j < 4; ++j) {
            if(nn >= n) {
               return;
            }

            Loader.drawAnimation(g, 17, box[nn++], x + d.CS_NUM_57 * i - 4, y + d.CS_NUM_57 * (3 - j) + 15);
         }
      }

   }

   /**
    * Draws the site frame of a house place from animation 39, offset by 6 frames per
    * game.correctStageTouch, plus an extra frame when inf[6] is nonzero.
    */
   private void drawHousePlace(Graphics g, int num) {
      int[] inf = this.obj[num].getInfoRender();
      if(inf[0] == TYPE_HOUSE) {
         int correct = 0;
         if(game.correctStageTouch > 0) {
            correct = game.correctStageTouch * 6;
         }

         Loader.drawAnimation(g, 39, inf[9] + correct, 0, 0);
         if(inf[6] != 0) {
            Loader.drawAnimation(g, 1, d.STAGE < 12 && d.STAGE != 13?126:186, inf[1], inf[2]);
         }
      }

   }

   /**
    * Picks the drawing by the render kind inf[0]. st is the frame count per step, 6 on d.STAGE 12
    * and above except 13, otherwise 4.
    */
   private void drawObject(Graphics g, int num) {
      int st;
      if(d.STAGE >= 12 && d.STAGE != 13) {
         st = 6;
      } else {
         st = 4;
      }

      int[] inf = this.obj[num].getInfoRender();
      int i;
      int c;
      int flash;
      if(inf[0] == TYPE_HOUSE) {
         // House frame is 0 when inf[6] is 0, else (inf[6] - 1) * st + 1, and while inf[8] is set
         // on some stages isFlash % st is added; with inf[6] = 2 and st = 4 the frames run 5 to 8,
         // all offset by inf[3]. inf[10] lifts the sprite, and the value CS_NUM_254 hides it.
         i = inf[6];
         if(inf[6] != 0) {
            i = (inf[6] - 1) * st + 1;
         }

         if(inf[8] != 0 && (d.STAGE == 9 || d.STAGE == 10 || d.STAGE >= 12)) {
            i += this.isFlash % st;
         }

         if(inf[10] != d.CS_NUM_254) {
            int shiftX = 0;
            if(d.STAGE == 2 && inf[6] == 0 && inf[9] < 3) {
               shiftX = 17;
            }

            Loader.drawAnimation(g, 1, i + inf[3], inf[1] + shiftX, inf[2] - inf[10]);
            if(inf[8] != 0 && d.STAGE == 6) {
               Loader.drawAnimation(g, 1, this.isFlash % 3 + 127, inf[1], inf[2] - inf[10]);
            }
         }

         if(inf[6] != 0) {
            this.drawProgressHouse(g, inf[4], inf[5], inf[7]);
         }
      } else if(inf[0] == TYPE_PRODUCT) {
         flash = 0;
         // Products with inf[4] = 1 blink: isFlash % 4 above 1 gives the second frame on two ticks
         // of every four.
         if(inf[4] == 1) {
            if(this.isFlash % 4 > 1) {
               flash = 1;
            } else {
               flash = 0;
            }
         }

         Loader.drawAnimation(g, 2, inf[3] * 2 + flash, inf[1], inf[2]);
      } else if(inf[0] == TYPE_STORE) {
         // Base frame 5, then the body raised by inf[15] unless it equals CS_NUM_254, the boxes,
         // and the fill bar from inf[14].
         Loader.drawAnimation(g, 6, 5, inf[1], inf[2]);
         if(inf[15] != d.CS_NUM_254) {
            Loader.drawAnimation(g, 6, inf[3] - 1, inf[1], inf[2] - inf[15]);
            if(d.STAGE != 2) {
               this.drawProgressStoreAdvansed(g, inf[1] + d.CS_NUM_173, inf[2] + d.CS_NUM_174 - inf[15], inf);
            }
         }

         this.drawProgressStore(g, inf[1] + d.CS_NUM_171, inf[2] + d.CS_NUM_172, inf[14]);
      } else if(inf[0] == TYPE_UPGRADE) {
         // Upgrades are drawn when inf[5] is 1, except slot 5 on level 0. Drawing one with inf[6]
         // = 1 records inf[3] in isUpgrade, which searchUpgrade reads, so that value reflects the
         // last draw.
         if(inf[5] == 1 && (this.level != 0 || num != 5)) {
            if(inf[6] == 1) {
               Loader.drawAnimation(g, 4, inf[3], inf[1], inf[2]);
               this.isUpgrade = inf[3];
            }

            if(inf[3] <= 1) {
               this.drawMoney(g, inf[4], inf[3], inf[1] + d.CS_NUM_257, inf[2] + d.CS_NUM_258, d.CS_NUM_261);
            }
         }
      } else if(inf[0] == TYPE_WELL) {
         // Same step scheme as houses, driven by inf[5]; inf[5] = 7 hides the progress bar, and a
         // positive inf[7] is printed as a number.
         int cadr = (inf[5] - 1) * st;
         if(inf[8] == 1 && (d.STAGE == 9 || d.STAGE == 10 || d.STAGE >= 12)) {
            cadr += this.isFlash % st;
         }

         if(d.STAGE >= 12 && d.STAGE != 13) {
            i = 42;
         } else {
            i = 28;
         }

         Loader.drawAnimation(g, 5, i, inf[1], inf[2]);
         Loader.drawAnimation(g, 5, cadr, inf[1], inf[2] - inf[9]);
         if(inf[8] == 1 && d.STAGE == 6) {
            Loader.drawAnimation(g, 5, this.isFlash % 3 + 29, inf[1], inf[2] - inf[9]);
         }

         if(inf[5] != 7) {
            this.drawProgressHouse(g, inf[3], inf[4], inf[6]);
         }

         if(inf[7] > 0) {
            ImageFont font = game.imgFnt[d.CS_NUM_259];
            String s = (new Integer(inf[7])).toString();
            font.drawString(g, s, d.CS_NUM_260 + inf[3], inf[4], 33);
         }
      } else if(inf[0] == TYPE_CAR) {
         // The car sprite shows from level 1 on. inf[4] = 1 during play opens the sale box once,
         // with cursorSale reset.
         if(inf[5] == 1 && this.level != 0) {
            Loader.drawAnimation(g, 8, 7, inf[1], inf[2]);
            if(inf[8] != d.CS_NUM_254) {
               Loader.drawAnimation(g, 8, inf[3] - 1, inf[1], inf[2] - inf[8]);
            }
         }

         if(inf[4] == 1 && !this.isDrawSale && this.isEndGame == -1) {
            this.isDrawSale = true;
            this.cursorSale = new int[]{1, 0, 0, 0, 0};
         }
      } else if(inf[0] == TYPE_NEWANIMAL) {
         // The small layout shows one frame, 26 when any of the five buy flags inf[3..7] is set,
         // else 25. The full layout shows five buttons CS_NUM_43 apart, the available ones with a
         // three-frame shimmer from (isFlash % 6) >> 1 except on d.STAGE 6.
         if(game.isSmallBuy) {
            flash = 0;

            for(c = 0; c < 5; ++c) {
               if(inf[c + 3] == 1) {
                  flash = 1;
                  break;
               }
            }

            Loader.drawAnimation(g, 14, 25 + flash, 0, 0);
         } else {
            for(c = 0; c < 5; ++c) {
               if(inf[c + 3] == 1) {
                  Loader.drawAnimation(g, 14, c + 5, d.CS_NUM_43 * c, inf[2]);
                  if(d.STAGE != 6) {
                     Loader.drawAnimation(g, 14, (this.isFlash % 6 >> 1) + 11, d.CS_NUM_43 * c, inf[2]);
                  }
               } else {
                  Loader.drawAnimation(g, 14, 10, d.CS_NUM_43 * c, inf[2]);
               }
            }
         }
      } else if(inf[0] == TYPE_ANIMAL) {
         // Walk frame is row inf[5] of four frames, stepping every two ticks through (isFlash % 8)
         // >> 1. inf[7] and then inf[8] override it when not -1, and inf[8] also adds frame 33.
         // The sprite sits at its grass-relative point minus the type's anchor.
         flash = (inf[5] << 2) + 2 + (this.isFlash % 8 >> 1);
         if(inf[7] != -1) {
            flash = inf[7] + 18;
         }

         if(inf[8] != -1) {
            flash = inf[8] + 28;
         }

         c = inf[1] + this.area[0] - this.downAnimalPos[inf[3]][0];
         int yy = inf[2] + this.area[1] - this.downAnimalPos[inf[3]][1];
         Loader.drawAnimation(g, animalAnim[inf[3]], flash, c, yy);
         if(inf[8] != -1) {
            Loader.drawAnimation(g, animalAnim[inf[3]], 33, c, yy);
         }

         // The progress bar shows only when inf[8] is -1 and inf[10] is 0.
         if(inf[8] == -1 && inf[10] == 0) {
            i = inf[1] + this.area[0] + this.lifeAnimalPos[inf[3]][0];
            int i1 = inf[2] + this.area[1] + this.lifeAnimalPos[inf[3]][1];
            this.drawProgressAnimal(g, i, i1, inf[6]);
         }
      } else {
         int cageShake;
         if(inf[0] == TYPE_ANIMALEXT) {
            flash = (inf[5] << 2) + 2 + (this.isFlash % 8 >> 1);
            int xx = inf[1] + this.area[0] - this.downAnimalPos[inf[3]][0];
            c = inf[2] + this.area[1] - this.downAnimalPos[inf[3]][1];
            // For type 5, a nonzero inf[12] uses frame 9; at 2 the sprite shakes by
            // cageShakeOffsets and the cage sound plays on each unpaused draw. inf[6] other than
            // -1 also draws animation 40 with frame inf[11].
            if(inf[3] == 5) {
               cageShake = 0;
               if(inf[12] == 2) {
                  cageShake = cageShakeOffsets[this.isFlash % 4];
                  if(!this.isPause) {
                     addSound(PLAY_BEARCAGE);
                  }
               }

               if(inf[12] != 0) {
                  flash = 9;
               }

               Loader.drawAnimation(g, animalAnim[inf[3]], flash, xx, c + (cageShake >> 1));
               if(inf[6] != -1) {
                  Loader.drawAnimation(g, 40, inf[11], xx, c + cageShake, -1, -1, inf[6]);
               }
            } else {
               Loader.drawAnimation(g, animalAnim[inf[3]], flash, xx, c);
            }
         }
      }

   }

   /**
    * Returns the grass-relative x, y of the first grounded (z 0) animal of that type, or null.
    */
   public int[] searchAnimal(int type) {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] instanceof animal && ((animal)this.obj[i]).type == type && ((animal)this.obj[i]).z == 0) {
            return new int[]{this.obj[i].x, this.obj[i].y};
         }
      }

      return null;
   }

   /**
    * Returns x, y and type of the first product of that type, or null.
    */
   public int[] searchProduct(int type) {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] instanceof product && ((product)this.obj[i]).type == type) {
            return new int[]{this.obj[i].x, this.obj[i].y, ((product)this.obj[i]).type};
         }
      }

      return null;
   }

   /**
    * Returns x, y and level of the first house of that type whose down is 0, or null.
    */
   public int[] searchHouse(int type) {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] instanceof house && ((house)this.obj[i]).type == type && ((house)this.obj[i]).down == 0) {
            return new int[]{this.obj[i].x, this.obj[i].y, ((house)this.obj[i]).level};
         }
      }

      return null;
   }

   /**
    * Only the first upgrade from slot 8 is examined: its x, y and render flag come back when
    * isUpgrade is 1, otherwise null.
    */
   public int[] searchUpgrade() {
      int all = this.obj.length;

      for(int i = 8; i < all; ++i) {
         if(this.obj[i] instanceof upgrade) {
            int[] info = ((upgrade)this.obj[i]).getInfoRender();
            if(this.isUpgrade == 1) {
               return new int[]{this.obj[i].x, this.obj[i].y, info[6]};
            }

            return null;
         }
      }

      return null;
   }

   /**
    * Writes id into the link of the first grounded, unlinked bear and returns its slot, so two
    * callers never get the same bear; -1 when none is free.
    */
   public int searchBear(int id) {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] instanceof animalExt && ((animalExt)this.obj[i]).type == 5 && ((animalExt)this.obj[i]).z == 0 && ((animalExt)this.obj[i]).link == -1) {
            ((animalExt)this.obj[i]).link = id;
            return i;
         }
      }

      return -1;
   }

   public int[] searchAnimalExt(int type) {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] instanceof animalExt && ((animalExt)this.obj[i]).type == type && ((animalExt)this.obj[i]).z == 0) {
            int[] info = ((animalExt)this.obj[i]).getInfoRender();
            return new int[]{this.obj[i].x, this.obj[i].y, info[12]};
         }
      }

      return null;
   }

   /**
    * Clears link on the first type 3 animalExt whose link is slot id; called before a bear in that
    * slot is removed.
    */
   public void clearLinkDog(int id) {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] != null && this.obj[i] instanceof animalExt && ((animalExt)this.obj[i]).type == 3 && ((animalExt)this.obj[i]).link == id) {
            ((animalExt)this.obj[i]).link = -1;
            return;
         }
      }

   }

   /**
    * Prefix glyph is "]" for type 0 and "[" otherwise. On d.STAGE 2 and 6 the centred text is
    * pushed inside the screen with a 2-pixel margin.
    */
   private void drawMoney(Graphics g, int money, int type, int x, int y, int line) {
      String mS = "[";
      if(type == 0) {
         mS = "]";
      }

      if(d.STAGE == 2 || d.STAGE == 6) {
         int ww2 = game.imgFnt[d.CS_NUM_259].stringWidth(mS + this.toStringKilo(money, line)) >> 1;
         if(x - ww2 < 2) {
            x = ww2 + 2;
         } else if(x + ww2 > game.Width) {
            x = game.Width - 2 - ww2;
         }
      }

      game.imgFnt[d.CS_NUM_259].drawString(g, mS + this.toStringKilo(money, line), x, y, 17);
   }

   /**
    * Touch rectangles are built on the first draw from that box position and reused. Item labels
    * are T45 to T48, item 2 uses T162 in survival mode, and the item equal to game.touch_flash
    * uses the pressed frame.
    */
   private void drawGameMenu(Graphics g) {
      int[] t = Loader.drawBox(g, d.CS_NUM_98, d.CS_NUM_99, null, 35, 0, false);
      int cx = t[0];
      int cy = t[1];
      if(this.menuGameRect == null) {
         this.menuGameRect = new int[4][4];

         for(int i = 0; i < 4; ++i) {
            this.menuGameRect[i][0] = d.CS_NUM_100 + cx;
            this.menuGameRect[i][1] = cy + 25 + d.CS_NUM_101 * i;
            this.menuGameRect[i][2] = d.CS_NUM_102;
            this.menuGameRect[i][3] = d.CS_NUM_103;
         }
      }

      for(int i = 0; i < 4; ++i) {
         int frame = 0;
         if(game.touch_flash == i) {
            frame = 1;
         }

         frame += 9;
         Loader.drawAnimation(g, 37, frame, this.menuGameRect[i][0], this.menuGameRect[i][1]);
         String text = StringManager.getProperty("T" + (i + 45));
         if(game.isNowStartNolimit && i == 2) {
            text = StringManager.getProperty("T162");
         }

         game.imgFnt[1].drawString(g, text, cx + (d.CS_NUM_98 >> 1), this.menuGameRect[i][1] + d.CS_NUM_104, 17);
      }

   }

   /**
    * Animates the tally each draw: time points [8] move into score [7] through slowEffect with a
    * divisor of a tenth of the value, at least 10; once [8] is 0 the shown time [1] runs down with
    * a divisor of at least 5000; once that is 0 money [0] moves into bank [3]. A medal above 1
    * appears after the time has run out.
    */
   private void drawInfoEnd(Graphics g) {
      int[] t = Loader.drawBox(g, d.CS_NUM_148, d.CS_NUM_149, StringManager.getProperty("T27"), 35, 0, false);
      int cx = t[0];
      int cy = t[1];
      int div = this.resultGame[8] / 10;
      if(div < 10) {
         div = 10;
      }

      int old = this.resultGame[8];
      this.resultGame[8] = game.slowEffect(this.resultGame[8], 0, div);
      this.resultGame[7] += old - this.resultGame[8];
      if(this.resultGame[8] == 0) {
         div = this.resultGame[1] / 10;
         if(div < 5000) {
            div = 5000;
         }

         this.resultGame[1] = game.slowEffect(this.resultGame[1], 0, div);
      }

      if(this.resultGame[1] == 0) {
         div = this.resultGame[0] / 10;
         if(div < 10) {
            div = 10;
         }

         old = this.resultGame[0];
         this.resultGame[0] = game.slowEffect(this.resultGame[0], 0, div);
         this.resultGame[3] += old - this.resultGame[0];
      }

      int fnt = 1;
      String str;
      Loader.drawAnimation(g, 37, 4, d.CS_NUM_151 + cx, d.CS_NUM_152 + cy);

      // Row 0 shows score [7], row 1 time [1], rows 2 and 3 reward [2] and bank [3]; rows 2 and 3
      // sit CS_NUM_154 lower.
      for(int i = 0; i < 4; ++i) {
         int yy = d.CS_NUM_252 + cy + d.CS_NUM_153 * i;
         if(i > 1) {
            yy += d.CS_NUM_154;
         }

         Loader.drawAnimation(g, 37, 2, d.CS_NUM_150 + cx, yy - d.CS_NUM_155);
         game.imgFnt[1].drawString(g, StringManager.getProperty("T" + (i + 28)), cx + d.CS_NUM_156, yy + d.CS_NUM_157, 24);
         this.animFinal[i] = (short)Loader.drawAnimation(g, i + 26, this.animFinal[i], d.CS_NUM_158 + cx, yy);
         if(i == 0) {
            str = (new Integer(this.resultGame[7])).toString();
         } else if(i == 1) {
            str = Loader.getTime(this.resultGame[i]);
         } else {
            str = (new Integer(this.resultGame[i])).toString();
         }

         game.imgFnt[fnt].drawString(g, str, cx + d.CS_NUM_159, yy + d.CS_NUM_160, 24);
      }

      if(this.resultGame[4] > 1 && this.resultGame[1] == 0) {
         Loader.drawAnimation(g, 37, this.resultGame[4] == 2?12:11, d.CS_NUM_151 + cx, d.CS_NUM_152 + cy);
      }

      int xxOK = cx + (d.CS_NUM_148 - d.CS_NUM_95 >> 1);
      // startOkRect is shared with drawInfoStart and built only once, so whichever of the two
      // boxes draws first fixes it.
      if(this.startOkRect == null) {
         this.startOkRect = new int[]{xxOK, d.CS_NUM_116 + cy, d.CS_NUM_95, d.CS_NUM_96};
      }

      int frame;
      if(game.touch_flash == -1) {
         frame = 0;
      } else {
         frame = 1;
      }

      frame += 5;
      Loader.drawAnimation(g, 37, frame, xxOK, d.CS_NUM_116 + cy);
      game.imgFnt[1].drawString(g, StringManager.getProperty("T5"), (d.CS_NUM_148 >> 1) + cx + d.CS_NUM_121, d.CS_NUM_116 + cy + d.CS_NUM_253, 17);
   }

   /**
    * Box height grows by CS_NUM_243 per goal. A met goal shows required/required with mark frame
    * 16 instead of 15. The close rectangle is cached on the first draw.
    */
   private void drawInfoTarget(Graphics g) {
      int all = this.target.length;
      int dx = d.CS_NUM_241;
      int yy = d.CS_NUM_242 + d.CS_NUM_243 * all;
      int[] t = Loader.drawBox(g, dx, yy, null, 35, 1, false);
      int cx = t[0];
      int cy = t[1];
      int fnt = 1;
      if(d.STAGE == 6) {
         fnt = 2;
      }

      for(int i = 0; i < all; ++i) {
         int yyT = cy + 20 + d.CS_NUM_243 * i;
         Loader.drawAnimation(g, 37, 14, d.CS_NUM_247 + cx, yyT);
         Loader.drawAnimation(g, 33, this.target[i][0], d.CS_NUM_245 + cx, yyT - 0);
         Loader.drawAnimation(g, 37, this.target[i][3] == 0?15:16, d.CS_NUM_247 + cx, yyT);
         String text = this.toStringKilo(this.target[i][2], 10000) + "/" + this.toStringKilo(this.target[i][1], 10000);
         if(this.target[i][3] == 1) {
            text = this.toStringKilo(this.target[i][1], 10000) + "/" + this.toStringKilo(this.target[i][1], 10000);
         }

         game.imgFnt[fnt].drawString(g, text, cx + d.CS_NUM_244, yyT + d.CS_NUM_248, 24);
      }

      int xxOK = cx + (dx - d.CS_NUM_95 >> 1);
      if(this.targetCloseRect == null) {
         this.targetCloseRect = new int[]{xxOK, cy + yy - d.CS_NUM_246, d.CS_NUM_95, d.CS_NUM_96};
      }

      int textY = 4;
      if(d.STAGE == 6) {
         textY = 2;
      }

      int frame;
      if(game.touch_flash == -1) {
         frame = 0;
      } else {
         frame = 1;
      }

      frame += 5;
      Loader.drawAnimation(g, 37, frame, xxOK, cy + yy - d.CS_NUM_246);
      game.imgFnt[1].drawString(g, StringManager.getProperty("T5"), cx + (dx >> 1), cy + yy - d.CS_NUM_246 + textY, 17);
   }

   /**
    * Goal list plus three reward rows: row 0 shows base reward moneyPlus[0]; rows 1 and 2 show the
    * gold and silver times with their extra rewards and sit one row lower. With ILANG 9 on d.STAGE
    * 6 the headings rise by 4.
    */
   private void drawInfoStart(Graphics g) {
      int[] t = Loader.drawBox(g, d.CS_NUM_105, d.CS_NUM_106, StringManager.getProperty("T24"), 35, 0, false);
      int cx = t[0];
      int cy = t[1];
      int yC = 0;
      int fnt = 1;
      if(d.STAGE == 5 || d.STAGE == 6) {
         fnt = 2;
         yC = 4;
      }

      int temp = 0;
      if(StringManager.getProperty("ILANG", 0) == 9 && d.STAGE == 6) {
         temp = 4;
      }

      game.imgFnt[1].drawString(g, StringManager.getProperty("T25"), cx + d.CS_NUM_118, d.CS_NUM_117 + cy - temp, 20);
      game.imgFnt[1].drawString(g, StringManager.getProperty("T26"), cx + d.CS_NUM_119, d.CS_NUM_117 + cy - temp, 20);

      int i;
      int yyT;
      for(i = 0; i < this.target.length; ++i) {
         yyT = d.CS_NUM_108 + cy + d.CS_NUM_107 * i;
         Loader.drawAnimation(g, 37, 1, d.CS_NUM_109 + cx, yyT);
         Loader.drawAnimation(g, 33, this.target[i][0], d.CS_NUM_110 + cx, yyT - 0);
         game.imgFnt[fnt].drawString(g, "X", cx + d.CS_NUM_111, yyT + d.CS_NUM_113, 20);
         game.imgFnt[fnt].drawString(g, this.toStringKilo(this.target[i][1], 10000), cx + d.CS_NUM_112, yyT + d.CS_NUM_113, 24);
      }

      int xx = d.CS_NUM_105 + cx - d.CS_NUM_120;

      for(i = 0; i < 3; ++i) {
         yyT = d.CS_NUM_108 + cy + d.CS_NUM_107 * i;
         if(i > 0) {
            yyT += d.CS_NUM_107;
         }

         String money = (new Integer(this.moneyPlus[i])).toString();
         if(i != 0) {
            money = "+" + this.toStringKilo(this.moneyPlus[i], 10000);
            String times = Loader.getTime(this.timeGold);
            if(i == 2) {
               times = Loader.getTime(this.timeSilver);
            }

            Loader.drawAnimation(g, 37, 0, d.CS_NUM_114 + cx, yyT);
            game.imgFnt[fnt].drawString(g, times, xx - d.CS_NUM_115, yyT + d.CS_NUM_113, 24);
         }

         game.imgFnt[fnt].drawString(g, money, xx - d.CS_NUM_240, yyT + d.CS_NUM_113, 24);
         Loader.drawAnimation(g, 28, 0, xx, d.CS_NUM_113 + yyT - yC);
      }

      int xxOK = cx + (d.CS_NUM_105 - d.CS_NUM_95 >> 1);
      if(this.startOkRect == null) {
         this.startOkRect = new int[]{xxOK, d.CS_NUM_116 + cy, d.CS_NUM_95, d.CS_NUM_96};
      }

      int frame;
      if(game.touch_flash == -1) {
         frame = 0;
      } else {
         frame = 1;
      }

      frame += 5;
      Loader.drawAnimation(g, 37, frame, xxOK, d.CS_NUM_116 + cy);
      game.imgFnt[1].drawString(g, StringManager.getProperty("T5"), (d.CS_NUM_105 >> 1) + cx + d.CS_NUM_121, d.CS_NUM_116 + cy + d.CS_NUM_113 - yC, 17);
   }

   /**
    * Draws the car's sale list, its boxes and buttons. Entries with a nonzero count [1] are
    * counted per column [3]. Page 0 shows up to five of column 0, page 1 the rest of column 0 from
    * entry 5, and topUP 1 shows column 1 starting at index column[0]; rows are read as list[min +
    * i], so entries are expected grouped by column in that order. With seven in column 0, page 0
    * shows five and page 1 two.
    */
   private void drawSale(Graphics g) {
      int[] t = Loader.drawBox(g, d.CS_NUM_122, d.CS_NUM_123, StringManager.getProperty("T49"), 35, 0, false);
      int cx = t[0];
      int cy = t[1];
      int[][] button = ((car)this.obj[4]).button;
      int[][] list = ((car)this.obj[4]).list;
      int sizeA = 5;
      int[] column = new int[2];

      int i;
      for(i = 0; i < 13; ++i) {
         if(list[i][1] != 0) {
            ++column[list[i][3]];
         }
      }

      int min = 0;
      if(((car)this.obj[4]).page == 1) {
         min = 5;
         sizeA = column[0] - 5;
      } else if(column[0] < 5) {
         sizeA = column[0];
      }

      if(((car)this.obj[4]).topUP == 1) {
         sizeA = column[1];
         min = column[0];
      }

      if(d.STAGE != 9 && d.STAGE != 13 && d.STAGE != 14) {
         Loader.drawAnimation(g, 46, 6, d.CS_NUM_225 + cx, d.CS_NUM_226 + cy);
      }

      Loader.drawAnimation(g, 46, ((car)this.obj[4]).topUP, d.CS_NUM_225 + cx, d.CS_NUM_226 + cy);
      if(d.STAGE != 10) {
         for(i = 0; i < 5; ++i) {
            int yy = d.CS_NUM_124 * i + cy + d.CS_NUM_128;
            Loader.drawAnimation(g, 37, 3, d.CS_NUM_127 + cx, yy);
         }
      }

      for(i = 0; i < sizeA; ++i) {
         int yy = d.CS_NUM_124 * i + cy + d.CS_NUM_128;
         this.drawItemSale(g, d.CS_NUM_127 + cx, yy, list[i + min]);
      }

      if(((car)this.obj[4]).page == 1) {
         Loader.drawAnimation(g, 46, 3, d.CS_NUM_225 + cx, d.CS_NUM_226 + cy);
      }

      // The next-page arrow shows only on page 0 of column 0 when it has more than five entries.
      if(((car)this.obj[4]).page == 0 && column[0] > 5 && ((car)this.obj[4]).topUP == 0) {
         Loader.drawAnimation(g, 46, 4, d.CS_NUM_225 + cx, d.CS_NUM_226 + cy);
      }

      Loader.drawAnimation(g, 37, 7, button[10][0], button[10][1]);
      game.imgFnt[0].drawString(g, StringManager.getProperty("T146"), button[10][0] + (button[10][2] >> 1), button[10][1] + 2, 17);
      int cor = 2;
      if(d.STAGE == 6) {
         cor = 0;
      }

      game.imgFnt[0].drawString(g, StringManager.getProperty("T149"), button[12][0] + (button[12][2] >> 1), button[12][1] + cor, 17);
      game.imgFnt[0].drawString(g, StringManager.getProperty("T150"), button[13][0] + (button[13][2] >> 1), button[13][1] + cor, 17);
      // The confirm button appears only when amount is positive.
      if(((car)this.obj[4]).amount > 0) {
         Loader.drawAnimation(g, 46, 2, d.CS_NUM_225 + cx, d.CS_NUM_226 + cy);
         int frame = 0;
         if(game.touch_flash == 11) {
            frame = 1;
         }

         frame += 5;
         Loader.drawAnimation(g, 37, frame, button[11][0], button[11][1]);
         game.imgFnt[0].drawString(g, StringManager.getProperty("T5"), button[11][0] + (button[11][2] >> 1), button[11][1] + 2, 17);
      }

      game.imgFnt[0].drawString(g, (new Integer(((car)this.obj[4]).amount)).toString(), cx + d.CS_NUM_137, cy + d.CS_NUM_138, 17);
      // Box places come from animation 38 for the car's current frame, one point per entry of box;
      // each shows its content when [0] is not -1 and a fill bar from [2].
      int typeCar = this.obj[4].getInfoRender()[3] - 1;
      Loader.drawAnimation(g, 8, typeCar, d.CS_NUM_125 + cx, d.CS_NUM_126 + cy);
      int[][] pos = Loader.getPosFromAnimation(38, typeCar, 0, 0);
      int[][] box = ((car)this.obj[4]).box;
      int all = box.length;

      for(i = 0; i < all; ++i) {
         int row = i / 3;
         int col = i - row * 3;
         int xx = pos[i][0] + d.CS_NUM_129 + cx;
         int yy = pos[i][1] + d.CS_NUM_130 + cy;
         Loader.drawAnimation(g, 10, 0, xx, yy);
         if(box[i][0] != -1) {
            Loader.drawAnimation(g, 11, box[i][0], xx, d.CS_NUM_249 + yy);
         }

         this.drawProgressBox(g, d.CS_NUM_250 + xx, d.CS_NUM_251 + yy, box[i][2]);
      }

   }

   /**
    * param holds the item icon [0], count [1] and price [2].
    */
   private void drawItemSale(Graphics g, int x, int y, int[] param) {
      Loader.drawAnimation(g, 47, param[0], d.CS_NUM_131 + x, y + 2);
      Loader.drawAnimation(g, 47, 13, d.CS_NUM_132 + x, y + 2);
      Loader.drawAnimation(g, 37, 13, x, y);
      game.imgFnt[1].drawString(g, "X" + (new Integer(param[1])).toString(), x + d.CS_NUM_133, y + d.CS_NUM_136, 0);
      game.imgFnt[1].drawString(g, (new Integer(param[2])).toString(), x + d.CS_NUM_134, y + d.CS_NUM_136, 0);
   }

   /**
    * Returns 13 counts: entries 0 to 9 copied from the store list, and living animals of types 0
    * to 2 at PROD_DUCK + type.
    */
   public int[] getListProduct() {
      int[] list = new int[13];
      int all = this.obj.length;

      int i;
      int type;
      for(i = 0; i < all; ++i) {
         if(this.obj[i] != null && this.obj[i] instanceof animal) {
            type = ((animal)this.obj[i]).type;
            if(type <= 2) {
               ++list[game.PROD_DUCK + type];
            }
         }
      }

      for(i = 0; i < 10; ++i) {
         list[i] = ((store)this.obj[0]).list[i];
      }

      return list;
   }

   /**
    * Removes up to n animals of that type, lowest slots first; as num is checked only after it
    * grows, n of 0 or less removes all of them.
    */
   public void getAnimal(int type, int n) {
      int num = 0;
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] != null && this.obj[i] instanceof animal && type == ((animal)this.obj[i]).type) {
            this.obj[i] = null;
            ++num;
            if(num == n) {
               return;
            }
         }
      }

   }

   /**
    * Draws each effect. The tick count falls, and the slot is freed at 0, only while unpaused, so
    * paused effects do not expire.
    */
   public void drawAnim(Graphics g) {
      int all = this.anim.length;

      for(int i = 0; i < all; ++i) {
         if(this.anim[i] != null) {
            int xx;
            int yy;
            int[] pos;
            if(this.anim[i][0] == 0) {
               int temp;
               // Rising number: [2] is 3, so as [1] counts 7 down to 1 the offset goes from 21 to
               // 3 pixels below posArray[9].
               if(d.STAGE == 3) {
                  temp = this.anim[i][1] * this.anim[i][2] - 10;
               } else if(d.STAGE == 4) {
                  temp = this.anim[i][1] * 2 - 20;
               } else {
                  temp = this.anim[i][1] * this.anim[i][2];
               }

               game.imgFnt[0].drawString(g, (new Integer(this.anim[i][3])).toString(), posArray[9][0], posArray[9][1] + temp, 0);
            } else if(this.anim[i][0] == ANIM_TOSTORE) {
               // Flying product: position step [1] of 5 on the line from its start to
               // posArray[10].
               pos = Loader.getLinePos(this.anim[i][2], this.anim[i][3], this.anim[i][4], this.anim[i][5], 5, this.anim[i][1]);
               Loader.drawAnimation(g, 45, this.anim[i][6], pos[0], pos[1]);
            } else if(this.anim[i][0] == ANIM_TOHOUSE) {
               // A trail of up to [8] icons along a 10-step line from posArray[10]. With [8] = 3,
               // [1] starts at 13: at 13 none show, at 11 steps 8 and 9 show, at 3 steps 0 to 2,
               // at 1 only step 0.
               boolean[] visible = new boolean[this.anim[i][7]];

               int j;
               for(j = 0; j < this.anim[i][8]; ++j) {
                  int nn = this.anim[i][1] + j - this.anim[i][8];
                  if(nn >= 0 && nn < this.anim[i][7]) {
                     visible[nn] = true;
                  }
               }

               for(j = 0; j < this.anim[i][7]; ++j) {
                  if(visible[j]) {
                     pos = Loader.getLinePos(this.anim[i][2], this.anim[i][3], this.anim[i][4], this.anim[i][5], 10, j);
                     Loader.drawAnimation(g, 45, this.anim[i][6], pos[0], pos[1]);
                  }
               }
            } else if(this.anim[i][0] == ANIM_WATERING) {
               // Watering frames run 0 to 3 and explosion frames 21 to 24 as [1] counts 4 down to
               // 1.
               Loader.drawAnimation(g, 13, 4 - this.anim[i][1], this.anim[i][2], this.anim[i][3]);
            } else if(this.anim[i][0] == ANIM_BOOM) {
               Loader.drawAnimation(g, 2, 4 - this.anim[i][1] + 21, this.anim[i][2], this.anim[i][3]);
            } else if(this.anim[i][0] != ANIM_BEARRUNLEFT && this.anim[i][0] != ANIM_BEARRUNRIGHT) {
               // Animal carried off: [3] moves up by [4] and [4] grows by 4 per unpaused frame (10,
               // 14, 18 ...). Once it is above y = 30 it leaves a burst, and [1] is set to 1 so the
               // decrement below frees it this tick.
               if(this.anim[i][0] == ANIM_FLYANIMAL) {
                  if(!this.isPause) {
                     this.anim[i][3] -= this.anim[i][4];
                     this.anim[i][4] += 4;
                  }
                  // Every flying animal is placed with the type 5 anchor downAnimalPos[5], and [6]
                  // steps the overlay frame 0, 1, 2 and then holds.
                  xx = this.anim[i][2] + this.area[0] - this.downAnimalPos[5][0];
                  yy = this.anim[i][3] + this.area[1] - this.downAnimalPos[5][1];
                  Loader.drawAnimation(g, animalAnim[this.anim[i][5]], 9, xx, yy);
                  Loader.drawAnimation(g, 44, this.anim[i][6], xx + this.downEyelPos[this.anim[i][5]][0], yy + this.downEyelPos[this.anim[i][5]][1]);
                  if(this.anim[i][6] < 2) {
                     ++this.anim[i][6];
                  }

                  if(yy < 30 && !this.isPause) {
                     this.addAnimation(new int[]{ANIM_BOOM, xx + this.downEyelPos[this.anim[i][5]][0], 10});
                     this.anim[i][1] = 1;
                  }
               }
            } else {
               // running bear: 4 runs left, 5 runs right
               if(!this.isPause) {
                  if(this.anim[i][0] == ANIM_BEARRUNLEFT) {
                     this.anim[i][2] -= this.anim[i][4];
                     this.anim[i][4] += 5;
                  } else {
                     this.anim[i][2] += this.anim[i][4];
                     this.anim[i][4] += 2;
                  }
               }

               xx = this.anim[i][2] + this.area[0] - this.downAnimalPos[5][0];
               yy = this.anim[i][3] + this.area[1] - this.downAnimalPos[5][1];
               Loader.drawAnimation(g, animalAnim[5], this.isFlash % 4 + (this.anim[i][0] == ANIM_BEARRUNLEFT?10:2), xx, yy);
               if(this.anim[i][0] == ANIM_BEARRUNLEFT && xx < -50) {
                  this.anim[i][1] = 1;
               }

               if(this.anim[i][0] == ANIM_BEARRUNRIGHT && xx > game.Width) {
                  this.anim[i][1] = 1;
               }
            }

            if(!this.isPause) {
               --this.anim[i][1];
               if(this.anim[i][1] == 0) {
                  this.anim[i] = null;
               }
            }
         }
      }

   }

   /**
    * Opens the game menu only in plain play with no other box up. Sound is stopped with 500 ms
    * sleeps on either side, blocking the caller for a second. The buy panel, pay box and lesson
    * close before pausing.
    */
   public void setPause() {
      if(this.isEndGame == -1 && !this.isInfoStart && !this.isDrawSale && !this.isInfoTarget && !game.myDialGame) {
         this.isMenuGame = true;
         game.nadoSound = false;
      }

      if(game.soundManager != null) {
         game.Sleep(500L);
         game.soundManager.stop();
         game.Sleep(500L);
      }

      this.isOpenBuyAnimal = false;
      game.isPay = -1;
      this.isLesson = -1;
      this.strN = -1;
      this.lessonOkRect = null;
      this.pause(true);
   }

   /**
    * Stores the effect in the first free of 30 slots; when all are busy it is dropped. Layouts:
    * kind 0 {0, value}, ignored for value 0; TOSTORE {1, icon, x, y}; TOHOUSE {2, count, icon,
    * toX, toY}; WATERING {3, x, y}; BOOM {7, x, y}; FLYANIMAL {6, speed, x, y, animal}; bear run
    * {4 or 5, x, y, speed}.
    */
   public void addAnimation(int[] param) {
      int all = this.anim.length;

      for(int i = 0; i < all; ++i) {
         if(this.anim[i] == null) {
            if(param[0] == 0) {
               if(param[1] != 0) {
                  this.anim[i] = new int[4];
                  this.anim[i][0] = param[0];
                  this.anim[i][1] = 7;
                  this.anim[i][2] = 3;
                  this.anim[i][3] = param[1];
               }
            } else if(param[0] == ANIM_TOSTORE) {
               this.anim[i] = new int[7];
               this.anim[i][0] = param[0];
               this.anim[i][1] = 5;
               this.anim[i][2] = param[2];
               this.anim[i][3] = param[3];
               this.anim[i][4] = posArray[10][0];
               this.anim[i][5] = posArray[10][1];
               this.anim[i][6] = param[1];
            } else if(param[0] == ANIM_TOHOUSE) {
               this.anim[i] = new int[9];
               this.anim[i][0] = param[0];
               this.anim[i][1] = 10 + param[1];
               this.anim[i][2] = posArray[10][0];
               this.anim[i][3] = posArray[10][1];
               this.anim[i][4] = param[3];
               this.anim[i][5] = param[4];
               this.anim[i][6] = param[2];
               this.anim[i][7] = 10;
               this.anim[i][8] = param[1];
            } else if(param[0] == ANIM_WATERING) {
               this.anim[i] = new int[4];
               this.anim[i][0] = param[0];
               this.anim[i][1] = 4;
               this.anim[i][2] = param[1];
               this.anim[i][3] = param[2];
            } else if(param[0] == ANIM_BOOM) {
               // BOOM and FLYANIMAL also vibrate the device.
               SoundManager.vibrate(game.TIME_VIBRATE);
               this.anim[i] = new int[4];
               this.anim[i][0] = param[0];
               this.anim[i][1] = 4;
               this.anim[i][2] = param[1];
               this.anim[i][3] = param[2];
            } else if(param[0] != ANIM_BEARRUNLEFT && param[0] != ANIM_BEARRUNRIGHT) {
               if(param[0] == ANIM_FLYANIMAL) {
                  SoundManager.vibrate(game.TIME_VIBRATE);
                  this.anim[i] = new int[7];
                  this.anim[i][0] = param[0];
                  this.anim[i][1] = 1000;
                  this.anim[i][2] = param[2];
                  this.anim[i][3] = param[3];
                  this.anim[i][4] = param[1];
                  this.anim[i][5] = param[4];
                  this.anim[i][6] = 0;
               }
            } else {
               this.anim[i] = new int[5];
               this.anim[i][0] = param[0];
               this.anim[i][1] = 1000;
               this.anim[i][2] = param[1];
               this.anim[i][3] = param[2];
               this.anim[i][4] = param[3];
            }
            break;
         }
      }

   }

   /**
    * Unpausing stamps oldTime so the next tick adds only time since now; pausing resets isFlash,
    * restarting blink and walk cycles.
    */
   public void pause(boolean flag) {
      if(!flag) {
         this.oldTime = System.currentTimeMillis();
      } else {
         this.isFlash = 0;
      }

      this.isPause = flag;
   }

   /**
    * Writes the level in the order the save constructor reads it, with counts as single bytes.
    * Effects and objects are written without their empty slots; objects keep their slot inside
    * their own getInfo record, but effects are packed into the first slots on load.
    */
   public byte[] getGameData() {
      DataBuffer db = new DataBuffer(6494);
      db.write((byte)this.level);
      db.write((byte)this.minSort);
      db.write((byte)this.levelCage);
      db.write(this.money);
      db.write(this.timeGold);
      db.write(this.timeSilver);
      db.write((byte)this.isEndGame);
      db.write(this.isDrawSale);
      db.write(this.isGetBear);
      db.write(this.isGetProduct);
      db.write(this.isTip);
      db.write((byte)this.target.length);

      int i;
      int n;
      for(i = 0; i < this.target.length; ++i) {
         db.write(this.target[i]);
      }

      db.write(this.currentTime);
      db.write(this.oldTime);
      db.write((byte)this.bearTime.length);

      for(i = 0; i < this.bearTime.length; ++i) {
         db.write(this.bearTime[i]);
      }

      db.write(this.moneyPlus);
      db.write(this.statGame);
      db.write(this.area);
      db.write(this.animFinal);
      db.write((byte)posArray.length);

      for(i = 0; i < posArray.length; ++i) {
         db.write(posArray[i]);
      }

      n = 0;

      for(i = 0; i < this.anim.length; ++i) {
         if(this.anim[i] != null) {
            ++n;
         }
      }

      db.write((byte)n);

      for(i = 0; i < this.anim.length; ++i) {
         if(this.anim[i] != null) {
            db.write(this.anim[i]);
         }
      }

      db.write(this.placeHouse);
      n = 0;

      for(i = 0; i < this.obj.length; ++i) {
         if(this.obj[i] != null) {
            ++n;
         }
      }

      db.write((byte)n);

      for(i = 0; i < this.obj.length; ++i) {
         if(this.obj[i] != null) {
            db.write(this.obj[i].getInfo());
         }
      }

      return db.getData();
   }

   /**
    * true runs the in-play check, where seven grounded bears at once give the bear award. false
    * runs the end-of-level checks, each tested only if that award is not yet held and not pending.
    * isAnimalDeath and isBuyBear are set after counting, so repeated calls count a level once for
    * those two statistics.
    */
   public void testAward(boolean isInnerGame) {
      if(isInnerGame) {
         if(game.awardGame[game.AWARD_SEVENBEAR] == 0 && !this.p.isTestAward(game.AWARD_SEVENBEAR)) {
            int nBear = 0;
            int all = this.obj.length;

            for(int i = 0; i < all; ++i) {
               if(this.obj[i] != null && this.obj[i] instanceof animalExt && ((animalExt)this.obj[i]).type == 5 && ((animalExt)this.obj[i]).z == 0) {
                  ++nBear;
               }
            }

            if(nBear >= 7) {
               this.p.addAward(game.AWARD_SEVENBEAR);
               DGC.updateAchievement(1.0F, "com.dorredex.farmfrenzy.achievement.crazybear");
            }
         }
      } else {
         if(game.awardGame[game.AWARD_NODEATHANIMAL] == 0 && !this.p.isTestAward(game.AWARD_NODEATHANIMAL) && this.isEndGame >= 0) {
            if(!this.isAnimalDeath) {
               ++game.fullStatistic[game.STAT_NODEATHANIMAL];
               this.isAnimalDeath = true;
            }

            if(game.fullStatistic[game.STAT_NODEATHANIMAL] >= 10) {
               this.p.addAward(game.AWARD_NODEATHANIMAL);
            }
         }

         if(game.awardGame[game.AWARD_GETNULL] == 0 && !this.p.isTestAward(game.AWARD_GETNULL) && this.isEndGame >= 0 && !this.isGetProduct) {
            this.p.addAward(game.AWARD_GETNULL);
         }

         if(game.awardGame[game.AWARD_NOTIP] == 0 && !this.p.isTestAward(game.AWARD_NOTIP)) {
            if(this.isEndGame >= 0 && !this.isTip) {
               ++game.fullStatistic[8];
            }

            if(game.fullStatistic[8] >= 3) {
               this.p.addAward(game.AWARD_NOTIP);
            }
         }

         // Level 0 is excluded from the no-bear-purchase and bear-off awards.
         if(game.awardGame[game.AWARD_BEARNOBUY] == 0 && !this.p.isTestAward(game.AWARD_BEARNOBUY) && this.level > 0 && this.isEndGame >= 0 && !this.isBuyBear) {
            ++game.fullStatistic[game.STAT_NOBUYBEAR];
            this.isBuyBear = true;
            if(game.fullStatistic[game.STAT_NOBUYBEAR] >= 3) {
               this.p.addAward(game.AWARD_BEARNOBUY);
            }
         }

         // 2400000 ms is 40 minutes of game time.
         if(game.awardGame[game.AWARD_LONGTIME] == 0 && !this.p.isTestAward(game.AWARD_LONGTIME) && this.currentTime >= 2400000L) {
            this.p.addAward(game.AWARD_LONGTIME);
         }

         boolean isAll;
         int all;
         int i;
         // COMPLETELEVEL needs every game.levelState entry nonzero; ALLGOLD below needs every
         // entry equal to 3.
         if(game.awardGame[game.AWARD_COMPLETELEVEL] == 0 && !this.p.isTestAward(game.AWARD_COMPLETELEVEL)) {
            isAll = true;
            all = game.levelState.length;

            for(i = 0; i < all; ++i) {
               if(game.levelState[i] == 0) {
                  isAll = false;
                  break;
               }
            }

            if(isAll) {
               this.p.addAward(game.AWARD_COMPLETELEVEL);
            }
         }

         if(game.awardGame[game.AWARD_ALLGOLD] == 0 && !this.p.isTestAward(game.AWARD_ALLGOLD)) {
            boolean isAllGold = true;
            all = game.levelState.length;

            for(i = 0; i < all; ++i) {
               if(game.levelState[i] != 3) {
                  isAllGold = false;
                  break;
               }
            }

            if(isAllGold) {
               this.p.addAward(game.AWARD_ALLGOLD);
            }
         }

         if(game.awardGame[game.AWARD_MILLION] == 0 && !this.p.isTestAward(game.AWARD_MILLION) && game.bankGame >= 1000000) {
            this.p.addAward(game.AWARD_MILLION);
         }

         if(game.awardGame[game.AWARD_HOUSEFULL] == 0 && !this.p.isTestAward(game.AWARD_HOUSEFULL)) {
            boolean isFullHouse = true;

            // The full-house award needs each game.shopInfo row's [0] to equal its [1].
            for(i = 0; i < game.shopInfo.length; ++i) {
               if(game.shopInfo[i][0] != game.shopInfo[i][1]) {
                  isFullHouse = false;
                  break;
               }
            }

            if(isFullHouse) {
               this.p.addAward(game.AWARD_HOUSEFULL);
            }
         }

         if(game.awardGame[game.AWARD_BUYANIMAL100] == 0 && !this.p.isTestAward(game.AWARD_BUYANIMAL100) && game.fullStatistic[game.STAT_BUYANIMAL] >= 100) {
            this.p.addAward(game.AWARD_BUYANIMAL100);
         }

         if(game.awardGame[game.AWARD_BEAR100] == 0 && !this.p.isTestAward(game.AWARD_BEAR100) && game.fullStatistic[game.STAT_PICKUPBEAR] >= 100) {
            this.p.addAward(game.AWARD_BEAR100);
            DGC.updateAchievement(1.0F, "com.dorredex.farmfrenzy.achievement.bearhunter");
         }

         if(game.awardGame[game.AWARD_BEAROFF] == 0 && !this.p.isTestAward(game.AWARD_BEAROFF) && !this.isGetBear && this.isEndGame >= 0 && this.level > 0) {
            this.p.addAward(game.AWARD_BEAROFF);
         }

         if(game.awardGame[game.AWARD_GETPRODUCT500] == 0 && !this.p.isTestAward(game.AWARD_GETPRODUCT500) && game.fullStatistic[game.STAT_GETPRODUCT] >= 500) {
            this.p.addAward(game.AWARD_GETPRODUCT500);
            DGC.updateAchievement(1.0F, "com.dorredex.farmfrenzy.achievement.searchexpert");
         }

         // FRIENDFLY and ECO need the second VIP choice of the car or of the well when the level
         // ends.
         if(game.awardGame[game.AWARD_FRIENDFLY] == 0 && !this.p.isTestAward(game.AWARD_FRIENDFLY) && this.isEndGame >= 0 && game.chooseVIP[3] == 1) {
            this.p.addAward(game.AWARD_FRIENDFLY);
         }

         if(game.awardGame[game.AWARD_ECO] == 0 && !this.p.isTestAward(game.AWARD_ECO) && this.isEndGame >= 0 && game.chooseVIP[1] == 1) {
            this.p.addAward(game.AWARD_ECO);
         }

         // Without VIP only the first 16 awards are required.
         if(game.awardGame[game.AWARD_ALLAWARD] == 0 && !this.p.isTestAward(game.AWARD_ALLAWARD)) {
            isAll = true;
            if(game.isVIP) {
               all = game.awardGame.length;
            } else {
               all = 16;
            }

            for(i = 0; i < all; ++i) {
               if(game.awardGame[i] == 0 && i != game.AWARD_ALLAWARD && !this.p.isTestAward(i)) {
                  isAll = false;
                  break;
               }
            }

            if(isAll) {
               this.p.addAward(game.AWARD_ALLAWARD);
            }
         }
      }

   }

   /**
    * Confirmation box for upgrade slot id, where inf[7] is the slot of the object it upgrades.
    * That object is drawn one step of st frames above what drawObject shows for it. The yes and no
    * rectangles are cached when first built; touch_flash 200 and 201 press no and yes.
    */
   private void drawIsPay(Graphics g, int id) {
      int cx = game.Width - d.CS_NUM_265 >> 1;
      int cy = game.Height - d.CS_NUM_266 >> 1;
      game.isSmallCaption = true;
      Loader.drawBox(g, d.CS_NUM_265, d.CS_NUM_266, StringManager.getProperty("T118"), 35, 0, false);
      game.isSmallCaption = false;
      int[] inf = this.obj[id].getInfoRender();
      Loader.drawAnimation(g, 46, 5, d.CS_NUM_269 + cx, d.CS_NUM_270 + cy);
      int[] infHouse = this.obj[inf[7]].getInfoRender();
      if(infHouse[0] == TYPE_HOUSE) {
         int st = d.STAGE >= 12 && d.STAGE != 13?6:4;
         Loader.drawAnimation(g, 1, infHouse[3] + infHouse[6] * st + 1, d.CS_NUM_271 + cx, d.CS_NUM_272 + cy);
      }

      if(infHouse[0] == TYPE_WELL) {
         int st = d.STAGE >= 12 && d.STAGE != 13?6:4;
         Loader.drawAnimation(g, 5, infHouse[5] * st, d.CS_NUM_279 + cx, d.CS_NUM_280 + cy);
      }

      if(infHouse[0] == TYPE_STORE) {
         Loader.drawAnimation(g, 6, infHouse[3], d.CS_NUM_277 + cx, d.CS_NUM_278 + cy);
      }

      if(infHouse[0] == TYPE_CAR) {
         Loader.drawAnimation(g, 8, infHouse[3], d.CS_NUM_275 + cx, d.CS_NUM_276 + cy);
      }

      // The price comes from inf[4], with inf[3] choosing the prefix glyph.
      this.drawMoney(g, inf[4], inf[3], cx + d.CS_NUM_273, cy + d.CS_NUM_274, d.CS_NUM_261);
      if(this.mapYesRect == null) {
         this.mapYesRect = new int[]{d.CS_NUM_267 + cx, d.CS_NUM_266 + cy - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96};
      }

      if(this.mapNoRect == null) {
         this.mapNoRect = new int[]{d.CS_NUM_268 + cx, d.CS_NUM_266 + cy - d.CS_NUM_94, d.CS_NUM_95, d.CS_NUM_96};
      }

      int frame;
      if(game.touch_flash == 200) {
         frame = 1;
      } else {
         frame = 0;
      }

      frame += 5;
      Loader.drawAnimation(g, 37, frame, this.mapNoRect[0], this.mapNoRect[1]);
      frame = 0;
      if(game.touch_flash == 201) {
         frame = 1;
      }

      frame += 5;
      Loader.drawAnimation(g, 37, frame, this.mapYesRect[0], this.mapYesRect[1]);
      game.imgFnt[1].drawString(g, StringManager.getProperty("T114"), this.mapNoRect[0] + d.CS_NUM_282, this.mapNoRect[1] + d.CS_NUM_165, 17);
      game.imgFnt[1].drawString(g, StringManager.getProperty("T115"), this.mapYesRect[0] + d.CS_NUM_282, this.mapYesRect[1] + d.CS_NUM_165, 17);
   }

   /**
    * Lesson text is T(82 + num). Its line count is measured once by drawing at 10000, 1000, and
    * cached in strN until reset to -1. The box height follows the line count, at least CS_NUM_283,
    * and its pointer aims at the object the lesson is about.
    */
   public void drawLessons(Graphics g, int num, boolean isType) {
      int str = 1;
      int lineGap = 0;
      if(d.STAGE == 10) {
         lineGap = -2;
      }

      if(d.STAGE == 2) {
         lineGap = -2;
      }

      if(this.strN == -1) {
         this.strN = Loader.drawBlockText(g, StringManager.getProperty("T" + (num + 82)), str, 10000, 1000, 17, d.CS_NUM_201, lineGap);
      }

      int dx = d.CS_NUM_198;
      int lineHeight = d.CS_NUM_199;
      if(StringManager.getProperty("ILANG", 0) == 9 && lineHeight < game.imgFnt[0].getHeight() + 2) {
         lineHeight = game.imgFnt[0].getHeight() + 2;
      }

      int dy = this.strN * lineHeight + d.CS_NUM_200;
      if(dy < d.CS_NUM_283) {
         dy = d.CS_NUM_283;
      }

      int xx = game.lessonPos[num][0];
      int yy = game.lessonPos[num][1];
      int[] anchor;
      // Anchors: 1 and 20 to 22 use an animal of type 0 to 2, 3 an egg, 11 to 13 a type 5
      // animalExt, 23 and 24 a type 3 or 4 animalExt, 17 and 25 to 30 houses, 18 an upgrade, and
      // the rest game.lessonPos[num].
      if(num == 1) {
         anchor = this.searchAnimal(0);
         xx = anchor[0] + this.area[0] + 10;
         yy = anchor[1] + this.area[1] - 24;
      } else if(num >= 20 && num <= 22) {
         anchor = this.searchAnimal(num - 20);
         xx = anchor[0] + this.area[0] + 10;
         yy = anchor[1] + this.area[1] - 24;
      } else if(num == 3) {
         anchor = this.searchProduct(game.PROD_EGG);
         xx = anchor[0] + 20;
         yy = anchor[1] + 17;
      } else if(num != 11 && num != 12 && num != 13) {
         if(num == 23 || num == 24) {
            anchor = this.searchAnimalExt(num - 23 + 3);
            xx = anchor[0] + this.area[0] + 10;
            yy = anchor[1] + this.area[1] - 25;
         } else if(num == 17) {
            anchor = this.searchHouse(0);
            xx = anchor[0] + 40;
            yy = anchor[1] + 40;
            if(d.STAGE >= 12 && d.STAGE != 13) {
               xx += 40;
               yy += 40;
            }
         } else if(num >= 25 && num <= 30) {
            anchor = this.searchHouse(num - 25);
            xx = anchor[0] + 40;
            yy = anchor[1] + 40;
            if(d.STAGE >= 12 && d.STAGE != 13) {
               xx += 40;
               yy += 40;
            }

            if(d.STAGE == 6) {
               xx -= 20;
               yy -= 20;
            }
         } else if(num == 18) {
            anchor = this.searchUpgrade();
            xx = anchor[0];
            yy = anchor[1] + 10;
            if(d.STAGE == 9) {
               if(anchor[2] == 1) {
                  if(anchor[0] < ScreenCanvas.Width >> 1) {
                     xx += 30;
                  } else {
                     xx += 10;
                  }
               } else {
                  xx += 20;
               }
            } else if(d.STAGE == 6) {
               if(anchor[2] == 1) {
                  if(anchor[0] < ScreenCanvas.Width >> 1) {
                     xx += 20;
                  } else {
                     xx += 10;
                  }
               } else {
                  xx += 20;
               }
            } else if(d.STAGE == 10) {
               if(anchor[2] == 1) {
                  if(anchor[0] < ScreenCanvas.Width >> 1) {
                     xx += 20;
                  } else {
                     xx += 10;
                  }
               } else {
                  xx += 20;
               }
            } else {
               yy += 10;
               xx += 20;
            }
         }
      } else {
         anchor = this.searchAnimalExt(5);
         xx = anchor[0] + this.area[0] + 10;
         yy = anchor[1] + this.area[1] - 25;
      }

      // getQuadrant on p returns the box corner in [0], [1], the pointer frame in [2] and the
      // pointer point in [3], [4]; the box is then kept on screen with a 5-pixel margin.
      int[] pos = this.p.getQuadrant(xx, yy, dx, dy);
      if(d.STAGE == 2 && num == 2) {
         pos[2] = 0;
      } else {
         xx = pos[3];
         yy = pos[4];
      }

      if(pos[0] < 0) {
         pos[0] = 0;
      }

      if(pos[1] < 0) {
         pos[1] = 0;
      }

      if(pos[0] + dx > game.Width) {
         pos[0] = game.Width - 5 - dx;
      }

      if(pos[1] + dy > game.Height) {
         pos[1] = game.Height - 5 - dy;
      }

      // isType paints a solid fill inside the border before the box frame is drawn.
      if(isType && (d.STAGE != 3 || d.STAGE != 4)) {
         g.setClip(0, 0, game.Width, game.Height);
         g.setColor(18848);
         g.fillRect(pos[0] + d.CS_NUM_236, pos[1] + d.CS_NUM_236, d.CS_NUM_198 - (d.CS_NUM_236 << 1), dy - (d.CS_NUM_236 << 1));
      }

      Loader.drawBoxFree(g, dx, dy, null, 35, str, pos, false);
      if(d.STAGE == 2) {
         Loader.drawBlockText(g, StringManager.getProperty("T" + (num + 82)), str, (dx >> 1) + pos[0], pos[1] + 5, 17, d.CS_NUM_201, lineGap);
      } else {
         Loader.drawBlockText(g, StringManager.getProperty("T" + (num + 82)), str, (dx >> 1) + pos[0], pos[1] + d.CS_NUM_285, 17, d.CS_NUM_201, lineGap);
      }

      int xxOK = pos[0] + (d.CS_NUM_198 - d.CS_NUM_95 >> 1);
      int yyOK = pos[1] + dy - d.CS_NUM_204;
      // The OK rectangle is rebuilt on each draw, so it follows the box.
      this.lessonOkRect = new int[]{xxOK, yyOK, d.CS_NUM_95, d.CS_NUM_96};
      int frame;
      if(game.touch_flash == -1) {
         frame = 0;
      } else {
         frame = 1;
      }

      frame += 5;
      Loader.drawAnimation(g, 37, frame, xxOK, yyOK);
      game.imgFnt[str].drawString(g, StringManager.getProperty("T5"), (d.CS_NUM_198 >> 1) + pos[0], yyOK + d.CS_NUM_205, 17);
      // The pointer bobs with isFlash2, which moves while the lesson pauses the game.
      int[] amp = game.ampltude(this.isFlash2, pos[2]);
      Loader.drawAnimation(g, 41, pos[2], amp[0] + xx, amp[1] + yy);
   }

   /**
    * Marks the lesson as seen at once so testLesson never offers it again, pauses, and stamps
    * timeLesson so the next lesson's delay counts from here.
    */
   public void setLesson(int num) {
      this.isLesson = num;
      this.pause(true);
      game.lessons[num] = 1;
      this.timeLesson = this.currentTime;
   }

   /**
    * Runs only with no box open and starts at most one lesson per call, the first in the chain
    * whose conditions hold. Delays use currentTime, which stands still while paused, so time >
    * 3000 means three seconds of play since the last lesson. Lessons 1 to 5 each need the one
    * before; the rest trigger on animals, houses, money, car and store state.
    */
   public void testLesson() {
      if(this.isLesson == -1 && !this.isInfoStart && !game.myDialGame && game.isPay == -1 && !this.isMenuGame && this.isEndGame == -1) {
         int time = (int)(this.currentTime - this.timeLesson);
         int[] info;
         if(game.lessons[0] == 0 && this.currentTime > 3000L) {
            this.setLesson(0);
         } else if(game.lessons[20] == 0 && time > 3000 && this.searchAnimal(0) != null) {
            this.setLesson(20);
         } else if(game.lessons[1] == 0 && game.lessons[0] == 1 && time > 3000 && this.searchAnimal(0) != null) {
            this.setLesson(1);
         } else if(game.lessons[2] == 0 && game.lessons[1] == 1 && time > 3000) {
            this.setLesson(2);
         } else if(game.lessons[3] == 0 && game.lessons[2] == 1 && time > 3000) {
            info = this.searchProduct(game.PROD_EGG);
            if(info != null && info[2] == game.PROD_EGG) {
               this.setLesson(3);
            }
         } else if(game.lessons[4] == 0 && game.lessons[3] == 1 && time > 3000) {
            this.setLesson(4);
         } else if(game.lessons[5] == 0 && game.lessons[4] == 1 && ((well)this.obj[2]).waterLeft == 0 && time > 3000) {
            this.setLesson(5);
         } else if(game.lessons[7] == 0 && time > 5000 && this.level == 1 && !((car)this.obj[4]).isWorked) {
            this.setLesson(7);
         } else if(game.lessons[8] == 0 && time > 5000 && this.level == 1 && ((store)this.obj[0]).current > 0 && this.anim[0] == null) {
            this.setLesson(8);
         } else if(game.lessons[9] == 0 && game.lessons[8] == 1 && ((store)this.obj[0]).current > 0 && this.isDrawSale) {
            this.setLesson(9);
         } else if(game.lessons[10] == 0 && game.lessons[9] == 1 && this.isDrawSale && this.isLesson == -1) {
            this.setLesson(10);
         } else if(game.lessons[11] == 0 && this.searchAnimalExt(5) != null) {
            this.setLesson(11);
         } else if(game.lessons[12] == 0 && game.lessons[11] == 1 && this.isLesson == -1 && this.searchAnimalExt(5) != null) {
            this.setLesson(12);
         } else if(game.lessons[13] == 0 && this.isLesson == -1 && this.searchAnimalExt(5) != null) {
            info = this.searchAnimalExt(5);
            if(info[2] != 0) {
               this.setLesson(13);
            }
         } else if(game.lessons[17] == 0 && this.money >= 200 && this.searchHouse(0) != null) {
            this.setLesson(17);
         } else if(game.lessons[18] == 0 && this.searchUpgrade() != null) {
            this.setLesson(18);
         } else if(game.lessons[19] == 0 && !((store)this.obj[0]).isAdd) {
            this.setLesson(19);
         } else if(game.lessons[21] == 0 && time > 5000 && this.searchAnimal(1) != null) {
            this.setLesson(21);
         } else if(game.lessons[22] == 0 && time > 5000 && this.searchAnimal(2) != null) {
            this.setLesson(22);
         } else if(game.lessons[23] == 0 && time > 5000 && this.searchAnimalExt(3) != null) {
            this.setLesson(23);
         } else if(game.lessons[24] == 0 && time > 5000 && this.searchAnimalExt(4) != null) {
            this.setLesson(24);
         } else if(game.lessons[25] == 0 && time > 5000 && this.searchHouse(0) != null) {
            info = this.searchHouse(0);
            if(info[2] > 0) {
               this.setLesson(25);
            }
         } else if(game.lessons[26] == 0 && time > 5000 && this.searchHouse(1) != null) {
            info = this.searchHouse(1);
            if(info[2] > 0) {
               this.setLesson(26);
            }
         } else if(game.lessons[27] == 0 && time > 5000 && this.searchHouse(2) != null) {
            info = this.searchHouse(2);
            if(info[2] > 0) {
               this.setLesson(27);
            }
         } else if(game.lessons[28] == 0 && time > 5000 && this.searchHouse(3) != null) {
            info = this.searchHouse(3);
            if(info[2] > 0) {
               this.setLesson(28);
            }
         } else if(game.lessons[29] == 0 && time > 5000 && this.searchHouse(4) != null) {
            info = this.searchHouse(4);
            if(info[2] > 0) {
               this.setLesson(29);
            }
         } else if(game.lessons[30] == 0 && time > 5000 && this.searchHouse(5) != null) {
            info = this.searchHouse(5);
            if(info[2] > 0) {
               this.setLesson(30);
            }
         } else if(game.lessons[31] == 0 && ((well)this.obj[2]).level == 5 && ((well)this.obj[2]).down == 0) {
            this.setLesson(31);
         }

      }
   }

   /**
    * Marks the level as having used a tip, which keeps it from counting toward AWARD_NOTIP, and
    * starts a 30-tick tip unless one of that kind is running.
    */
   public void addTip(int type) {
      this.isTip = true;
      if(this.tip[type] == 0) {
         addSound(PLAY_TIPS);
         this.tip[type] = 30;
      }

   }

   /**
    * Tip 1 shakes mirrored in x. The alternate frame shows on the first (30) and last (1) draw,
    * and the count drops once per draw, paused or not.
    */
   private void drawTip(Graphics g) {
      for(int i = 0; i < this.tip.length; ++i) {
         if(this.tip[i] > 0) {
            int stepX = this.isFlash % 2;
            int stepY = stepX;
            if(i == 1) {
               stepX = -stepX;
            }

            int vis = i;
            if(this.tip[i] < 2 || this.tip[i] > 29) {
               vis = i + 2;
            }

            Loader.drawAnimation(g, 43, vis, game.lessonPos[32 + i][0] + stepX, game.lessonPos[32 + i][1] + stepY);
            --this.tip[i];
         }
      }

   }

   public void calcPoints(int otkuda) {}

   public static void addSound(int type) {
      GetResource.addSound(type);
   }

   /**
    * Hit-tests the box named by type: 0 returns the menu item index, 1 and 2 the shared OK button,
    * 3 the lesson OK, 5 to 7 yes 201 or no 200 (type 7 yes only, type 5 with the upgrade sound).
    * Type 4, or any higher type while the goal box is open with its close rectangle, tests that
    * close button. -1 means a miss.
    */
   public int clickMenu(int x, int y, int type) {
      int i;
      if(type == 0) {
         // menuGameRect exists only after drawGameMenu has run once.
         for(i = 0; i < this.menuGameRect.length; ++i) {
            if(this.testClick(x, y, this.menuGameRect[i])) {
               SoundManager.vibrate(game.TIME_VIBRATE);
               return i;
            }
         }
      } else if(type == 1 && this.startOkRect != null) {
         if(this.testClick(x, y, this.startOkRect)) {
            return 0;
         }
      } else if(type == 2 && this.startOkRect != null) {
         if(this.testClick(x, y, this.startOkRect)) {
            return 0;
         }
      } else if(type == 3 && this.lessonOkRect != null) {
         if(this.testClick(x, y, this.lessonOkRect)) {
            SoundManager.vibrate(game.TIME_VIBRATE);
            return 0;
         }
      } else if(type != 4 && (!this.isInfoTarget || this.targetCloseRect == null)) {
         if(type == 5) {
            if(this.testClick(x, y, this.mapYesRect)) {
               addSound(PLAY_UPGRADE);
               return 201;
            }

            if(this.testClick(x, y, this.mapNoRect)) {
               return 200;
            }
         } else if(type == 6) {
            if(this.testClick(x, y, this.mapYesRect)) {
               return 201;
            }

            if(this.testClick(x, y, this.mapNoRect)) {
               return 200;
            }
         } else if(type == 7 && this.testClick(x, y, this.mapYesRect)) {
            return 201;
         }
      } else if(this.testClick(x, y, this.targetCloseRect)) {
         return 0;
      }

      return -1;
   }

   public boolean testClick(int downX, int downY, int[] rect) {
      return Loader.collisionRect(downX, downY, rect);
   }

   /**
    * Routes a tap by priority: buy panel, sale box, goal panel, menu button, cheat areas when
    * StringManager.isCheat, then objects. isWatering is set for every tap and cleared when a bear
    * or a collectable product takes it.
    */
   public void click(int x, int y) {
      this.isWatering = true;
      this.clickX = x;
      this.clickY = y;
      if(this.isOpenBuyAnimal) {
         if(this.p.testClick(x, y, game.backRect)) {
            this.isOpenBuyAnimal = false;
            this.pause(false);
         } else {
            // The back button closes the panel; a row tap buys when that row is available and
            // closes the panel either way.
            int[] inf = this.obj[7].getInfoRender();
            int res = -1;

            for(int i1 = 0; i1 < 5; ++i1) {
               if(this.p.testClick(x, y, smallRect[i1])) {
                  res = i1;
                  break;
               }
            }

            inf = this.obj[7].getInfoRender();
            if(res != -1 && inf[res + 3] == 1) {
               ((newAnimal)this.obj[7]).addAnimal(res);
            }

            if(res != -1) {
               this.isOpenBuyAnimal = false;
               this.pause(false);
            }
         }

      } else if(this.isDrawSale) {
         this.obj[4].testClick(x, y);
      } else if(this.testClick(x, y, this.targetOpenRect)) {
         this.isInfoTarget = true;
         this.pause(true);
      } else if(this.isEndGame == -1 && this.testClick(x, y, this.menuRect)) {
         this.isMenuGame = true;
         game.soundStop();
         game.nadoSound = false;
         this.pause(true);
      } else {
         // Cheat areas on the left edge end the level at once (lower area) or add 20000 money
         // (middle area).
         if(StringManager.isCheat) {
            if(this.testClick(x, y, new int[]{0, game.Height - d.CS_NUM_256, d.CS_NUM_256, d.CS_NUM_256})) {
               this.isInfoStart = false;
               this.isInfoTarget = false;
               this.isOpenBuyAnimal = false;
               this.isDrawSale = false;
               this.isMenuGame = false;
               this.isLesson = -1;
               this.strN = -1;
               game.isPay = -1;
               this.isEndGame = 10;
               return;
            }

            if(this.testClick(x, y, new int[]{0, game.Height >> 1, d.CS_NUM_256, d.CS_NUM_256})) {
               this.money += 20000;
               return;
            }
         }

         this.isGetProductNow = false;
         int all = this.obj.length - 1;

         // Objects are offered the tap from the highest slot down, and every object hit reacts; an
         // upgrade hit ends the scan, so lower slots such as the house it belongs to do not get
         // the tap.
         for(int i = all; i >= 0; --i) {
            if(this.obj[i] != null && this.obj[i].testClick(x, y)) {
               if(this.obj[i] instanceof upgrade) {
                  return;
               }

               if(this.obj[i] instanceof animalExt && ((animalExt)this.obj[i]).type == 5) {
                  this.isWatering = false;
               } else if(this.obj[i] instanceof product && ((product)this.obj[i]).toStore) {
                  this.toStoreProd(i);
                  this.isGetProduct = true;
                  this.isGetProductNow = true;
                  this.isWatering = false;
               }
            }
         }

      }
   }

   /**
    * One tick. The end countdown, bear collisions, the in-play award check, goal updates and
    * lesson triggers run every tick, paused or not; only object steps and game time wait on the
    * pause. Only the frame counters and the delay setup run while game.myDialGame is set.
    */
   public void process() {
      if(!this.isPause) {
         ++this.isFlash;
      } else {
         ++this.isFlash2;
      }

      lDefenceDly = getRandomDelay();
      if(game.iiDEFENCE_PLUS == null) {
         initDefPlus();
      }

      if(!game.myDialGame) {
         if(this.isEndGame > 0) {
            --this.isEndGame;
            this.isLesson = -1;
            this.strN = -1;
            this.isDrawSale = false;
            this.isInfoStart = false;
            this.isInfoTarget = false;
            this.isOpenBuyAnimal = false;
            this.isMenuGame = false;
            game.isPay = -1;
            // At 0 the music stops and, once per level, a medal sound plays (the plain one
            // whenever StringManager.maloSound is set), then the game pauses for the result box.
            if(this.isEndGame == 0) {
               game.soundStop();
               game.nadoSound = false;
               if(!this.isSoundAward) {
                  if(StringManager.maloSound) {
                     game.sound(game.SOUND_GOODGAME, false);
                  } else if(this.resultGame[4] == 1) {
                     game.sound(game.SOUND_GOODGAME, false);
                  } else if(this.resultGame[4] == 2) {
                     game.sound(game.SOUND_SILVERGAME, false);
                  } else if(this.resultGame[4] == 3) {
                     game.sound(game.SOUND_GOLDGAME, false);
                  }

                  this.isSoundAward = true;
               }

               this.pause(true);
            }
         }

         this.crossingBear();
         this.testAward(true);
         if(!this.isPause) {
            // Elapsed wall time becomes the step: oldTime 10000 and now 10040 add 40 ms to
            // currentTime and pass 40 to each object's next.
            int quantTime = (int)(System.currentTimeMillis() - this.oldTime);
            this.currentTime += quantTime;
            this.maybeAddBear(this.currentTime);
            int all = this.obj.length;

            for(int i = 0; i < all; ++i) {
               if(this.obj[i] != null) {
                  this.obj[i].next(quantTime);
                  if(this.obj[i].isDelete()) {
                     // A removed bear first releases its linked dog; a removed product leaves an
                     // explosion.
                     if(this.obj[i] instanceof animalExt && ((animalExt)this.obj[i]).type == 5) {
                        this.clearLinkDog(i);
                     }

                     if(this.obj[i] instanceof product) {
                        this.addAnimation(new int[]{ANIM_BOOM, this.obj[i].x, this.obj[i].y});
                     }

                     this.obj[i] = null;
                  }
               }
            }

            // oldTime is taken after every object has stepped, so the next step starts from that
            // moment.
            this.oldTime = System.currentTimeMillis();
         }

         this.statCurrent();
         this.testLesson();
      }
   }

   public void keyGame(int keyDown) {}

   /**
    * True if any animal of types 0 to 2 exists or the store holds any of its ten kinds.
    */
   private boolean isForSale() {
      int all = this.obj.length;

      int i;
      for(i = 0; i < all; ++i) {
         if(this.obj[i] != null && this.obj[i] instanceof animal && ((animal)this.obj[i]).type <= 2) {
            return true;
         }
      }

      for(i = 0; i < 10; ++i) {
         if(((store)this.obj[0]).list[i] > 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * Buying goes through the newAnimal object in slot 7.
    */
   public void buyAnimal(int type) {
      ((newAnimal)this.obj[7]).addAnimal(type);
      this.calcPoints(2);
   }

   /**
    * Opens the in-game menu, clearing lesson state and both this gameMenu and p.gameMenu, stopping
    * sound and pausing.
    */
   public void openMenu() {
      this.isLesson = -1;
      this.strN = -1;
      this.isMenuGame = true;
      this.gameMenu = new int[4];
      this.p.gameMenu = 0;
      game.soundStop();
      game.nadoSound = false;
      this.pause(true);
   }

   /**
    * Moves param[0] by 10 in direction param[1], bouncing between 0 and 100: 90 with direction 1
    * becomes 100 with direction -1.
    */
   private int[] controllerA(int[] param) {
      param[0] += param[1] * 10;
      if(param[0] >= 100) {
         param[0] = 100;
         param[1] = -1;
      }

      if(param[0] <= 0) {
         param[0] = 0;
         param[1] = 1;
      }

      return param;
   }

   /**
    * True when any of the five buy flags inf[3..7] of slot 7 is 1.
    */
   private boolean isAddNewAnimal() {
      int[] inf = this.obj[7].getInfoRender();
      boolean isAdd = false;

      for(int i = 0; i < 5; ++i) {
         if(inf[i + 3] == 1) {
            isAdd = true;
            break;
         }
      }

      return isAdd;
   }

   /**
    * True when any product or collectable bear is on the field; && binds before ||, so the bear
    * test runs for every slot, where an empty one makes isStopBear return false.
    */
   private boolean isProdArea() {
      int all = this.obj.length;

      for(int i = 0; i < all; ++i) {
         if(this.obj[i] != null && this.obj[i] instanceof product || this.isStopBear(this.obj[i])) {
            return true;
         }
      }

      return false;
   }

   /**
    * True when any animal of types 0 to 2 is alive, else when any product or collectable bear is
    * on the field.
    */
   private boolean isProdAnimalArea() {
      int[] list = this.getListProduct();
      if(list[game.PROD_DUCK] == 0 && list[game.PROD_SHEEP] == 0 && list[game.PROD_COW] == 0) {
         int all = this.obj.length;

         for(int i = 0; i < all; ++i) {
            if(this.obj[i] != null && this.obj[i] instanceof product || this.isStopBear(this.obj[i])) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public void addPoint(int n, int[] pos, int type, int param) {
      this.addPoint(n, pos[0], pos[1], type, param);
   }

   /**
    * Row n of objectPoint gets x, y, type and param; the row must already exist.
    */
   public void addPoint(int n, int x, int y, int type, int param) {
      this.objectPoint[n][0] = x;
      this.objectPoint[n][1] = y;
      this.objectPoint[n][2] = type;
      this.objectPoint[n][3] = param;
   }

   /**
    * Five buy rows stepping 25 pixels (21 on d.STAGE 2), prices halved when game.cardVIP[2] is
    * set, and a cursor on row cursor1 animated by isFlash2.
    */
   private void drawGetAnimalSmall(Graphics g, int cursor1) {
      int dx = d.CS_NUM_310;
      int dy = d.CS_NUM_311;
      int[] t = Loader.drawBox(g, dx, dy, null, 35, 1, false);
      int cx = t[0];
      int cy = t[1];
      int[] inf = this.obj[7].getInfoRender();
      int div = 1;
      if(game.cardVIP[2] != 0) {
         div = 2;
      }

      int step = 25;
      if(d.STAGE == 2) {
         step = 21;
      }

      for(int i = 0; i < 5; ++i) {
         int i1 = i * step + cy + d.CS_NUM_338;
         this.drawItemBuy(g, cx + 10, i1, i, newAnimal.PRICE_ANIMAL[i] / div, inf[i + 3]);
      }

      Loader.drawAnimation(g, 49, this.isFlash2 % 4, d.CS_NUM_337 + cx, cursor1 * step + cy + d.CS_NUM_339);
   }

   /**
    * Small buy panel with rows 25 pixels apart; smallRect is built only on the first draw.
    */
   private void drawGetAnimalSmall(Graphics g) {
      int length = this.target.length;
      int dx = 180;
      int dy = 150;
      int[] t = Loader.drawBox(g, dx, dy, null, 35, 1, false);
      int cx = t[0];
      int cy = t[1];
      int[] inf = this.obj[7].getInfoRender();
      if(smallRect == null) {
         smallRect = new int[5][];

         for(int i = 0; i < 5; ++i) {
            smallRect[i] = new int[]{cx + 130, i * 25 + cy + 19, 30, 10};
         }
      }

      int div = 1;
      if(game.cardVIP[2] != 0) {
         div = 2;
      }

      for(int i = 0; i < 5; ++i) {
         int i1 = i * 25 + cy + 13;
         this.drawItemBuy(g, cx + 15, i1, i, newAnimal.PRICE_ANIMAL[i] / div, inf[i + 3]);
      }

   }

   /**
    * access picks frame 17 or 18 to mark the row's state.
    */
   private void drawItemBuy(Graphics g, int x, int y, int type, int price, int access) {
      Loader.drawAnimation(g, 37, 3, x, y);
      Loader.drawAnimation(g, 14, type + 27, x, y);
      Loader.drawAnimation(g, 47, 13, x + 45, y + 2);
      Loader.drawAnimation(g, 37, access + 17, x, y);
      game.imgFnt[1].drawString(g, (new Integer(price)).toString(), x + 65, y + 4, 0);
   }

   /**
    * Full-screen start page: at most two goals in the first column and the rest in a column 83
    * pixels right (63 on d.STAGE 2), so three goals put two left and one right. Gold and silver
    * times with their rewards and the base reward follow.
    */
   private void drawInfoStartStage3(Graphics g) {
      g.setColor(game.COLOR_BACKROUND);
      g.setClip(0, 0, game.Width, game.Height);
      g.fillRect(0, 0, game.Width, game.Height);
      int cy = (game.Height - 132 - 30 >> 1) + 15;
      int corrrect = 0;
      if(d.STAGE == 4) {
         corrrect = 16;
      }

      Loader.drawAnimation(g, 55, 0, 0, 0);
      Loader.drawAnimation(g, 55, 1, 0, game.Height - 132);
      Loader.drawAnimation(g, 55, 2, 0, cy);
      game.imgFnt[0].drawString(g, StringManager.getProperty("T25"), game.Width >> 1, cy + (d.STAGE == 2?5:0), 17);
      game.imgFnt[0].drawString(g, StringManager.getProperty("T26"), game.Width >> 1, cy + 72, 17);
      game.imgFnt[0].drawString(g, StringManager.getProperty("T24"), game.Width >> 1, d.CS_NUM_342, 17);
      int cx = corrrect;
      int p1;
      if(this.target.length > 2) {
         p1 = 2;
      } else {
         p1 = this.target.length;
      }

      int p2;
      if(this.target.length > 2) {
         p2 = this.target.length - 2;
      } else {
         p2 = 0;
      }

      int i;
      int yyT;
      for(i = 0; i < p1; ++i) {
         yyT = d.CS_NUM_108 + cy + d.CS_NUM_107 * i;
         Loader.drawAnimation(g, 33, this.target[i][0], d.CS_NUM_110 + cx, yyT - d.CS_NUM_297);
         game.imgFnt[2].drawString(g, "X", cx + d.CS_NUM_111, yyT + d.CS_NUM_113, 20);
         game.imgFnt[2].drawString(g, this.toStringKilo(this.target[i][1], 10000), cx + d.CS_NUM_112, yyT + d.CS_NUM_113, 24);
      }

      cx = corrrect + 83;
      if(d.STAGE == 2) {
         cx = corrrect + 63;
      }

      for(i = 0; i < p2; ++i) {
         yyT = d.CS_NUM_108 + cy + d.CS_NUM_107 * i;
         Loader.drawAnimation(g, 33, this.target[i + 2][0], d.CS_NUM_110 + cx, yyT - d.CS_NUM_297);
         game.imgFnt[2].drawString(g, "X", cx + d.CS_NUM_111, yyT + d.CS_NUM_113, 20);
         game.imgFnt[2].drawString(g, this.toStringKilo(this.target[i + 2][1], 10000), cx + d.CS_NUM_112, yyT + d.CS_NUM_113, 24);
      }

      game.imgFnt[2].drawString(g, Loader.getTime(this.timeGold), d.CS_NUM_115 + corrrect, cy + 95, 24);
      game.imgFnt[2].drawString(g, Loader.getTime(this.timeSilver), d.CS_NUM_115 + corrrect, cy + 118, 24);
      String money = "+" + this.toStringKilo(this.moneyPlus[1], 10000);
      game.imgFnt[2].drawString(g, money, (corrrect << 1) + 80, cy + 95, 24);
      String money1 = "+" + this.toStringKilo(this.moneyPlus[2], 10000);
      game.imgFnt[2].drawString(g, money1, (corrrect << 1) + 80, cy + 118, 24);
      money1 = this.toStringKilo(this.moneyPlus[0], 10000);
      game.imgFnt[2].drawString(g, money1, d.STAGE == 2?107:corrrect + 150, cy + 108, 24);
      int xxOK = game.Width - d.CS_NUM_95 >> 1;
      Loader.drawAnimation(g, 37, 5, xxOK, game.Height - (d.STAGE == 2?17:25));
      game.imgFnt[1].drawString(g, StringManager.getProperty("T5"), game.Width >> 1, game.Height - (d.STAGE == 2?16:24), 17);
   }

   /**
    * Full-screen end page with the same per-draw tally as drawInfoEnd and the medal once the time
    * has run out.
    */
   private void drawInfoEndStage3(Graphics g) {
      g.setColor(game.COLOR_BACKROUND);
      g.setClip(0, 0, game.Width, game.Height);
      g.fillRect(0, 0, game.Width, game.Height);
      int div = this.resultGame[8] / 10;
      if(div < 10) {
         div = 10;
      }

      int old = this.resultGame[8];
      this.resultGame[8] = game.slowEffect(this.resultGame[8], 0, div);
      this.resultGame[7] += old - this.resultGame[8];
      if(this.resultGame[8] == 0) {
         div = this.resultGame[1] / 10;
         if(div < 5000) {
            div = 5000;
         }

         this.resultGame[1] = game.slowEffect(this.resultGame[1], 0, div);
      }

      if(this.resultGame[1] == 0) {
         div = this.resultGame[0] / 10;
         if(div < 10) {
            div = 10;
         }

         old = this.resultGame[0];
         this.resultGame[0] = game.slowEffect(this.resultGame[0], 0, div);
         this.resultGame[3] += old - this.resultGame[0];
      }

      String str;
      int cy = (game.Height - 132 - 30 >> 1) + 15;
      if(d.STAGE == 2) {
         cy -= 10;
      }

      Loader.drawAnimation(g, 55, 0, 0, 0);
      Loader.drawAnimation(g, 55, 1, 0, game.Height - 132);
      Loader.drawAnimation(g, 55, 3, 0, cy);
      game.imgFnt[0].drawString(g, StringManager.getProperty("T27"), game.Width >> 1, d.CS_NUM_342, 17);
      int xxOK = game.Width - d.CS_NUM_95 >> 1;
      int yyOK = game.Height - 25;
      if(d.STAGE == 2) {
         yyOK += 5;
      }

      Loader.drawAnimation(g, 37, 5, xxOK, yyOK);
      game.imgFnt[1].drawString(g, StringManager.getProperty("T5"), game.Width >> 1, yyOK + 1, 17);
      int cx;
      if(d.STAGE == 4) {
         cx = 16;
      } else {
         cx = 0;
      }

      for(int i = 0; i < 4; ++i) {
         int yy = d.CS_NUM_252 + cy + d.CS_NUM_153 * i;
         if(i > 1) {
            yy += d.CS_NUM_154;
         }

         int temp = 0;
         if(d.STAGE == 2 && i > 1) {
            temp = 4;
         }

         game.imgFnt[1].drawString(g, StringManager.getProperty("T" + (i + 28)), d.CS_NUM_156 + cx + temp, yy + d.CS_NUM_157, 24);
         if(i == 0) {
            str = (new Integer(this.resultGame[7])).toString();
         } else if(i == 1) {
            str = Loader.getTime(this.resultGame[i]);
         } else {
            str = (new Integer(this.resultGame[i])).toString();
         }

         game.imgFnt[2].drawString(g, str, cx + d.CS_NUM_159, yy + d.CS_NUM_160, 24);
      }

      if(this.resultGame[4] > 1 && this.resultGame[1] == 0) {
         Loader.drawAnimation(g, 37, this.resultGame[4] == 2?12:11, d.CS_NUM_151 + cx, d.CS_NUM_152 + cy);
      }

   }

   /**
    * Draws in layers: static background (cached in p.ImgBuffer when game.isUsedImgBuffer, built
    * only while that is null), shadows, grass, the well and its upgrade, slot 7, slots 8 up in
    * sorted order, the other fixed slots, the HUD, effects and tips, then open boxes, later ones
    * on top.
    */
   public void draw(Graphics g) {
      if(game.isUsedImgBuffer) {
         if(this.p.ImgBuffer == null) {
            this.p.ImgBuffer = Image.createImage(game.Width, game.Height);
            Graphics bufferGraphics = this.p.ImgBuffer.getGraphics();
            this.drawStatic(bufferGraphics);
         }

         g.drawImage(this.p.ImgBuffer, 0, 0, 0);
      } else {
         this.drawStatic(g);
      }

      int[] sort = this.sortObj();

      int i;
      int[] inf;
      for(i = 0; i < this.obj.length; ++i) {
         if(this.obj[i] != null) {
            inf = this.obj[i].getInfoRender();
            // Shadows use frame 1 at the ground y inf[4] of each animal, under every other sprite.
            if(inf[0] == TYPE_ANIMAL || inf[0] == TYPE_ANIMALEXT) {
               Loader.drawAnimation(g, animalAnim[inf[3]], 1, inf[1] + this.area[0] - this.downAnimalPos[inf[3]][0], inf[4] + this.area[1] - this.downAnimalPos[inf[3]][1]);
            }
         }
      }

      int[][] pt = ((grass)this.obj[6]).point;
      int corX;
      if(game.isSmallBuy) {
         corX = 14;
      } else {
         corX = d.CS_NUM_186;
      }

      for(i = 0; i < 10; ++i) {
         for(int j = 0; j < 10; ++j) {
            if(pt[i][j] != 0) {
               // Grass values 1 to 4 draw size 0, 5 to 8 size 1, and so on.
               int size = pt[i][j] - 1 >> 2;
               Loader.drawAnimation(g, 22, size, i * corX + this.obj[6].x, this.grassHeight * j + this.obj[6].y);
            }
         }
      }

      this.drawObject(g, 2);
      this.drawObject(g, 3);
      boolean nado7 = true;
      if(this.obj[7] != null) {
         this.drawObject(g, 7);
         nado7 = false;
      }

      int all = sort.length;

      for(i = 0; i < all; ++i) {
         if(this.obj[sort[i]] != null) {
            this.drawObject(g, sort[i]);
         }
      }

      for(i = 0; i < 8; ++i) {
         // Slot 7 would be drawn here only if skipped above, which needs it to be null, so it is
         // never drawn twice.
         if(this.obj[i] != null && i != 2 && i != 3 && (i != 7 || i == 7 && nado7)) {
            this.drawObject(g, i);
         }
      }

      this.drawInfoPanel(g);
      int cor = 0;
      if(game.isSmallBuy) {
         cor = -15;
      }

      if(d.STAGE != 2) {
         Loader.drawAnimation(g, 26, this.isFlash % 8, d.CS_NUM_168 + cor, game.Height - d.CS_NUM_167);
      }

      game.imgFnt[1].drawString(g, (new Integer(this.money)).toString(), d.CS_NUM_169 + cor, game.Height - d.CS_NUM_170, 0);
      if(this.obj[4] != null) {
         // The car icon slides left by pos[0] percent of its track, and the amount is printed on
         // the side chosen by pos[2].
         int[] pos = ((car)this.obj[4]).isAvtoPos();
         int cor2 = 0;
         if(game.isSmallBuy) {
            cor2 = 35;
         }

         if(pos != null) {
            int xx = (d.CS_NUM_38 - cor2) * pos[0] / 100;
            Loader.drawAnimation(g, 9, pos[1] + 1, posArray[11][0] + d.CS_NUM_175 - xx - cor2, posArray[11][1] + d.CS_NUM_176 + pos[3]);
            if(pos[2] == 0) {
               game.imgFnt[2].drawString(g, (new Integer(((car)this.obj[4]).amount)).toString(), posArray[11][0] + d.CS_NUM_175 - xx + d.CS_NUM_178 - cor2, posArray[11][1] + d.CS_NUM_177 + pos[3], 20);
            } else {
               game.imgFnt[2].drawString(g, (new Integer(((car)this.obj[4]).amount)).toString(), posArray[11][0] + d.CS_NUM_175 - xx - 1 - cor2, posArray[11][1] + d.CS_NUM_177 + pos[3], 24);
            }
         }
      }

      // A tap stored by click while the sale box pauses the game is applied to the car here,
      // during drawing, then cleared.
      if(this.isPause && this.isDrawSale && this.clickX != -1) {
         ((car)this.obj[4]).saleSet(this.clickX, this.clickY);
         this.clickX = -1;
      }

      this.drawAnim(g);
      this.drawTip(g);
      // Burst frames run 0 to 7 as boomSuccsses counts down from 7.
      if(this.boomSuccsses != -1) {
         Loader.drawAnimation(g, 34, 7 - this.boomSuccsses, game.Width - 140, 0);
         --this.boomSuccsses;
      }

      if(this.isDrawSale) {
         this.drawSale(g);
      }

      if(this.isInfoStart) {
         this.drawInfoStart(g);
      }

      // The result box waits for the countdown to reach 0; d.STAGE 3 skips it here.
      if(this.isEndGame == 0 && d.STAGE != 3) {
         this.drawInfoEnd(g);
      }

      if(this.isMenuGame) {
         this.drawGameMenu(g);
      }

      // On d.STAGE 6 lessons 9 and 10 get a filled box background.
      if(this.isLesson != -1) {
         boolean flag = false;
         if(d.STAGE == 6 && (this.isLesson == 9 || this.isLesson == 10)) {
            flag = true;
         }

         this.drawLessons(g, this.isLesson, flag);
      }

      if(this.isInfoTarget) {
         this.drawInfoTarget(g);
      }

      // game.isPay holds the upgrade slot whose confirmation box is shown, or -1.
      if(game.isPay != -1) {
         this.drawIsPay(g, game.isPay);
      }

      if(this.isOpenBuyAnimal && game.isSmallBuy) {
         this.drawGetAnimalSmall(g);
      }

      if(game.myDialGame) {
         this.drawMyDialInGame(g, game.iMyDialGame);
      }

   }

   /**
    * Draws the background mosaic, an overlay chosen by game.correctStageTouch (or d.STAGE 6 and
    * 11) unless d.STAGE 11 with PROZVUK 1 has the menu open, the car strip (frame 15 in the small
    * layout), house places, and in the full layout the five buy buttons with price frames offset
    * 15, or 20 with game.cardVIP[2].
    */
   public void drawStatic(Graphics g) {
      Loader.drawMosaic(g, 0, -game.correctStageX, 0);
      if(d.STAGE != 11 || StringManager.getProperty("PROZVUK", 0) != 1 || !this.isMenuGame) {
         if(game.correctStageTouch == 1) {
            Loader.drawAnimation(g, 48, 0, 0, 0);
         } else if(game.correctStageTouch == 2) {
            Loader.drawAnimation(g, 48, 3, 0, 0);
         } else if(game.correctStageTouch == 3) {
            Loader.drawAnimation(g, 48, 2, 0, 0);
         } else if(d.STAGE == 6 || d.STAGE == 11) {
            Loader.drawAnimation(g, 48, 1, 0, 0);
         }
      }

      int frame = 0;
      if(game.isSmallBuy) {
         frame = 15;
      }

      Loader.drawAnimation(g, 9, frame, posArray[11][0], posArray[11][1]);

      int i;
      for(i = 0; i < 6; ++i) {
         if(this.placeHouse != null && this.placeHouse[i] != 0) {
            this.drawHousePlace(g, this.placeHouse[i]);
         }
      }

      if(!game.isSmallBuy) {
         int pay;
         if(game.cardVIP[2] != 0) {
            pay = 20;
         } else {
            pay = 15;
         }

         for(i = 0; i < 5; ++i) {
            int xx = i * d.CS_NUM_43;
            Loader.drawAnimation(g, 14, i, xx, 0);
            Loader.drawAnimation(g, 14, i + pay, xx, 0);
         }
      }

   }

   /**
    * On d.STAGE 6 one fixed panel; otherwise panel n sits n + 1 widths from the right edge at its
    * eased y, and its numbers are hidden once y is exactly -10, the resting y of a met goal.
    */
   private void drawOneTarget(Graphics g, int n, int yy) {
      int xx;
      if(d.STAGE == 6) {
         xx = game.Width - 87;
         Loader.drawAnimation(g, 32, 0, xx, 16);
         Loader.drawAnimation(g, 11, this.target[n][0], xx + 2, 12);
         game.imgFnt[2].drawString(g, this.toStringKilo(this.target[n][2], 1000) + "/" + this.toStringKilo(this.target[n][1], 1000), game.Width - 2, 21, 24);
      } else {
         xx = game.Width - (n + 1) * d.CS_NUM_192 - 1;
         Loader.drawAnimation(g, 32, 0, xx, yy);
         Loader.drawAnimation(g, 11, this.target[n][0], d.CS_NUM_193 + xx, yy);
         if(this.target[n][4] != -10) {
            game.imgFnt[d.CS_NUM_288].drawString(g, this.toStringKilo(this.target[n][2], 1000), xx + d.CS_NUM_194, yy + d.CS_NUM_195, 20);
            game.imgFnt[d.CS_NUM_288].drawString(g, "/" + this.toStringKilo(this.target[n][1], 1000), xx + d.CS_NUM_196, yy + d.CS_NUM_197, 24);
         }
      }

   }

   /**
    * Outlines every touch rectangle and object bound with a short label for checking touch areas;
    * object bounds get a second outline grown by CS_NUM_211.
    */
   public void risTouch(Graphics g, int x, int y, int type) {
      int ii;
      if(this.menuGameRect != null) {
         for(ii = 0; ii < 4; ++ii) {
            g.drawRect(this.menuGameRect[ii][0], this.menuGameRect[ii][1], this.menuGameRect[ii][2], this.menuGameRect[ii][3]);
            game.imgFnt[0].drawString(g, "M" + ii, this.menuGameRect[ii][0], this.menuGameRect[ii][1], 0);
         }
      }

      if(this.startOkRect != null) {
         g.drawRect(this.startOkRect[0], this.startOkRect[1], this.startOkRect[2], this.startOkRect[3]);
         game.imgFnt[0].drawString(g, "SOK", this.startOkRect[0], this.startOkRect[1], 0);
      }

      if(this.lessonOkRect != null) {
         g.drawRect(this.lessonOkRect[0], this.lessonOkRect[1], this.lessonOkRect[2], this.lessonOkRect[3]);
         game.imgFnt[0].drawString(g, "OK", this.lessonOkRect[0], this.lessonOkRect[1], 0);
      }

      if(this.targetCloseRect != null) {
         g.drawRect(this.targetCloseRect[0], this.targetCloseRect[1], this.targetCloseRect[2], this.targetCloseRect[3]);
         game.imgFnt[0].drawString(g, "OK", this.targetCloseRect[0], this.targetCloseRect[1], 0);
      }

      if(this.mapNoRect != null) {
         g.drawRect(this.mapNoRect[0], this.mapNoRect[1], this.mapNoRect[2], this.mapNoRect[3]);
         game.imgFnt[0].drawString(g, "NO", this.mapNoRect[0], this.mapNoRect[1], 0);
      }

      if(this.mapYesRect != null) {
         g.drawRect(this.mapYesRect[0], this.mapYesRect[1], this.mapYesRect[2], this.mapYesRect[3]);
         game.imgFnt[0].drawString(g, "YES", this.mapYesRect[0], this.mapYesRect[1], 0);
      }

      if(this.targetOpenRect != null) {
         g.drawRect(this.targetOpenRect[0], this.targetOpenRect[1], this.targetOpenRect[2], this.targetOpenRect[3]);
         game.imgFnt[0].drawString(g, "TAR", this.targetOpenRect[0], this.targetOpenRect[1], 0);
      }

      if(this.menuRect != null) {
         g.drawRect(this.menuRect[0], this.menuRect[1], this.menuRect[2], this.menuRect[3]);
         game.imgFnt[0].drawString(g, "ME", this.menuRect[0], this.menuRect[1], 0);
      }

      car c;
      int all = this.obj.length - 1;

      for(int i = all; i >= 0; --i) {
         if(this.obj[i] != null) {
            if(i == 4) {
               c = (car)this.obj[i];

               for(int ii1 = 0; ii1 < 17; ++ii1) {
                  g.drawRect(c.button[ii1][0], c.button[ii1][1], c.button[ii1][2], c.button[ii1][3]);
                  game.imgFnt[0].drawString(g, "B" + ii1, c.button[ii1][0], c.button[ii1][1], 0);
               }
            } else if(i == 7) {
               g.drawRect(this.obj[i].x, this.obj[i].y, this.obj[i].dx, this.obj[i].dy);
               game.imgFnt[0].drawString(g, "+" + i, this.obj[i].x, this.obj[i].y, 0);
               g.setColor(0, 255, 0);
               g.drawRect(this.obj[i].x - d.CS_NUM_211, this.obj[i].y - d.CS_NUM_211, this.obj[i].dx + d.CS_NUM_212, this.obj[i].dy + d.CS_NUM_212);
               g.setColor(255, 0, 0);
            } else {
               g.drawRect(this.obj[i].x, this.obj[i].y, this.obj[i].dx, this.obj[i].dy);
               game.imgFnt[0].drawString(g, "O" + i, this.obj[i].x, this.obj[i].y, 0);
               g.setColor(0, 255, 0);
               g.drawRect(this.obj[i].x - d.CS_NUM_211, this.obj[i].y - d.CS_NUM_211, this.obj[i].dx + d.CS_NUM_212, this.obj[i].dy + d.CS_NUM_212);
               g.setColor(255, 0, 0);
            }
         }
      }

   }

   /**
    * nomDial picks title and text. Kind 1 fills "%ss%" with the profile score or the survival
    * score by game.kakajaTablRec, and "%pr%" with SCR_SMS_PR; kinds 3 and 7 show the error text
    * for YourCraft.nError. Kinds 1, 2, 6 and 8 get yes and no buttons, the rest one centred OK.
    * The rectangles are rebuilt on every draw in the fields drawIsPay and clickMenu share.
    */
   public void drawMyDialInGame(Graphics g, int nomDial) {
      int anim = 35;
      int dx;
      if(d.STAGE == 2) {
         dx = d.CS_NUM_241;
      } else {
         dx = d.CS_NUM_105;
      }

      int dy;
      if(d.STAGE == 2) {
         dy = d.CS_NUM_241;
      } else {
         dy = d.CS_NUM_106;
      }

      String tit;
      if(nomDial == 6) {
         tit = StringManager.getProperty("T48");
      } else if(nomDial == 8) {
         tit = StringManager.getProperty("ONLINE");
      } else {
         tit = StringManager.getProperty("M8");
      }

      int[] t = Loader.drawBox(g, dx, dy, tit, anim, 0, false);
      int cx = t[0];
      int cy = t[1];
      String txt = " ";
      if(nomDial == 1) {
         if(StringManager.isRecordyScoring) {
            txt = StringManager.getProperty("SCR_SMS_QWE");
         } else {
            txt = StringManager.getProperty("GTSQ");
         }

         int pos = txt.indexOf("%ss%");
         if(pos != -1) {
            if(game.kakajaTablRec == 1) {
               txt = txt.substring(0, pos) + game.PROFILE[game.currentProfile].scores + txt.substring(pos + "%ss%".length());
            } else {
               txt = txt.substring(0, pos) + game.scoresNoLimit + txt.substring(pos + "%ss%".length());
            }
         }

         pos = txt.indexOf("%pr%");
         if(pos != -1) {
            txt = txt.substring(0, pos) + StringManager.getProperty("SCR_SMS_PR") + txt.substring(pos + "%pr%".length());
         }
      } else if(nomDial == 2) {
         txt = StringManager.getProperty("VIPREG");
      } else if(nomDial != 3 && nomDial != 7) {
         if(nomDial == 4) {
            txt = StringManager.getProperty("sms_ok");
         } else if(nomDial == 5) {
            txt = StringManager.getProperty("sms_fail");
         } else if(nomDial == 6) {
            txt = StringManager.getProperty("T170");
         } else if(nomDial == 8) {
            txt = StringManager.getProperty("XSIP");
         }
      } else {
         txt = StringManager.getProperty("er" + YourCraft.nError);
      }

      int fnt = 0;
      if(d.STAGE == 2) {
         fnt = 1;
      }

      this.strN = Loader.drawBlockText(g, txt, fnt, cx + (dx >> 1), cy + d.CS_NUM_117, 17, dx - d.CS_NUM_117, 0);
      int anim1 = 37;
      if(nomDial != 1 && nomDial != 2 && nomDial != 6 && nomDial != 8) {
         int x_ = game.Width - d.CS_NUM_95 >> 1;
         this.mapYesRect = new int[]{x_, dy + cy - d.CS_NUM_94 - (d.CS_NUM_96 >> 1), d.CS_NUM_95, d.CS_NUM_96};
         int frame = 0;
         if(game.touch_flash == 201) {
            frame = 1;
         }

         frame += 5;
         Loader.drawAnimation(g, anim1, frame, this.mapYesRect[0], this.mapYesRect[1]);
         game.imgFnt[1].drawString(g, StringManager.getProperty("T5"), this.mapYesRect[0] + d.CS_NUM_282, this.mapYesRect[1] + d.CS_NUM_165, 17);
      } else {
         this.mapYesRect = new int[]{d.CS_NUM_97 + cx, dy + cy - d.CS_NUM_94 - (d.CS_NUM_96 >> 1), d.CS_NUM_95, d.CS_NUM_96};
         this.mapNoRect = new int[]{dx + cx - d.CS_NUM_97 - d.CS_NUM_95, dy + cy - d.CS_NUM_94 - (d.CS_NUM_96 >> 1), d.CS_NUM_95, d.CS_NUM_96};
         int frame;
         if(game.touch_flash == 200) {
            frame = 1;
         } else {
            frame = 0;
         }

         frame += 5;
         Loader.drawAnimation(g, anim1, frame, this.mapNoRect[0], this.mapNoRect[1]);
         frame = 0;
         if(game.touch_flash == 201) {
            frame = 1;
         }

         frame += 5;
         Loader.drawAnimation(g, anim1, frame, this.mapYesRect[0], this.mapYesRect[1]);
         game.imgFnt[1].drawString(g, StringManager.getProperty("T114"), this.mapNoRect[0] + d.CS_NUM_282, this.mapNoRect[1] + d.CS_NUM_165, 17);
         game.imgFnt[1].drawString(g, StringManager.getProperty("T115"), this.mapYesRect[0] + d.CS_NUM_282, this.mapYesRect[1] + d.CS_NUM_165, 17);
      }

   }

   /**
    * nextInt % 30111 lies in -30110 to 30110, so the sum lies in 260766 to 320986 and is always
    * positive before Math.abs.
    */
   static int getRandomDelay() {
      return Math.abs(new Random().nextInt() % 30111 + 290876);
   }

   static {
      // Six values, each half of a fresh getRandomDelay.
      timeVerify = new int[]{getRandomDelay() >> 1, getRandomDelay() >> 1, getRandomDelay() >> 1, getRandomDelay() >> 1, getRandomDelay() >> 1, getRandomDelay() >> 1};
      lDefenceDly = getRandomDelay();
   }
}
