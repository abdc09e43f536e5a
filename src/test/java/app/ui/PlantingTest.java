package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Items used on another item of the bag: item 1028, used from the bag, opens the item picker; the
 * item chosen in its list is spent with it. Item 1270 opens the plant dialog; a plant chosen in its
 * list is combined with it, and the bag gets ten of the plant's item.
 */
class PlantingTest {

    /** Runs the tasks posted to the UI root (an opened window takes the focus there), as a frame's update does first. */
    static void uiTasks() {
        for (Runnable task; (task = InWorld.root.getRoot().tasks.poll()) != null; ) {
            task.run();
        }
    }

    /** Uses the bag's stack of that item from its menu, the bag opened and closed by its bar button (1100). */
    static void use(HudScreen hud, short id) throws Exception {
        Button bagButton = null;
        for (Widget3 child : hud.bottomBar.children) {
            bagButton = child instanceof HudItemButton && ((HudItemButton) child).suit == Suit.actionBar ? (Button) child : bagButton;
        }
        bagButton.fireClick();
        InventoryButton item = null;
        for (Object slot : hud.actionBar.tabPages[Category3.MAIN.index].items) {
            if (((InventoryButton) slot).stack.item.id == id) {
                item = (InventoryButton) slot;
            }
        }
        // The game takes one action in 100 ms (Level2.rules).
        Thread.sleep(150);
        item.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1410)).fireClick();
        bagButton.fireClick();
    }

    @Test
    void anItemIsUsedOnAChosenItemAndASeedIsCombinedWithAPlant() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        ConnectionRegistry bag = client.spellSlots[1];
        InWorld.pumpUntil(() -> bag.findBest((short) 1028) != null && bag.findBest((short) 5249) != null);
        Descriptor2 used = bag.findBest((short) 1028);
        Descriptor2 chosen = bag.findBest((short) 1030);
        int count = used.info.level;

        use(hud, (short) 1028);
        ItemPickerDialog picker = hud.itemPicker;
        uiTasks();
        picker.targetBtn.fireClick();
        BrokerTest.find(InWorld.root.getRoot(), chosen.info.level + "x " + chosen.getName()).fireClick();
        Thread.sleep(150);
        picker.btnUse.fireClick();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> used.info.level == count - 1 && bag.findBest((short) 1030) == null);
        assertNull(hud.itemPicker);

        use(hud, (short) 1270);
        SeedPlantDialog4 plant = hud.itemPickerSecondary;
        uiTasks();
        plant.gemButton.fireClick();
        Descriptor2 plantStack = bag.findBest((short) 5249);
        BrokerTest.find(InWorld.root.getRoot(), plantStack.info.level + "x " + plantStack.getName()).fireClick();
        assertEquals(10, plant.countButton.stackCount);
        Thread.sleep(150);
        plant.titleLabel.fireClick();
        InWorld.pumpUntil(() -> bag.findBest((short) 5548) != null && bag.findBest((short) 5249) == null);
        assertEquals(10, bag.findBest((short) 5548).info.level);
        plant.subtitleLabel.fireClick();
        assertNull(hud.itemPickerSecondary);
    }
}
