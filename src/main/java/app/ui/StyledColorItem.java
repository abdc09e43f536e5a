/*
 * ColorStyle subclass; the four-argument constructor stores only the color, as colorA, and the
 * copy constructor defers to ColorStyle's.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class StyledColorItem extends ColorStyle {
    public StyledColorItem() {
    }

    public StyledColorItem(Part first, Part second, Anchor anchor, Color color) {
        this.colorA = color;
    }

    public StyledColorItem(StyledColorItem other) {
        super(other);
        other.getClass();
    }
}
