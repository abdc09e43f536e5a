package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;

import app.stub.Market;
import org.junit.jupiter.api.Test;

/**
 * The global market: the HUD bar's broker button opens it; the items tab lists what the server
 * offers, and buying two of a listing puts them in the bag.
 */
class BrokerTest {
    @Test
    void twoBoughtFromAnItemListingArriveInTheBag() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot() != null);
        int before = client.getCurrentSpellSlot().sumCount(Market.FIRST_ITEM);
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
        ConfirmDialog howMany = (ConfirmDialog) AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog.class);
        howMany.limit.setCount(2);
        howMany.buttons[3].fireClick();
        ((ConfirmDialog5) AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class)).confirmButton.fireClick();
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot().sumCount(Market.FIRST_ITEM) == before + 2);

        hud.toggleInfoWindow(null, false, false);
        assertNull(hud.brokerWindow);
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
