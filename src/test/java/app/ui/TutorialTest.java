package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.stub.World;
import org.junit.jupiter.api.Test;

/**
 * The tutorial: the server's //tutorial runs its view command (script command 6), which the world
 * view takes at once, and its steps as server dialogs, which move the tutorial on to each step.
 */
class TutorialTest {
    @Test
    void theServersTutorialRunsItsStepsAndLeavesNothingPosted() throws Exception {
        InWorld.client();
        TutorialState tutorial = GameGlobals.tutorialState;
        tutorial.tutorialStep = 0;
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.input.setText("//tutorial");
        chat.send();
        // The last step (152) is step 4.
        InWorld.pumpUntil(() -> tutorial.tutorialStep == 4);
        assertEquals(World.TUTORIAL_SLOT, tutorial.tutorialSlot);
        assertFalse(tutorial.tutorialStepFlag);
        // The view command ran on the world view: no refresh is left posted to wait for one.
        InWorld.pump();
        synchronized (InWorld.tasks) {
            for (int i = 0; i < InWorld.tasks.size; i++) {
                assertFalse(InWorld.tasks.get(i) instanceof RefreshTask5);
            }
        }
    }
}
