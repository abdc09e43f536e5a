package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.stub.GameService;
import org.junit.jupiter.api.Test;

/**
 * Talk to an NPC: walking into the speaker asks its question; the player's choice goes to the
 * server, which answers it with the line for that choice.
 */
class NpcDialogTest {
    @Test
    void theSpeakersQuestionIsAnsweredWithTheLineForTheChoice() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        EntityData place = client.entityManager.player.template;
        client.entityManager.resetCells(new FlatMap(place.type, place.variant, place.subtype, 16), false);
        // To the cell east of the speaker (a step a second, 32 at most), then a step west into it.
        for (int i = 0; i < 32 && place.y != GameService.NPC_Y; i++) {
            step(client, place.y < GameService.NPC_Y ? 0 : 1);
        }
        for (int i = 0; i < 32 && place.x != GameService.NPC_X + 1; i++) {
            step(client, place.x < GameService.NPC_X + 1 ? 3 : 2);
        }
        assertEquals(GameService.NPC_X + 1, place.x);
        step(client, 2);
        InWorld.pumpUntil(() -> dialog() != null);
        DialogScreen question = dialog();
        assertEquals(DialogType.CODE_5, question.config);
        ActionBuilder yesNo = page(question);
        ((ToggleButtonPanel) yesNo).toggleButton.fireClick();
        InWorld.pumpUntil(() -> dialog() != null && dialog() != question);
        DialogScreen line = dialog();
        assertEquals(TextFormat.formatWithIndex(GameService.NPC_ON_YES), line.pendingText);
        // The line's OK closes it, as the player would.
        page(line).slots[0].fireClick();
        InWorld.pumpUntil(() -> dialog() == null);
        // Closed, it no longer holds the game up.
        assertFalse(GameGlobals.pauseState.isBusy());
        // A second later a frame ends the last step: the player stands idle, as it was found.
        Clock.advance(Clock.now + 1_000);
        InWorld.area.update(0f, true);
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

    static void step(GameHandler client, int facing) throws Exception {
        // A second later, a frame ends the last step (MoveController.updateInterpolation).
        Clock.advance(Clock.now + 1_000);
        InWorld.area.update(0f, true);
        client.moveAlongPath((byte) facing, false, false);
        InWorld.pump();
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
