package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * The well, slot 2. It holds WATER waterings; each tap on the field uses one. Tapping the well
 * when it is not full pumps it full again in PUMP_MS for PRICE money. VIP well 6 refills itself
 * for free when empty; VIP well 7 never runs dry.
 */
public class well extends objFarm {

   public static final int PRICE = 20;
   static final int[] WATER = new int[]{5, 7, 9, 11, 14, 20, 0};
   static final int[] PUMP_MS = new int[]{5000, 4200, 3500, 2800, 2000, 1500, 0};
   public int level;
   public int down;
   /** Waterings left; 0 when the well is empty. */
   public int waterLeft;
   private int pump;

   public well(int num, farmSim p, int[] pos, int vip) {
      this.num = num;
      this.p = p;
      this.place(pos, 100, 100);
      this.level = vip == -1?1:vip;
      this.waterLeft = WATER[this.level - 1];
   }

   public well(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public well(byte[] info) {
      In r = this.in(info);
      this.level = r.b();
      this.waterLeft = r.s();
      this.pump = r.i();
      this.down = r.s();
   }

   public void next(int quantTime) {
      this.down = drop(this.down, quantTime);
      if(this.pump > 0) {
         this.pump -= quantTime;
         if(this.pump <= 0) {
            this.pump = 0;
            this.waterLeft = WATER[this.level - 1];
         }
      } else if(this.level == 6 && this.waterLeft == 0) {
         this.pump = PUMP_MS[5];
         farmSim.addSound(farmSim.PLAY_WELL_ON);
      }

   }

   public boolean isDelete() {
      return false;
   }

   /** Uses one watering; false when the well is empty or pumping. */
   public boolean useWater() {
      if(this.level == 7) {
         return true;
      } else if(this.pump == 0 && this.waterLeft > 0) {
         --this.waterLeft;
         return true;
      } else {
         return false;
      }
   }

   public void levelUp() {
      ++this.level;
      this.down = DROP_H;
      if(this.pump == 0) {
         this.waterLeft = WATER[this.level - 1];
      }

   }

   public boolean testClick(int x, int y) {
      if(!this.hit(x, y)) {
         return false;
      } else {
         this.p.isWatering = false;
         if(this.level < 6 && this.pump == 0 && this.waterLeft < WATER[this.level - 1] && this.p.money >= PRICE) {
            this.p.money -= PRICE;
            this.p.addAnimation(new int[]{0, -PRICE});
            this.pump = PUMP_MS[this.level - 1];
            farmSim.addSound(farmSim.PLAY_WELL_ON);
         }

         return true;
      }
   }

   public int[] getInfoRender() {
      int proc;
      if(this.pump > 0) {
         proc = 100 - this.pump * 100 / PUMP_MS[this.level - 1];
      } else {
         proc = this.level == 7?100:this.waterLeft * 100 / WATER[this.level - 1];
      }

      return new int[]{farmSim.TYPE_WELL, this.x, this.y, this.x + this.dx - 12, this.y + 8, this.level, proc, this.level == 7?0:this.waterLeft, this.pump > 0?1:0, this.down};
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_WELL);
      o.b(this.level);
      o.s(this.waterLeft);
      o.i(this.pump);
      o.s(this.down);
      return o.done();
   }
}
