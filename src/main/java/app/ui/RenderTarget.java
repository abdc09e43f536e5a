/*
 * Holds a Bitmap built from an Input's width, height and format. Blending is set to None before it
 * is filled with the input's source color. The texture stays null and ready stays false until
 * other code sets them.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public class RenderTarget {

    public final Bitmap source;
    public final InsertionOrderMap events;
    public final Bag items;
    public boolean ready;
    public Texture texture;

    public RenderTarget(Input input) {
        this.events = new InsertionOrderMap();
        this.items = new Bag();
        Bitmap bitmap = new Bitmap(input.width, input.height, input.format);
        this.source = bitmap;
        this.source.setBlend(BlendMode.None);
        this.source.setColor(input.source());
        this.source.fill();
    }

}
