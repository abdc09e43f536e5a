/*
 * Checks that the screenshot key, pressed in a running client, writes exactly one PNG whose size
 * matches the back buffer. The test swaps three shared statics for test versions: the registry's
 * window graphics, its GL binding and the screenshot folder. It restores all three in the finally
 * block, so later tests in the same JVM see the originals even when an assertion fails.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Take a screenshot: the screenshot key writes what the window shows to a PNG file in the screenshots folder. */
class ScreenshotTest {
    @TempDir
    Path dir;

    @Test
    void theScreenshotKeyWritesTheScreenToAPngFile() throws Exception {
        InWorld.client();
        // The originals are kept here so the finally block can put them back.
        WindowGraphics window = ServiceRegistry.assetLoader;
        GlBinding gl = ServiceRegistry.textureCache;
        File folder = ScreenshotCommand.DIRECTORY;
        try {
            // No window here: a 4 x 2 back buffer whose GL reads nothing.
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object allocator = unsafe.get(null);
            // Unsafe's allocateInstance builds a WindowGraphics without running its constructor,
            // so no real window is needed; only the two back-buffer fields set next are given
            // values.
            ServiceRegistry.assetLoader = (WindowGraphics) allocator.getClass().getMethod("allocateInstance", Class.class)
                .invoke(allocator, WindowGraphics.class);
            ServiceRegistry.assetLoader.backBufferWidth = 4;
            ServiceRegistry.assetLoader.backBufferHeight = 2;
            ServiceRegistry.textureCache = TextureRegionTest.quiet(GlBinding.class);
            ScreenshotCommand.DIRECTORY = this.dir.toFile();

            InWorld.root.getRoot().keyEvent(GameConfig.screenshotKey, (char) 0, true);

            File[] files = this.dir.toFile().listFiles();
            // The temp folder starts empty, so one file means the key handler wrote exactly once.
            assertEquals(1, files.length);
            BufferedImage image = ImageIO.read(files[0]);
            // The 4 x 2 size can only come from the back-buffer fields set above.
            assertEquals(4, image.getWidth());
            assertEquals(2, image.getHeight());
        } finally {
            ServiceRegistry.assetLoader = window;
            ServiceRegistry.textureCache = gl;
            ScreenshotCommand.DIRECTORY = folder;
        }
    }
}
