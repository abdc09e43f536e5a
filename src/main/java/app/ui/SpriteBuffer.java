/*
 * Copies a region of a source image into a power-of-two bitmap and wraps it as a managed texture
 * with the given draw offsets.
 */
package app.ui;

public final class SpriteBuffer implements Loadable {

    public WindowEntry view;
    public Bitmap buffer;

    public SpriteBuffer(Source2 p, int srcX, int srcY, int width, int height, int offsetX, int offsetY) {
        Bitmap base = new Bitmap(p);
        // For example, a 100 by 60 region gets a 128 by 64 buffer, and the copy lands at its
        // top-left corner.
        buffer = new Bitmap(MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), base.getFormat());
        buffer.drawPixmap(base, 0, 0, srcX, srcY, width, height);
        view = ServiceRegistry.assetLoader.newManagedTexture(buffer, offsetX, offsetY);
        base.dispose();
    }

}
