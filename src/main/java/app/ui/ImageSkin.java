package app.ui;

/**
 * Base of the drawables: holds the minimum size and the padding around content; draws nothing
 * itself.
 */
public class ImageSkin implements Part, Drawable2 {
    public float leftWidth, rightWidth, topHeight, bottomHeight, minWidth, minHeight;

    public ImageSkin() {
    }

    public ImageSkin(ImageSkin skin) {
        leftWidth = skin.leftWidth;
        rightWidth = skin.rightWidth;
        topHeight = skin.topHeight;
        bottomHeight = skin.bottomHeight;
        minWidth = skin.minWidth;
        minHeight = skin.minHeight;
    }

    @Override
    public void draw(Batch2 batch, float x, float y, float width, float height) {
    }
}
