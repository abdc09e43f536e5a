package app.ui;

public abstract class SwitchMaps {
   // ordinal lookup table for switches over SwitchKind
   public static final int[] switchKindMap;

   static {
      int[] ordinals = switchKindMap = new int[SwitchKind.values().length];
      try {
         SwitchKind kind = SwitchKind.FIRST;
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         int[] map = switchKindMap;
         SwitchKind kind = SwitchKind.FIRST;
         map[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         int[] map = switchKindMap;
         SwitchKind kind = SwitchKind.FIRST;
         map[2] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
