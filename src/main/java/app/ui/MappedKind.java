package app.ui;

/**
 * The enum that the switch tables SwitchMap, EnumOrdinalMap8 and EnumIndexMap2 are sized by. The
 * code doesn't give its constants: FIRST is the one they name, and five is the least count their
 * tables index (up to 4).
 */
public enum MappedKind {
    FIRST, SECOND, THIRD, FOURTH, FIFTH;

    public static final MappedKind[] VALUES = values();
}
