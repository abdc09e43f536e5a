/*
 * Forwards GLFW window-maximize events to the owning window as a posted DebugToggleTask carrying
 * the new maximized state.
 */
package app.ui;

import org.lwjgl.glfw.GLFWWindowMaximizeCallback;

public final class MaximizeListener extends GLFWWindowMaximizeCallback {
    public final GlWindow owner;

    public MaximizeListener(GlWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(long winHandle, boolean maximized) { owner.postTask(new DebugToggleTask(this, maximized)); }
}
