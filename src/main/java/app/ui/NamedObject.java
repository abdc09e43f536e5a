package app.ui;

import java.text.Format;

/**
 * A named format field (SerializableSingleton, whose one instance is made without a name). The
 * code doesn't give this class nor the field's name: its plainest form, a Format.Field under a
 * fixed name.
 */
public abstract class NamedObject extends Format.Field {
    private static final long serialVersionUID = 1L;

    protected NamedObject() {
        super("span");
    }
}
