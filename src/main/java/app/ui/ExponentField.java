package app.ui;

import java.text.Format;

/**
 * The field of a span whose bounds are reported exactly, never trimmed (FormatFieldUtil). The code
 * doesn't give this class: its plainest form, one instance.
 */
public final class ExponentField extends Format.Field {
    private static final long serialVersionUID = 1L;
    public static final ExponentField INSTANCE = new ExponentField("exponent");

    public ExponentField(String name) {
        super(name);
    }
}
