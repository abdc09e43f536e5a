package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Mail as the player sends it from the HUD's mail button: the mail goes to a character (here the
 * player's own), arrives in the inbox and opens with its text. The HUD's window takes no
 * attachments from a player without privileges: only the terminal's menu (DialogTask) opens it
 * with them.
 */
class MailTest {
    @Test
    void aMailSentFromTheHudArrivesInTheInboxAndOpens() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.bottomBar.onToggleClicked();
        MailWindow window = hud.rewardWindow;
        assertFalse(window.itemSlots[0].enabled);
        window.toField.setText("Ash");
        window.subjectField.setText("A note");
        // The body wraps in the theme's font; the harness loads no theme.
        window.bodyField.textRenderer.setPeer(TextWidgetTest.monoFont());
        window.bodyField.setText("See you at the lake.");
        window.button.fireClick();
        // The server's SENT status empties the form.
        InWorld.pumpUntil(() -> window.toField.length() == 0);

        window.inboxPane.selectMail((short) 0);
        InWorld.pumpUntil(() -> window.inboxPane.mails != null && window.inboxPane.mails.length > 0
            && "A note".equals(window.inboxPane.mails[0].material));
        window.inboxPane.entries[0].nameCell.fireClick();
        // The mail is in the outbox too (the send reloaded it), so it opens there.
        InWorld.pumpUntil(() -> window.outboxPane.detail != null);
        assertEquals(1, count(window.outboxPane.detail, "See you at the lake."));
        hud.toggleRewardWindow(null, false, false);
        assertNull(hud.rewardWindow);
    }

    static int count(Widget3 widget, String text) {
        int found = widget instanceof NumberField && text.equals(((NumberField) widget).getText()) ? 1 : 0;
        for (int i = 0; i < widget.getChildCount(); i++) {
            found += count(widget.getChild(i), text);
        }
        return found;
    }
}
