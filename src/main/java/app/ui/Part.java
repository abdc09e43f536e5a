package app.ui;

/**
 * Something that draws itself into a rectangle: a button's skin, an image's picture, the
 * joystick's pad (scene2d's drawable).
 */
public interface Part {
    void draw(Batch2 batch, float x, float y, float width, float height);
}
