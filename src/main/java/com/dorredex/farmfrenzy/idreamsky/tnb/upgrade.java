package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * The upgrade button of a house, the well, the store or the car. The building can be raised
 * during the level up to 1 + its shop level (at most 5) for a price by type and level. On an
 * empty house place the button builds the house and the whole place takes the tap.
 */
public class upgrade extends objFarm {

   public static final int W = 64;
   public static final int H = 28;
   /** House price from level L to L + 1 is HOUSE_BASE[kind] * HOUSE_MUL[L]; L 0 builds it. */
   static final int[] HOUSE_BASE = new int[]{200, 500, 1000, 800, 1500, 2500};
   static final int[] HOUSE_MUL = new int[]{1, 2, 4, 7, 12};
   /** Well, store and car (getInfoUpgrade types 6, 7, 8) from level L to L + 1, L 1..4. */
   static final int[][] PRICE = new int[][]{{300, 600, 1200, 2400}, {250, 500, 1000, 2000}, {400, 800, 1600, 3200}};
   public int target;
   private int cap;

   public upgrade(int num, farmSim p, int target, int shopLevel) {
      this.num = num;
      this.p = p;
      this.target = target;
      this.cap = Math.min(5, shopLevel + 1);
      if(p.obj[target] instanceof house) {
         this.cap = Math.max(this.cap, ((house)p.obj[target]).level);
      }

      this.dx = W;
      this.dy = H;
      this.getInfoRender();
   }

   public upgrade(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public upgrade(byte[] info) {
      In r = this.in(info);
      this.target = r.b();
      this.cap = r.b();
   }

   static int price(int type, int level) {
      return type < 6?HOUSE_BASE[type] * HOUSE_MUL[level]:PRICE[type - 6][level - 1];
   }

   private boolean shown(int[] u) {
      return u != null && u[1] < this.cap && (this.target != 4 || this.p.level != 0);
   }

   /** 2 while the target drops or the car is away, else 1 if affordable, else 0. */
   private int state(int[] u) {
      objFarm t = this.p.obj[this.target];
      boolean busy = t instanceof house && ((house)t).down > 0 || t instanceof well && ((well)t).down > 0 || t instanceof store && ((store)t).down > 0 || t instanceof car && (((car)t).down > 0 || ((car)t).isWorked);
      return busy?2:(this.p.money >= price(u[0], u[1])?1:0);
   }

   public void next(int quantTime) {
   }

   public boolean isDelete() {
      return false;
   }

   public boolean testClick(int x, int y) {
      int[] u = this.p.getInfoUpgrade(this.target);
      if(!this.shown(u)) {
         return false;
      } else {
         boolean in;
         if(u[0] < 6 && u[1] == 0) {
            in = this.p.obj[this.target].hit(x, y);
         } else {
            in = inRect(x, y, u[2] - d.CS_NUM_211, u[3] - d.CS_NUM_211, W + d.CS_NUM_212, H + d.CS_NUM_212);
         }

         if(in) {
            this.p.isWatering = false;
            if(this.state(u) == 1) {
               game.isPay = this.num;
               this.p.pause(true);
            }
         }

         return in;
      }
   }

   /** Called on Yes in the pay dialog. */
   public void setUpgrade() {
      int[] u = this.p.getInfoUpgrade(this.target);
      if(this.shown(u) && this.state(u) == 1) {
         int pr = price(u[0], u[1]);
         this.p.money -= pr;
         this.p.addAnimation(new int[]{0, -pr});
         objFarm t = this.p.obj[this.target];
         if(t instanceof house) {
            ((house)t).levelUp();
         } else if(t instanceof well) {
            ((well)t).levelUp();
         } else if(t instanceof store) {
            ((store)t).levelUp();
         } else if(t instanceof car) {
            ((car)t).levelUp();
         }
      }

   }

   public int[] getInfoRender() {
      int[] u = this.p.getInfoUpgrade(this.target);
      if(!this.shown(u)) {
         return new int[]{farmSim.TYPE_UPGRADE, this.x, this.y, 2, 0, 0, 0, this.target};
      } else {
         boolean build = u[0] < 6 && u[1] == 0;
         this.x = build?u[4] - (W >> 1):u[2];
         this.y = build?u[5] - (H >> 1):u[3];
         return new int[]{farmSim.TYPE_UPGRADE, this.x, this.y, this.state(u), price(u[0], u[1]), 1, build?0:1, this.target};
      }
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_UPGRADE);
      o.b(this.target);
      o.b(this.cap);
      return o.done();
   }
}
