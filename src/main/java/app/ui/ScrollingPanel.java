/*
 * Draws rows of 16-pixel tiles for a value that steps one at a time, playing an optional sound on
 * each step. targetIndex is the value drawn, and it walks toward currentIndex by one every 250
 * units of Clock.now. Tiles below it use the left frame, the rest up to pageCount use the right
 * frame, and a negative value is drawn as filler tiles.
 */
package app.ui;

public final class ScrollingPanel extends BaseComponent {
   public int targetIndex;
   public int currentIndex;
   /**
    * Advances by 250 per step instead of jumping to now, so steps missed between paints are made
    * up on the next paint.
    */
   public long lastStepTime;
   public int pageCount;
   public final LayoutCache leftSlots;
   public final LayoutCache fillerSlots;
   public final LayoutCache rightSlots;
   public byte effectType;
   public short upEffectId;
   public short downEffectId;

   public ScrollingPanel() {
      this(0);
   }

   public ScrollingPanel(int pageCount) {
      this.targetIndex = this.currentIndex = 0;
      this.lastStepTime = 0L;
      this.pageCount = 0;
      // Each cache holds a single 16 by 16 frame, taken from sheet frames 1, 3 and 4.
      LayoutCache left = new LayoutCache(this);
      this.leftSlots = left;
      LayoutCache filler = new LayoutCache(this);
      this.fillerSlots = filler;
      LayoutCache right = new LayoutCache(this);
      this.rightSlots = right;
      this.effectType = 0;
      this.upEffectId = 0;
      this.downEffectId = 0;
      this.pageCount = pageCount;
      Entry2[] leftFrames;
      TileSheet sheet = TileSheet.INSTANCE;
      (leftFrames = new Entry2[1])[0] = sheet.getFrame(1);
      left.setFrames(leftFrames);
      Entry2[] fillerFrames;
      (fillerFrames = new Entry2[1])[0] = sheet.getFrame(3);
      filler.setFrames(fillerFrames);
      Entry2[] rightFrames;
      (rightFrames = new Entry2[1])[0] = sheet.getFrame(4);
      right.setFrames(rightFrames);
      left.setSize(16, 16);
      filler.setSize(16, 16);
      right.setSize(16, 16);
   }

   public final ScrollingPanel setEffect(short effectId, short lastEffectId) {
      // Once this is called, sounds play with type 1. An id of 0 or less plays nothing for that
      // direction.
      this.effectType = 1;
      this.upEffectId = effectId;
      this.downEffectId = lastEffectId;
      return this;
   }

   @Override
   public final void paintWidget(Event screen) {
      super.paintWidget(screen);
      if (this.currentIndex != this.targetIndex) {
         // With targetIndex 2, currentIndex 5 and 800 elapsed since lastStepTime, three steps run
         // and targetIndex reaches 5.
         for(long now = Clock.now; this.lastStepTime + 250L < now && this.currentIndex != this.targetIndex; this.lastStepTime += 250L) {
            short effectId;
            // upEffectId plays while targetIndex is rising toward currentIndex, and downEffectId
            // plays while it is falling.
            if (this.currentIndex > this.targetIndex) {
               if((effectId = this.upEffectId) > 0) {
                  GameGlobals.screenManager.playSound(this.effectType, effectId);
               }
            } else if((effectId = this.downEffectId) > 0) {
               GameGlobals.screenManager.playSound(this.effectType, effectId);
            }

            this.targetIndex += this.currentIndex > this.targetIndex ? 1 : -1;
         }
      }

      // Draws max(targetIndex, pageCount) tiles, or none when targetIndex is negative. Tiles after
      // the eighth (i > 7) wrap to a second row 16 lower, so i = 9 sits at x 16, y 16.
      for(int i = 0; i < this.targetIndex || i < this.pageCount && this.targetIndex >= 0; ++i) {
         int offsetY = 0;
         int offsetX = i * 16;
         if (i > 7) {
            offsetX -= 128;
            offsetY = 16;
         }

         LayoutCache slots = i >= this.targetIndex ? this.rightSlots : this.leftSlots;
         slots.offsetX = offsetX;
         slots.offsetY = offsetY;
         slots.update();
      }

      // a negative index is drawn with filler tiles
      int fillerCount = 0 - this.targetIndex;

      for(int i = 0; i < fillerCount; ++i) {
         int offsetY = 0;
         int offsetX = i * 16;
         // Filler tiles wrap after seven, so i = 7 starts the second row at x 0, y 16.
         if (i > 6) {
            offsetX -= 112;
            offsetY = 16;
         }

         LayoutCache slots = this.fillerSlots;
         slots.offsetX = offsetX;
         slots.offsetY = offsetY;
         slots.update();
      }

   }
}
