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

    /** The newlines in the text (ClipboardPasteAction pastes a text with any line by line). */
    public static int lineBreakCount(CharSequence text) {
        return Math.max(0, countLines(text) - 1);
    }

    /**
     * Wraps text to width pixels in the font. Mode 1 (CJK fonts) may break between any two
     * characters, mode 2 only at spaces. Wrapping only turns a space into '\n' or inserts '\n'
     * before a character, so an edit field can map positions between the two texts. A word wider
     * than the line is split between characters when breakLongWords is set, else it overflows;
     * trimLineEnds drops the spaces left at the end of a wrapped line.
     */
    public static String format(int mode, String text, Hint font, int width, boolean breakLongWords, boolean trimLineEnds) {
        BitmapFont metrics = (BitmapFont) font;
        StringBuilder out = new StringBuilder(text.length() + 8);
        int lineStart = 0;
        for (int end = text.indexOf('\n'); ; end = text.indexOf('\n', lineStart)) {
            int lineEnd = end < 0 ? text.length() : end;
            wrapLine(mode, text, lineStart, lineEnd, metrics, width, breakLongWords, trimLineEnds, out);
            if (end < 0) {
                return out.toString();
            }
            out.append('\n');
            lineStart = end + 1;
        }
    }

    /**
     * Wraps the text as the form above does (long words split, spaces at line ends dropped, as the
     * labels wrap) and pages it for the dialogue boxes: at most linesPerPage lines a page, a blank
     * line between two pages (the boxes split the text there). A blank line in the text starts a
     * new page too.
     */
    /** PromptAction's form, with the width before the font. */
    public static String format(int mode, String text, int width, Hint font, boolean breakLongWords, boolean trimLineEnds) {
        return format(mode, text, font, width, breakLongWords, trimLineEnds);
    }

    /** BrokerPanel's form: the text wrapped at spaces to the width (a button's inner width). */
    public static String format(String text, Hint font, int width) {
        return format(2, text, font, width, true, true);
    }

    public static String format(int mode, String text, Hint font, int width, int linesPerPage) {
        String[] lines = format(mode, text, font, width, true, true).split("\n", -1);
        StringBuilder out = new StringBuilder(text.length() + 16);
        int onPage = 0;
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                out.append('\n');
            }
            if (lines[i].isEmpty()) {
                onPage = 0;
                continue;
            }
            if (onPage == linesPerPage) {
                out.append('\n');
                onPage = 0;
            }
            out.append(lines[i]);
            onPage++;
        }
        return out.toString();
    }

    // Other names of the paged form (BattleScreen2, BattleGui, DialogScreen).
    public static String layout(int mode, String text, Hint font, int width, int linesPerPage) {
        return format(mode, text, font, width, linesPerPage);
    }

    public static String formatText(int mode, String text, Hint font, int width, int linesPerPage) {
        return format(mode, text, font, width, linesPerPage);
    }

    /** HallOfFameScreen2's form of format: wrapped to the width, long words and line ends as asked. */
    public static String wrap(int mode, String text, Hint font, int width, boolean breakLongWords, boolean trimLineEnds) {
        return format(mode, text, font, width, breakLongWords, trimLineEnds);
    }

    public static String wrap(int mode, String text, Hint font, int width, int linesPerPage) {
        return format(mode, text, font, width, linesPerPage);
    }

    private static void wrapLine(int mode, String text, int start, int end, BitmapFont font, int width,
            boolean breakLongWords, boolean trimLineEnds, StringBuilder out) {
        // A single character left over cannot be split: it overflows. A width of 0 is a widget not
        // yet sized (a LabelComponent shows its text only wrapped to its own width): no wrap then.
        while (width > 0 && end - start > 1 && font.computeDisplayedTextWidth(text, start, end) > width) {
            // The longest run from start that fits, at least one character.
            int fit = start + 1;
            while (fit < end && font.computeDisplayedTextWidth(text, start, fit + 1) <= width) {
                fit++;
            }
            int cut = -1;
            if (text.charAt(fit) == ' ' || mode == 1) {
                cut = fit;
            } else {
                for (int i = fit - 1; i > start; i--) {
                    if (text.charAt(i) == ' ') {
                        cut = i;
                        break;
                    }
                }
                if (cut < 0) {
                    if (!breakLongWords) {
                        // The word overflows; the line ends at the next space.
                        cut = text.indexOf(' ', fit);
                        if (cut < 0 || cut >= end) {
                            break;
                        }
                    } else {
                        cut = fit;
                    }
                }
            }
            int lineEnd = cut;
            if (trimLineEnds) {
                while (lineEnd > start && text.charAt(lineEnd - 1) == ' ') {
                    lineEnd--;
                }
            }
            out.append(text, start, lineEnd).append('\n');
            // A space at the break becomes the newline; elsewhere the newline is inserted.
            start = text.charAt(cut) == ' ' ? cut + 1 : cut;
        }
        out.append(text, start, end);
    }
}
