package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.PixmapIO;
import java.io.File;

/** Command {@code /screenshot} and the screenshot key (HudScreen.handleKey): save the screen as a PNG file in the screenshots folder. */
public final class ScreenshotCommand extends Option {
    /** The screenshots folder, beside config/ in the program's folder. */
    public static File DIRECTORY = new File("screenshots");

    public ScreenshotCommand() {
        super("/screenshot");
    }

    @Override
    public final void apply(String[] args) {
        GameGlobals.versionInfo.sendSystemMessage(save().getPath(), Channels.GAME_NOTIFICATIONS);
    }

    /** Writes what the window shows to a new file and gives the file. */
    public static File save() {
        DIRECTORY.mkdirs();
        File file = new File(DIRECTORY, "screenshot-" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = ScreenCapture.captureScreen();
        try {
            PixmapIO.writePNG(new FileHandle(file), bitmap);
        } finally {
            bitmap.dispose();
        }
        return file;
    }
}
