package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Boxes;
import org.junit.jupiter.api.Test;

/**
 * Trade with another player: the stand-in's "//trade" pairs the player with its partner, which
 * offers an item. The player drops a bag item on its offer, gets ready and confirms; the partner
 * does the same, the window closes, the offered item leaves the bag and the partner's comes in;
 * money offered leaves the balance; a party monster dragged onto the trade's party is offered and
 * leaves the party when the trade is done.
 */
class TradeTest {
    @Test
    void bothSidesConfirmAndTheItemsChangeHands() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.spellSlots[1] != null && client.spellSlots[1].snapshot().length > 0);
        ConnectionRegistry bag = client.spellSlots[1];
        ChatPanel chat = hud.chatPanel;
        chat.input.setText("//trade");
        chat.send();
        InWorld.pumpUntil(() -> hud.noticeDialog != null && client.arenaState.items[1][0] != null);
        TradeScreen screen = hud.noticeDialog;
        short received = client.arenaState.items[1][0].itemId;
        int receivedBefore = bag.sumCount(received);

        // Item 1001: a new character's bag holds three (the bag's own test uses 1000).
        Descriptor2 offered = bag.findByKind((short) 1001);
        short item = offered.info.typeCode;
        int before = bag.sumCount(item);
        screen.opponentSlots[0][0].onDrop(offered);
        // A stack of more than one asks how many: one.
        ConfirmDialog howMany = AddonUtils.findType(GameRoot.root, ConfirmDialog.class);
        if (howMany != null) {
            howMany.buttons[3].fireClick();
        }
        InWorld.pumpUntil(() -> client.arenaState.items[0][0] != null);
        assertEquals(item, client.arenaState.items[0][0].itemId);

        screen.readyButton.fireClick();
        InWorld.pumpUntil(() -> screen.confirmButton.visible);
        // Themed, the summary lies inside the HUD (its list scrolls), its buttons under its content at their own height.
        Event ui = HudTest.themed();
        ConfirmDialog5 summary;
        try {
            ui.update();
            screen.confirmButton.fireClick();
            summary = AddonUtils.findType(screen.popup, ConfirmDialog5.class);
            ui.update();
            assertTrue(summary.y >= 0 && summary.y + summary.height <= ui.height, summary.y + "+" + summary.height);
            Widget3 content = summary.panel.children.get(0);
            assertTrue(summary.confirmButton.y >= content.y + content.height, summary.confirmButton.y + " under " + content.y + "+" + content.height);
            assertEquals(summary.confirmButton.getPrefHeight(), summary.confirmButton.height);
        } finally {
            ui.themer = null;
        }
        summary.confirmButton.fireClick();
        InWorld.pumpUntil(() -> hud.noticeDialog == null && bag.sumCount(received) == receivedBefore + 1);
        assertNull(client.arenaState);
        assertEquals(before - 1, bag.sumCount(item));
    }

    /**
     * A stack picked for an item slot asks how many: the box takes the keys as it opens (Z offers
     * the count, X and Escape cancel) and is modal, so a click on the ready button under it goes nowhere.
     */
    @Test
    void theCountBoxTakesTheKeysAndTheTradeUnderItNoClicks() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.spellSlots[1] != null && client.spellSlots[1].snapshot().length > 0);
        Descriptor2 offered = client.spellSlots[1].findByKind((short) 1001);
        Event ui = HudTest.themed();
        try {
            hud.chatPanel.input.setText("//trade");
            hud.chatPanel.send();
            InWorld.pumpUntil(() -> hud.noticeDialog != null);
            TradeScreen screen = hud.noticeDialog;
            screen.opponentSlots[0][0].onDrop(offered);
            ui.update();
            int[] ready = BoxTest.center(screen.readyButton);
            ui.pointerEvent(ready[0], ready[1], 0, true);
            ui.pointerEvent(ready[0], ready[1], 0, false);
            assertEquals(false, client.arenaState.ready[client.arenaState.localSide]);
            HudTest.press(com.badlogic.gdx.Input.Keys.Z);
            InWorld.pumpUntil(() -> client.arenaState.items[0][0] != null);
            assertEquals(1, client.arenaState.items[0][0].count);

            for (int key : new int[] {com.badlogic.gdx.Input.Keys.X, com.badlogic.gdx.Input.Keys.ESCAPE}) {
                screen.opponentSlots[0][1].onDrop(offered);
                ui.update();
                HudTest.press(key);
                assertNull(AddonUtils.findType(GameRoot.root, ConfirmDialog.class));
            }
            assertNull(client.arenaState.items[0][1]);
            screen.closeButton.fireClick();
            InWorld.pumpUntil(() -> hud.noticeDialog == null);
        } finally {
            ui.themer = null;
        }
    }

    /**
     * A bag item dragged over the player's item slot and on over the partner's, which takes no
     * drop, and let go there is offered nowhere: the slot passed over is no longer the target.
     */
    @Test
    void aBagItemLetGoOverThePartnersSlotIsNotOfferedInTheSlotPassedOver() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.spellSlots[1] != null && client.spellSlots[1].findByKind((short) 1001) != null);
        Event ui = HudTest.themed();
        try {
            hud.chatPanel.input.setText("//trade");
            hud.chatPanel.send();
            InWorld.pumpUntil(() -> hud.noticeDialog != null);
            TradeScreen screen = hud.noticeDialog;
            ui.keyEvent(GameConfig.bagKey, (char) 0, true);
            ui.keyEvent(GameConfig.bagKey, (char) 0, false);
            InventoryButton item = null;
            for (Object slot : hud.actionBar.tabPages[Category3.MAIN.index].items) {
                if (((InventoryButton) slot).stack.item.id == 1001) {
                    item = (InventoryButton) slot;
                }
            }
            ui.update();
            // The bag beside the trade, so that both lie open under the pointer.
            screen.setPosition(0, 0);
            hud.actionBar.setPosition(screen.width + 10, 0);
            ui.update();
            int[] from = BoxTest.center(item);
            int[] own = BoxTest.center(screen.opponentSlots[0][0]);
            int[] partners = BoxTest.center(screen.opponentSlots[1][1]);
            ui.pointerEvent(from[0], from[1], 0, true);
            ui.pointerEvent(own[0], own[1], -1, true);
            ui.pointerEvent(partners[0], partners[1], -1, true);
            ui.pointerEvent(partners[0], partners[1], 0, false);
            InWorld.pump();
            assertNull(AddonUtils.findType(GameRoot.root, ConfirmDialog.class));
            assertNull(client.arenaState.items[0][0]);
            hud.actionBar.close();
            screen.closeButton.fireClick();
            InWorld.pumpUntil(() -> hud.noticeDialog == null);
        } finally {
            ui.themer = null;
        }
    }

    @Test
    void moneyOfferedLeavesTheBalanceWhenTheTradeIsDone() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        // The server tells the character's money as it enters (MoneyUpdate).
        InWorld.pumpUntil(() -> client.character.money > 0);
        int before = client.character.money;
        hud.chatPanel.input.setText("//trade");
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> hud.noticeDialog != null);
        TradeScreen screen = hud.noticeDialog;
        // The offer goes up to the balance, typed as the player types it.
        assertEquals(before, screen.amountSpinner.max);
        // Its + button, held, steps the offer up again and again.
        screen.valueAdjuster.incButton.setPressed(true);
        for (int i = 0; i < 100 && client.arenaState.money[0] < 2; i++) {
            InWorld.root.getRoot().update();
            Thread.sleep(20);
        }
        assertTrue(client.arenaState.money[0] > 1);
        screen.valueAdjuster.incButton.setPressed(false);
        screen.valueAdjuster.commitText("1200");
        assertEquals(1200, client.arenaState.money[0]);

        screen.readyButton.fireClick();
        InWorld.pumpUntil(() -> screen.confirmButton.visible);
        // Clicked, the confirm button takes the keys; the summary, counting down, takes them from
        // it: Escape cancels the summary, not the trade under it.
        screen.confirmButton.requestFocus();
        screen.confirmButton.fireClick();
        // Escape is the focus's back key, as the client's start binds it (MainActivity.start).
        java.util.function.IntPredicate back = PlatformIdRemap.idsUnused1;
        PlatformIdRemap.idsUnused1 = key -> Suit.B.matches(key) || Suit.ESCAPE.matches(key);
        try {
            StarterChoiceTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        } finally {
            PlatformIdRemap.idsUnused1 = back;
        }
        assertNull(AddonUtils.findType(screen.popup, ConfirmDialog5.class));
        assertEquals(screen, hud.noticeDialog);
        screen.confirmButton.fireClick();
        AddonUtils.findType(screen.popup, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> hud.noticeDialog == null && client.character.money != before);
        assertEquals(before - 1200, client.character.money);
    }

    @Test
    void aPartyMonsterDraggedOntoTheTradeIsOfferedAndGoneWhenTheTradeIsDone() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        PartyFrame party = hud.sideMenu;
        InWorld.pumpUntil(() -> party.slots[1].getCard() != null);
        Card offered = party.slots[1].getCard();
        int before = client.primarySlot.size();
        hud.chatPanel.input.setText("//trade");
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> hud.noticeDialog != null);
        TradeScreen screen = hud.noticeDialog;
        PartySlot tradeSlot = screen.partySlots[0][0];
        assertEquals(true, tradeSlot.enabled);

        // The party frame's drag, let go over the trade's first party slot (as updateHover finds it).
        party.slots[1].listener.onPress(party.slots[1]);
        party.setSelectedItem(tradeSlot);
        party.slots[1].listener.onRelease(party.slots[1]);
        InWorld.pumpUntil(() -> tradeSlot.getCard() == offered);
        assertNull(client.primarySlot.findByKey(offered.key));

        screen.readyButton.fireClick();
        InWorld.pumpUntil(() -> screen.confirmButton.visible);
        screen.confirmButton.fireClick();
        AddonUtils.findType(screen.popup, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> hud.noticeDialog == null);
        assertEquals(before - 1, client.primarySlot.size());
        assertEquals(before - 1, Boxes.held(InWorld.server.inventory.partyOf(InWorld.server.whereabouts.get("alice"))));
    }
}
