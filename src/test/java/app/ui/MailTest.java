package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

        // The mail arrives while the window is open (the server sends the first page again): it is
        // listed in the pane's table at once, without a tab switch.
        InWorld.pumpUntil(() -> window.inboxPane.mails != null && window.inboxPane.mails.length > 0
            && "A note".equals(window.inboxPane.mails[0].material));
        assertSame(window.inboxPane.mailPanel, window.inboxPane.entries[0].nameCell.getParent().getParent());
        window.inboxPane.entries[0].nameCell.fireClick();
        // The mail is in the outbox too (the send reloaded it), so it opens there.
        InWorld.pumpUntil(() -> window.outboxPane.detail != null);
        assertEquals(1, count(window.outboxPane.detail, "See you at the lake."));
        hud.toggleRewardWindow(null, false, false);
        assertNull(hud.rewardWindow);
    }

    @Test
    void moneyAndTheCountChosenSentByMailLeaveAndComeBackWithTheClaim() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.character.money > 0);
        int before = client.character.money;
        // At the terminal (the box the server opened), the box's button opens the terminal's menu
        // (DialogTask), whose mail entry opens the mail window with attachments.
        BoxTest.open(client, hud);
        BrokerTest.find(hud.tradeWindow, Text.getString(2351)).fireClick();
        BrokerTest.find(AddonUtils.findType(InWorld.root.getRoot(), MenuScreen3.class), Text.getString(2353)).fireClick();
        MailWindow window = hud.rewardWindow;
        window.toField.setText("Ash");
        window.subjectField.setText("Money");
        window.bodyField.textRenderer.setPeer(TextWidgetTest.monoFont());
        window.bodyField.setText("For the boat.");
        window.valueAdjuster.commitText("700");
        // Two of the bag's five of item 1000, the count chosen as the slot's pick asks for it.
        ConnectionRegistry bag = client.spellSlots[1];
        int held = bag.sumCount((short) 1000);
        window.itemSlots[0].select(bag.findByKind((short) 1000));
        ConfirmDialog howMany = AddonUtils.findType(GameRoot.root, ConfirmDialog.class);
        howMany.limit.setCount(2);
        howMany.buttons[3].fireClick();
        window.button.fireClick();
        // Attachments ask first.
        AddonUtils.findType(GameRoot.root, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> window.toField.length() == 0 && client.character.money != before);
        assertEquals(before - 700, client.character.money);
        InWorld.pumpUntil(() -> bag.sumCount((short) 1000) == held - 2);

        window.inboxPane.selectMail((short) 0);
        InWorld.pumpUntil(() -> window.inboxPane.mails != null && window.inboxPane.mails.length > 0
            && "Money".equals(window.inboxPane.mails[0].material));
        window.inboxPane.entries[0].nameCell.fireClick();
        InWorld.pumpUntil(() -> window.outboxPane.detail != null);
        // The claim button takes the money into the balance.
        button(window.outboxPane.detail).fireClick();
        InWorld.pumpUntil(() -> client.character.money == before && bag.sumCount((short) 1000) == held);
        hud.toggleRewardWindow(null, false, false);
        hud.toggleTradeWindow(null, false, null);
    }

    /** Themed, the window opens as a tab switch leaves it, at its preferred size with its list's columns whole, and an opened mail shows whole. */
    @Test
    void theThemedWindowOpensAsATabSwitchLeavesIt() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = HudTest.themed();
        try {
            hud.bottomBar.onToggleClicked();
            MailWindow window = hud.rewardWindow;
            ui.update();
            String opened = window.width + "x" + window.height;
            // At its preferred size no spare height goes to the pager, and no column is cut off: the
            // last of the four (the pane made with isInbox false) shows its header whole in the list's pane.
            assertEquals(window.getPrefWidth() + "x" + window.getPrefHeight(), opened);
            Widget3 last = window.inboxPane.dialog.getChild(3);
            MailDialog list = window.inboxPane;
            assertTrue(last.x + last.getPrefWidth() <= list.mailPanel.getInnerX() + list.mailPanel.getInnerWidth(),
                    last.x + "+" + last.getPrefWidth() + " > " + list.mailPanel.getInnerX() + "+" + list.mailPanel.getInnerWidth());
            window.tabs.tabs.get(2).listener.fireClick();
            window.tabs.tabs.get(0).listener.fireClick();
            ui.update();
            assertEquals(window.width + "x" + window.height, opened);
            // The write tab's form makes the window taller than a list needs: the list takes the
            // room, its header row right under the summary line, which keeps its height, as the pager does.
            window.tabs.tabs.get(1).listener.fireClick();
            window.tabs.tabs.get(0).listener.fireClick();
            ui.update();
            MailDialog pane = window.inboxPane;
            assertTrue(pane.mailPanel.height > pane.mailPanel.getPrefHeight());
            assertTrue(pane.summaryLabel.height < 2 * pane.summaryLabel.getPrefHeight(), pane.summaryLabel.height + "");
            assertTrue(pane.controller.height < 2 * pane.controller.getPrefHeight(), pane.controller.height + "");
            // An opened mail shows whole in the list's room: the window keeps at least the HUD's 440x500.
            window.toField.setText("Ash");
            window.subjectField.setText("Read me");
            window.bodyField.textRenderer.setPeer(TextWidgetTest.monoFont());
            window.bodyField.setText("All of it.");
            window.button.fireClick();
            MailDialog sent = window.outboxPane;
            InWorld.pumpUntil(() -> sent.mails != null && sent.mails.length > 0 && "Read me".equals(sent.mails[0].material));
            window.tabs.tabs.get(2).listener.fireClick();
            sent.entries[0].nameCell.fireClick();
            InWorld.pumpUntil(() -> sent.detail != null);
            ui.update();
            // HudScreen.toggleRewardWindow gives the window 440x500, whatever the list holds.
            assertTrue(window.width >= 440 && window.height >= 500, window.width + "x" + window.height);
            assertTrue(sent.mailPanel.height >= sent.detail.getPrefHeight(), sent.mailPanel.height + " < " + sent.detail.getPrefHeight());
        } finally {
            ui.themer = null;
            hud.toggleRewardWindow(null, false, false);
        }
    }

    static Button button(Widget3 widget) {
        for (int i = 0; i < widget.getChildCount(); i++) {
            Button found = widget.getChild(i).getClass() == Button.class ? (Button) widget.getChild(i) : button(widget.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int count(Widget3 widget, String text) {
        int found = widget instanceof NumberField && text.equals(((NumberField) widget).getText()) ? 1 : 0;
        for (int i = 0; i < widget.getChildCount(); i++) {
            found += count(widget.getChild(i), text);
        }
        return found;
    }
}
