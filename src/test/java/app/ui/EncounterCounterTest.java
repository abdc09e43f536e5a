package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Battles;
import app.stub.GameService;
import app.stub.World;
import org.junit.jupiter.api.Test;

/**
 * The encounter counter: unlocked by the server at the world entry, the HUD's quick menu opens it
 * with the counts the server keeps; a wild encounter counts on the HUD, and the panel's reset
 * clears the server's counts too.
 */
class EncounterCounterTest {
    @Test
    void theQuickMenuShowsTheServersCountsAndTheResetReachesIt() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.getCurrentSpellBookEntry() != null);
        SlotRegistry shown = client.getCurrentSpellBookEntry();
        GameService game = InWorld.server.games.stream().filter(g -> g.inWorld() != null).findFirst().get();
        World.Counter kept = InWorld.server.world.counterOf(game.inWorld());
        int before = kept.sinceReset;
        // A wild battle begins on the server (Battles counts it so).
        InWorld.server.world.encounter(game, Battles.WILD_SPECIES);
        InWorld.pumpUntil(() -> shown.hitCount == before + 1);

        hud.bottomBar.popupButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(8188)).fireClick();
        EncounterCounterPanel panel = hud.encounterFrame.counter;
        // A frame: the opened frame takes the focus.
        ((Event) InWorld.area.area).update();
        assertEquals(String.valueOf(before + 1), panel.countLabel.getText());
        // The species' row: no stack count on its icon, then its name and its count.
        SavedRecord counted = shown.getOrCreateSlot(Battles.WILD_SPECIES);
        java.util.List<Widget3> row = panel.contentPanel.children;
        int at = row.indexOf(row.stream().filter(w -> w instanceof ItemIcon && ((ItemIcon) w).itemId == Battles.WILD_SPECIES).findFirst().get());
        assertEquals("", ((ItemIcon) row.get(at)).text);
        assertEquals(Registry.getInstance().itemsById.get(Battles.WILD_SPECIES).getName(false), ((TextLabel) row.get(at + 1)).getText());
        assertEquals(String.valueOf(counted.payloadSize), ((TextLabel) row.get(at + 2)).getText());
        // The history tab's selector shows the kind's text.
        ComboBox2 kinds = hud.encounterFrame.encounterView.stateHolder;
        assertEquals(Text.get(shown.owner.keyId), kinds.getItemText(kinds.list.selectedIndex));

        panel.resetButton.fireClick();
        InWorld.root.findOpen(ConfirmDialog5.class).confirmButton.fireClick();
        assertEquals(0, shown.hitCount);
        InWorld.pumpUntil(() -> kept.sinceReset == 0 && kept.total == 0);

        // Closed again: the frame, and the counter it put on the HUD.
        hud.encounterFrame.closeButton.fireClick();
        assertNull(hud.encounterFrame);
        hud.removeChild(hud.encounterCounter);
        hud.encounterCounter = null;
    }

    /**
     * Themed, opened from the bar's quick menu: the counter's search box, empty as it opens, is wide
     * enough to type a species' name into, and the frame takes the keys as the friends window does,
     * so its close key closes it.
     */
    @Test
    void theFrameFromTheBarsMenuHasRoomToSearchAndTakesTheKeys() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = HudTest.themed();
        try {
            hud.bottomBar.popupButton.fireClick();
            LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(8188)).fireClick();
            ui.update();
            NumberField search = hud.encounterFrame.counter.searchBox;
            // Empty, it has the room that the species' name takes once typed.
            search.setText(Registry.getInstance().itemsById.get(Battles.WILD_SPECIES).getName(false));
            int typed = search.textRenderer.getPrefWidth();
            search.setText("");
            ui.update();
            assertTrue(search.getInnerWidth() >= typed, search.getInnerWidth() + " < " + typed);
            // It takes the keys once it has faded in (restoreFocus).
            EncounterFrame frame = hud.encounterFrame;
            for (int i = 0; i < 100 && !frame.isOnFocusPath(); i++) {
                ui.update();
                frame.fadeTween.update();
                Thread.sleep(20);
            }
            HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
            assertNull(hud.encounterFrame);
            assertNull(frame.parent);
        } finally {
            ui.themer = null;
            hud.closeEncounterFrame();
            hud.removeChild(hud.encounterCounter);
            hud.encounterCounter = null;
        }
    }
}
