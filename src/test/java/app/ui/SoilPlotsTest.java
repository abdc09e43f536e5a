package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Screens;
import java.util.Arrays;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * The soil plots: the server opens each of the three plant dialogs on a slot of its own
 * (DialogRequest); the dialog closed answers 0 there, and planting answers the seeds chosen, which
 * the bag gives up: a seed of the start bag is planted from each.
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

        // Dialog 1: the seed picker's menu lists the bag's seeds; the first, one of it, planted.
        one = MiniGamesTest.open("//soil 1", SeedPlantDialog.class);
        FocusManager2.requestFocus(one.seedPicker);
        one.seedPicker.pickAction.run();
        pick();
        ConfirmDialog amount = AddonUtils.findType(GameRoot.rootWidget, ConfirmDialog.class);
        amount.buttons[3].fireClick();
        one.plantButton.fireClick();
        assertNull(one.parent);
        InWorld.pumpUntil(() -> count(5485) == 2);

        // Dialog 2: its first slot holds the keys as it opens, and the confirm key there opens the
        // slot's menu, which lists seed 1030; a click on the confirm plants it.
        SeedPlantDialog2 two = MiniGamesTest.open("//soil 2", SeedPlantDialog2.class);
        InWorld.root.getRoot().update();
        assertTrue(two.slots[0].isFocused());
        HudTest.press(Suit.CONFIRM.getKeycode());
        pick();
        two.confirmButton.fireClick();
        assertNull(two.parent);
        InWorld.pumpUntil(() -> Arrays.equals(answers.get((byte) (Screens.SOIL_SLOT + 1)), new byte[] {30}) && count(1030) == 0);

        SeedPlantDialog3 three = MiniGamesTest.open("//soil 3", SeedPlantDialog3.class);
        three.cancelButton.fireClick();
        assertNull(three.parent);
        InWorld.pumpUntil(() -> Arrays.equals(answers.get((byte) (Screens.SOIL_SLOT + 2)), new byte[] {0}));

        // Dialog 3: two plots of berry 1031, of which the bag holds twice what they take, planted as
        // many times as the bag allows (the confirm's largest count), take all four.
        InWorld.pumpUntil(() -> GameGlobals.versionInfo.spellSlots[1].findBest((short) 1030) == null);
        three = MiniGamesTest.open("//soil 3", SeedPlantDialog3.class);
        for (int i = 0; i < 2; i++) {
            FocusManager2.requestFocus(three.plots[i]);
            three.plots[i].onClick.run();
            pick();
        }
        three.confirmButton.fireClick();
        ConfirmDialog rounds = AddonUtils.findType(GameRoot.rootWidget, ConfirmDialog.class);
        rounds.buttons[2].fireClick();
        rounds.buttons[3].fireClick();
        assertNull(three.parent);
        InWorld.pumpUntil(() -> Arrays.equals(answers.get((byte) (Screens.SOIL_SLOT + 2)), new byte[] {2, 0, 7, 4, 7, 4}) && count(1031) == 0);
    }

    /** Picks the first entry of the seed menu open, as its button's click does, and closes the menu. */
    static void pick() {
        MenuBase menus = AddonUtils.findType(InWorld.root.getRoot(), MenuBase.class);
        ScrollableTransformer menu = (ScrollableTransformer) menus.actorCache.keySet().iterator().next();
        ((MenuButtonActor) menu.items.get(0)).onClick.run();
        menus.closeAction.run();
    }

    /** The server's count of an item in the bag. */
    static int count(int item) {
        return InWorld.server.economy.of(MiniGamesTest.game().inWorld()).bag.values().stream()
            .filter(stack -> stack.item == item).mapToInt(stack -> stack.count).sum();
    }
}
