package app.ui;

import com.badlogic.gdx.Files.FileType;

import java.io.InterruptedIOException;
import java.nio.channels.ClosedByInterruptException;

/**
 * The start-up loading that the launcher waits for (GameGlobals.defaultConfig): the known
 * cartridge types, data/data.pak, the addons index and the cartridge images. It runs on a
 * background thread; the launcher polls the flags every frame.
 */
public final class GameSettings {
    public static final Logger2 LOG = LogFactory.getLogger(GameSettings.class);

    /** Everything is read; GameGlobals.currentLevel is set. */
    public volatile boolean loaded;
    /** A load failed; the launcher stops in its failure state. */
    public volatile boolean failed;
    /** The images were read again after an incomplete set; the launcher may go on. */
    public volatile boolean proceed;

    public final void start() {
        TaskRunner.BACKGROUND.executor.execute(this::load);
    }

    public final void load() {
        try {
            if (!DataPakLoader.load() || !DataLoader.loadFile(new RomSource("data/sprites/addons.pak", FileType.Internal))) {
                this.failed = true;
                return;
            }
            // The item table: two of its items take their base from the move catalog that the data file fills.
            ItemRegistry2.registerItems();
            DataPakLoader.applyItemPatches();
            GameGlobals.currentLevel = SettingFlags.load();
            // The model cache loaders of the cartridges read; the launcher shows their progress.
            GameGlobals.menuState = new ComponentSet2();
            this.loaded = true;
        } catch (RuntimeException e) {
            LOG.error("Error loading the game data", e);
            this.failed = true;
        }
    }

    /** Reads the cartridge images again, since the settings may name them by now, then lets the launcher go on. */
    public final void retry() {
        TaskRunner.BACKGROUND.executor.execute(() -> {
            try {
                GameGlobals.currentLevel = SettingFlags.load();
            } catch (RuntimeException e) {
                LOG.error("Error loading the game data", e);
                this.failed = true;
            }
            this.proceed = true;
        });
    }

    /** An interrupted read means the client is closing, not that the data is bad. */
    public final boolean handles(Exception e) {
        return e instanceof ClosedByInterruptException || e instanceof InterruptedIOException;
    }
}
