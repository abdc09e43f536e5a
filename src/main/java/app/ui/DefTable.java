package app.ui;

import java.util.HashMap;

/**
 * Stand-in: the DS data this reads isn't in the program. The level's definitions by id
 * (GameGlobals.currentLevel's spriteDefs, tileDefs, monsterDefinitions); nothing fills it, so every id
 * answers the blank definition.
 */
public final class DefTable<T> {
    public final HashMap<Short, T> defs = new HashMap<>();
    public final T blank;

    public DefTable(T blank) {
        this.blank = blank;
    }

    public T get(short id) {
        T def = defs.get(id);
        return def != null ? def : blank;
    }

    /** TileCache's name for get. */
    public T getSprite(short id) {
        return get(id);
    }

}
