package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.GameService;
import org.junit.jupiter.api.Test;

/**
 * Talk to an NPC: the direction keys walk the player up to the speaker and A asks its question;
 * the player's choice goes to the server, which answers it with the line for that choice.
 */
class NpcDialogTest {
    @Test
    void theSpeakersQuestionIsAnsweredWithTheLineForTheChoice() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        EntityData place = client.entityManager.player.template;
        InWorld.giveKeysToTheGame();
        // To the cell east of the speaker, facing it: around it (below its row when west of it),
        // then west along its row.
        if (place.y == GameService.NPC_Y && place.x <= GameService.NPC_X) {
            walk(GameConfig.keyDown, () -> place.y == GameService.NPC_Y + 1);
        }
        if (place.x < GameService.NPC_X + 2) {
            walk(GameConfig.keyRight, () -> place.x == GameService.NPC_X + 2);
        }
        if (place.y != GameService.NPC_Y) {
            int key = place.y < GameService.NPC_Y ? GameConfig.keyDown : GameConfig.keyUp;
            walk(key, () -> place.y == GameService.NPC_Y);
        }
        walk(GameConfig.keyLeft, () -> place.x == GameService.NPC_X + 1);
        // A, as the player presses it.
        InWorld.key(GameConfig.keyA, true);
        InWorld.key(GameConfig.keyA, false);
        InWorld.frame();
        InWorld.pumpUntil(() -> dialog() != null);
        DialogScreen question = dialog();
        assertEquals(DialogType.CODE_5, question.config);
        ActionBuilder yesNo = page(question);
        // Its yes and no stand whole inside the dialog's pane, which lies inside the window.
        Scroller pane = question.scrollPane;
        assertTrue(pane.width > 0 && pane.x >= 0 && pane.y >= 0 && pane.x + pane.width <= 1024 && pane.y + pane.height <= 768);
        for (Button option : yesNo.slots) {
            assertTrue(option.width > 0 && option.height > 0 && option.x >= pane.getInnerX() && option.y >= pane.getInnerY()
                && option.x + option.width <= pane.innerRight() && option.y + option.height <= pane.innerBottom());
        }
        // The first option (yes) holds the focus; Down moves it to no and Up back, and the world stays.
        assertTrue(yesNo.slots[0].hasFocus());
        press(GameConfig.keyDown);
        assertTrue(yesNo.slots[1].hasFocus() && !yesNo.slots[0].hasFocus());
        press(GameConfig.keyUp);
        assertTrue(yesNo.slots[0].hasFocus());
        assertEquals(GameService.NPC_X + 1, place.x);
        // X (the cancel key, B) answers no.
        press(GameConfig.keyB);
        InWorld.pumpUntil(() -> dialog() != null && dialog() != question);
        DialogScreen line = dialog();
        assertEquals(TextFormat.formatWithIndex(GameService.NPC_ON_NO), line.pendingText);
        // A closes the line, as the player would: its OK is the one option, inside the dialog's right edge.
        page(line);
        assertTrue(line.scrollPane.x + line.scrollPane.width <= line.dialogWindow.x + line.dialogWindow.width);
        press(GameConfig.keyA);
        InWorld.pumpUntil(() -> dialog() == null);
        // Closed, it no longer holds the game up.
        assertFalse(GameGlobals.pauseState.isBusy());
        assertEquals(GameService.NPC_X + 1, place.x);
    }

    /** A key pressed and let go, and the frame that takes it. */
    static void press(int key) {
        InWorld.key(key, true);
        InWorld.key(key, false);
        InWorld.frame();
    }

    /** Holds the direction key over frames (a tenth of a game second each) until the player is there, then lets it go and ends the step. */
    static void walk(int key, java.util.function.BooleanSupplier there) throws Exception {
        InWorld.key(key, true);
        InWorld.pumpUntil(() -> {
            Clock.advance(Clock.now + 100);
            InWorld.frame();
            return there.getAsBoolean();
        });
        InWorld.key(key, false);
        InWorld.pumpUntil(() -> {
            Clock.advance(Clock.now + 100);
            InWorld.frame();
            return GameGlobals.gameWorld.player.pathing.canAct();
        });
    }

    /** The frames that show a dialog's page, its text wrapped in a font (the tests have no theme). */
    static ActionBuilder page(DialogScreen dialog) throws Exception {
        dialog.messageBox.peer = TextWidgetTest.monoFont();
        InWorld.pumpUntil(() -> {
            ((Event) InWorld.area.area).update();
            return dialog.currentPanel != null;
        });
        return dialog.currentPanel;
    }

    static DialogScreen dialog() {
        for (Widget3 child : InWorld.root.children) {
            if (child instanceof DialogScreen) return (DialogScreen) child;
        }
        for (Widget3 child : GameGlobals.pauseState.children) {
            if (child instanceof DialogScreen) return (DialogScreen) child;
        }
        return null;
    }
}
