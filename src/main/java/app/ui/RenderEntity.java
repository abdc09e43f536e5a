/*
 * Base record for a drawable item: an owner StyleHolder, sprite, size and state fields, and no-op
 * methods a subclass may override, with offset returning this unchanged.
 */
package app.ui;

import java.util.ArrayList;

public class RenderEntity {
    public final StyleHolder owner;
    public short spriteIndex;
    public short flags;
    public int columns;
    public int baseHeight;
    public int extraHeight;
    public short bottomPadding;
    public boolean matched;
    public short anchorX;
    public String label;
    public boolean enabled;
    public int layer;

    public RenderEntity(StyleHolder owner) {
        this.owner = owner;
    }

    public void setSize(int width, int height) {
    }

    public void fillList(int mode, int index, ArrayList list) {
    }

    public void onEvent(PanelPair pair) {
    }

    public void reset() {
    }

    public RenderEntity offset(int xOffset, int yOffset) {
        return this;
    }

    public boolean sameAs(RenderEntity other) {
        // Matching goes by owner identity, not by the other fields, and a null other yields false;
        // the result is also stored in matched.
        matched = this == other || other != null && owner == other.owner;
        return matched;
    }

    public final int totalHeight() {
        // Example: base 20, extra 4 and padding 2 give 26.
        return baseHeight + extraHeight + bottomPadding;
    }
}
