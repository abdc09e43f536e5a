package app.ui;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The timed resources that hold GL data now: a CachedTexture enters on upload and an Entry2 when its
 * region is built; each leaves on release.
 */
public final class TextureRegistry {
    public static final Set<TimedObject> live = new LinkedHashSet<>();

    public static synchronized void register(TimedObject texture) {
        live.add(texture);
    }

    public static synchronized void unregister(TimedObject texture) {
        live.remove(texture);
    }
}
