package app.ui;

import java.util.HashMap;

/**
 * A count kept per map level (EntityManager2.mapLevel): ActivityRule's sixth rule is available while
 * the current level's count is positive. The code gives only that call and nothing that adds to it,
 * so every level counts 0 until something does.
 */
public final class MapStats {
    public static final HashMap<Byte, Integer> counts = new HashMap<>();

    public static int count(byte level) {
        return counts.getOrDefault(level, 0);
    }
}
