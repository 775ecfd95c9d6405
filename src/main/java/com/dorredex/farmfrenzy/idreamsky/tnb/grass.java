package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * The 10x10 grass field, slot 6. A cell holds 0 (bare) or 1..12; a watered cell grows by one
 * every GROW_MS up to 12, and each bite of an animal takes BITE and stops its growth. A tap on
 * the field waters it with water from the well. A new level starts with the middle 6x6 grown.
 */
public class grass extends objFarm {

   public static final int MAX = 12;
   public static final int BITE = 6;
   static final int GROW_MS = 300;
   public int[][] point;
   public int cellW;
   public int cellH;
   private boolean[][] grow = new boolean[10][10];
   private int growTime;

   public grass(int num, farmSim p, int[] pos) {
      this.num = num;
      this.p = p;
      this.point = new int[10][10];
      this.cells();
      this.x = pos[0];
      this.y = pos[1];
      this.dx = this.cellW * 10;
      this.dy = this.cellH * 10;

      for(int i = 2; i < 8; ++i) {
         for(int j = 2; j < 8; ++j) {
            this.point[i][j] = MAX;
         }
      }

   }

   public grass(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public grass(byte[] info) {
      In r = this.in(info);
      this.cells();
      this.point = new int[10][10];

      for(int i = 0; i < 10; ++i) {
         for(int j = 0; j < 10; ++j) {
            int v = r.b();
            this.point[i][j] = v & 63;
            this.grow[i][j] = v >= 64;
         }
      }

      this.growTime = r.s();
   }

   /** Cell size as farmSim draws the cells. */
   private void cells() {
      this.cellW = Math.max(1, game.isSmallBuy?14:d.CS_NUM_186);
      this.cellH = Math.max(1, game.correctStageTouch == 1?d.CS_NUM_207:d.CS_NUM_187);
   }

   public void next(int quantTime) {
      this.growTime += quantTime;
      int steps = this.growTime / GROW_MS;
      this.growTime -= steps * GROW_MS;
      if(steps > 0) {
         for(int i = 0; i < 10; ++i) {
            for(int j = 0; j < 10; ++j) {
               if(this.grow[i][j]) {
                  this.point[i][j] = Math.min(MAX, this.point[i][j] + steps);
                  this.grow[i][j] = this.point[i][j] < MAX;
               }
            }
         }
      }

   }

   public boolean isDelete() {
      return false;
   }

   /** Plants the cell under the screen point and its eight neighbours. */
   public void add(int x, int y) {
      int ci = (x - this.x) / this.cellW;
      int cj = (y - this.y) / this.cellH;

      for(int i = ci - 1; i <= ci + 1; ++i) {
         for(int j = cj - 1; j <= cj + 1; ++j) {
            if(i >= 0 && j >= 0 && i < 10 && j < 10 && this.point[i][j] < MAX) {
               this.point[i][j] = Math.max(1, this.point[i][j]);
               this.grow[i][j] = true;
            }
         }
      }

   }

   /** Grass value at a point relative to the field, 0 outside. */
   public int get(int fx, int fy) {
      int i = fx / this.cellW;
      int j = fy / this.cellH;
      return fx >= 0 && fy >= 0 && i < 10 && j < 10?this.point[i][j]:0;
   }

   /** One bite at a point relative to the field; false if there was nothing to eat. */
   public boolean eat(int fx, int fy) {
      int i = fx / this.cellW;
      int j = fy / this.cellH;
      if(fx >= 0 && fy >= 0 && i < 10 && j < 10 && this.point[i][j] > 0) {
         this.point[i][j] = Math.max(0, this.point[i][j] - BITE);
         this.grow[i][j] = false;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Centre (relative to the field) of the grown cell nearest to the point, or null. Cells of
    * at least BITE count as grown.
    */
   public int[] nearest(int fx, int fy) {
      int[] best = null;
      int bestD = Integer.MAX_VALUE;

      for(int i = 0; i < 10; ++i) {
         for(int j = 0; j < 10; ++j) {
            if(this.point[i][j] >= BITE) {
               int cx = i * this.cellW + (this.cellW >> 1);
               int cy = j * this.cellH + (this.cellH >> 1);
               int dd = (cx - fx) * (cx - fx) + (cy - fy) * (cy - fy);
               if(dd < bestD) {
                  bestD = dd;
                  best = new int[]{cx, cy};
               }
            }
         }
      }

      return best;
   }

   /**
    * A tap on the field waters it when no earlier object took the tap, using one unit of the
    * well's water. An empty well shows tip 1.
    */
   public boolean testClick(int x, int y) {
      if(!inRect(x, y, this.x, this.y, this.dx, this.dy)) {
         return false;
      } else {
         if(this.p.isWatering) {
            this.p.isWatering = false;
            if(((well)this.p.obj[2]).useWater()) {
               this.p.addGrass(x, y);
               this.p.addAnimation(new int[]{farmSim.ANIM_WATERING, x, y});
            } else {
               this.p.addTip(1);
            }
         }

         return true;
      }
   }

   public int[] getInfoRender() {
      return new int[]{farmSim.TYPE_GRASS};
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_GRASS);

      for(int i = 0; i < 10; ++i) {
         for(int j = 0; j < 10; ++j) {
            o.b(this.point[i][j] + (this.grow[i][j]?64:0));
         }
      }

      o.s(this.growTime);
      return o.done();
   }
}
