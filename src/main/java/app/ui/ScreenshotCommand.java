package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.PixmapIO;
import java.io.File;

/** Command {@code /screenshot}: saves the screen as a PNG file in the screenshots folder. */
public final class ScreenshotCommand extends Option {
    public static final File DIRECTORY = new File("screenshots");

    public ScreenshotCommand() {
        super("/screenshot");
    }

    @Override
    public final void apply(String[] args) {
        DIRECTORY.mkdirs();
        File file = new File(DIRECTORY, "screenshot-" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = ScreenCapture.captureScreen();
        try {
            PixmapIO.writePNG(new FileHandle(file), bitmap);
        } finally {
            bitmap.dispose();
        }
        GameGlobals.versionInfo.sendSystemMessage(file.getPath(), Channels.GAME_NOTIFICATIONS);
    }
}
