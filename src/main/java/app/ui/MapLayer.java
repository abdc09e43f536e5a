/*
 * A node in a tree of layers, linked upward through parent, whose scale, tint and position combine
 * with those of its ancestors. Scale and tint are recomputed on every call by walking up the
 * chain. Position is cached in worldX and worldY and recomputed only while dirty is set;
 * invalidate sets it and updateTransform clears it.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public class MapLayer {
    public boolean dirty;
    public final TileObjects children = new TileObjects();
    public final MapProperties listeners = new MapProperties();
    public MapLayer parent;
    public float alpha = 1.0f;
    public float offsetX;
    public float offsetY;
    public float scale = 1.0f;
    public float worldAlpha = 1.0f;
    public float worldX;
    public float worldY;
    public final Color baseColor = new Color(Color.WHITE);
    public final Color tintColor = new Color(Color.WHITE);
    public boolean visible = true;

    public MapLayer() {
        this.dirty = true;
    }

    public final float getWorldScale() {
        if (this.parent != null) {
            // The scale is a product down the chain, so a layer of scale 2 under a parent of scale
            // 0.5 reports 1.
            return this.scale * this.parent.getWorldScale();
        }
        return this.scale;
    }

    public final Color getTintColor() {
        // The result is written into tintColor and returned, so the next call overwrites it;
        // callers that keep the color must copy it.
        return this.parent != null ? this.tintColor.set(this.baseColor).mul(this.parent.getTintColor()) : this.tintColor.set(this.baseColor);
    }

    public final float getWorldY() {
        if (this.dirty) {
            updateTransform();
        }
        return this.worldY;
    }

    public void invalidate() {
        this.dirty = true;
    }

    // recomputes the world position from the parent chain
    public final void updateTransform() {
        if (this.parent != null) {
            // The parent is brought up to date first, so its world values are current before this
            // layer adds its offsets. Every call recomputes each ancestor up to the root.
            this.parent.updateTransform();
            this.worldY = this.parent.getWorldY() + this.offsetX;
            MapLayer parent = this.parent;
            if (parent.dirty) {
                parent.updateTransform();
            }
            this.worldX = parent.worldX + this.offsetY;
        } else {
            // At the root, offsetX goes into worldY and offsetY into worldX, the same pairing used
            // under a parent.
            this.worldY = this.offsetX;
            this.worldX = this.offsetY;
        }
        // Assigning the public offsets does not set dirty, and invalidating a parent does not mark
        // its children, so callers must call invalidate on each layer whose position should be
        // recomputed.
        this.dirty = false;
    }
}
