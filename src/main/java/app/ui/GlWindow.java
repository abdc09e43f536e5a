/*
 * Wraps one GLFW window handle and drives its frames. Any thread can queue work with postTask or
 * requestRedraw; renderFrame then runs that work, drains input, draws only when something changed
 * and swaps buffers. pendingTasks is guarded by its own monitor and redrawRequested by the
 * window's monitor. makeContextCurrent points ServiceRegistry's shared graphics and input slots at
 * this window before making its context current.
 */
package app.ui;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;

/**
 * This is the class that encapsulates the functionality required of a regular
 * "client" window. In addition to window management, it also performs the
 * per-frame work: running posted tasks, processing input and calling the
 * screen drawing methods.
 */
public final class GlWindow implements Disposable {
    public WindowGraphics screen;
    public final Lifecycle renderer;
    public final PlatformInfo context;
    public InputState input;
    public final WindowHints settings;
    public final RenderableMarker marker;
    /**
     * Double buffer: postTask adds to pendingTasks, and renderFrame moves those tasks into
     * frameTasks so they run without holding the lock. A task posted while tasks run waits for the
     * next frame.
     */
    public final DrawList pendingTasks = new DrawList();
    public final DrawList frameTasks = new DrawList();
    public final DrawList drawList;
    /**
     * One-element buffers that glfwGetWindowPos refills on every getWindowX or getWindowY call;
     * each getter reads its own.
     */
    public final IntBuffer posXBuffer;
    public final IntBuffer posYBuffer;
    public long windowHandle;
    public boolean headless = false;
    public boolean initialized = false;
    /**
     * Checked and cleared by renderFrame, which then resizes the viewport and renderer and
     * redraws.
     */
    public boolean resized = false;
    public boolean redrawRequested = false;

    public final FocusListener focusCallback = new FocusListener(this);
    public final WindowIconifyListener iconifyCallback = new WindowIconifyListener(this);
    public final MaximizeListener maximizeCallback = new MaximizeListener(this);
    public final DropListener dropCallback = new DropListener(this);
    public final CloseListener closeCallback = new CloseListener(this);
    public final WindowRefreshHandler refreshCallback = new WindowRefreshHandler(this);

    public GlWindow(Lifecycle lifecycle, DrawList drawList, WindowHints settings, PlatformInfo context) {
        this.renderer = lifecycle;
        this.drawList = drawList;
        this.marker = settings.inputHandler;
        this.settings = settings;
        this.context = context;
        posXBuffer = BufferUtils.createIntBuffer(1);
        posYBuffer = BufferUtils.createIntBuffer(1);
    }

    /**
     * Posts a task to this window's draw queue. These tasks are executed
     * on the next frame.
     *
     * @param task The task to post as a Runnable.
     */
    public final void postTask(Runnable task) {
        synchronized(pendingTasks) {
            pendingTasks.add(task);
        }
    }

    /**
     * Gets the left edge of this window in screen pixels.
     */
    public final int getWindowX() {
        GLFW.glfwGetWindowPos(windowHandle, posXBuffer, posYBuffer);
        return posXBuffer.get(0);
    }

    /**
     * Gets the top edge of this window in screen pixels.
     */
    public final int getWindowY() {
        GLFW.glfwGetWindowPos(windowHandle, posXBuffer, posYBuffer);
        return posYBuffer.get(0);
    }

    public final long getWindowHandle() {
        return windowHandle;
    }

    public final boolean renderFrame() {
        // The first frame starts the renderer and gives it its initial size before any posted task
        // runs.
        if (!initialized && !initialized) {
            renderer.start();
            renderer.resize(screen.getWidth(), screen.getHeight());
            initialized = true;
        }

        synchronized (pendingTasks) {
            frameTasks.addAll(pendingTasks.items, 0, pendingTasks.size);
            pendingTasks.clear();
        }
        for (Object task : frameTasks) {
            ((Runnable) task).run();
        }
        // A frame draws only if a task ran, continuous rendering is on, or a redraw was requested.
        // Otherwise nothing is swapped and false is returned.
        boolean draw = frameTasks.size > 0 || screen.continuousRendering;
        frameTasks.clear();

        // Input is only processed when the window is not headless.
        if (!headless) {
            input.eventQueue.drain(input.processor);
        }
        synchronized(this) {
            // The flag is cleared even when headless, so a request made while headless is dropped
            // rather than kept.
            if (redrawRequested && !headless) {
                draw = true;
            }
            redrawRequested = false;
        }
        // A resize always draws and returns true, skipping the normal draw branch for this frame.
        if (resized) {
            resized = false;
            screen.updateSizes();
            // The viewport takes back-buffer pixels, while the renderer gets the screen's getWidth
            // and getHeight.
            screen.gl20.glViewport(0, 0, screen.backBufferWidth, screen.backBufferHeight);

            renderer.resize(screen.getWidth(), screen.getHeight());
            screen.update();
            renderer.render();
            GLFW.glfwSwapBuffers(windowHandle);

            draw = true;
        } else if (draw) {
            screen.update();
            renderer.render();
            GLFW.glfwSwapBuffers(windowHandle);
        }

        // The just-pressed arrays are cleared after update and render, so each press is seen by
        // exactly one frame. The flags skip the loops when nothing was pressed.
        if (!headless) {
            // Reset keyDown and MouseDown arrays
            if (input.keyJustPressed) {
                input.keyJustPressed = false;
                for (int i = 0; i < input.justPressedKeys.length; i++) input.justPressedKeys[i] = false;
            }
            if (input.buttonJustPressed) {
                input.buttonJustPressed = false;
                for (int i = 0; i < input.justPressedButtons.length; i++) input.justPressedButtons[i] = false;
            }
        }

        return draw;
    }

    public final void requestRedraw() {
        synchronized (this) {
            redrawRequested = true;
        }
    }

    public final WindowHints getSettings() {
        return settings;
    }

    public final void makeContextCurrent() {
        WindowGraphics c = screen;
        ServiceRegistry.assetLoader = c;
        GlBufferApi h = c.gl32;
        // Picks the newest buffer binding present: gl32, then gl31, then gl30. If none exists,
        // preferences gets null and both GL slots fall back to gl20.
        if (h == null) h = c.gl31;
        if (h == null) h = c.gl30;
        ServiceRegistry.preferences = h;
        GlBinding g = h == null ? c.gl20 : h;
        ServiceRegistry.shapeRenderer = g;
        ServiceRegistry.textureCache = g;
        ServiceRegistry.audioEngine = input;

        GLFW.glfwMakeContextCurrent(windowHandle);
    }

    @Override
    public final void dispose() {
        renderer.pause();
        renderer.dispose();

        // Remove and dispose every entry that belongs to this window.
        for (int i = WindowEntry.entries.size - 1; i >= 0; i--) {
            // Walking from the end keeps removeAt from shifting entries not yet visited.
            if (((WindowEntry) WindowEntry.entries.get(i)).window.equals(this)) {
                ((WindowEntry) WindowEntry.entries.removeAt(i)).dispose();
            }
        }

        screen.dispose();
        input.dispose();

        GLFW.glfwSetWindowFocusCallback(windowHandle, null);
        GLFW.glfwSetWindowIconifyCallback(windowHandle, null);
        GLFW.glfwSetWindowCloseCallback(windowHandle, null);
        GLFW.glfwSetDropCallback(windowHandle, null);

        GLFW.glfwDestroyWindow(windowHandle);
        focusCallback.free();
        iconifyCallback.free();
        maximizeCallback.free();
        dropCallback.free();
        closeCallback.free();
        refreshCallback.free();
    }

    @Override
    public final int hashCode() {
        // Only the handle counts, matching equals. Example: handle 0x100000002 folds to 2 xor 1 =
        // 3, giving 31 + 3 = 34.
        final int i = 31;
        int result = 1;
        result = i * result + (int) (windowHandle ^ (windowHandle >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null)
            return false;
        if (getClass() != object.getClass())
            return false;
        GlWindow other = (GlWindow) object;
        if (windowHandle != other.windowHandle)
            return false;
        return true;
    }
}
