package app.ui;

/**
 * Hex text of a 16-bit code (GlyphPageDecoder, for an unknown control code). The code doesn't give
 * this class; its plainest form: four upper-case hex digits, with "0x" in front when asked.
 */
public final class HexUtil {
    public static String toHexLiteral(int value, boolean prefixed) {
        String digits = String.format("%04X", value & 0xffff);
        return prefixed ? "0x" + digits : digits;
    }

    private HexUtil() {
    }
}
