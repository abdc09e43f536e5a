/*
 * Describes a libGDX texture whose GPU storage is allocated without any pixel data. Because
 * getType reports Custom, libGDX calls prepare and then consumeCustomData. That call issues
 * glTexImage2D with a null pixel pointer, so OpenGL reserves width by height storage at the given
 * mip level and formats and leaves the contents undefined. The Pixmap methods throw, no mipmaps
 * are requested, and isManaged returns false, so libGDX won't rebuild the texture after a context
 * loss.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.TextureData;

public final class DirectTextureData implements TextureData {
    public final int width;
    public final int height;
    public final int mipLevel;
    public final int internalFormat;
    public final int pixelFormat;
    public final int pixelType;
    public boolean prepared = false;

    public DirectTextureData(int width, int height, int mipLevel, int internalFormat, int pixelFormat, int pixelType) {
        this.width = width;
        this.height = height;
        this.mipLevel = mipLevel;
        this.internalFormat = internalFormat;
        this.pixelFormat = pixelFormat;
        this.pixelType = pixelType;
    }

    @Override
    public final TextureDataType getType() {
        return TextureDataType.Custom;
    }

    @Override
    public final boolean isPrepared() {
        return this.prepared;
    }

    @Override
    public final void prepare() {
        // A second call to prepare throws, and nothing in this class resets the flag.
        if (this.prepared) {
            throw new NestedIterationException("Already prepared");
        } else {
            this.prepared = true;
        }
    }

    @Override
    public final void consumeCustomData(int target) {
        Gdx.gl.glTexImage2D(target, this.mipLevel, this.internalFormat, this.width, this.height, 0, this.pixelFormat, this.pixelType, null);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Bitmap consumePixmap() {
        throw new NestedIterationException("This TextureData implementation does not return a Pixmap");
    }

    @Override
    public final Bitmap.Format getFormat() {
        // Reports RGBA8888 whatever internalFormat holds.
        return Bitmap.Format.RGBA8888;
    }

    @Override
    public final boolean isManaged() {
        return false;
    }

    @Override
    public final boolean useMipMaps() {
        return false;
    }

    @Override
    public final boolean disposePixmap() {
        throw new NestedIterationException("This TextureData implementation does not return a Pixmap");
    }
}
