package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;

/**
 * An off-screen frame buffer built from a PixmapTexture description: one texture per colour entry,
 * plus the depth and stencil render buffers it asks for. Between begin and end, drawing goes into
 * the textures; a subclass makes, attaches and frees the textures.
 */
public abstract class BaseAttachment implements Disposable {
    /** The colour textures, in the order of the builder's entries. */
    public final Bag textures = new Bag();
    /** WorldRenderer's name for textures. */
    public final Bag attachments = textures;
    /** The description the buffer is built from. */
    public PixmapTexture LzmaEncoder;
    public int framebufferHandle;
    public int depthbufferHandle;
    public int stencilbufferHandle;

    public BaseAttachment() {
    }

    public BaseAttachment(PixmapTexture builder) {
        this.LzmaEncoder = builder;
        initialize();
    }

    public abstract GLTexture toTexture(BufferEntry spec);

    public abstract void attachTexture(GLTexture texture);

    public abstract void disposeTexture(GLTexture texture);

    public final void initialize() {
        GL20 gl = Gdx.gl20;
        PixmapTexture builder = this.LzmaEncoder;
        framebufferHandle = gl.glGenFramebuffer();
        gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, framebufferHandle);
        if (builder.hasDepthBuffer) {
            depthbufferHandle = renderBuffer(gl, builder.depthBuffer.index, builder.width, builder.height);
        }
        if (builder.hasColorBuffer) {
            stencilbufferHandle = renderBuffer(gl, builder.colorBuffer.index, builder.width, builder.height);
        }
        for (int i = 0; i < builder.pixmapBuffer.size; i++) {
            GLTexture texture = toTexture((BufferEntry) builder.pixmapBuffer.get(i));
            textures.add(texture);
            gl.glBindTexture(texture.glTarget, texture.getTextureObjectHandle());
            attachTexture(texture);
        }
        if (builder.hasDepthBuffer) {
            gl.glFramebufferRenderbuffer(GL20.GL_FRAMEBUFFER, GL20.GL_DEPTH_ATTACHMENT, GL20.GL_RENDERBUFFER, depthbufferHandle);
        }
        if (builder.hasColorBuffer) {
            gl.glFramebufferRenderbuffer(GL20.GL_FRAMEBUFFER, GL20.GL_STENCIL_ATTACHMENT, GL20.GL_RENDERBUFFER, stencilbufferHandle);
        }
        gl.glBindRenderbuffer(GL20.GL_RENDERBUFFER, 0);
        gl.glBindTexture(GL20.GL_TEXTURE_2D, 0);
        int status = gl.glCheckFramebufferStatus(GL20.GL_FRAMEBUFFER);
        gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
        if (status != GL20.GL_FRAMEBUFFER_COMPLETE) {
            dispose();
            throw new IllegalStateException("Frame buffer couldn't be constructed: status " + status);
        }
    }

    private static int renderBuffer(GL20 gl, int internalFormat, int width, int height) {
        int handle = gl.glGenRenderbuffer();
        gl.glBindRenderbuffer(GL20.GL_RENDERBUFFER, handle);
        gl.glRenderbufferStorage(GL20.GL_RENDERBUFFER, internalFormat, width, height);
        return handle;
    }

    /** The first colour texture. */
    public Texture getTexture() {
        return (Texture) textures.first();
    }

    /** Draws into this buffer from now on, over its whole size. */
    public void begin() {
        Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, framebufferHandle);
        Gdx.gl20.glViewport(0, 0, LzmaEncoder.width, LzmaEncoder.height);
    }

    /** Draws into the window again, over its whole back buffer. */
    public void end() {
        Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
        Gdx.gl20.glViewport(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
    }

    @Override
    public void dispose() {
        GL20 gl = Gdx.gl20;
        for (int i = 0; i < textures.size; i++) {
            disposeTexture((GLTexture) textures.get(i));
        }
        textures.clear();
        if (depthbufferHandle != 0) {
            gl.glDeleteRenderbuffer(depthbufferHandle);
        }
        if (stencilbufferHandle != 0) {
            gl.glDeleteRenderbuffer(stencilbufferHandle);
        }
        gl.glDeleteFramebuffer(framebufferHandle);
    }
}
