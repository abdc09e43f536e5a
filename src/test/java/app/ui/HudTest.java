package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The HUD in the world: the bottom bar's menus, the hide-GUI key, and the frame rate row that /fps adds to the stat overlay. */
class HudTest {
    @Test
    void theBottomBarOpensTheMainMenuAndTheHideGuiKeyHidesTheHudUntilPressedAgain() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        hud.bottomBar.mapButton.fireClick();
        MenuScreen3 menu = (MenuScreen3) ui.children.get(ui.children.size() - 1);
        assertEquals(5, menu.getChild(0).getChildCount());
        menu.reset();

        boolean hidden = GameConfig.hudHidden;
        ui.keyEvent(GameConfig.hideGuiKey, (char) 0, true);
        assertEquals(!hidden, GameConfig.hudHidden);
        assertEquals(hidden, hud.bottomBar.visible);
        assertEquals(!hidden, hud.chatFrame.visible);
        ui.keyEvent(GameConfig.hideGuiKey, (char) 0, true);
        assertEquals(hidden, GameConfig.hudHidden);
        assertEquals(!hidden, hud.bottomBar.visible);
    }

    @Test
    void fpsTypedInChatAddsTheFrameRateToTheStatOverlay() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        GameConfig.showFps = false;
        hud.rebuildStatWidgets();
        hud.chatPanel.input.setText("/fps");
        hud.chatPanel.send();
        InWorld.root.getRoot().update();
        assertTrue(GameConfig.showFps);
        assertTrue(hud.widgets.get(HudStat.FPS) instanceof FpsStat);
        GameConfig.showFps = false;
    }
}
