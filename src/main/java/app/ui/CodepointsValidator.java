package app.ui;

// claimed by text
/** The code doesn't give this class: LocaleExtensionKey's validator for code point lists: hyphen-separated hex code points of 4 to 6 digits, no surrogates. */
public final class CodepointsValidator extends TextValidator {
    @Override
    public boolean accept(String value) {
        for (String part : value.split("-", -1)) {
            if (!part.matches("[0-9A-Fa-f]{4,6}")) return false;
            int c = Integer.parseInt(part, 16);
            if (c > 0x10FFFF || (c >= 0xD800 && c <= 0xDFFF)) return false;
        }
        return true;
    }
}
