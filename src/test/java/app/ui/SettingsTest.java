/*
 * Drives the settings window from the HUD and checks what it shows and what it writes to
 * main.properties in Settings.configDir. Each test deletes that file before acting, so its
 * contents afterwards must come from the action under test. The second test changes static
 * GameConfig values and sets them back in finally, because every test reads the same fields.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** Change settings: the HUD options menu's first entry opens the settings window, which shows a page per binding and saves the configuration when it closes. */
class SettingsTest {
    @Test
    void theOptionsMenuOpensTheSettingsWhichSaveOnClose() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        hud.bottomBar.optionsButton.fireClick();
        // The menu the options button opens is taken as the root's last child, the one added most
        // recently.
        MenuScreen3 menu = (MenuScreen3) ui.children.get(ui.children.size() - 1);
        ((Button) menu.getChild(0).getChild(0)).fireClick();

        UiWindow settings = hud.uiWindow;
        // Page 8 carries the HOTBAR1 title, and page 0 shows the key name of GameConfig.keyA.
        assertEquals(Suit.HOTBAR1.getTitleSource(), settings.pages[8].settingsTitle.getText());
        assertEquals(com.badlogic.gdx.Input.Keys.toString(GameConfig.keyA), settings.pages[0].layout.text);
        File saved = new File(Settings.configDir, "main.properties");
        saved.delete();
        settings.closeButton.fireClick();
        assertNull(hud.uiWindow);
        // The file was deleted before the close, so this line proves that closing saved the
        // configuration.
        assertTrue(Files.readString(saved.toPath()).contains("client.controls.gdx.key_a=" + GameConfig.keyA));
    }

    @Test
    void theSettingsMusicAndVsyncBoxesChangeTheirKeysAndKeepThem() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.toggleUiWindow(true);
        UiWindow settings = hud.uiWindow;
        InWorld.frame();
        File saved = new File(Settings.configDir, "main.properties");
        // Kept so the finally block can undo the toggles.
        int volume = GameConfig.musicVolume;
        boolean vsync = GameConfig.vsyncEnabled;
        try {
            saved.delete();
            settings.audio.musicOption.toggle.fireClick();
            // The toggle switches between 0 and 55: a volume of 70 becomes 0 and unchecked, while
            // 0 becomes 55 and checked.
            assertEquals(volume == 0 ? 55 : 0, GameConfig.musicVolume);
            assertEquals(volume == 0, settings.audio.musicOption.toggle.isChecked());
            // This is read before the window closes, so the toggle itself saved the file.
            assertTrue(Files.readString(saved.toPath()).contains("client.sound_engine.music_volume=" + GameConfig.musicVolume));
            settings.vsync.getPanel().fireClick();
            assertEquals(!vsync, GameConfig.vsyncEnabled);
            assertEquals("V-Sync", ((TextLabel) settings.vsync.getViews()[0]).getText());
            assertTrue(Files.readString(saved.toPath()).contains("client.graphics.vsync=" + !vsync));
        } finally {
            // The values are set back before the close button, whose click saves as the first test
            // shows, so that save sees the originals.
            GameConfig.musicVolume = volume;
            GameConfig.vsyncEnabled = vsync;
            settings.closeButton.fireClick();
        }
    }
}
