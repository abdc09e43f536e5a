package app.ui;

/**
 * Ends a toString's builder (ParticleFilter): appends the last value and the closing text and
 * gives the string. The code doesn't give this class.
 */
public final class BuilderUtil {
    public static String appendAndClose(StringBuilder builder, int value, String close) {
        return builder.append(value).append(close).toString();
    }
}
