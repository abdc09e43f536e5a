package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.stub.Inventory;
import app.stub.StandInServer;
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

    /** The slot's menu, closed with the cancel key, leaves the keys to the game that held them: the bag key opens the bag. */
    @Test
    void theSlotsMenuClosedWithTheCancelKeyLeavesTheKeysToTheGame() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> hud.sideMenu.slots[0].getCard() != null);
        hud.sideMenu.slots[0].onTap();
        for (int key : new int[] {GameConfig.keyB, GameConfig.bagKey}) {
            InWorld.key(key, true);
            InWorld.frame();
            InWorld.key(key, false);
        }
        assertNull(AddonUtils.findType(InWorld.root.getRoot(), MenuScreen3.class));
        assertNotNull(hud.actionBar);
        hud.actionBar.close();
    }

    @Test
    void theSummarysIvMenuSetsTheIvThroughTheServer() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        PartySlot slot = hud.sideMenu.slots[1];
        InWorld.pumpUntil(() -> slot.getCard() != null);
        slot.onTap();
        LogoutReconnectTest.find(InWorld.area.area, Text.get(1801)).fireClick();
        CardWindow summary = (CardWindow) hud.windows.get(slot.getCard().key);
        assertEquals("0", summary.ivs[Cell2.ATTACK.index].getText());

        // A right press on the Attack IV opens its menu; 31 goes to the server as "//setivs", which
        // a staff account's rank lets through; the server tells the client, and the open summary shows it.
        StandInServer.Account alice = InWorld.server.accounts.get("alice");
        alice.rank = Inventory.IVS_RANK;
        try {
            Event2 press = new Event2();
            press.type = Event2.MOUSE_BTNDOWN;
            press.button = 1;
            summary.ivs[Cell2.ATTACK.index].handleEvent(press);
            LogoutReconnectTest.find(InWorld.area.area, "31").fireClick();
            InWorld.pumpUntil(() -> "31".equals(summary.ivs[Cell2.ATTACK.index].getText()));
        } finally {
            alice.rank = 0;
        }
        assertEquals(31, summary.card.owner.ivFor(Cell2.ATTACK));
        assertEquals("0", summary.ivs[Cell2.SPEED.index].getText());
        summary.closeButton.fireClick();
    }
}
