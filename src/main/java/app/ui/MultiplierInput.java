/*
 * Spinner input that shows values as a number followed by x and parses text after removing every
 * x.
 */
package app.ui;

public final class MultiplierInput extends ValueAdjuster {
    public MultiplierInput(final Spinner spinner) {
        super(spinner);
    }

    @Override
    public final boolean commitText(final String text) {
        try {
            // Example: "3x" becomes "3" and sets 3, while "abc" fails to parse and returns false
            // without calling setValue.
            this.setValue(Integer.parseInt(text.replaceAll("x", "")));
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final String formatText(final String text) {
        return super.formatText(text.replaceAll("x", ""));
    }

    @Override
    public final String getText() {
        // Values above 5 are shown with a fixed label instead of a multiplier
        return (super.value <= 5) ? StringUtils.appendIntAndString(new StringBuilder(), super.value, "x") : Strings2.get(1394);
    }
}
