/*
 * Adds a user message to layout-loop reports. When a non-null list arrives and the Throttle built
 * with 10000 lets it pass, a theme-dependent text goes to the game notification channel. Every
 * path calls the parent reportLayoutLoop exactly once.
 */
package app.ui;

import java.util.ArrayList;

public final class NotificationSettingsHandler extends LayoutLoopReporter {
    public final Throttle throttle = new Throttle(10000);

    @Override
    public final void reportLayoutLoop(int code, ArrayList list) {
        if (list != null) {
            if (!throttle.tryPass()) {
                super.reportLayoutLoop(code, list);
                return;
            }

            GameHandler handler;
            if ((handler = GameGlobals.versionInfo) != null) {
                int textId = 2925;
                if (!GameConfig.themeName.equals("default") && !GameConfig.themeName.equals("android")) {
                    textId = 2926;
                }

                handler.showMessage(Text.get(textId), Channels.GAME_NOTIFICATIONS);
            }
        }

        super.reportLayoutLoop(code, list);
    }
}
