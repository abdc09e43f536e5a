package app.ui;

import java.io.StringReader;

/**
 * Reads the given strings one after the other (XhtmlDocument wraps a fragment in html and body
 * tags so). The code doesn't give this class; this is its plainest form.
 */
public final class StringArrayReader extends StringReader {
    public StringArrayReader(String[] parts) {
        super(String.join("", parts));
    }
}
