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
    public final GameWindow game;

    public FramebufferResizeCallback(GameWindow window) {
        this.game = window;
    }

    @Override
    public void invoke(long window, int width, int height) {
        // With the async GLFW library the callback must not render, so it only flags the resize
        // for the main loop.
        if (!"glfw_async".equals(Configuration.GLFW_LIBRARY_NAME.get())) {
            game.beginFrame();
            // beginFrame runs before the visibility check, so hidden windows still get it but are
            // not drawn.
            if (!game.window.visible) {
                return;
            }

            // Make the context current and draw one frame synchronously.
            GlWindow w = game.window;
            w.makeContextCurrent();
            game.gl.glViewport(0, 0, game.width, game.height);
            game.window.renderer.render(game.getViewport(), game.getScale());
            game.update();
            game.window.renderer.endFrame();
            // Swaps the handle passed to the callback, not the one stored on the game window.
            GLFW.glfwSwapBuffers(window);
            return;
        }
        game.window.resized = true;
    }
}
