package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The trainer card: the HUD bar's trainer button opens the player's card with the world entry's data, and closes it again. */
class TrainerCardTest {
    @Test
    void theBarButtonShowsThePlayersCard() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.dexFilter != null);
        HudScreen hud = InWorld.root.hud;
        Button trainer = null;
        for (Widget3 button : hud.bottomBar.children) {
            if (((HudItemButton) button).suit == Suit.resizableWindow) {
                trainer = (Button) button;
            }
        }
        trainer.fireClick();
        TrainerCard card = hud.resizableWindow;
        assertEquals("Ash", card.nameLabel.getText());
        trainer.fireClick();
        assertNull(hud.resizableWindow);
        assertNull(card.parent);
    }
}
