package app.ui;

/**
 * A cube-map face (Combatant) held in a bitmap that is already in memory, so it is prepared from
 * the start. The code doesn't give this class; written from CubeMap, which builds it as
 * (bitmap, format or null for the bitmap's own, mipmaps, dispose the bitmap after upload).
 */
public final class BitmapFaceData implements Combatant {
    public final Bitmap bitmap;
    public final Bitmap.Format format;
    public final boolean useMipMaps;
    public final boolean disposeBitmap;

    public BitmapFaceData(final Bitmap bitmap, final Bitmap.Format format, final boolean useMipMaps, final boolean disposeBitmap) {
        this.bitmap = bitmap;
        this.format = format == null ? bitmap.getFormat() : format;
        this.useMipMaps = useMipMaps;
        this.disposeBitmap = disposeBitmap;
    }

    @Override
    public ImageSourceType getType() {
        return ImageSourceType.Pixmap;
    }

    /** Prepared from the start: the bitmap is already loaded. */
    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public void reset() {
        throw new NestedIterationException("A bitmap face is already prepared");
    }

    @Override
    public Bitmap getState() {
        return bitmap;
    }

    @Override
    public boolean canAct() {
        return disposeBitmap;
    }

    /** Only a custom face uploads itself. */
    @Override
    public void setFrame(final int target) {
        throw new NestedIterationException("A bitmap face has no custom upload");
    }

    @Override
    public int getHealth() {
        return bitmap.getWidth();
    }

    @Override
    public int getLevel() {
        return bitmap.getHeight();
    }

    @Override
    public Bitmap.Format getPosition() {
        return format;
    }

    @Override
    public boolean isVisible() {
        return useMipMaps;
    }

    /** Not reloaded after a context loss: the bitmap may be disposed. */
    @Override
    public boolean isDead() {
        return false;
    }
}
