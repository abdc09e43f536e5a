package app.ui;

/**
 * Writes a field bit mask for FieldMaskDiff's toString. The code doesn't give this class; its
 * plainest form lists the set bits by index, e.g. 0b101 gives "0 | 2" and 0 gives "".
 */
public final class MaskFormatter {
    private MaskFormatter() {
    }

    public static String describe(int mask) {
        final StringBuilder out = new StringBuilder();
        for (int bit = 0; bit < 32; bit++) {
            if ((mask & (1 << bit)) != 0) {
                if (out.length() > 0) {
                    out.append(" | ");
                }
                out.append(bit);
            }
        }
        return out.toString();
    }
}
