package app.ui;

import com.ibm.icu.impl.FormattedStringBuilder;

/** Appends a formatted number's text to a buffer (LocalizedNumberFormat). The code doesn't give the class: plainest form from that caller. */
public final class ResultAppender {
    private ResultAppender() {
    }

    public static StringBuffer append(StringBuffer buffer, FormattedStringBuilder text) {
        return buffer.append(text);
    }
}
