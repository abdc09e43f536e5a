package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * A built text style, as TextStyleBuilder fills it: name, colours, scale, rotation and the texts
 * entered with their numbers (SlotInfo in entries). The code doesn't give the class: fields only.
 */
public class TextStyle {
    public String name;
    public Color fill;
    public Color outline;
    public Color shadow;
    public float scale;
    public float rotation;
    public Bag entries;
}
