/*
 * Maps each libGDX Animation.PlayMode ordinal to a switch case number from NORMAL = 1 to
 * LOOP_REVERSED = 6, leaving 0 for any constant the table doesn't name.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

public abstract class PlayModeSwitchMaps {
   public static final int[] playModeMap;

   static {
      int[] modes = new int[PlayMode.values().length];
      playModeMap = modes;

      // Each store has its own try, so a PlayMode constant missing at run time throws
      // NoSuchFieldError, which only leaves its slot at 0.
      try {
         modes[PlayMode.NORMAL.ordinal()] = 1;
      } catch (NoSuchFieldError _x) {
      }

      try {
         playModeMap[PlayMode.LOOP.ordinal()] = 2;
      } catch (NoSuchFieldError _x) {
      }

      try {
         playModeMap[PlayMode.LOOP_PINGPONG.ordinal()] = 3;
      } catch (NoSuchFieldError _x) {
      }

      try {
         playModeMap[PlayMode.LOOP_RANDOM.ordinal()] = 4;
      } catch (NoSuchFieldError _x) {
      }

      try {
         playModeMap[PlayMode.REVERSED.ordinal()] = 5;
      } catch (NoSuchFieldError _x) {
      }

      try {
         playModeMap[PlayMode.LOOP_REVERSED.ordinal()] = 6;
      } catch (NoSuchFieldError _x) {
      }
   }
}
