/*
 * Sells animals from the bar. A tap inside it either opens the buy panel and pauses the farm
 * (small layout) or buys the animal under the tap. A purchase is charged only when farmSim accepts
 * the animal. The render data flags which of the five prices the current money covers.
 */
package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * The bar for buying animals, slot 7: five buttons along the top of the screen, CS_NUM_43 wide
 * each (one button opening the buy panel in the small layout). Prices are halved with the VIP
 * animal card.
 */
public class newAnimal extends objFarm {

   public static int[] PRICE_ANIMAL = new int[]{100, 1000, 2500, 1500, 1000};

   public newAnimal(int num, farmSim p) {
      this.num = num;
      this.p = p;
      this.size();
   }

   public newAnimal(farmSim p, byte[] info) {
      this(info);
      this.p = p;
   }

   public newAnimal(byte[] info) {
      this.in(info);
      this.size();
   }

   private void size() {
      this.x = 0;
      this.y = 0;
      this.dx = game.isSmallBuy?d.CS_NUM_43:d.CS_NUM_43 * 5;
      this.dy = d.CS_NUM_43;
   }

   /**
    * Integer division: with the VIP card a 2500 price becomes 1250.
    */
   private static int price(int type) {
      return PRICE_ANIMAL[type] / (game.cardVIP[2] != 0?2:1);
   }

   public void addAnimal(int type) {
      int pr = price(type);
      // Money is taken only after farmSim.addAnimal succeeds, so a refused animal costs nothing.
      if(this.p.money >= pr && this.p.addAnimal(type)) {
         this.p.money -= pr;
         this.p.addAnimation(new int[]{0, -pr});
         ++game.fullStatistic[1];
         farmSim.addSound(farmSim.PLAY_NEWANIMAL);
      }

   }

   public void next(int quantTime) {
   }

   public boolean isDelete() {
      return false;
   }

   public boolean testClick(int x, int y) {
      if(!inRect(x, y, this.x, this.y, this.dx, this.dy)) {
         return false;
      } else {
         this.p.isWatering = false;
         if(game.isSmallBuy) {
            this.p.isOpenBuyAnimal = true;
            this.p.pause(true);
         } else {
            // Because the bar starts at x 0 and is five buttons wide, x / CS_NUM_43 is always
            // 0..4.
            this.addAnimal(x / d.CS_NUM_43);
         }

         return true;
      }
   }

   public int[] getInfoRender() {
      int[] inf = new int[]{farmSim.TYPE_NEWANIMAL, 0, this.y, 0, 0, 0, 0, 0};

      for(int i = 0; i < 5; ++i) {
         // Slots 3..7 each hold a 1 when that type is affordable.
         inf[i + 3] = this.p.money >= price(i)?1:0;
      }

      return inf;
   }

   public byte[] getInfo() {
      // The header alone is saved, and loading runs size(), so the rectangle always follows the
      // current layout.
      return this.out(farmSim.TYPE_NEWANIMAL).done();
   }
}
