/*
 * Abstract base holding one mutable background colour, opaque black by default.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public abstract class ColorHolder
{
    public final Color background = new Color(0F, 0F, 0F, 1F);

    public ColorHolder()
    {
    }
}
