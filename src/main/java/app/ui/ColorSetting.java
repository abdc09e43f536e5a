/*
 * Holds a colour that may be null; the copy constructor builds its own Color, so changing one
 * setting's colour object leaves the copy unchanged.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ColorSetting {
    public Color color;

    public ColorSetting() {
    }

    public ColorSetting(final ColorSource source, final Color color) {
        this.color = color;
    }

    public ColorSetting(final ColorSetting colorSetting) {
        if (colorSetting.color != null) {
            this.color = new Color(colorSetting.color);
        }
    }
}
