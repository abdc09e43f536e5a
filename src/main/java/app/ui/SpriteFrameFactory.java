/*
 * Creates a SpriteFrame for a sprite ID and grid cell and returns the result of linking it with a
 * rotation and a palette.
 */
package app.ui;

public abstract class SpriteFrameFactory {

    public static SpriteFrame createFrame(int spriteId, int gridX, int gridY, int rotation, int palette) {
        return new SpriteFrame(spriteId, gridX, gridY).link(rotation, palette);
    }
}
