/*
 * Sets the GLFW window title to a fixed seven-letter word. When Config2.skipIntro is set, each of
 * four letters has an even chance of being replaced by a Cyrillic letter that looks the same, so
 * the title can vary between runs.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;

public final class TitleUpdater implements Runnable {

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        // Each swap draws its own RandomUtil.nextInt(2), so any of the 16 combinations can occur.
        if (Config2.skipIntro && RandomUtil.nextInt(2) == 0) {
            builder.append('\u0420');
        } else {
            builder.append('P');
        }
        builder.append("ok");
        if (Config2.skipIntro && RandomUtil.nextInt(2) == 0) {
            builder.append('\u0435');
        } else {
            builder.append('e');
        }
        if (Config2.skipIntro && RandomUtil.nextInt(2) == 0) {
            builder.append('\u041c');
        } else {
            builder.append('M');
        }
        if (Config2.skipIntro && RandomUtil.nextInt(2) == 0) {
            builder.append('\u041c');
        } else {
            builder.append('M');
        }
        builder.append('O');
        String title = builder.toString();
        if (title == null) {
            title = "";
        }
        GLFW.glfwSetWindowTitle(ServiceRegistry.assetLoader.window.windowHandle, title);
    }
}
