package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Shop at an NPC store: the shopkeeper (the stand-in's "//shop") opens an exchange shop, where
 * each item costs other items; buying one takes its cost from the bag and puts the item in it, and
 * selling one on its sell tab takes it from the bag and pays its price in other items.
 */
class ShopTest {
    @Test
    void anItemBoughtAtTheShopIsPaidForFromTheBag() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.spellSlots[1] != null && client.spellSlots[1].snapshot().length > 0);
        ChatPanel chat = hud.chatPanel;
        chat.input.setText("//shop");
        chat.send();
        InWorld.pumpUntil(() -> hud.shopDialog != null);
        ItemShopDialog shop = hud.shopDialog;
        // The description wraps in the theme's font; the harness loads no theme.
        shop.descriptionLabel.setPeer(TextWidgetTest.monoFont());
        // Laid out, the list of what is sold has room in the shop.
        shop.validate();
        assertTrue(shop.itemsView.width > 0 && shop.itemsView.height > 0);
        ConnectionRegistry bag = client.spellSlots[1];
        Slot offer = null;
        for (Slot stocked : shop.shopModel.getItems()) {
            ItemRef cost = (ItemRef) stocked.costItems.get(0);
            offer = bag.sumCount(cost.itemCode) >= cost.level ? stocked : offer;
        }
        assertNotNull(offer);
        ItemRef cost = (ItemRef) offer.costItems.get(0);
        short item = offer.getId();
        int had = bag.sumCount(item), paidWith = bag.sumCount(cost.itemCode);

        for (int i = 0; shop.selectedItem != offer; i++) {
            shop.buySlots[i].fireClick();
        }
        assertTrue(shop.actionButton.enabled);
        shop.actionButton.fireClick();
        InWorld.pumpUntil(() -> bag.sumCount(item) == had + 1);
        assertEquals(paidWith - cost.level, bag.sumCount(cost.itemCode));

        hud.closeShopDialog();
        assertNull(hud.shopDialog);
    }

    @Test
    void anItemSoldOnTheSellTabLeavesTheBagForItsPrice() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.spellSlots[1] != null && client.spellSlots[1].snapshot().length > 0);
        hud.chatPanel.input.setText("//shop");
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> hud.shopDialog != null);
        ItemShopDialog shop = hud.shopDialog;
        shop.descriptionLabel.setPeer(TextWidgetTest.monoFont());
        // Right, as the player steps from the buy list to the sell list: the shop in the HUD holds
        // the keys once it opens.
        InWorld.key(GameConfig.keyRight, true);
        InWorld.key(GameConfig.keyRight, false);
        InWorld.frame();
        assertEquals(1, shop.modeSelector.getSelectedIndex());
        assertTrue(shop.sellSlots.length > 0);
        shop.sellSlots[0].fireClick();
        Slot sold = shop.selectedItem;
        ItemRef price = (ItemRef) sold.exchangeItems.get(0);
        ConnectionRegistry bag = client.spellSlots[1];
        int had = bag.sumCount(sold.getId()), paid = bag.sumCount(price.itemCode);
        assertTrue(shop.actionButton.enabled);
        shop.actionButton.fireClick();
        InWorld.pumpUntil(() -> bag.sumCount(price.itemCode) == paid + price.level);
        assertEquals(had - 1, bag.sumCount(sold.getId()));
        hud.closeShopDialog();
    }

    /**
     * An exchange shop lists only the items that cost something: Down past the last row stays on
     * it, and Up goes on to the row above.
     */
    @Test
    void theArrowsWalkOnlyTheItemsOnSale() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        app.stub.GameService game = MiniGamesTest.game();
        // The stand-in's two items in the order their names sort (Shops.open), and one that costs nothing.
        game.link.send(game.id(ConnectionState.IN_GAME, StreamState2.class), buffer -> {
            buffer.put(app.stub.Shops.DELTA).put((byte) 1).put((byte) 0).putShort((short) 3);
            for (short[] offer : new short[][] {app.stub.Shops.STOCK[1], app.stub.Shops.STOCK[0]}) {
                buffer.putShort(offer[0]).putShort((short) 1).putShort((short) 99).put((byte) 1).putShort(offer[1]).putShort(offer[2]);
            }
            buffer.putShort((short) 1000).putShort((short) 1).putShort((short) 99).put((byte) 0);
        });
        InWorld.pumpUntil(() -> hud.shopDialog != null);
        ItemShopDialog shop = hud.shopDialog;
        shop.descriptionLabel.setPeer(TextWidgetTest.monoFont());
        Slot first = shop.selectedItem;
        try {
            for (int key : new int[] {GameConfig.keyDown, GameConfig.keyDown, GameConfig.keyUp}) {
                InWorld.key(key, true);
                InWorld.key(key, false);
                InWorld.frame();
            }
            assertSame(first, shop.selectedItem);
        } finally {
            hud.closeShopDialog();
        }
    }

    /** The arrows follow the rows as they show, sorted by name: Down and Up come back to the first. */
    @Test
    void theArrowsFollowTheRowsAsTheyShow() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.chatPanel.input.setText("//shop");
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> hud.shopDialog != null);
        ItemShopDialog shop = hud.shopDialog;
        shop.descriptionLabel.setPeer(TextWidgetTest.monoFont());
        Slot first = shop.selectedItem;
        try {
            for (int key : new int[] {GameConfig.keyDown, GameConfig.keyUp}) {
                InWorld.key(key, true);
                InWorld.key(key, false);
                InWorld.frame();
            }
            assertSame(first, shop.selectedItem);
        } finally {
            hud.closeShopDialog();
        }
    }
}
