/*
 * Static helpers that append text to a StringBuilder and return the builder's whole contents.
 */
package app.ui;

import java.text.NumberFormat;

public abstract class NumberText {
    /**
     * The returned string is everything in the builder, including any text that was there before
     * this call.
     */
    public static String appendFormatted(NumberFormat format, long number, StringBuilder intoBuilder) {
        String result = format.format(number);

        return intoBuilder.append(result).toString();
    }

    // Other names of StringFormatter.appendTagged (a text id's text, then the suffix): BallStatsTableModel, BrokerWindow.
    public static String appendNumber(int textId, StringBuilder intoBuilder, String suffix) {
        return StringFormatter.appendTagged(textId, intoBuilder, suffix);
    }

    public static String appendIntName(int textId, StringBuilder intoBuilder) {
        // Same as appendNumber with an empty suffix.
        return StringFormatter.appendTagged(textId, intoBuilder, "");
    }
}
