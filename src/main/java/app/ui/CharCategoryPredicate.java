package app.ui;

/**
 * A filter that accepts any character that is contained in the categories specified using the bit-mask argument to
 * represent the part of the mask. Multiple categories can be stored in the same mask using several OR-ed category mask.
 */
public final class CharCategoryPredicate implements CharFilter {
    public final int categoryCode;

    /**
     * Constructs a new instance specifying a category code.
     *
     * @param categoryCode
     *         The category designating which flagged category this predicate can match.
     */
    public CharCategoryPredicate(final int categoryCode) {
        super();
        this.categoryCode = categoryCode;
    }

    @Override
    public final boolean test(final int c) {
        int c_ = categoryCode, m, n;
        final CharTable t = CharTable.INSTANCE;
        final int[] codes = CharTable.CATEGORY_CODES;
        // Codes outside 0..11 match nothing. When bit 0x80 is set in the table entry, the top six
        // category bits are tested against the mask; otherwise they must equal it exactly.
        return c_ >= 0 && c_ < 12 && (((m = codes[c_]) & 0x80) != 0 ? (n = t.getBits(c, 2) >>> 26) < 0x30
                && (n & m) != 0 : (n = t.getBits(c, 2) >>> 26) == m);
    }

}
