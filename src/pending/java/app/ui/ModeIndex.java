package app.ui;

/**
 * Maps each level's index to a number from 1 to 5; any level not listed here stays 0.
 */
public abstract class ModeIndex {
   public static final int[] levelIndex;

   static {
      levelIndex = new int[((Level[]) Level.VALUES.clone()).length];

      // A missing constant throws NoSuchFieldError, which is skipped so the remaining entries are
      // still filled.
      try {
         levelIndex[Level.FIRST.index] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         levelIndex[Level.SECOND.index] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         levelIndex[Level.THIRD.index] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         levelIndex[Level.FOURTH.index] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         levelIndex[Level.FIFTH.index] = 5;
      } catch (NoSuchFieldError e) {
      }
   }
}
