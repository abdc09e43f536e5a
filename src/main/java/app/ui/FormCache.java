package app.ui;

import java.util.HashSet;

/**
 * Stand-in: the DS data this reads isn't in the program. LevelLoader2 asks for the form of every
 * field actor of a running battle; without the cartridge's models the cache only notes the ids asked for.
 */
public final class FormCache {
    public final HashSet<Short> loaded = new HashSet<>();

    public final void load(short formId) {
        this.loaded.add(formId);
    }
}
