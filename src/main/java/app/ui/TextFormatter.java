package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/** Text helpers of the widgets. */
public final class TextFormatter {
    /** Formatted texts by key, shared between threads. */
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();

    /** 0 for an empty text, else one more than its newlines. */
    public static int countLines(CharSequence text) {
        if (text.length() == 0) {
            return 0;
        }
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines;
    }
}
