package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Holds its own Color so callers can change it without touching the source color.
 */
public final class ColorComponent
{
    public Color color;
    public ColorComponent() {
        this.color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    }
    public ColorComponent(final ComponentOwner owner, final Color color, final ComponentSpec spec) {
        this.color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        // Copies the values, so later changes to the given color do not show here.
        this.color.set(color);
    }
    public ColorComponent(final ColorComponent colorComponent) {
        this.color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        // A null source color leaves the opaque white default.
        if (colorComponent.color != null) {
            this.color = new Color(colorComponent.color);
        }
    }
}
