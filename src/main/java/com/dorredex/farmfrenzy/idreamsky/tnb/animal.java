package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * A farm animal of type 0, 1 or 2, in coordinates relative to the grass field (x, y is the foot
 * point). It drops onto the field, wanders, and goes to the nearest grass to eat once its life
 * falls below HUNGRY. Life runs out in LIFE_MS without food; at 0 it dies. While alive it drops
 * its product (item 6 + type) every PROD_MS.
 */
public class animal extends objFarm {

   static final int[] LIFE_MS = new int[]{30000, 35000, 40000};
   static final int[] PROD_MS = new int[]{6000, 9000, 12000};
   static final int[] SPEED = new int[]{40, 30, 25};
   /** Life is kept in thousandths of a percent. */
   static final int FULL = 100000;
   static final int HUNGRY = 70000;
   static final int EAT_MS = 1000;
   static final int EAT_GAIN = 35000;
   static final int DIE_MS = 1500;
   static final int FALL_Z = 120;
   static final int FALL_SPEED = 300;
   /** Percent of the normal hunger rate, from the ZAMEDL setting. */
   private static int speedDohnut = 100;
   public int type;
   public int z;
   private int life = FULL;
   private int prod;
   private int eat = -1;
   private int die = -1;
   private int tx;
   private int ty;
   private int wait;

   /** k > 0 slows hunger down: the rate becomes 100 / (100 + k) of the normal one. */
   public static void initSpeedDohnut(int k) {
      speedDohnut = k > 0?10000 / (100 + k):100;
   }

   public animal(int num, farmSim p, int type) {
      this.num = num;
      this.p = p;
      this.type = type;
      this.dx = 28;
      this.dy = 22;
      this.x = 10 + rand(p.area[2] - 20);
      this.y = 16 + rand(p.area[3] - 20);
      this.tx = this.x;
      this.ty = this.y;
      this.z = FALL_Z;
      this.prod = rand(PROD_MS[type] >> 1);
   }

   public animal(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public animal(byte[] info) {
      In r = this.in(info);
      this.type = r.b();
      this.z = r.s();
      this.dir = r.b();
      this.life = r.i();
      this.prod = r.i();
      this.eat = r.s();
      this.die = r.s();
      this.tx = r.s();
      this.ty = r.s();
      this.wait = r.s();
   }

   public void next(int quantTime) {
      if(this.die >= 0) {
         this.die += quantTime;
      } else if(this.z > 0) {
         this.z = Math.max(0, this.z - quantTime * FALL_SPEED / 1000);
      } else {
         this.life -= (int)((long)quantTime * FULL * speedDohnut / (LIFE_MS[this.type] * 100L));
         if(this.life <= 0) {
            this.life = 0;
            this.die = 0;
            this.p.isAnimalDeath = true;
         } else {
            this.prod += quantTime;
            if(this.prod >= PROD_MS[this.type]) {
               this.prod = 0;
               this.p.addProduct(6 + this.type, this.x + this.p.area[0] - (product.W >> 1), this.y + this.p.area[1] - product.H + 6);
            }

            grass gr = (grass)this.p.obj[6];
            if(this.eat >= 0) {
               this.eat += quantTime;
               if(this.eat >= EAT_MS) {
                  this.eat = -1;
                  if(gr.eat(this.x, this.y - 1)) {
                     this.life = Math.min(FULL, this.life + EAT_GAIN);
                  }
               }
            } else {
               boolean seek = false;
               if(this.life < HUNGRY) {
                  if(gr.get(this.x, this.y - 1) >= grass.BITE) {
                     this.eat = 0;
                     return;
                  }

                  int[] t = gr.nearest(this.x, this.y);
                  if(t != null) {
                     this.tx = t[0];
                     this.ty = t[1];
                     this.wait = 0;
                     seek = true;
                  }
               }

               if(this.wait > 0) {
                  this.wait -= quantTime;
               } else if(this.walk(this.tx, this.ty, SPEED[this.type], quantTime) && !seek) {
                  this.wait = 500 + rand(1500);
                  this.newTarget();
               }
            }
         }
      }
   }

   private void newTarget() {
      this.tx = 10 + rand(this.p.area[2] - 20);
      this.ty = 16 + rand(this.p.area[3] - 20);
   }

   public boolean isDelete() {
      return this.die >= DIE_MS;
   }

   /** A tap startles the animal: it cries and runs off to a new spot. */
   public boolean testClick(int x, int y) {
      int sx = this.x + this.p.area[0];
      int sy = this.y + this.p.area[1] - this.z;
      if(this.die < 0 && this.z == 0 && inRect(x, y, sx - 16, sy - 32, 32, 34)) {
         farmSim.addSound(farmSim.PLAY_RUNDUCK + this.type);
         this.wait = 0;
         this.newTarget();
         return true;
      } else {
         return false;
      }
   }

   public int[] getInfoCrossing() {
      return new int[]{this.x - 14, this.y - 22, 28, 22, this.num, 0, this.type};
   }

   public int[] getInfoRender() {
      return new int[]{farmSim.TYPE_ANIMAL, this.x, this.y - this.z, this.type, this.y, this.dir, this.life / 1000, this.eat >= 0?this.eat * 10 / EAT_MS:-1, this.die >= 0?Math.min(2, this.die * 3 / DIE_MS):-1, 0, this.z > 0?1:0};
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_ANIMAL);
      o.b(this.type);
      o.s(this.z);
      o.b(this.dir);
      o.i(this.life);
      o.i(this.prod);
      o.s(this.eat);
      o.s(this.die);
      o.s(this.tx);
      o.s(this.ty);
      o.s(this.wait);
      return o.done();
   }
}
