package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Cosmetics: a dye used from the bag opens the avatar preview; the hat picked from its cosmetics
 * menu, a colour of the dye's and the apply button colour the hat, and the dye is spent.
 */
class AvatarTest {
    @Test
    void aDyeFromTheBagColoursTheHatPickedInThePreview() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot() != null && client.getCurrentSpellSlot().findBest((short) 1050) != null);
        Descriptor2 dye = client.getCurrentSpellSlot().findBest((short) 1050);
        Descriptor2 hat = client.getCurrentSpellSlot().findBest((short) 2001);
        int dyes = dye.info.level;
        // The game takes one action in 100 ms (Level2.rules); another test's may have been just now.
        Thread.sleep(150);
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(GameConfig.bagKey, (char) 0, true);
        for (Object slot : hud.actionBar.tabPages[Category3.MAIN.index].items) {
            if (((InventoryButton) slot).stack == dye) {
                ((InventoryButton) slot).fireClick();
            }
        }
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1410)).fireClick();
        PreviewWidget2 preview = (PreviewWidget2) AddonUtils.findType(hud, PreviewWidget2.class);

        // The cosmetics slot opens its menu on a click of the first button.
        Event2 click = new Event2();
        click.type = Event2.MOUSE_CLICKED;
        click.button = 0;
        preview.stats.handleEvent(click);
        BrokerTest.find(ui, Text.get(hat.item.getSortKey() + 10000)).fireClick();
        BrokerTest.find(ui, "1x " + hat.getName()).fireClick();
        assertEquals(2001, preview.stats.itemId);
        preview.colorButtons[1].fireClick();
        preview.hairButton.fireClick();
        // The game takes one action in 100 ms (Level2.rules).
        Thread.sleep(150);
        ((ConfirmDialog5) AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class)).confirmButton.fireClick();
        assertNull(AddonUtils.findType(hud, PreviewWidget2.class));

        InWorld.pumpUntil(() -> client.getCurrentSpellSlot().find(hat.info.owner).info.flags == 1);
        InWorld.pumpUntil(() -> dye.info.level == dyes - 1);
        ui.keyEvent(GameConfig.bagKey, (char) 0, true);
        assertNull(hud.actionBar);
    }
}
