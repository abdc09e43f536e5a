package app.ui;

/**
 * What an IndexedEntry (a link between two dex entries) asks for, in MonsterDexButton's order: its
 * switch reads the ordinal. The code names only four kinds, at the ordinals where their pairs
 * begin (PRIMARY_BADGE 2, ITEM_FIRST_VARIANT 17, ITEM_PRIMARY_BADGE 19, COUNT_FIRST_VARIANT 23);
 * the others keep neutral names by ordinal.
 */
public enum MonsterKind {
    KIND_0, KIND_1, PRIMARY_BADGE, KIND_3, KIND_4, KIND_5, KIND_6, KIND_7, KIND_8, KIND_9,
    KIND_10, KIND_11, KIND_12, KIND_13, KIND_14, KIND_15, KIND_16, ITEM_FIRST_VARIANT, KIND_18,
    ITEM_PRIMARY_BADGE, KIND_20, KIND_21, KIND_22, COUNT_FIRST_VARIANT, KIND_24, KIND_25, KIND_26,
    KIND_27;

    /**
     * The text id of the button's label, filled with the kind's label. The code doesn't give the
     * ids; -1 is none, and Text shows its placeholder for it.
     */
    public int getFormatKey() {
        return -1;
    }
}
