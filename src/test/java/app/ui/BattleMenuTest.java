package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The slot menus of a server's dialog (BattleMenu's party slots, MessageBox2's moves): shown with
 * the keys, the confirm key takes the focused slot as a click on it does.
 */
class BattleMenuTest {
    @Test
    void theConfirmKeyTakesTheFocusedPartySlot() throws Exception {
        GameHandler client = InWorld.client();
        BattleMenu menu = new BattleMenu((byte) 0, DialogType.REGISTER_HOOKS, client.getSlot(Config.INVENTORY), new short[]{0, 1, 2, 3, 4, 5});
        assertEquals(List.of((byte) 0), confirmed(menu));
    }

    @Test
    void theConfirmKeyTakesTheFocusedMove() throws Exception {
        GameHandler client = InWorld.client();
        MessageBox2 moves = new MessageBox2((byte) 0, client.getSlot(Config.INVENTORY).findBySlot((short) 0));
        // It asks for no keys as it opens: given to its first move.
        InWorld.root.addChild(moves);
        FocusManager2.requestFocus(moves.buttons[0]);
        // The first move's slot answers 1.
        assertEquals(List.of((byte) 1), confirmed(moves));
    }

    /** Shows the dialog on the root, as the dialog manager does, and presses the confirm key: what it answered. */
    static List<Byte> confirmed(DialogBase dialog) {
        List<Byte> answers = new ArrayList<>();
        dialog.handler = answers::add;
        if (dialog.parent == null) {
            InWorld.root.addChild(dialog);
        }
        // The focus that a dialog asks for as it opens comes with the next frame's tasks.
        InWorld.pump();
        MiniGamesTest.key(Suit.CONFIRM.getKeycode());
        InWorld.root.removeChild(dialog);
        return answers;
    }
}
