/*
 * Builds seven static int tables in the static initializer. Each table maps an enum ordinal or
 * table position to a 1-based switch case number, and unlisted entries stay 0. Tables are sized
 * from values() arrays or, for typeMap and kindMap, from the lengths returned by
 * IndexTable.copyFirst(13) and copyFirst(55). Every store sits in a try that catches
 * NoSuchFieldError. For the RoundingMode stores, which look constants up by name, that means a
 * missing constant leaves only its own slot at 0. The other stores use fixed indices, so each
 * table must be long enough for its highest index.
 */
package app.ui;

import java.math.RoundingMode;

public abstract class EnumSwitchMaps {
   public static final int[] kindMap;
   public static final int[] $SwitchMap$java$math$RoundingMode;
   public static final int[] levelKindMap;
   public static final int[] actionKindMap;
   public static final int[] alignmentMap;
   public static final int[] orientationMap;
   public static final int[] typeMap;

   static {
      // typeMap needs a length of at least 13, since index 12 is stored. Positions 4 to 12 take
      // cases 1 to 9 and position 0 stays 0; for example, a switch on typeMap[7] reaches case 4.
      int[] types = new int[IndexTable.copyFirst(13).length];
      typeMap = types;

      try {
         types[4] = 1;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[5] = 2;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[6] = 3;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[7] = 4;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[8] = 5;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[9] = 6;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[10] = 7;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[11] = 8;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[12] = 9;
      } catch (NoSuchFieldError _x) {
      }

      // Positions 1 to 3 are filled after 4 to 12, so they take the highest cases, 10 to 12.
      try {
         typeMap[1] = 10;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[2] = 11;
      } catch (NoSuchFieldError _x) {
      }

      try {
         typeMap[3] = 12;
      } catch (NoSuchFieldError _x) {
      }

      // orientationMap gives ordinal 0 case 1 and ordinal 1 case 2, and needs at least two
      // constants.
      int[] orientations = new int[Orientation.values().length];
      orientationMap = orientations;

      try {
         orientations[0] = 1;
      } catch (NoSuchFieldError _x) {
      }

      try {
         orientationMap[1] = 2;
      } catch (NoSuchFieldError _x) {
      }

      // alignmentMap gives each ordinal from 0 to 8 the case ordinal + 1 and needs at least nine
      // constants.
      int[] alignments = new int[Alignment.values().length];
      alignmentMap = alignments;

      try {
         alignments[0] = 1;
      } catch (NoSuchFieldError _x) {
      }

      try {
         alignmentMap[1] = 2;
      } catch (NoSuchFieldError _x) {
      }

      try {
         alignmentMap[2] = 3;
      } catch (NoSuchFieldError _x) {
      }

      try {
         alignmentMap[3] = 4;
      } catch (NoSuchFieldError _x) {
      }

      try {
         alignmentMap[4] = 5;
      } catch (NoSuchFieldError _x) {
      }

      try {
         alignmentMap[5] = 6;
      } catch (NoSuchFieldError _x) {
      }

      try {
         alignmentMap[6] = 7;
      } catch (NoSuchFieldError _x) {
      }

      try {
         alignmentMap[7] = 8;
      } catch (NoSuchFieldError _x) {
      }

      try {
         alignmentMap[8] = 9;
      } catch (NoSuchFieldError _x) {
      }

      // actionKindMap likewise maps ordinals 0 to 6 to cases 1 to 7.
      int[] actionKinds = new int[ActionKind.values().length];
      actionKindMap = actionKinds;

      try {
         actionKinds[0] = 1;
      } catch (NoSuchFieldError _x) {
      }

      try {
         actionKindMap[1] = 2;
      } catch (NoSuchFieldError _x) {
      }

      try {
         actionKindMap[2] = 3;
      } catch (NoSuchFieldError _x) {
      }

      try {
         actionKindMap[3] = 4;
      } catch (NoSuchFieldError _x) {
      }

      try {
         actionKindMap[4] = 5;
      } catch (NoSuchFieldError _x) {
      }

      try {
         actionKindMap[5] = 6;
      } catch (NoSuchFieldError _x) {
      }

      try {
         actionKindMap[6] = 7;
      } catch (NoSuchFieldError _x) {
      }

      // levelKindMap maps ordinals 0 to 4 to cases 1 to 5.
      int[] levelKinds = new int[LevelKind.values().length];
      levelKindMap = levelKinds;

      try {
         levelKinds[0] = 1;
      } catch (NoSuchFieldError _x) {
      }

      try {
         levelKindMap[1] = 2;
      } catch (NoSuchFieldError _x) {
      }

      try {
         levelKindMap[2] = 3;
      } catch (NoSuchFieldError _x) {
      }

      try {
         levelKindMap[3] = 4;
      } catch (NoSuchFieldError _x) {
      }

      try {
         levelKindMap[4] = 5;
      } catch (NoSuchFieldError _x) {
      }

      // These stores go through ordinal(), so the table follows the JDK's declaration order UP,
      // DOWN, CEILING, FLOOR, HALF_UP, HALF_DOWN, HALF_EVEN, UNNECESSARY. Element 0 (UP) holds 4,
      // element 2 (CEILING) holds 1, and element 7 (UNNECESSARY) holds 8.
      int[] roundingModes = new int[RoundingMode.values().length];
      $SwitchMap$java$math$RoundingMode = roundingModes;

      try {
         roundingModes[RoundingMode.CEILING.ordinal()] = 1;
      } catch (NoSuchFieldError _x) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 2;
      } catch (NoSuchFieldError _x) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 3;
      } catch (NoSuchFieldError _x) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
      } catch (NoSuchFieldError _x) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 5;
      } catch (NoSuchFieldError _x) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
      } catch (NoSuchFieldError _x) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
      } catch (NoSuchFieldError _x) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 8;
      } catch (NoSuchFieldError _x) {
      }

      // kindMap fills every position from 0 to 54 with a distinct case from 1 to 55, so it needs a
      // length of at least 55. Positions 0 to 7 take cases 1 to 8 in order; positions 8, 21 and 27
      // are skipped at first and filled near the end.
      int[] kinds = new int[IndexTable.copyFirst(55).length];
      kindMap = kinds;

      try {
         kinds[0] = 1;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[1] = 2;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[2] = 3;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[3] = 4;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[4] = 5;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[5] = 6;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[6] = 7;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[7] = 8;
      } catch (NoSuchFieldError _x) {
      }

      // With position 8 skipped, positions 9 to 20 take cases equal to their position.
      try {
         kindMap[9] = 9;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[10] = 10;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[11] = 11;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[12] = 12;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[13] = 13;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[14] = 14;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[15] = 15;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[16] = 16;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[17] = 17;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[18] = 18;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[19] = 19;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[20] = 20;
      } catch (NoSuchFieldError _x) {
      }

      // Position 21 is skipped, so positions 22 to 26 take their position minus one, giving cases
      // 21 to 25.
      try {
         kindMap[22] = 21;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[23] = 22;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[24] = 23;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[25] = 24;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[26] = 25;
      } catch (NoSuchFieldError _x) {
      }

      // Position 27 is skipped too, so from 28 to 45 the case is the position minus two; for
      // example, 45 gives 43.
      try {
         kindMap[28] = 26;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[29] = 27;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[30] = 28;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[31] = 29;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[32] = 30;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[33] = 31;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[34] = 32;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[35] = 33;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[36] = 34;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[37] = 35;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[38] = 36;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[39] = 37;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[40] = 38;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[41] = 39;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[42] = 40;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[43] = 41;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[44] = 42;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[45] = 43;
      } catch (NoSuchFieldError _x) {
      }

      // The three skipped positions take the next cases in turn: 8 gets 44, 21 gets 45 and 27 gets
      // 46.
      try {
         kindMap[8] = 44;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[21] = 45;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[27] = 46;
      } catch (NoSuchFieldError _x) {
      }

      // From 46 to 54 the case is the position plus one again, ending with kindMap[54] = 55.
      try {
         kindMap[46] = 47;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[47] = 48;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[48] = 49;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[49] = 50;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[50] = 51;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[51] = 52;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[52] = 53;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[53] = 54;
      } catch (NoSuchFieldError _x) {
      }

      try {
         kindMap[54] = 55;
      } catch (NoSuchFieldError _x) {
      }
   }
}
