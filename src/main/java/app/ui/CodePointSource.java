package app.ui;

/** The code points of a text, one at a time (GraphemeBreakIterator). The code doesn't give this type. */
public interface CodePointSource {
    /** The next code point, or -1 at the end. */
    int next();
}
