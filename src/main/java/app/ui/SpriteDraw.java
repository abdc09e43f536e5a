/*
 * Immutable drawing record for a texture region that holds its scale and flip flags, plus whether
 * the region's texture format carries alpha, which is worked out once in the constructor.
 */
package app.ui;

public final class SpriteDraw extends MapLayer {
    public final TextureRegion texture;
    public final float scaleX;
    public final float scaleY;
    public final boolean flipX;
    public final boolean flipY;
    public final boolean hasAlpha;

    public SpriteDraw(TextureRegion region, float scaleX, float scaleY, boolean flipX, boolean flipY) {
        this.texture = region;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.flipX = flipX;
        this.flipY = flipY;
        // Computed once here, so a later change to the texture's data format is not reflected in
        // this field.
        this.hasAlpha = hasAlphaFormat(region);
    }

    /**
     * True only for the Alpha, LuminanceAlpha, RGBA4444 and RGBA8888 formats; any other format, or
     * a null one, gives false.
     */
    public static boolean hasAlphaFormat(TextureRegion region) {
        Bitmap.Format format = region.texture.getTextureData().getFormat();
        if (format != null) {
            switch (format) {
                case Alpha:
                case LuminanceAlpha:
                case RGBA4444:
                case RGBA8888:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
