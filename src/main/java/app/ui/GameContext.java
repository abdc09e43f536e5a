package app.ui;

/**
 * BoardScreen2's names: a piece's tile id through lookup table 201 (Sprites.toSpriteId, the table as
 * the variant) and the sprite registry its frames come from (Sprites). The code doesn't give this
 * class.
 */
public abstract class GameContext {
    public static final Sprites registry = Sprites.INSTANCE;

    public static short lookupId(byte pieceId, short table) {
        return Sprites.toSpriteId(table, pieceId);
    }
}
