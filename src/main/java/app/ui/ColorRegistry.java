package app.ui;

import java.util.EnumMap;

/**
 * The colour of each monster type (HallOfFameScreen tints its trail with it). The code gives no
 * type colours: every type's is white.
 */
public abstract class ColorRegistry {
    public static final EnumMap<MonsterType, Color3> colors = new EnumMap<>(MonsterType.class);

    static {
        for (MonsterType type : MonsterType.VALUES) {
            colors.put(type, Color3.WHITE);
        }
    }
}
