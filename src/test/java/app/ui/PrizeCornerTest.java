package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Progress;
import org.junit.jupiter.api.Test;

/**
 * Exchange prizes: the server's prize corner ("//prizes") lists its prizes; choosing the first and
 * confirming closes the corner, and the server's prize joins the party; Escape closes it too.
 */
class PrizeCornerTest {
    @Test
    void aChosenPrizeJoinsTheParty() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        int before = party(client, Progress.PRIZES[0]);

        PrizeCornerScreen corner = open(hud);
        assertEquals(Progress.PRIZES.length, corner.prizeButtons.length);
        // Laid out themed, the prizes stand in a column in the side panel, left of the prize's labels.
        Event ui = HudTest.themed();
        try {
            ui.update();
        } finally {
            ui.themer = null;
        }
        for (Button prize : corner.prizeButtons) {
            assertTrue(prize.width > 0 && prize.x + prize.width <= corner.marketArea.x, prize.x + "+" + prize.width);
        }
        corner.prizeButtons[0].fireClick();
        assertSame(Registry.getInstance().getItemById(Progress.PRIZES[0]), corner.selectedPrize.weapon);
        corner.mainButton.fireClick();
        assertNull(hud.prizeScreen);
        InWorld.pumpUntil(() -> party(client, Progress.PRIZES[0]) == before + 1);

        // Open again from the chat line that holds the keys: its prizes take them, and Escape closes the corner.
        HudTest.press(com.badlogic.gdx.Input.Keys.ENTER);
        assertTrue(hud.chatPanel.input.hasFocus());
        corner = open(hud);
        // The frames that fade it in (the root's update and the corner's fade, as its paint runs it).
        for (int i = 0; i < 100 && !corner.isOnFocusPath(); i++) {
            InWorld.root.getRoot().update();
            corner.fadeTween.update();
            Thread.sleep(20);
        }
        assertTrue(corner.isOnFocusPath());
        HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertNull(hud.prizeScreen);
        assertNull(corner.parent);
    }

    static PrizeCornerScreen open(HudScreen hud) throws InterruptedException {
        ChatPanel chat = hud.chatPanel;
        chat.input.setText("//prizes");
        chat.send();
        InWorld.pumpUntil(() -> hud.prizeScreen != null);
        return hud.prizeScreen;
    }

    /** How many monsters of a species the party holds. */
    static int party(GameHandler client, short species) {
        int count = 0;
        SlotCollection party = client.getSlot(Config.PARTY);
        if (party == null) {
            return 0;
        }
        synchronized (party.slots) {
            for (Object card : party.slots.values()) {
                if (((Card) card).baseInfo != null && ((Card) card).baseInfo.baseId == species) {
                    count++;
                }
            }
        }
        return count;
    }
}
