/*
 * Tint presets for rarities, each built on a libGDX color.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class Rarity {

    public static final Rarity CYAN_TINT = new Rarity(Color.CYAN);
    public static final Rarity YELLOW_TINT = new Rarity(Color.YELLOW);
    public static final Rarity CLEAR_TINT = new Rarity(Color.CLEAR);
    public final Color color;

    public Rarity(Color color) {
        // Works on a copy, so the shared Color constants stay unchanged. Every color except CLEAR
        // gets alpha 0.4.
        this.color = new Color(color);
        if (!this.color.equals(Color.CLEAR)) {
        	this.color.a = 0.4f;
        }
    }
}
