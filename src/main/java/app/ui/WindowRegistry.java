package app.ui;

import java.util.HashMap;

/**
 * NameplateManager.windows: the windows DialogRequest opened, by the request's slot (a
 * RESOURCE_PATCH grid is put under its slot, and CLOSE_WINDOW looks it up by the same slot). The
 * code doesn't give this class.
 */
public final class WindowRegistry extends HashMap<Short, Object> {
    public Short keyFor(short slot) {
        return slot;
    }

    public Object lookup(short slot) {
        return get(slot);
    }
}
