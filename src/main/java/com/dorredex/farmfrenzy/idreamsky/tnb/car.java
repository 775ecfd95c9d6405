package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * The car, slot 4, which takes goods to the market. A tap on it at home opens the sale panel
 * (paused); taps on the list load one unit into the cargo boxes (one item kind per box, up to
 * PER_BOX), taps on a box empty it, OK sends the car off with the load taken from the store and
 * the field, and the other button closes the panel. After TRIP_MS it is back with the money.
 * No car on level 0.
 */
public class car extends objFarm {

   /** Sale price of items 0..9 and of the animals of types 0..2 (10..12). */
   public static final int[] PRICE = new int[]{40, 100, 250, 120, 300, 600, 10, 40, 100, 300, 50, 500, 1250};
   static final int[] PER_BOX = new int[]{5, 5, 5, 5, 5, 5, 10, 10, 10, 1, 4, 2, 1};
   static final int[] BOXES = new int[]{2, 3, 4, 5, 6, 7, 9};
   static final int[] TRIP_MS = new int[]{20000, 17000, 14000, 11000, 8000, 6000, 5000};
   /** Size of a cargo box's hit area in the panel, and of the tab and page buttons' height. */
   static final int BOX_W = 40;
   static final int BOX_H = 40;
   static final int TAB_H = 24;
   public int level;
   public int down;
   public boolean isWorked;
   /** Rows {item, count, price, column}: rows with count > 0 first, goods before animals. */
   public int[][] list = new int[13][4];
   /** Cargo boxes {item or -1, count, fill %}. */
   public int[][] box;
   public int page;
   public int topUP;
   public int amount;
   /**
    * 0..4 list rows, 5 page switch, 10 close, 11 OK, 12 goods tab, 13 animals tab; the rest
    * are empty.
    */
   public int[][] button = new int[17][4];
   private int trip;
   private int open;
   private boolean skipTap;

   public car(int num, farmSim p, int[] pos, int vip) {
      this.num = num;
      this.p = p;
      this.place(pos, 130, 80);
      this.level = vip == -1?1:vip;
      this.boxes();
      this.buttons();
   }

   public car(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public car(byte[] info) {
      In r = this.in(info);
      this.level = r.b();
      this.isWorked = r.b() != 0;
      this.trip = r.i();
      this.amount = r.i();
      this.page = r.b();
      this.topUP = r.b();
      this.box = new int[r.b()][3];

      for(int i = 0; i < this.box.length; ++i) {
         this.box[i][0] = r.b();
         this.box[i][1] = r.b();
         this.box[i][2] = this.box[i][0] == -1?0:this.box[i][1] * 100 / PER_BOX[this.box[i][0]];
      }

      this.down = r.s();
      if(!this.isWorked) {
         this.boxes();
      }

      this.buttons();
   }

   private void boxes() {
      this.box = new int[BOXES[this.level - 1]][3];

      for(int i = 0; i < this.box.length; ++i) {
         this.box[i][0] = -1;
      }

      this.amount = 0;
   }

   private void buttons() {
      int cx = game.Width - d.CS_NUM_122 >> 1;
      int cy = game.Height - d.CS_NUM_123 >> 1;
      int rowW = Math.max(40, d.CS_NUM_125 - d.CS_NUM_127 - 4);
      int rx = cx + d.CS_NUM_127;
      int ry = cy + d.CS_NUM_128;

      for(int i = 0; i < 5; ++i) {
         this.button[i] = new int[]{rx, ry + d.CS_NUM_124 * i, rowW, d.CS_NUM_124};
      }

      this.button[5] = new int[]{rx, ry + d.CS_NUM_124 * 5, rowW, TAB_H};
      int by = cy + d.CS_NUM_123 - d.CS_NUM_96 - 12;
      this.button[10] = new int[]{cx + 16, by, d.CS_NUM_95, d.CS_NUM_96};
      this.button[11] = new int[]{cx + d.CS_NUM_122 - 16 - d.CS_NUM_95, by, d.CS_NUM_95, d.CS_NUM_96};
      this.button[12] = new int[]{rx, ry - TAB_H - 2, rowW >> 1, TAB_H};
      this.button[13] = new int[]{rx + (rowW >> 1), ry - TAB_H - 2, rowW >> 1, TAB_H};
   }

   public void levelUp() {
      ++this.level;
      this.down = DROP_H;
      this.boxes();
   }

   public void next(int quantTime) {
      this.down = drop(this.down, quantTime);
      if(this.isWorked) {
         this.trip += quantTime;
         if(this.trip >= TRIP_MS[this.level - 1]) {
            this.p.money += this.amount;
            this.p.addAnimation(new int[]{0, this.amount});
            farmSim.addSound(farmSim.PLAY_CASH);
            this.isWorked = false;
            this.trip = 0;
            this.boxes();
         }
      }

   }

   public boolean isDelete() {
      return false;
   }

   /** Null at home, else {progress 0..100 away from the farm, direction, label side, 0}. */
   public int[] isAvtoPos() {
      if(!this.isWorked) {
         return null;
      } else {
         int half = TRIP_MS[this.level - 1] >> 1;
         int back = this.trip < half?0:1;
         int proc = back == 0?this.trip * 100 / half:100 - (this.trip - half) * 100 / half;
         return new int[]{Math.max(0, Math.min(100, proc)), back, back, 0};
      }
   }

   /** A field tap on the car at home opens the sale panel; panel taps go to saleSet. */
   public boolean testClick(int x, int y) {
      if(!this.p.isDrawSale && this.p.level != 0 && !this.isWorked && this.open == 0 && this.hit(x, y)) {
         this.p.isWatering = false;
         this.open = 1;
         this.skipTap = true;
         this.page = 0;
         this.topUP = 0;
         this.boxes();
         this.buttons();
         this.makeList();
         this.p.pause(true);
         return true;
      } else {
         return false;
      }
   }

   /** Fills list from the store and the field, less what the boxes already hold. */
   private void makeList() {
      int[] avail = this.p.getListProduct();

      for(int i = 0; i < this.box.length; ++i) {
         if(this.box[i][0] != -1) {
            avail[this.box[i][0]] -= this.box[i][1];
         }
      }

      int n = 0;

      for(int pass = 0; pass < 3; ++pass) {
         for(int i = 0; i < 13; ++i) {
            boolean has = avail[i] > 0;
            if(pass == 0 && has && i < 10 || pass == 1 && has && i >= 10 || pass == 2 && !has) {
               this.list[n++] = new int[]{i, Math.max(0, avail[i]), PRICE[i], i < 10?0:1};
            }
         }
      }

   }

   /** Handles a tap on the open sale panel (called from farmSim.draw while paused). */
   public void saleSet(int x, int y) {
      if(this.skipTap) {
         this.skipTap = false;
      } else if(this.open != 0) {
         int[] column = new int[2];

         for(int i = 0; i < 13; ++i) {
            if(this.list[i][1] != 0) {
               ++column[this.list[i][3]];
            }
         }

         if(this.on(x, y, 12)) {
            this.topUP = 0;
            this.page = 0;
         } else if(this.on(x, y, 13)) {
            this.topUP = 1;
            this.page = 0;
         } else if(this.on(x, y, 5)) {
            if(this.topUP == 0 && column[0] > 5) {
               this.page = 1 - this.page;
            }
         } else if(this.on(x, y, 10)) {
            this.boxes();
            this.close();
         } else if(this.on(x, y, 11)) {
            if(this.amount > 0) {
               this.depart();
            }
         } else {
            int min = 0;
            int size = Math.min(5, column[0]);
            if(this.page == 1) {
               min = 5;
               size = column[0] - 5;
            }

            if(this.topUP == 1) {
               min = column[0];
               size = column[1];
            }

            for(int i = 0; i < 5; ++i) {
               if(i < size && this.on(x, y, i)) {
                  this.load(this.list[i + min][0]);
               }
            }

            int cx = game.Width - d.CS_NUM_122 >> 1;
            int cy = game.Height - d.CS_NUM_123 >> 1;
            int[][] pos = Loader.getPosFromAnimation(38, this.level - 1, 0, 0);

            for(int i = 0; i < this.box.length && i < pos.length; ++i) {
               if(this.box[i][0] != -1 && inRect(x, y, pos[i][0] + d.CS_NUM_129 + cx, pos[i][1] + d.CS_NUM_130 + cy, BOX_W, BOX_H)) {
                  this.amount -= this.box[i][1] * PRICE[this.box[i][0]];
                  this.box[i] = new int[]{-1, 0, 0};
               }
            }
         }

         if(this.open != 0) {
            this.makeList();
            if(this.list[5][1] == 0 || this.list[5][3] != 0) {
               this.page = 0;
            }
         }
      }

   }

   private boolean on(int x, int y, int b) {
      return inRect(x, y, this.button[b][0], this.button[b][1], this.button[b][2], this.button[b][3]);
   }

   /** Loads one unit of the item: into a box of the same item with room, else an empty box. */
   private void load(int item) {
      int free = -1;

      for(int i = 0; i < this.box.length; ++i) {
         if(this.box[i][0] == item && this.box[i][1] < PER_BOX[item]) {
            free = i;
            break;
         }

         if(free == -1 && this.box[i][0] == -1) {
            free = i;
         }
      }

      if(free != -1) {
         this.box[free][0] = item;
         ++this.box[free][1];
         this.box[free][2] = this.box[free][1] * 100 / PER_BOX[item];
         this.amount += PRICE[item];
      }

   }

   private void depart() {
      for(int i = 0; i < this.box.length; ++i) {
         int item = this.box[i][0];
         if(item != -1 && item < 10) {
            ((store)this.p.obj[0]).takeProduct(item, this.box[i][1]);
         } else if(item >= 10) {
            this.p.getAnimal(item - 10, this.box[i][1]);
         }
      }

      this.isWorked = true;
      this.trip = 0;
      farmSim.addSound(16);
      this.close();
   }

   private void close() {
      this.open = 0;
      this.p.isDrawSale = false;
      this.p.pause(false);
   }

   public int[] getInfoRender() {
      if(this.open == 1 && this.p.isDrawSale) {
         this.open = 2;
      } else if(this.open == 2 && !this.p.isDrawSale) {
         this.open = 0;
         this.boxes();
      }

      if(this.open != 0) {
         this.makeList();
      }

      return new int[]{farmSim.TYPE_CAR, this.x, this.y, this.level, this.open == 1?1:0, this.isWorked?0:1, 0, 0, this.down};
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_CAR);
      o.b(this.level);
      o.b(this.isWorked?1:0);
      o.i(this.trip);
      o.i(this.amount);
      o.b(this.page);
      o.b(this.topUP);
      o.b(this.box.length);

      for(int i = 0; i < this.box.length; ++i) {
         o.b(this.box[i][0]);
         o.b(this.box[i][1]);
      }

      o.s(this.down);
      return o.done();
   }
}
