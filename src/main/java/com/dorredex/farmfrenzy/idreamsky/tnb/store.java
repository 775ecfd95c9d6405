package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * The store, always slot 0. It holds items 0..9 (9 is a caged bear) up to CAP units by level;
 * a bear takes SIZE[9] units, anything else one. Houses take their input from here and the car
 * takes the goods it sells.
 */
public class store extends objFarm {

   public static final int[] CAP = new int[]{10, 14, 18, 23, 28};
   public static final int[] SIZE = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 3};
   public int[] list = new int[10];
   public int current;
   public boolean isAdd = true;
   public int level;
   public int down;

   public store(farmSim p, int[] pos) {
      this.num = 0;
      this.p = p;
      this.place(pos, 150, 110);
      this.level = 1;
   }

   public store(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public store(byte[] info) {
      In r = this.in(info);
      this.level = r.b();

      for(int i = 0; i < 10; ++i) {
         this.list[i] = r.s();
      }

      this.down = r.s();
      this.count();
   }

   private void count() {
      this.current = 0;

      for(int i = 0; i < 10; ++i) {
         this.current += this.list[i] * SIZE[i];
      }

      this.isAdd = this.current < CAP[this.level - 1];
   }

   public boolean isAddProduct(int item) {
      return this.current + SIZE[item] <= CAP[this.level - 1];
   }

   public boolean addProduct(int item) {
      if(!this.isAddProduct(item)) {
         this.p.addTip(0);
         return false;
      } else {
         ++this.list[item];
         this.count();
         return true;
      }
   }

   /** Takes n of an item out; false (and nothing taken) if there are fewer. */
   public boolean takeProduct(int item, int n) {
      if(this.list[item] < n) {
         return false;
      } else {
         this.list[item] -= n;
         this.count();
         return true;
      }
   }

   /** Icons drawn for the item in the 7x4 stock grid: one per unit used. */
   public int getBoxStore(int item) {
      return this.list[item] * SIZE[item];
   }

   public void levelUp() {
      ++this.level;
      this.down = DROP_H;
      this.count();
   }

   public void next(int quantTime) {
      this.down = drop(this.down, quantTime);
   }

   public boolean isDelete() {
      return false;
   }

   public boolean testClick(int x, int y) {
      return this.hit(x, y);
   }

   public int[] getInfoRender() {
      int[] inf = new int[16];
      inf[0] = farmSim.TYPE_STORE;
      inf[1] = this.x;
      inf[2] = this.y;
      inf[3] = this.level;
      System.arraycopy(this.list, 0, inf, 4, 10);
      inf[14] = this.current * 100 / CAP[this.level - 1];
      inf[15] = this.down;
      return inf;
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_STORE);
      o.b(this.level);

      for(int i = 0; i < 10; ++i) {
         o.s(this.list[i]);
      }

      o.s(this.down);
      return o.done();
   }
}
