package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The party: the HUD's party frame shows the monsters the server gave on entering the world; a
 * slot's menu opens the monster's summary, and moving it up swaps it with the monster above.
 */
class PartyTest {
    @Test
    void aSlotsMenuOpensTheSummaryAndMovesTheMonsterUp() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        PartyFrame party = hud.sideMenu;
        InWorld.pumpUntil(() -> party.slots[1].getCard() != null);
        Card second = party.slots[1].getCard();
        long first = InWorld.server.inventory.partyOf(InWorld.server.whereabouts.get("alice"))[0];

        party.slots[1].onTap();
        LogoutReconnectTest.find(InWorld.area.area, Text.get(1801)).fireClick();
        CardWindow summary = (CardWindow) hud.windows.get(second.key);
        assertSame(second, summary.card);
        summary.closeButton.fireClick();
        assertNull(hud.windows.get(second.key));

        party.slots[1].onTap();
        LogoutReconnectTest.find(InWorld.area.area, Text.get(2303)).fireClick();
        InWorld.pumpUntil(() -> client.primarySlot.findByKey(second.key).owner.slotIndex == 0);
        assertEquals(first, party.slots[1].getCard().key.value);

        // Moved up again, the first monster leads as before: the other tests' battles fight with it.
        Thread.sleep(150);
        party.slots[1].onTap();
        LogoutReconnectTest.find(InWorld.area.area, Text.get(2303)).fireClick();
        InWorld.pumpUntil(() -> client.primarySlot.findByKey(second.key).owner.slotIndex == 1);
    }
}
