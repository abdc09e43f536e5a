package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The bag: the bag key opens it with the items the server gave. An item used from its menu is
 * spent; put on the hotbar (which keeps its size), its slot's key spends another; tossing part of
 * a stack asks how many, asks again, and leaves the rest.
 */
class BagTest {
    @Test
    void anItemIsUsedFromTheBagAndTheHotbarAndPartOfItsStackTossed() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot() != null && client.getCurrentSpellSlot().findBest((short) 1000) != null);
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(GameConfig.bagKey, (char) 0, true);
        InventoryButton item = null;
        for (Object slot : hud.actionBar.tabPages[Category3.MAIN.index].items) {
            if (((InventoryButton) slot).stack.item.id == 1000) {
                item = (InventoryButton) slot;
            }
        }
        Descriptor2 stack = item.stack;
        int count = stack.info.level;
        // The game takes one action in 100 ms (Level2.rules); another test's may have been just now.
        Thread.sleep(150);

        item.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1410)).fireClick();
        InWorld.pumpUntil(() -> stack.info.level == count - 1);

        item.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1412)).fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Text.getFormatted(1413, "1")).fireClick();
        InWorld.pump();
        ItemSlotWidget3 hotkey = hud.hotkeyBar.hotkeyGrid.slots[0];
        assertEquals(1000, hotkey.itemId);
        // With its key and count written (in a font, as on screen), the slot keeps its size however often it is laid out.
        BitmapFont font = TextWidgetTest.monoFont();
        font.getFont().getData().lineHeight = 15;
        hotkey.setPeer(font);
        hotkey.hintLabel.setPeer(font);
        int height = hotkey.getPrefHeight();
        for (int i = 0; i < 3; i++) {
            hotkey.setSize(40, hotkey.getPrefHeight());
            hotkey.layout();
        }
        assertEquals(height, hotkey.getPrefHeight());
        // The game takes one action in 100 ms (Level2.rules).
        Thread.sleep(150);
        ui.keyEvent(GameConfig.hotbar1Key, (char) 0, true);
        InWorld.pumpUntil(() -> stack.info.level == count - 2);
        hud.inventoryWindow.close();
        // The slot is emptied again, as a release of the other button over it does.
        hotkey.setItem(CacheKey2.ZERO, (short) 0);

        item.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1424)).fireClick();
        ConfirmDialog howMany = AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog.class);
        howMany.limit.setCount(2);
        howMany.buttons[3].fireClick();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> stack.info.level == count - 4);
        assertNull(AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class));
        ui.keyEvent(GameConfig.bagKey, (char) 0, true);
        assertNull(hud.actionBar);
    }

    /** Down steps from the tabs to the first row of slots, then to the next row, each from its first slot. */
    @Test
    void downStepsThroughTheBagsRowsInTheirOrder() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        HudTest.press(GameConfig.bagKey);
        IntMap2 rows = hud.actionBar.tabPages[Category3.MAIN.index].cachedWidgets;
        assertTrue(rows.size() > 1);
        HudTest.press(GameConfig.keyDown);
        assertTrue(((Button[]) rows.get(0))[0].hasFocus());
        HudTest.press(GameConfig.keyDown);
        assertTrue(((Button[]) rows.get(1))[0].hasFocus());
        HudTest.press(GameConfig.bagKey);
        assertNull(hud.actionBar);
    }

    /** A TM used from the bag: the party's monsters to choose from, then their moves; the move picked gives way to the TM's. */
    @Test
    void aTmFromTheBagTeachesTheMonsterPickedItsMoveInTheSlotPicked() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot() != null && client.getCurrentSpellSlot().findBest((short) 339) != null
                && client.getSlot(Config.PARTY).size() > 1);
        Descriptor2 tm = client.getCurrentSpellSlot().findBest((short) 339);
        // The second monster: the battles fight with the first.
        Card monster = client.getSlot(Config.PARTY).sortedSlots()[1];
        // The game takes one action in 100 ms (Level2.rules); another test's may have been just now.
        Thread.sleep(150);
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(GameConfig.bagKey, (char) 0, true);
        InventoryFrame bag = hud.actionBar;
        bag.tabbedPane.selectTab(bag.tabItems[Category3.MOVE_LEARNER_TOOLS.index]);
        // The list takes the window's height below the tabs, not a fixed part of it.
        ui.validate();
        Widget3 page = bag.tabPages[Category3.MOVE_LEARNER_TOOLS.index];
        assertTrue(page.y + page.height > bag.y + bag.height * 3 / 4);
        for (Object slot : bag.tabPages[Category3.MOVE_LEARNER_TOOLS.index].items) {
            if (((DragButton) slot).item == tm) {
                ((DragButton) slot).fireClick();
            }
        }
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1410)).fireClick();
        // Cancel goes back to the list, not to the first monster's moves; then the TM is used again.
        HudTest.press(GameConfig.keyB);
        assertNull(bag.choicePanel);
        assertNull(bag.actionPanel);
        for (Object slot : bag.tabPages[Category3.MOVE_LEARNER_TOOLS.index].items) {
            if (((DragButton) slot).item == tm) {
                ((DragButton) slot).fireClick();
            }
        }
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1410)).fireClick();
        // The panel's buttons: the party's monsters in their order, then the return button.
        assertEquals(monster.getDisplayName(), bag.actionPanel.buttons[1].text);
        bag.actionPanel.buttons[1].fireClick();

        TmLearnPanel learn = bag.choicePanel;
        // Its return button lies in the bag's window.
        ui.validate();
        Widget3 back = learn.backButton;
        assertTrue(back.x >= bag.x && back.y >= bag.y && back.x + back.width <= bag.x + bag.width && back.y + back.height <= bag.y + bag.height);
        assertEquals(Catalog.getInstance().getCard((short) 249).getNameText(), learn.itemButtons[4].text);
        // By keys: Down twice comes to the TM's own move, alone on the last row; Right stays on it
        // (no button stands right of it) and A there teaches nothing.
        HudTest.press(GameConfig.keyDown);
        HudTest.press(GameConfig.keyDown);
        HudTest.press(GameConfig.keyRight);
        assertEquals(4, learn.selectedIndex);
        HudTest.press(Suit.CONFIRM.getKeycode());
        assertEquals(learn, bag.choicePanel);
        learn.itemButtons[0].fireClick();
        assertNull(bag.choicePanel);
        InWorld.pumpUntil(() -> client.getSlot(Config.PARTY).sortedSlots()[1].getOwner().getMove(0) == 249);
        // With its full PP, which data/data.pak gives the move (the fight menu's "PP left / full").
        byte full = Catalog.getInstance().getCard((short) 249).getStageDefense();
        assertTrue(full > 0);
        assertEquals(full, client.getSlot(Config.PARTY).sortedSlots()[1].getOwner().getPp(0));
        ui.keyEvent(GameConfig.bagKey, (char) 0, true);
        assertNull(hud.actionBar);
    }

    /** The hat used from the bag is worn: the player's look holds it in the hat's slot. Used again, it sends the other request, which takes it off; it stays in the bag. */
    @Test
    void theHatUsedFromTheBagIsWornAndUsedAgainTakenOff() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot() != null && client.getCurrentSpellSlot().findBest((short) 2001) != null);
        Descriptor2 hat = client.getCurrentSpellSlot().findBest((short) 2001);
        Appearance look = client.entityManager.player.stats;
        useFromTheBag(hat);
        InWorld.pumpUntil(() -> look.computeStat(EquipSlot.HAT) == hat.item.pokemon.subId);
        assertEquals(ColorVariant.fromId(hat.info.flags), look.getEffects(EquipSlot.HAT));
        useFromTheBag(hat);
        InWorld.pumpUntil(() -> look.computeStat(EquipSlot.HAT) == BoardState.DEFAULTS[EquipSlot.HAT.index]);
        assertEquals(hat, client.getCurrentSpellSlot().findBest((short) 2001));
    }

    /** The bag opened, the stack's Use entry, the bag closed. */
    static void useFromTheBag(Descriptor2 stack) throws Exception {
        HudScreen hud = InWorld.root.hud;
        // The game takes one action in 100 ms (Level2.rules); another test's may have been just now.
        Thread.sleep(150);
        InWorld.root.getRoot().keyEvent(GameConfig.bagKey, (char) 0, true);
        for (Object slot : hud.actionBar.tabPages[Category3.MAIN.index].items) {
            if (((InventoryButton) slot).stack == stack) {
                ((InventoryButton) slot).fireClick();
            }
        }
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1410)).fireClick();
        InWorld.root.getRoot().keyEvent(GameConfig.bagKey, (char) 0, true);
        assertNull(hud.actionBar);
    }
}
