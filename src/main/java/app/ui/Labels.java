package app.ui;

/** Strings.appendText under TradeScreen's name, handing back the finished text. */
public abstract class Labels {
    public static String formatLabel(int textId, StringBuilder builder, String separator) {
        return Strings.appendText(textId, builder, separator).toString();
    }
}
