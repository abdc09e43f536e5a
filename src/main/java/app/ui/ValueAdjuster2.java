/*
 * Extends a spinner value adjuster with locale-aware integer text. Typed text is checked and
 * parsed by parseLocalizedInt, and shown values use a label from labels when one exists, otherwise
 * the default locale's number format. A failed commit shows a game message and returns false.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class ValueAdjuster2 extends ValueAdjuster {
    public LongFormatter formatter = NumberFormat.getNumberInstance()::format;

    public ValueAdjuster2(Spinner delegate) {
        super(delegate);
    }

    public static int parseLocalizedInt(String input) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        char localizedDecimalSeparator = '.';
        char localizedGroupingSeparator = ',';
        if (numberFormat instanceof DecimalFormat)
        {
            DecimalFormat df = (DecimalFormat)numberFormat;
            localizedDecimalSeparator = df.getDecimalFormatSymbols().getDecimalSeparator();
            localizedGroupingSeparator = df.getDecimalFormatSymbols().getGroupingSeparator();
        }
        // Strips the locale's decimal and grouping separators and spaces, rejects any other
        // non-digit, then parses what is left. In a locale with comma grouping, "1,234" gives
        // 1234. The decimal separator is dropped too, so "1.5" with '.' as decimal gives 15. A
        // minus sign is rejected, and input that leaves no digits fails in parse.
        StringBuilder cleaned = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch == localizedDecimalSeparator) continue;
            if (ch == localizedGroupingSeparator) continue;
            if (ch == ' ') continue;
            if (Character.isDigit(ch)) {
                cleaned.append(ch);
            } else {
                throw new NumberFormatException();
            }
        }
        String cleanedString = cleaned.toString();
        Number number;
        try {
            number = numberFormat.parse(cleanedString);
        } catch (ParseException e) {
            throw rethrow(e);
        }
        // intValue narrows the parsed number, so digits beyond the int range do not throw here.
        if (number != null) {
            return number.intValue();
        } else {
            throw new NumberFormatException();
        }
    }

    @Override
    public final String getEditText() {
        // Uses the base class text, bypassing the label lookup in getText below.
        return super.getText();
    }

    @Override
    public final boolean commitText(String str) {
        try {
            setValue(parseLocalizedInt(str));
            return true;
        } catch (Exception e) {
            // Any parse or setValue failure ends here. The invalid-input message is shown only
            // when a game handler exists, and the commit reports false.
            GameHandler gc = GameGlobals.versionInfo;
            if (gc != null) {
                gc.showMessage(Text.get(5896), Channels.GAME_NOTIFICATIONS);
            }

            return false;
        }
    }

    @Override
    public final String formatText(String s) {
        try {
            // Returns null for text that is a known label or that parses; otherwise returns the
            // error text to show.
            if (labels.containsValue(s)) {
                return null;
            } else {
                parseLocalizedInt(s);
                return null;
            }
        } catch (Exception e) {
            return Text.get(5896);
        }
    }

    @Override
    public final String getText() {
        // A label mapped to the current value takes precedence over the formatted number.
        String label = (String) labels.get(value);
        return label != null ? label : formatter.format(value);
    }

    /** MarketScreen calls this once the adjuster is built; the code doesn't give it: shows the step buttons. */
    public final void showControls() {
        incButton.setVisible(true);
        decButton.setVisible(true);
    }

    // Passes a checked exception on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked ParseException passes through unchanged while
        // callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
