package app.ui;

import java.text.NumberFormat;

public abstract class NumberText {
    /**
     * The number is formatted and appended, and the whole builder contents are returned, including
     * any earlier text.
     */
    public static String appendFormatted(NumberFormat format, long number, StringBuilder intoBuilder) {
        String result = format.format(number);

        return intoBuilder.append(result).toString();
    }
}
