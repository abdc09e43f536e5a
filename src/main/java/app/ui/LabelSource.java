package app.ui;

import java.util.HashMap;

/**
 * Where ObjectFormatter finds the label of a value: its owner's label table. The code doesn't give
 * this class (ObjectFormatter named a sprite sheet class for it) and nothing builds one; its
 * plainest form from that caller: labels set per value, null for a value without one.
 */
public final class LabelSource {
    public final Owner owner = new Owner();

    public static final class Owner {
        public final Labels labels = new Labels();
    }

    public static final class Labels {
        public final HashMap<ValueSource, String> names = new HashMap<>();

        public String labelFor(ValueSource value) {
            return names.get(value);
        }
    }
}
