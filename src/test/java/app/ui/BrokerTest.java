package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Market;
import org.junit.jupiter.api.Test;

/**
 * The global market: the HUD bar's broker button opens it; the items tab lists what the server
 * offers, and buying two of a listing puts them in the bag. On its seller tab a character lists a
 * bag stack, another character buys from it, and the seller cancels what is left.
 */
class BrokerTest {
    @Test
    void twoBoughtFromAnItemListingArriveInTheBag() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot() != null);
        int before = client.getCurrentSpellSlot().sumCount(Market.FIRST_ITEM);
        InWorld.pumpUntil(() -> client.character.money > 0);
        int money = client.character.money;
        for (Widget3 button : hud.bottomBar.children) {
            if (((HudItemButton) button).suit == Suit.infoWindow) {
                ((Button) button).fireClick();
            }
        }
        BrokerWindow broker = hud.brokerWindow;
        broker.topBar.setSelectedIndex(Category2.MULTIPLY.index);
        BrokerPanel items = broker.panels[Category2.MULTIPLY.index];
        InWorld.pumpUntil(() -> find(items, Text.get(8014)) != null);

        find(items, Text.get(8014)).fireClick();
        ConfirmDialog howMany = AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog.class);
        howMany.limit.setCount(2);
        howMany.buttons[3].fireClick();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot().sumCount(Market.FIRST_ITEM) == before + 2);
        // The buyer pays the price of each (MoneyUpdate).
        InWorld.pumpUntil(() -> client.character.money == money - 2 * Market.FIRST_PRICE);

        hud.toggleInfoWindow(null, false, false);
        assertNull(hud.brokerWindow);
    }

    @Test
    void aStackListedIsBoughtByAnotherCharacterAndWhatIsLeftComesBackOnCancel() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot() != null);
        Descriptor2 stack = null;
        for (Descriptor2 held : client.getCurrentSpellSlot().snapshot()) {
            stack = held.info.level >= 2 && held.item.category != Category3.KEY_ITEMS ? held : stack;
        }
        short item = stack.info.typeCode, listed = stack.info.level;
        InWorld.pumpUntil(() -> client.character.money > 0);
        int ashs = client.character.money;
        int before = client.getCurrentSpellSlot().sumCount(item);

        // Ash lists the stack on the seller tab of the broker's market ("//broker"): the slot
        // menu's pick asks for the item's market data, whose answer enables the button.
        HudScreen hud = InWorld.root.hud;
        hud.chatPanel.input.setText("//broker");
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> hud.brokerWindow != null);
        BrokerWindow broker = hud.brokerWindow;
        broker.topBar.setSelectedIndex(broker.panels.length);
        MarketScreen market = broker.controller;
        market.selection.select(stack);
        // A price typed before the data comes leaves the button off (the low-price check needs it).
        market.stackTable.setValue(500);
        assertFalse(market.actionButton.enabled);
        InWorld.pumpUntil(() -> market.market != null && market.actionButton.enabled);
        market.stackTable.setValue(500);
        // Laid out, the market panel beside the form leaves the list-for-sale button uncovered.
        broker.validate();
        assertTrue(market.tradePanel.x >= market.actionButton.x + market.actionButton.width);
        market.actionButton.fireClick();
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot().sumCount(item) == before - listed);

        // Misty buys one from it, the last of the item listings. (The window leaves the HUD, and
        // the chat line that takes the focus back stays.)
        InWorld.root.hud.toggleInfoWindow(null, false, false);
        assertFalse(hud.children.contains(broker));
        assertTrue(hud.children.contains(hud.chatPanel));
        GameHandler misty = play(1);
        BrokerPanel items = openBroker().panels[Category2.MULTIPLY.index];
        InWorld.root.hud.brokerWindow.topBar.setSelectedIndex(Category2.MULTIPLY.index);
        InWorld.pumpUntil(() -> find(items, Text.get(8014)) != null);
        java.util.List<Button> buys = new java.util.ArrayList<>();
        findAll(items, Text.get(8014), buys);
        int had = misty.getCurrentSpellSlot().sumCount(item);
        InWorld.pumpUntil(() -> misty.character.money > 0);
        int mistys = misty.character.money;
        buys.get(buys.size() - 1).fireClick();
        ConfirmDialog howMany = AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog.class);
        howMany.limit.setCount(1);
        howMany.buttons[3].fireClick();
        InWorld.pumpUntil(() -> misty.getCurrentSpellSlot().sumCount(item) == had + 1 && misty.character.money == mistys - 500);

        // Ash sees one sold among the own listings and cancels: the rest comes back.
        InWorld.root.hud.toggleInfoWindow(null, false, false);
        GameHandler ash = play(0);
        InWorld.pumpUntil(() -> ash.getCurrentSpellSlot() != null && ash.getCurrentSpellSlot().sumCount(item) == before - listed);
        // The seller was paid for the one sold.
        InWorld.pumpUntil(() -> ash.character.money == ashs + 500);
        // From the HUD bar the market is only browsed: a cancel there gives the notice, no dialog.
        BrokerWindow browsed = openBroker();
        browsed.topBar.setSelectedIndex(Category2.INVERTED.index);
        BrokerPanel ownTab = browsed.panels[Category2.INVERTED.index];
        InWorld.pumpUntil(() -> find(ownTab, Text.get(8020)) != null);
        find(ownTab, Text.get(8020)).fireClick();
        assertNull(AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class));
        InWorld.root.hud.toggleInfoWindow(null, false, false);
        // At the broker's counter ("//broker") the seller cancels.
        HudScreen counter = InWorld.root.hud;
        counter.chatPanel.input.setText("//broker");
        counter.chatPanel.send();
        InWorld.pumpUntil(() -> counter.brokerWindow != null);
        BrokerWindow again = counter.brokerWindow;
        again.topBar.setSelectedIndex(Category2.INVERTED.index);
        BrokerPanel own = again.panels[Category2.INVERTED.index];
        InWorld.pumpUntil(() -> find(own, Text.get(8020)) != null);
        find(own, Text.get(8020)).fireClick();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> ash.getCurrentSpellSlot().sumCount(item) == before - 1);
        InWorld.pumpUntil(() -> find(own, Text.get(8020)) == null);
        InWorld.root.hud.toggleInfoWindow(null, false, false);
    }

    /**
     * The price list tab (7999) pages the listed items, each with its buy button (EntryRecord), and
     * the auction history tab shows its answer, that it holds none (OpenTabAction).
     */
    @Test
    void thePriceListShowsTheListedItemsAndTheHistoryItsAnswer() throws Exception {
        InWorld.client();
        BrokerWindow broker = openBroker();
        broker.topBar.setSelectedIndex(Category2.ADDITIVE.index);
        BrokerPanel prices = broker.panels[Category2.ADDITIVE.index];
        InWorld.pumpUntil(() -> find(prices, Text.get(8014)) != null);
        broker.topBar.setSelectedIndex(broker.panels.length + 1);
        InWorld.pumpUntil(() -> label(broker.tableHolder, Strings2.getString(8069)) != null);
        InWorld.root.hud.toggleInfoWindow(null, false, false);
    }

    /** Opened from the bar, its tab bar has the keys: Down shows the next tab, Escape closes the window. */
    @Test
    void downShowsTheNextTabOfTheMarketOpenedFromTheBar() throws Exception {
        InWorld.client();
        BrokerWindow broker = openBroker();
        int tab = broker.topBar.getSelectedIndex();
        HudTest.press(GameConfig.keyDown);
        assertEquals(tab + 1, broker.topBar.getSelectedIndex());
        HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertNull(InWorld.root.hud.brokerWindow);
    }

    /**
     * Laid out themed, a listing's count stands apart from its name in its own column, and the
     * advanced search fits its page: its button strip above its labels, its pick button whole.
     */
    @Test
    void aListingsCountStandsApartFromItsNameAndTheAdvancedSearchFitsItsPage() throws Exception {
        InWorld.client();
        Event ui = HudTest.themed();
        try {
            BrokerWindow broker = openBroker();
            broker.topBar.setSelectedIndex(Category2.MULTIPLY.index);
            BrokerPanel items = broker.panels[Category2.MULTIPLY.index];
            InWorld.pumpUntil(() -> find(items, Text.get(8014)) != null);
            ui.update();
            ui.validate();
            TextLabel name = label(items, Text.get(EntryRegistry2.INSTANCE.getOrCreate(Market.FIRST_ITEM).nameKey));
            Widget3 count = name.parent.children.get(name.parent.children.indexOf(name) + 1);
            assertTrue(count.x + count.insetLeft > name.x + name.getPrefWidth() - name.insetRight, count.x + " " + name.x);

            broker.topBar.setSelectedIndex(Category2.NORMAL.index);
            BrokerPanel monsters = broker.panels[Category2.NORMAL.index];
            monsters.refreshButton.fireClick();
            ui.update();
            ui.validate();
            AdvancedSearchDialog search = monsters.searchDialog;
            assertTrue(search.actionButton.y + search.actionButton.height <= search.container.y);
            assertTrue(search.pickButton.height >= search.pickButton.getPrefHeight());
        } finally {
            ui.themer = null;
            InWorld.root.hud.toggleInfoWindow(null, false, false);
        }
    }

    /** The first label under the widget with that text. */
    static TextLabel label(Widget3 widget, String text) {
        if (widget instanceof TextLabel && text.equals(((TextLabel) widget).getText())) {
            return (TextLabel) widget;
        }
        for (Widget3 child : widget.children) {
            TextLabel found = label(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The HUD bar's broker button. */
    static BrokerWindow openBroker() {
        HudScreen hud = InWorld.root.hud;
        for (Widget3 button : hud.bottomBar.children) {
            if (((HudItemButton) button).suit == Suit.infoWindow) {
                ((Button) button).fireClick();
            }
        }
        assertTrue(hud.brokerWindow != null);
        return hud.brokerWindow;
    }

    /** Back to the character select, and into the world as the account's character of that slot. */
    static GameHandler play(int slot) throws Exception {
        // The broker's held-back search (250 ms) goes out while the player is still in.
        Thread.sleep(300);
        InWorld.pump();
        GameGlobals.versionInfo.reconnectIfNeeded();
        InWorld.pumpUntil(() -> GameGlobals.versionInfo == null);
        InWorld.pumpUntil(() -> !InWorld.server.whereabouts.containsKey("alice"));
        GameRoot root = InWorld.show();
        new ExitRunnable(root).run();
        InWorld.pumpUntil(() -> root.characterScreen != null);
        root.characterScreen.slotButtons[slot].fireClick();
        InWorld.pumpUntil(() -> root.hud != null);
        GameHandler client = GameGlobals.versionInfo;
        InWorld.pumpUntil(() -> client.entityManager.player != null && client.getCurrentSpellSlot() != null);
        assertEquals(slot == 0 ? "Ash" : "Misty", client.character.name);
        return client;
    }

    static void findAll(Widget3 widget, String text, java.util.List<Button> found) {
        if (widget instanceof Button && text.equals(((Button) widget).text)) {
            found.add((Button) widget);
        }
        for (Widget3 child : widget.children) {
            findAll(child, text, found);
        }
    }

    /** The first button under the widget with that text. */
    static Button find(Widget3 widget, String text) {
        if (widget instanceof Button && text.equals(((Button) widget).text)) {
            return (Button) widget;
        }
        for (Widget3 child : widget.children) {
            Button found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
