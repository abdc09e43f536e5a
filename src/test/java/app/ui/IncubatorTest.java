package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The incubator: its key opens the incubator window with a slot for each place of the incubator
 * the server sends; a click on the empty slot offers the party's eggs (none here, so
 * the player is told so), and Escape closes it.
 */
class IncubatorTest {
    @Test
    void theIncubatorKeyOpensTheIncubatorWhoseEmptySlotOffersEggs() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.getSlot(Config.INCUBATOR) != null && !client.rewardSlots.isEmpty());
        hud.chatPanel.closeInput();
        MiniGamesTest.key(GameConfig.incubatorKey);
        PromptHost incubator = AddonUtils.findType(hud, PromptHost.class);
        IncubatorPanel slot = AddonUtils.findType(incubator.content, IncubatorPanel.class);
        // It takes the keys as it opens (its slots answer keys).
        InWorld.root.getRoot().update();
        assertTrue(incubator.isOnFocusPath());
        assertEquals(Config.INCUBATOR.cost, client.getSlot(Config.INCUBATOR).capacity());
        assertEquals(app.stub.Screens.INCUBATOR_USES, slot.slot.remainingUses);
        // Its slot has the keys: A (Z) offers the eggs, as a click does.
        HudTest.press(GameConfig.keyA);
        InWorld.pumpUntil(() -> NotificationsTest.notification() != null);

        NotificationsTest.dismiss();
        Event ui = InWorld.root.getRoot();
        ui.validate();
        int x = slot.x + slot.width / 2, y = slot.y + slot.height / 2;
        ui.pointerEvent(x, y, 0, true);
        ui.pointerEvent(x, y, 0, false);
        InWorld.pumpUntil(() -> NotificationsTest.notification() != null);
        NotificationsTest.dismiss();

        // Escape closes it, as it closes the HUD's other windows.
        HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertNull(incubator.parent);
        assertNull(hud.atlas);
        assertNull(AddonUtils.findType(hud, PromptHost.class));
    }
}
