/*
 * Pooled record of an owner, a level, an index range given by startIndex and count, a scale and an
 * alpha. reset zeroes or nulls each field before the entry is reused.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Pooled entry; {@link Poolable#reset()} clears all of its fields.
 */
public final class SpriteEntry implements Poolable {
    public SpriteData3 owner;
    public int level;
    public int startIndex;
    public int count;
    public float scale;
    public float alpha;

    @Override
    public void reset() {
        this.startIndex = 0;
        this.count = 0;
        this.level = 0;
        this.owner = null;
        this.scale = 0.0F;
        this.alpha = 0.0F;
    }
}
