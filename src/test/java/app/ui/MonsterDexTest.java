package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Inventory;
import app.stub.Progress;
import org.junit.jupiter.api.Test;

/**
 * Browse the monster dex: a prize from the server's prize corner registers its species as seen;
 * the HUD bar's dex button (or its quick menu's first entry) opens the dex, which names the seen species and shows "???" for the
 * others, and the seen species' page lists its moves.
 */
class MonsterDexTest {
    @Test
    void theBarButtonOpensTheDexWithTheSeenSpeciesNamed() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        short seen = Progress.PRIZES[0];
        PrizeCornerScreen corner = PrizeCornerTest.open(hud);
        corner.prizeButtons[0].fireClick();
        corner.mainButton.fireClick();
        InWorld.pumpUntil(() -> client.dexFilter.isKnown((byte) 1, seen));

        hud.bottomBar.popupButton.fireClick();
        if (client.cooldowns.isFlagSet((byte) 10, (short) 770)) {
            // With that flag the button opens the quick menu, whose first entry is the dex.
            LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1)).fireClick();
        }
        MapWindow dex = hud.mapWindow;
        // The party's species came with the world entry's dex table: seen and caught (named below).
        assertTrue(client.dexFilter.isKnown((byte) 1, Inventory.SPECIES) && client.dexFilter.isKnown((byte) 2, Inventory.SPECIES));
        assertEquals(Registry.getInstance().getSortedItems((byte) -1).size(), dex.speciesButtons.size());
        Button seenButton = null;
        for (int i = 0; i < dex.speciesButtons.size(); i++) {
            Definition species = Registry.getInstance().getSortedItems((byte) -1).get(i);
            Button button = dex.speciesButtons.get(i);
            assertEquals(!client.dexFilter.isKnown((byte) 1, species.baseId), button.text.endsWith("???"));
            if (species.baseId == seen) {
                seenButton = button;
            }
        }
        seenButton.fireClick();
        assertEquals(seen, dex.filterSpecies.baseId);
        assertEquals(1, dex.moves.getRowCount());
        assertNotEquals("???", dex.moves.getValueAt(0, 0));

        dex.closeButton.fireClick();
        assertNull(hud.mapWindow);
    }
}
