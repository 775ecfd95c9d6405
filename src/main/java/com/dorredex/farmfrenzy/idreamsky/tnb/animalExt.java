package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * Dog (type 3), cat (4) and bear (5), in coordinates relative to the grass field.
 * The bear falls onto the field, sits dazed for STUN_MS, then walks about for STAY_MS eating
 * what it touches, and leaves. Taps build a cage around it (CAGE_TAPS by cage level, one tap is lost each DECAY_MS
 * without a tap); a caged bear stands for CAGE_MS and a tap then takes it to the store as item
 * 9, otherwise it breaks free. The dog links itself to a bear on the ground and chases it off
 * the field; the cat fetches products into the store.
 */
public class animalExt extends objFarm {

   static final int[] CAGE_TAPS = new int[]{5, 4, 3, 2};
   static final int[] CAGE_MS = new int[]{10000, 13000, 16000, 20000};
   static final int SHAKE_MS = 3000;
   static final int DECAY_MS = 1200;
   static final int STAY_MS = 30000;
   static final int STUN_MS = 1500;
   static final int BEAR_Z = 300;
   static final int FALL_Z = 120;
   static final int FALL_SPEED = 400;
   /** Walking speeds of dog, cat and bear, and the dog's chasing speed, in px per s. */
   static final int[] SPEED = new int[]{45, 60, 30};
   static final int CHASE = 110;
   public int type;
   public int z;
   public int link = -1;
   public int modeBear;
   private int levelCage;
   private int cageHit;
   private int cageTime;
   private int decay;
   private int stay = STAY_MS;
   private int stun;
   private boolean gone;
   private int wait;
   private int tx;
   private int ty;
   /** The cat's claimed product: its slot and the object, to see that the slot still holds it. */
   private int target = -1;
   private objFarm targetRef;

   public animalExt(int num, farmSim p, int type, int levelCage) {
      this.num = num;
      this.p = p;
      this.type = type;
      this.levelCage = Math.max(0, Math.min(3, levelCage));
      this.dx = type == 5?44:28;
      this.dy = type == 5?30:20;
      this.x = 20 + rand(p.area[2] - 40);
      this.y = 30 + rand(p.area[3] - 36);
      this.tx = this.x;
      this.ty = this.y;
      this.z = type == 5?BEAR_Z:FALL_Z;
   }

   public animalExt(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public animalExt(byte[] info) {
      In r = this.in(info);
      this.type = r.b();
      this.z = r.s();
      this.dir = r.b();
      this.link = r.b();
      this.modeBear = r.b();
      this.cageHit = r.b();
      this.cageTime = r.i();
      this.levelCage = r.b();
      this.stay = r.i();
      this.wait = r.s();
      this.tx = r.s();
      this.ty = r.s();
      this.gone = r.b() != 0;
      this.decay = r.s();
      this.stun = r.s();
   }

   public void next(int quantTime) {
      if(this.z > 0) {
         this.z = Math.max(0, this.z - quantTime * FALL_SPEED / 1000);
         if(this.z == 0 && this.type == 5) {
            this.stun = STUN_MS;
            farmSim.addSound(1);
         }
      } else if(this.type == 5) {
         this.nextBear(quantTime);
      } else if(this.type == 3) {
         this.nextDog(quantTime);
      } else {
         this.nextCat(quantTime);
      }

   }

   private void nextBear(int quantTime) {
      if(!this.gone) {
         if(this.modeBear >= 1) {
            this.cageTime -= quantTime;
            if(this.cageTime <= 0) {
               this.modeBear = 0;
               this.cageHit = 0;
            }
         } else {
            if(this.cageHit > 0) {
               this.decay += quantTime;
               if(this.decay >= DECAY_MS) {
                  this.decay = 0;
                  --this.cageHit;
               }
            }

            if(this.stun > 0) {
               this.stun -= quantTime;
               return;
            }

            this.stay -= quantTime;
            if(this.stay <= 0) {
               this.leave(true);
            } else {
               this.wander(SPEED[2], quantTime);
            }
         }
      }
   }

   private void nextDog(int quantTime) {
      animalExt bear = null;
      if(this.link != -1) {
         objFarm o = this.p.obj[this.link];
         if(o instanceof animalExt && ((animalExt)o).type == 5 && ((animalExt)o).link == this.num) {
            bear = (animalExt)o;
         } else {
            this.link = -1;
         }
      }

      if(bear == null) {
         this.link = this.p.searchBear(this.num);
         if(this.link != -1) {
            farmSim.addSound(farmSim.PLAY_DOG);
         }
      }

      if(bear != null && !bear.gone && bear.modeBear == 0) {
         this.walk(bear.x, bear.y, CHASE, quantTime);
         if(Math.abs(bear.x - this.x) + Math.abs(bear.y - this.y) < 24) {
            farmSim.addSound(farmSim.PLAY_DOG);
            bear.leave(false);
         }
      } else if(bear == null) {
         this.wander(SPEED[0], quantTime);
      }

   }

   private void nextCat(int quantTime) {
      if(this.target != -1 && this.p.obj[this.target] != this.targetRef) {
         this.target = -1;
      }

      if(this.target == -1 && this.wait <= 0) {
         this.target = this.p.getProduct();
         this.targetRef = this.target == -1?null:this.p.obj[this.target];
      }

      if(this.target == -1) {
         this.wander(SPEED[1], quantTime);
      } else {
         product pr = (product)this.targetRef;
         if(this.walk(pr.x - this.p.area[0] + (product.W >> 1), pr.y - this.p.area[1] + product.H - 4, SPEED[1], quantTime)) {
            this.p.toStoreProd(this.target);
            if(this.p.obj[this.target] == pr) {
               pr.isCat = false;
            }

            this.target = -1;
            this.targetRef = null;
            this.wait = 800;
            this.tx = this.x;
            this.ty = this.y;
         }
      }

   }

   /** Walks to random points of the field with short stops. */
   private void wander(int speed, int quantTime) {
      if(this.wait > 0) {
         this.wait -= quantTime;
      } else if(this.walk(this.tx, this.ty, speed, quantTime)) {
         this.wait = 500 + rand(1500);
         this.tx = 20 + rand(this.p.area[2] - 40);
         this.ty = 30 + rand(this.p.area[3] - 36);
      }

   }

   /**
    * The bear runs off the nearer side of the screen. Leaving by itself (not chased) marks the
    * level as one a bear got away from.
    */
   void leave(boolean self) {
      if(!this.gone) {
         this.gone = true;
         this.p.addAnimation(new int[]{this.x < this.p.area[2] >> 1?farmSim.ANIM_BEARRUNLEFT:farmSim.ANIM_BEARRUNRIGHT, this.x, this.y, 4});
         if(self) {
            this.p.isBuyBear = true;
         }
      }

   }

   public boolean isDelete() {
      return this.gone;
   }

   /**
    * Only the bear takes taps: a free bear gets one more bar of its cage, a caged one goes to
    * the store.
    */
   public boolean testClick(int x, int y) {
      int sx = this.x + this.p.area[0];
      int sy = this.y + this.p.area[1];
      if(this.type == 5 && this.z == 0 && !this.gone && inRect(x, y, sx - 26, sy - 44, 52, 48)) {
         if(this.modeBear >= 1) {
            this.p.toStoreBear(this.num);
            if(this.p.obj[this.num] != this) {
               this.p.isGetBear = true;
               ++game.fullStatistic[2];
            }
         } else {
            ++this.cageHit;
            this.decay = 0;
            farmSim.addSound(farmSim.PLAY_CLICKBEAR);
            if(this.cageHit >= CAGE_TAPS[this.levelCage]) {
               this.modeBear = 1;
               this.cageTime = CAGE_MS[this.levelCage];
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Role [5]: 0 can be eaten (a cat on the ground), 1 a free bear on the ground past its daze,
    * 2 neither.
    */
   public int[] getInfoCrossing() {
      int role = 2;
      if(this.z == 0) {
         if(this.type == 4) {
            role = 0;
         } else if(this.type == 5 && this.modeBear == 0 && !this.gone && this.stun <= 0) {
            role = 1;
         }
      }

      return new int[]{this.x - (this.dx >> 1), this.y - this.dy, this.dx, this.dy, this.num, role, this.type};
   }

   public int[] getInfoRender() {
      int cage = -1;
      if(this.type == 5 && (this.modeBear >= 1 || this.cageHit > 0)) {
         cage = this.modeBear >= 1?100:this.cageHit * 100 / CAGE_TAPS[this.levelCage];
      }

      int state = this.modeBear >= 1?(this.cageTime <= SHAKE_MS?2:1):0;
      return new int[]{farmSim.TYPE_ANIMALEXT, this.x, this.y - this.z, this.type, this.y, this.dir, cage, 0, 0, 0, 0, this.levelCage, state};
   }

   public byte[] getInfo() {
      Out o = this.out(farmSim.TYPE_ANIMALEXT);
      o.b(this.type);
      o.s(this.z);
      o.b(this.dir);
      o.b(this.link);
      o.b(this.modeBear);
      o.b(this.cageHit);
      o.i(this.cageTime);
      o.b(this.levelCage);
      o.i(this.stay);
      o.s(this.wait);
      o.s(this.tx);
      o.s(this.ty);
      o.b(this.gone?1:0);
      o.s(this.decay);
      o.s(this.stun);
      return o.done();
   }
}
