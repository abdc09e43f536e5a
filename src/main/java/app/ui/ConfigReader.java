package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads the settings of a particle effect file, one "name: value" line at a time (ShapeSettings).
 * The code doesn't give this class; this is its plainest form from that caller, which reads the
 * lines in a fixed order and declares no checked exception.
 */
public abstract class ConfigReader {

    /** The value of the next line, the text after its first colon, trimmed. */
    public static String readValue(BufferedReader reader, String name) {
        String line;
        try {
            line = reader.readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (line == null) {
            throw new IllegalArgumentException("Missing value: " + name);
        }
        return line.substring(line.indexOf(':') + 1).trim();
    }
}
