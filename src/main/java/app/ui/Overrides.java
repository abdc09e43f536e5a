package app.ui;

import com.badlogic.gdx.math.Rectangle;

/**
 * Per-cell overrides for a ParticleRenderer's highlight sprites: for cell i, entries[i] is the tile
 * area (in 16-pixel units) that SpriteRenderer.drawCell draws again from the tiles below it, and a
 * scale of 0 means the cell has no highlight sprite. The renderers made so far pass none.
 */
public final class Overrides {
    public final Entry[] entries;

    public Overrides(Entry[] entries) {
        this.entries = entries;
    }

    public static final class Entry extends Rectangle {
        public float scale;
    }
}
