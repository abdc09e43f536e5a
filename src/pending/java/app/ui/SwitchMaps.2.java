package app.ui;

// Ordinal lookup tables used by switches over Weather and ItemKind.
public abstract class SwitchMaps {
	public static final int[] itemKindOrdinals;
	public static final int[] weatherOrdinals;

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

		// Indexed by the id field, not the ordinal, so ids must stay below the number of ItemKind
		// constants.
		itemKindOrdinals = new int[ItemKind.values().length];

		try {
			itemKindOrdinals[ItemKind.ONE.id] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			itemKindOrdinals[ItemKind.TWO.id] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			itemKindOrdinals[ItemKind.THREE.id] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			itemKindOrdinals[ItemKind.FOUR.id] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
