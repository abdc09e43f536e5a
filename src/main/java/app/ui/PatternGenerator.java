/*
 * Produces an animation frame number on each call from a clock tick. In the idle state, modes 0 to
 * 3 give a fixed value or a two-frame value. On a mode change, a random roll, or the first change
 * ever, switches to playing one of the fixed frame arrays. When an array ends, the next one is
 * chosen by mode, and after the last one playback returns to idle.
 */
package app.ui;

public final class PatternGenerator extends Size {
   public int currentValue = 0;
   public long lastTick = 0L;
   public int mode = -1;
   public int[] pattern;
   public int patternIndex;
   public boolean finished;
   public boolean started;
   public static final int[] EMPTY = new int[0];
   public static final int[] PATTERN_A = new int[]{5, 5, 5, 6, 7, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19};
   public static final int[] PATTERN_B = new int[]{0, 0, 0, 1, 2, 3, 5, 6, 7, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19};
   public static final int[] PATTERN_C = new int[]{0, 0, 0, 1, 2, 3};
   public static final int[] PATTERN_D = new int[]{0, 0, 0, 1};
   public static final int[] PATTERN_E = new int[]{0, 0, 0, 1, 2, 3, 4, 5, 6};

   public PatternGenerator() {
      super(20, 166);
      this.pattern = EMPTY;
      this.finished = false;
      this.started = false;
      this.lastTick = 0L;
      this.patternIndex = 0;
   }

   @Override
   public int period() {
      // A tick lasts 130 while an array plays, otherwise basePeriod.
      return this.finished?130:this.basePeriod;
   }

   @Override
   public synchronized int nextFrame() {
      return this.nextFrameForMode((byte)0);
   }

   public synchronized int nextFrameForMode(byte mode) {
      if(mode != this.mode) {
         int roll = RandomUtil.nextInt(15);
         if(!this.started || roll == 0) {
            this.finished = true;
            this.started = true;
         }

         this.mode = mode;
      }

      long tick = (Clock.ticks + (long)this.phaseOffset) / (long)this.period();
      if(!this.finished) {
         if(mode == 1 || mode == 0) {
            // Idle mode 0 alternates 7 and 8 each tick and mode 1 alternates 11 and 12; modes
            // outside 0 to 3 fall through to playback.
            this.currentValue = (mode == 1?11:7) + (int)(tick % 2L);
            return this.currentValue;
         }

         if(mode == 2) {
            this.currentValue = 1;
            return this.currentValue;
         }

         if(mode == 3) {
            this.currentValue = 6;
            return this.currentValue;
         }
      }

      this.finished = true;
      if(this.pattern == EMPTY) {
         // A current value of 11 or 12, as idle mode 1 leaves it, starts PATTERN_A; any other
         // value starts PATTERN_B.
         this.pattern = this.currentValue != 11 && this.currentValue != 12?PATTERN_B:PATTERN_A;
      }

      if(tick != this.lastTick) {
         this.lastTick = tick;
         // On a new tick the value at the index before advancing is returned
         int previousIndex = this.patternIndex;
         this.patternIndex++;
         // Example: in mode 1, PATTERN_A ending moves to PATTERN_C; when PATTERN_C then ends, no
         // branch matches, so the array clears and idle resumes.
         if(this.patternIndex >= this.pattern.length) {
            this.patternIndex = 0;
            if(this.pattern != PATTERN_C && mode == 1) {
               this.pattern = PATTERN_C;
            } else if(this.pattern != PATTERN_E && mode == 3) {
               this.pattern = PATTERN_E;
            } else if(this.pattern != PATTERN_D && mode == 2) {
               this.pattern = PATTERN_D;
            } else {
               this.pattern = EMPTY;
               this.finished = false;
            }

            // lastTick already equals tick, so the recursive call returns the new array's first
            // value, or the idle value, within this same tick.
            return this.nextFrameForMode(mode);
         }

         this.currentValue = this.pattern[previousIndex];
      } else {
         this.currentValue = this.pattern[this.patternIndex];
      }

      return this.currentValue;
   }
}
