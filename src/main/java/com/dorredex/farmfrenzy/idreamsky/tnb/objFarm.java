package com.dorredex.farmfrenzy.idreamsky.tnb;

import java.util.Random;

/**
 * Base of the farm objects that farmSim keeps in its 100 slots. Save block: byte 0 the slot,
 * bytes 1..10 x, y, dx, dy and a spare as shorts, byte 11 the TYPE_ code, then the class data.
 */
public abstract class objFarm {

   public int x;
   public int y;
   public int dx;
   public int dy;
   public int num;
   public farmSim p;
   static final Random rnd = new Random();
   /** Walking direction for the frames: 0 right, 1 down, 2 left, 3 up. */
   int dir;
   private int acc;
   /** Height a building drops from after it is built or upgraded, and its speed in px per s. */
   static final int DROP_H = 120;
   static final int DROP_SPEED = 400;

   public abstract void next(int quantTime);

   public abstract boolean isDelete();

   public abstract int[] getInfoRender();

   public abstract byte[] getInfo();

   public boolean testClick(int x, int y) {
      return false;
   }

   /** Tap test on the object's rectangle, enlarged by the touch margin. */
   boolean hit(int tx, int ty) {
      return inRect(tx, ty, this.x - d.CS_NUM_211, this.y - d.CS_NUM_211, this.dx + d.CS_NUM_212, this.dy + d.CS_NUM_212);
   }

   static boolean inRect(int tx, int ty, int rx, int ry, int rw, int rh) {
      return tx >= rx && ty >= ry && tx < rx + rw && ty < ry + rh;
   }

   static int rand(int n) {
      return n <= 0?0:rnd.nextInt(n);
   }

   /**
    * Moves x, y toward (tx, ty) at speed px per s for quantTime ms and sets dir. Returns true
    * once there.
    */
   boolean walk(int tx, int ty, int speed, int quantTime) {
      int ddx = tx - this.x;
      int ddy = ty - this.y;
      if(ddx == 0 && ddy == 0) {
         return true;
      } else {
         this.acc += quantTime * speed;
         int step = this.acc / 1000;
         this.acc -= step * 1000;
         if(Math.abs(ddx) >= Math.abs(ddy)) {
            this.dir = ddx > 0?0:2;
         } else {
            this.dir = ddy > 0?1:3;
         }

         int dist = (int)Math.sqrt(ddx * ddx + ddy * ddy);
         if(step >= dist) {
            this.x = tx;
            this.y = ty;
            return true;
         } else {
            int mx = ddx * step / dist;
            int my = ddy * step / dist;
            if(mx == 0 && my == 0) {
               this.acc += step * 1000;
            }

            this.x += mx;
            this.y += my;
            return false;
         }
      }
   }

   /** Lift of a dropping building after quantTime ms. */
   static int drop(int down, int quantTime) {
      down -= quantTime * DROP_SPEED / 1000;
      return down < 0?0:down;
   }

   /** Position and size from a posArray row {x, y[, w, h]}, with a default size. */
   void place(int[] pos, int w, int h) {
      this.x = pos[0];
      this.y = pos[1];
      this.dx = pos.length > 3 && pos[2] > 0?pos[2]:w;
      this.dy = pos.length > 3 && pos[3] > 0?pos[3]:h;
   }

   /** Starts a save block with the common header. */
   Out out(int type) {
      Out o = new Out();
      o.b(this.num);
      o.s(this.x);
      o.s(this.y);
      o.s(this.dx);
      o.s(this.dy);
      o.s(0);
      o.b(type);
      return o;
   }

   /** Reads the common header of a save block and leaves the reader on the class data. */
   In in(byte[] info) {
      In r = new In(info);
      this.num = r.b();
      this.x = r.s();
      this.y = r.s();
      this.dx = r.s();
      this.dy = r.s();
      r.s();
      r.b();
      return r;
   }

   static final class Out {
      private byte[] buf = new byte[64];
      private int n;

      void b(int v) {
         if(this.n == this.buf.length) {
            byte[] t = new byte[this.n * 2];
            System.arraycopy(this.buf, 0, t, 0, this.n);
            this.buf = t;
         }

         this.buf[this.n++] = (byte)v;
      }

      void s(int v) {
         this.b(v >> 8);
         this.b(v);
      }

      void i(int v) {
         this.s(v >> 16);
         this.s(v);
      }

      byte[] done() {
         byte[] t = new byte[this.n];
         System.arraycopy(this.buf, 0, t, 0, this.n);
         return t;
      }
   }

   static final class In {
      private final byte[] buf;
      private int n;

      In(byte[] buf) {
         this.buf = buf;
      }

      int b() {
         return this.buf[this.n++];
      }

      int s() {
         int h = this.buf[this.n++];
         return h << 8 | this.buf[this.n++] & 255;
      }

      int i() {
         int h = this.s();
         return h << 16 | this.s() & 65535;
      }
   }
}
