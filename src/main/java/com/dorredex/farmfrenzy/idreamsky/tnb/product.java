package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * An item lying on the farm (screen coordinates, top-left of a W x H box). It pops out for
 * POP_MS, lies for LIFE_MS (house goods 0..5 longer than animal goods 6..8), blinks for the last
 * BLINK_MS and then disappears.
 */
public class product extends objFarm {

   public static final int W = 32;
   public static final int H = 32;
   static final int POP_MS = 300;
   static final int BLINK_MS = 3000;
   static final int[] LIFE_MS = new int[]{20000, 20000, 20000, 20000, 20000, 20000, 10000, 10000, 10000, 10000};
   public int type;
   public boolean isCat;
   public boolean toStore;
   private int age;

   public product(farmSim p, int num, int type, int[] pos) {
      this.p = p;
      this.num = num;
      this.type = type;
      this.x = pos[0];
      this.y = pos[1];
      this.dx = W;
      this.dy = H;
   }

   public product(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public product(byte[] info) {
      In r = this.in(info);
      this.type = r.b();
      this.age = r.i();
      this.toStore = this.age >= POP_MS;
   }

   public void next(int quantTime) {
      this.age += quantTime;
      this.toStore = this.age >= POP_MS;
   }

   public boolean isDelete() {
      return this.age >= LIFE_MS[this.type];
   }

   public boolean testClick(int x, int y) {
      return this.hit(x, y);
   }

   /** Box relative to the grass field, the frame the bears use. */
   public int[] getInfoCrossing() {
      return new int[]{this.x - this.p.area[0], this.y - this.p.area[1], W, H, this.num, 0, this.type};
   }

   public int[] getInfoRender() {
      int lift = this.age < POP_MS?(POP_MS - this.age) * 30 / POP_MS:0;
      return new int[]{farmSim.TYPE_PRODUCT, this.x, this.y - lift, this.type, this.age > LIFE_MS[this.type] - BLINK_MS?1:0};
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_PRODUCT);
      o.b(this.type);
      o.i(this.age);
      return o.done();
   }
}
