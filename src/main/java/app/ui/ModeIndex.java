/*
 * Maps a ScreenEffect's index to level 1 to 5 for FIRST through FIFTH, and to 0 for any other
 * effect. Each assignment is guarded, so a constant missing at runtime leaves its slot at 0.
 */
package app.ui;

public abstract class ModeIndex {
   public static final int[] levelIndex;

   static {
      levelIndex = new int[ScreenEffect.VALUES.clone().length];

      try {
         levelIndex[ScreenEffect.FIRST.index] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         levelIndex[ScreenEffect.SECOND.index] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         levelIndex[ScreenEffect.THIRD.index] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         levelIndex[ScreenEffect.FOURTH.index] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         levelIndex[ScreenEffect.FIFTH.index] = 5;
      } catch (NoSuchFieldError e) {
      }
   }
}
