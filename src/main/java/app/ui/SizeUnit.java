/*
 * Defines four unit instances and turns each into a squared volume fraction, taken from
 * explicitValue when set or else from the GameConfig volume its index maps to.
 */
package app.ui;

public final class SizeUnit {
    public static final SizeUnit AUTO, PERCENT, POINTS, STRETCH;

    public static final SizeUnit[] VALUES, ORIGINAL_VALUES;

    static {
        // VALUES is a clone: a separate array holding the same four objects as ORIGINAL_VALUES.
        VALUES = (ORIGINAL_VALUES
        = new SizeUnit[] {AUTO = new SizeUnit(0), PERCENT = new SizeUnit(1), POINTS = new SizeUnit(2),

            STRETCH = new SizeUnit(3)}).clone();
    }

    public final int index;
    public float explicitValue;

    public SizeUnit(final int index) {
        this.index = index;
        explicitValue = Float.NaN;
    }

    public final float squaredFraction() {
        float volume = 0;
        if (Float.isNaN(explicitValue)) {
            // The index must be inside EnumOrdinalMap9.ORDINAL_MAP, or the lookup throws.
            switch (EnumOrdinalMap9.ORDINAL_MAP[index]) {
                case 1 -> volume = GameConfig.musicVolume / 100f;
                case 2, 3 -> volume = GameConfig.sfxVolume / 100f;
                case 4 -> volume = GameConfig.systemVolume / 100f;
            }
        } else volume = explicitValue;
        // For example, musicVolume 50 gives 0.5 and returns 0.25; an unmapped case returns 0.
        return volume * volume;
    }
}
