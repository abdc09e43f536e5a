package app.ui;

public abstract class SwitchMaps {
   // ordinal lookup table for switches over SwitchKind
   public static final int[] switchKindMap;
	// Ordinal lookup tables used by switches over Weather and ItemKind.
	public static final int[] itemKindOrdinals;
	public static final int[] weatherOrdinals;
	/**
	 * NameplateManager.onEvent's case numbers by DialogType.ordinalIndex. The code gives only the
	 * kinds whose body the case reads: REGISTER_HOOKS' choices (8), DRAW_CARDS' cards (9), UNIT's
	 * target (11), SEED_OFFSET's target and one short (12), and MESSAGE, MessageBox's own kind (13).
	 * Every other kind keeps 0 and gets a DialogScreen.
	 */
	public static final int[] dialogKindMap = new int[DialogType.VALUES.length];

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

	static {
		// Sized by enum length, so every ordinal is a valid index; unmapped constants stay 0, the
		// switch default.
		weatherOrdinals = new int[Weather.values().length];

		// Each entry is guarded separately so a constant missing at run time leaves only its own
		// slot at 0.
		try {
			weatherOrdinals[Weather.CLOUDY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			weatherOrdinals[Weather.RAIN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			weatherOrdinals[Weather.STORM.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			weatherOrdinals[Weather.SNOW.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}

		try {
			weatherOrdinals[Weather.FOG.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}

		try {
			weatherOrdinals[Weather.HAIL.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}

		try {
			weatherOrdinals[Weather.SANDSTORM.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}

		try {
			weatherOrdinals[Weather.WIND.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}

		try {
			weatherOrdinals[Weather.HEAT.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}

		// Indexed by the index field, not the ordinal, so indexes must stay below the number of ItemKind
		// constants.
		itemKindOrdinals = new int[ItemKind.VALUES.length];

		try {
			itemKindOrdinals[ItemKind.SINGLE.index] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			itemKindOrdinals[ItemKind.DOUBLE.index] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			itemKindOrdinals[ItemKind.TRIPLE.index] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			itemKindOrdinals[ItemKind.QUAD.index] = 4;
		} catch (NoSuchFieldError e) {
		}
	}

	static {
		dialogKindMap[DialogType.REGISTER_HOOKS.ordinalIndex] = 8;
		dialogKindMap[DialogType.DRAW_CARDS.ordinalIndex] = 9;
		dialogKindMap[DialogType.UNIT.ordinalIndex] = 11;
		dialogKindMap[DialogType.SEED_OFFSET.ordinalIndex] = 12;
		dialogKindMap[DialogType.MESSAGE.ordinalIndex] = 13;
	}
}
