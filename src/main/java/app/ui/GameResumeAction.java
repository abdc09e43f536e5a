/*
 * Tile behaviour whose isOpaque check also makes the HUD hotkeys visible when a game handler and
 * its HUD exist; it returns true in every case.
 */
package app.ui;

public final class GameResumeAction extends TileBehavior {
    @Override
    public final boolean isOpaque() {
        GameHandler gameHandler = GameGlobals.versionInfo;
        if (gameHandler != null) {
            HudScreen monRenderManager = gameHandler.game.hud;
            if (monRenderManager != null) {
                monRenderManager.setHotkeysVisible(true);
            }
        }
        return true;
    }
}
