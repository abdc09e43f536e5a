package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Draws lines and filled triangles for the widgets (charts, frames) in the colour held in
 * {@link #color}; libGDX's ShapeRenderer under the names its callers use.
 */
public class ShapePainter extends ShapeRenderer {
    /** The colour the next shapes take; the renderer's own colour, so setting it applies. */
    public final Color color = getColor();

    /** Begins a run of shapes of one kind; {@link #end()} draws them. */
    public void start(ShapeType kind) {
        begin(kind);
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        line(x1, y1, x2, y2);
    }

    public void drawTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        triangle(x1, y1, x2, y2, x3, y3);
    }
}
