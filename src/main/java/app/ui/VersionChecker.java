/*
 * Checks, when the class loads, that each of the first three dot-separated parts of the version
 * string parses as an integer.
 */
package app.ui;

// Validates the version string when the class is loaded.
public final class VersionChecker {
    public static int versionCode;

    static {
        try {
            String[] parts = "1.14.1".split("\\.");
            // The parsed numbers are discarded; only the parse matters.
            if (parts.length >= 1) Integer.valueOf(parts[0]).intValue();
            if (parts.length >= 2) Integer.valueOf(parts[1]).intValue();
            if (parts.length >= 3) Integer.valueOf(parts[2]).intValue();

        } catch (Throwable t) {
            // Any parse failure becomes a NestedIterationException, which stops the class from
            // initialising.
            throw new NestedIterationException("Invalid version 1.14.1",t);
        }
    }
}
