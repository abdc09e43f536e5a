/*
 * A base node whose adjust, render, collect and reset hooks do nothing, while resolve returns the
 * node itself. Subclasses override these. isSameOwner and totalSize work on the stored fields.
 */
package app.ui;

import java.util.ArrayList;

public class Renderer2 {
    public final StyleHolder owner;
    public int level;
    public int baseSize;
    public int weight;
    public int extraSize;
    public short columnIndex;
    public short rowIndex;
    public short sortKey;
    public short padding;
    public String label;
    public boolean sameOwner;
    public boolean visible;

    public Renderer2(StyleHolder owner) {
        this.owner = owner;
    }

    public void adjust(int priority, int resetter) {
    }

    public void render(StreamPair s) {
    }

    public void collect(int find, int filter, ArrayList set1) {
    }

    public void reset() {
    }

    public Renderer2 resolve(int x, int y) {
        return this;
    }

    /**
     * The result is also cached in sameOwner. A null child gives false, and the node itself always
     * gives true.
     */
    public boolean isSameOwner(Renderer2 child) {
        if (this == child) {
            sameOwner = true;
        } else {
            sameOwner = child != null && owner == child.owner;
        }
        return sameOwner;
    }

    /**
     * padding is widened from short and added to the two int sizes.
     */
    public final int totalSize() {
        return baseSize + extraSize + padding;
    }
}
