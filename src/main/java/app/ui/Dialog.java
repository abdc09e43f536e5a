package app.ui;

import java.util.HashMap;

/**
 * The HUD's seasonal events, whose renderers show the player's progress by activity rule
 * (FlagSetPacket refreshes the renderer of each rule a changed flag belongs to). The code doesn't
 * give this class or what opens it: the HUD makes it (instance) as it starts. The renderers the
 * code gives are the event panels of the first two rules, whose progress flags they count
 * (XmasHuntEvent: 1044, the photoflash rule; SpecialEventInfo: 1010, the dex rule); an event's
 * panel is made once its progress flag is set, and the HUD shows it (HudScreen.eventTracker).
 */
public class Dialog extends Widget3 {
    /** The dialog open now, or null. */
    public static Dialog instance;
    /** The renderer of each activity rule (ActivityRule to BaseScreen3). */
    public final HashMap itemRenderers = new HashMap();
    public final HudScreen hud;

    public Dialog(HudScreen hud) {
        this.hud = hud;
    }

    /** Makes the panel of each event whose progress flag is set; the HUD shows the last one made. */
    public void rebuildItemRenderers() {
        this.itemRenderers.clear();
        EventTrackerPanel[] events = {new XmasHuntEvent(), new SpecialEventInfo()};
        for (int rule = 0; rule < events.length; rule++) {
            EventTrackerPanel panel = events[rule];
            if (GameGlobals.versionInfo.skillStore.buffer.getValue(panel.getCurrentSlot()) < 1) {
                continue;
            }
            this.itemRenderers.put(ActivityRule.VALUES[rule], panel);
            if (this.hud.eventTracker != null) {
                this.hud.eventTracker.destroy();
            }
            this.hud.eventTracker = panel;
            this.hud.addChild(panel);
            panel.update();
            panel.pack();
            panel.setPosition(this.hud.x + 10, this.hud.y + 120);
        }
    }
}
