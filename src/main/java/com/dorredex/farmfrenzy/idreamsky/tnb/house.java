package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * A house on place 0..5, kind 0..5. Level 0 is an empty place that its upgrade builds. A tap
 * on a built house takes one IN[kind] item from the store and queues a batch (up to level
 * batches); each batch works TIME_MS[kind] * (7 - level) / 6 ms and puts product kind on the
 * ground in front of the house.
 */
public class house extends objFarm {

   public static final int[] IN = new int[]{6, 7, 8, 0, 1, 2};
   static final int[] TIME_MS = new int[]{6000, 8000, 10000, 9000, 11000, 13000};
   public int type;
   public int level;
   public int down;
   public int place;
   /** Offsets from x, y: [0],[1] where goods come out, [3],[4] upgrade button, [5],[6] centre. */
   public int[] pointSupport;
   private int value;
   private int queue;
   private int work;

   public house(int num, farmSim p, int place, int value) {
      this.num = num;
      this.p = p;
      this.place = place;
      this.value = value;
      this.type = value % 10;
      this.level = Math.min(5, value / 10);
      this.place(farmSim.posArray[place], 120, 100);
      this.support();
   }

   public house(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public house(byte[] info) {
      In r = this.in(info);
      this.place = r.b();
      this.type = r.b();
      this.value = r.s();
      this.level = r.b();
      this.queue = r.b();
      this.work = r.i();
      this.down = r.s();
      this.support();
   }

   private void support() {
      this.pointSupport = new int[]{this.dx - product.W - 4, this.dy - product.H - 2, 0, 4, this.dy - upgrade.H - 2, this.dx >> 1, this.dy >> 1};
   }

   private int time() {
      return TIME_MS[this.type] * (7 - this.level) / 6;
   }

   public void levelUp() {
      ++this.level;
      this.down = DROP_H;
   }

   public void next(int quantTime) {
      this.down = drop(this.down, quantTime);
      if(this.queue > 0) {
         this.work += quantTime;
         if(this.work >= this.time()) {
            this.work = 0;
            --this.queue;
            this.p.addProduct(this.type, this.x + this.pointSupport[0] - rand(12), this.y + this.pointSupport[1]);
            farmSim.addSound(farmSim.PLAY_PRODUCT_ON);
         }
      }

   }

   public boolean isDelete() {
      return false;
   }

   public boolean testClick(int x, int y) {
      if(this.level != 0 && this.hit(x, y)) {
         this.p.isWatering = false;
         if(this.down == 0 && this.queue < this.level && ((store)this.p.obj[0]).takeProduct(IN[this.type], 1)) {
            ++this.queue;
            this.p.addAnimation(new int[]{farmSim.ANIM_TOHOUSE, 1, IN[this.type], this.x + this.pointSupport[5], this.y + this.pointSupport[6]});
         }

         return true;
      } else {
         return false;
      }
   }

   public int[] getInfoRender() {
      int st = d.STAGE >= 12 && d.STAGE != 13?6:4;
      return new int[]{farmSim.TYPE_HOUSE, this.x, this.y, this.type * (5 * st + 1), this.x + this.dx - 12, this.y + 6, this.level, this.queue > 0?this.work * 100 / this.time():0, this.queue > 0?1:0, this.place, this.down};
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_HOUSE);
      o.b(this.place);
      o.b(this.type);
      o.s(this.value);
      o.b(this.level);
      o.b(this.queue);
      o.i(this.work);
      o.s(this.down);
      return o.done();
   }
}
