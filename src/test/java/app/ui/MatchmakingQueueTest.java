package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The matchmaking queue: the HUD menu's entry 9150 asks the server to queue, the server asks for the
 * match languages, which the player picks in the matchmaking frame (none are set yet) and starts
 * with; the queue's popup opens with its timer, and the action key on it, confirmed, leaves the
 * queue: the server closes the popup.
 */
class MatchmakingQueueTest {
    @Test
    void theMenuEntryQueuesAfterTheLanguagesAndThePopupLeavesTheQueue() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        GameConfig.matchmakingLanguages = "";
        hud.bottomBar.chatButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(9150)).fireClick();
        InWorld.pumpUntil(() -> GameRoot.INSTANCE.activeDialog instanceof MatchmakingFrame);
        Window frame = GameRoot.INSTANCE.activeDialog;
        BrokerTest.find(frame, Text.get(5525)).fireClick();
        assertNull(frame.parent);
        // The frame keeps the languages it sent: the player's own.
        assertEquals(Language.parseLocale(GameConfig.uiLanguage).getCode(), GameConfig.matchmakingLanguages);

        InWorld.pumpUntil(() -> hud.topWidget != null);
        ItemStateWidget queue = hud.topWidget;
        assertSame(hud, queue.parent);
        // A press on the popup focuses it (the harness lays the HUD out nowhere, so no press lands on it).
        queue.requestFocus();
        InWorld.key(com.badlogic.gdx.Input.Keys.Z, true);
        InWorld.key(com.badlogic.gdx.Input.Keys.Z, false);
        InWorld.frame();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> hud.topWidget == null);
        assertNull(queue.parent);
    }
}
