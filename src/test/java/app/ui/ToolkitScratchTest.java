package app.ui;

import org.junit.jupiter.api.Test;

class ToolkitScratchTest {
    static void dump(Widget3 w, String in, int depth) {
        if (depth > 9) return;
        System.out.println(in + w.getClass().getSimpleName() + " '" + w.getStyleName() + "' " + w.x + "," + w.y + " " + w.width + "x" + w.height + " pref " + w.getPrefWidth() + "x" + w.getPrefHeight() + " min " + w.getMinHeight() + (w instanceof TextWidget ? " \"" + ((TextWidget) w).text + "\"" : ""));
        for (Widget3 c : w.children) dump(c, in + "  ", depth + 1);
    }

    @Test
    void scratch() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = HudTest.themed();
        hud.bottomBar.onToggleListClicked();
        InWorld.pump();
        ui.update();
        InWorld.frame();
        ui.update();
        dump(hud.brokerWindow, "", 0);
        ui.themer = null;
    }
}
