package app.ui;

import com.badlogic.gdx.graphics.GL20;

/**
 * The base of the GL wrappers that ControllerBinder puts in front of the window's GL binding
 * (GlErrorChecker): the binder that made it, the counters the wrappers raise on each call, and the
 * GL names they use, with the values of libGDX's GL20. The code doesn't give this class; written
 * from GlErrorChecker and ControllerBinder.
 */
public abstract class CountingGlBase implements GlBinding {
    public static final int GL_NO_ERROR = GL20.GL_NO_ERROR;
    public static final int GL_UNSIGNED_BYTE = GL20.GL_UNSIGNED_BYTE;
    public static final int GL_UNSIGNED_SHORT = GL20.GL_UNSIGNED_SHORT;
    public static final int GL_RGBA = GL20.GL_RGBA;
    public static final int GL_TEXTURE_2D = GL20.GL_TEXTURE_2D;
    public static final int GL_FRAMEBUFFER = GL20.GL_FRAMEBUFFER;
    public static final int GL_RENDERBUFFER = GL20.GL_RENDERBUFFER;
    public static final int GL_COMPILE_STATUS = GL20.GL_COMPILE_STATUS;
    public static final int GL_TEXTURE_MAX_ANISOTROPY_EXT = GL20.GL_TEXTURE_MAX_ANISOTROPY_EXT;
    public static final int GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT = GL20.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT;

    public final ControllerBinder binder;
    /** The binding the wrapper hands each call to, which ProfilerCommand puts back when profiling ends. */
    public final GlBinding inner;
    /** Every GL call, the texture binds, the draw calls and the program switches since the last reset. */
    public int callCount;
    public int textureBindCount;
    public int drawCount;
    public int useProgramCount;

    public CountingGlBase(ControllerBinder binder, GlBinding inner) {
        this.binder = binder;
        this.inner = inner;
    }

    public void resetCounts() {
        this.callCount = 0;
        this.textureBindCount = 0;
        this.drawCount = 0;
        this.useProgramCount = 0;
    }
}
