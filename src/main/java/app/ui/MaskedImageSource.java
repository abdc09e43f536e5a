/*
 * Opens the wrapped texture's image, loads the mask image from target, and sets to 0 every source
 * pixel whose mask pixel has a non-zero low byte, returning the changed source image.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class MaskedImageSource implements ByteSource {
    public final CachedTexture source;
    public final FileHandle target;
    @Override
    public final Bitmap open() {
        final Bitmap open;
        open = this.source.source.open();
        final Bitmap bitmap;
        try {
            bitmap = new Bitmap(this.target);
        } catch (RuntimeException | Error e) {
            open.dispose();
            throw e;
        }
        bitmap.setBlend(BlendMode.None);
        // Loops over the source's size, so the mask must be at least as large.
        for (int y = 0; y < open.pixmap.getHeight(); ++y) {
            for (int x = 0; x < open.pixmap.getWidth(); ++x) {
                // clear each pixel whose mask pixel has a non-zero low byte
                if ((bitmap.pixmap.getPixel(x, y) & 0xff) != 0) {
                    open.pixmap.setPixel(x, y, 0);
                }
            }
        }
        bitmap.dispose();
        return open;
    }
    public MaskedImageSource(final CachedTexture source, final FileHandle target) {
        super();
        this.source = source;
        this.target = target;
    }
}
