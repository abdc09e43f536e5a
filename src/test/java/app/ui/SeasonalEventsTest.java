package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A seasonal event: once the server sets its progress flag, the HUD shows the event's panel with
 * the entries done; its button opens the grid of entries, which closes with its button (Enter then
 * is the chat line's).
 */
class SeasonalEventsTest {
    @Test
    void anEventsProgressShowsItsPanelWhoseGridOpensAndCloses() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.chatPanel.input.setText("//event pumpcat 3");
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> hud.eventTracker instanceof SpecialEventInfo);
        EventTrackerPanel panel = hud.eventTracker;
        assertSame(hud, panel.parent);
        // Progress 3 is the third entry under way: two of the 30 done.
        assertEquals(Text.format(16800221, "2", "30"), panel.progressLabel.getText());

        // The button's press gives it the keys, as a click does; closed, the grid hands them back to it,
        // and Enter is still the chat line's.
        Event2 press = new Event2();
        press.type = Event2.MOUSE_BTNDOWN;
        panel.actionButton.dispatchEvent(press);
        panel.actionButton.fireClick();
        ConfirmDialog5 grid = AddonUtils.findType(hud, ConfirmDialog5.class);
        grid.confirmButton.fireClick();
        assertNull(grid.parent);
        HudTest.press(com.badlogic.gdx.Input.Keys.ENTER);
        assertTrue(hud.chatPanel.input.hasFocus());
        assertNull(AddonUtils.findType(hud, ConfirmDialog5.class));
        hud.chatPanel.closeInput();
    }
}
