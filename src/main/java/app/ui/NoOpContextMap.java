/*
 * Context map that stores nothing: puts and removes are ignored, and lookups and copies return
 * null.
 */
package app.ui;

import java.util.Map;

public final class NoOpContextMap implements ContextMap {
    @Override
    public final String get(String key) {
        return null;
    }

    @Override
    public final void put(String key, String value) {
    }

    @Override
    public final void remove(String key) {
    }

    @Override
    public final Map getCopyOfContextMap() {
        return null;
    }
}
