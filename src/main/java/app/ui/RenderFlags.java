package app.ui;

public final class RenderFlags {

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * Copies all four fields into a new instance; fields are primitives, so the copy shares
     * nothing.
     */
    @Override
    public final Object clone() {
        RenderFlags rt = new RenderFlags();
        rt.enabled = enabled;
        rt.locked = locked;
        rt.bufferSize = bufferSize;
        rt.visible = visible;
        return rt;
    }

    public final int getBufferSize() {
        return bufferSize;
    }


    public boolean enabled = false;
    public boolean visible;
    public boolean locked;
    /**
     * Buffer size starts at 512; enabled starts false, visible and locked default to false.
     */
    public int bufferSize = 512;
    /** SpriteEffect's billboard wrap flag; the code doesn't give its value, so it is the plainest one. */
    public static boolean paused;
}
