/*
 * Framebuffer attachment backed by a libGDX Texture. The sized constructor uploads a PixmapTexture
 * in the given format, optionally adds depth and color buffers, stores it in LzmaEncoder and calls
 * initialize. toTexture then builds textures of that size, attachTexture binds one to the
 * framebuffer, and disposeTexture frees it.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;

public final class TextureAttachment extends BaseAttachment {

    public TextureAttachment() {
    }

    public TextureAttachment(PixmapTexture texture) {
        super(texture);
    }

    /**
     * Same as the five-argument form with no color buffer.
     */
    public TextureAttachment(Bitmap.Format format, int width, int height, boolean depth) {
        this(format, width, height, depth, false);
    }

    public TextureAttachment(Bitmap.Format format, int width, int height, boolean depth, boolean color) {
        PixmapTexture pixmapTexture = new SizedBlock(width, height);
        pixmapTexture.upload(format);
        if (depth) {
            pixmapTexture.createDepthBuffer();
        }

        if (color) {
            pixmapTexture.createColorBuffer();
        }

        this.LzmaEncoder = pixmapTexture;
        this.initialize();
    }

    /**
     * Attaches the texture's GL handle at mip level 0 through the renderer's GL binding; tex must
     * be a Texture or the cast fails.
     */
    @Override
    public final void attachTexture(GLTexture tex) {
        GLTexture texture = tex;
        GlBinding spriteBatch = ServiceRegistry.shapeRenderer;
        spriteBatch.glFramebufferTexture2D(36160, 36064, 3553, ((Texture) texture).getTextureObjectHandle(), 0);
    }

    /**
     * Size comes from the stored pixmap texture, and format, type and flags from texParam;
     * filtering is linear and wrapping clamps to the edge in both directions.
     */
    @Override
    public final Texture toTexture(BufferEntry texParam) {
        PixmapTexture pixBuffer = this.LzmaEncoder;
        DirectTextureData data = new DirectTextureData(pixBuffer.width, pixBuffer.height, 0, texParam.format, texParam.type, texParam.dataFlags);
        Texture texture = new Texture(data);
        TextureFilter filter = TextureFilter.Linear;
        texture.setFilter(filter, filter);
        TextureWrap wrap = TextureWrap.ClampToEdge;
        texture.setWrap(wrap, wrap);
        return texture;
    }

    @Override
    public final void disposeTexture(GLTexture with) {
        ((Texture) with).dispose();
    }
}
