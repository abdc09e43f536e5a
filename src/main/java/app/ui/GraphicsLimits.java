package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;
import java.nio.IntBuffer;

/** Limits of the GL context, read once on first use (which must be on the GL thread). */
public final class GraphicsLimits {
    /** The largest texture width or height the context takes (GL_MAX_TEXTURE_SIZE). */
    public static final int maxTextureSize;

    static {
        IntBuffer value = BufferUtils.newIntBuffer(16);
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, value);
        maxTextureSize = value.get(0);
    }
}
