package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;

import app.stub.Screens;
import java.util.Arrays;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * The soil plots: the server opens each of the three plant dialogs on a slot of its own
 * (DialogRequest); the dialog closed answers 0 there, and planting answers the seeds chosen (none
 * here, so an empty list).
 */
class SoilPlotsTest {
    @Test
    void eachSoilDialogOpensOnItsSlotAndAnswersIt() throws Exception {
        InWorld.client();
        Map<Byte, byte[]> answers = InWorld.server.screens.answersOf(MiniGamesTest.game().inWorld());

        SeedPlantDialog one = MiniGamesTest.open("//soil 1", SeedPlantDialog.class);
        one.closeButton.fireClick();
        assertNull(one.parent);
        InWorld.pumpUntil(() -> Arrays.equals(answers.get(Screens.SOIL_SLOT), new byte[] {0}));

        SeedPlantDialog2 two = MiniGamesTest.open("//soil 2", SeedPlantDialog2.class);
        two.confirmButton.fireClick();
        assertNull(two.parent);
        InWorld.pumpUntil(() -> Arrays.equals(answers.get((byte) (Screens.SOIL_SLOT + 1)), new byte[] {1}));

        SeedPlantDialog3 three = MiniGamesTest.open("//soil 3", SeedPlantDialog3.class);
        three.cancelButton.fireClick();
        assertNull(three.parent);
        InWorld.pumpUntil(() -> Arrays.equals(answers.get((byte) (Screens.SOIL_SLOT + 2)), new byte[] {0}));
    }
}
