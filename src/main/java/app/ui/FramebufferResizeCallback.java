package app.ui;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWFramebufferSizeCallback;
import org.lwjgl.system.Configuration;

/**
 * GLFW framebuffer size callback. Unless the {@code glfw_async} GLFW library
 * is configured, it redraws the current frame and swaps buffers inside the
 * callback; otherwise it only sets {@code window.resized = true}.
 */
public final class FramebufferResizeCallback extends GLFWFramebufferSizeCallback {

    /// Owning game window.
    public final WindowGraphics game;

    public FramebufferResizeCallback(WindowGraphics window) {
        this.game = window;
    }

    @Override
    public void invoke(long window, int width, int height) {
        // With the async GLFW library the callback must not render, so it only flags the resize
        // for the main loop.
        if (!"glfw_async".equals(Configuration.GLFW_LIBRARY_NAME.get())) {
            game.updateSizes();
            // Sizes are read even before the renderer has started, but such a window is not drawn.
            if (!game.window.initialized) {
                return;
            }

            // Make the context current and draw one frame synchronously.
            GlWindow w = game.window;
            w.makeContextCurrent();
            game.gl20.glViewport(0, 0, game.backBufferWidth, game.backBufferHeight);
            game.window.renderer.resize(game.getWidth(), game.getHeight());
            game.update();
            game.window.renderer.render();
            // Swaps the handle passed to the callback, not the one stored on the game window.
            GLFW.glfwSwapBuffers(window);
            return;
        }
        game.window.resized = true;
    }
}
