package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Cosmetics: a dye used from the bag opens the avatar preview; the hat picked from its cosmetics
 * menu, a colour of the dye's (a swatch, or the nearest swatch to a colour set in the HSL picker)
 * and the apply button colour the hat, and the dye is spent.
 */
class AvatarTest {
    @Test
    void aDyeFromTheBagColoursTheHatPickedInThePreview() throws Exception {
        PreviewWidget2 preview = openThePreviewOnTheHat();
        preview.colorButtons[1].fireClick();
        applyAndSee(preview, 1);
    }

    @Test
    void aColourSetInThePickerDyesTheHatInTheNearestSwatch() throws Exception {
        PreviewWidget2 preview = openThePreviewOnTheHat();
        byte target = (byte) (hat.info.flags == 2 ? 1 : 2);
        // Another swatch first, so that only the picker can bring the target's colour.
        preview.colorButtons[3 - target].fireClick();
        // The harness's frames lay nothing out: the preview is laid out as a drawn frame does, which
        // builds the picker's boxes. Its red, green and blue take a colour one step off the target swatch's.
        preview.layout();
        Color2 swatch = ColorVariant.VALUES[target].rgba;
        preview.colorPicker.rgbComponents[0].setCount(swatch.getRed() - 1);
        preview.colorPicker.rgbComponents[1].setCount(swatch.getGreen());
        preview.colorPicker.rgbComponents[2].setCount(swatch.getBlue() - 1);
        applyAndSee(preview, target);
    }

    /** With the default theme, each swatch has room inside its border for its colour, and the preview lies inside the window. */
    @Test
    void theSwatchesShowTheirColourInThePreviewInsideTheWindow() throws Exception {
        InWorld.client();
        Event ui = HudTest.themed();
        try {
            PreviewWidget2 preview = openThePreviewOnTheHat();
            ui.update();
            for (Button swatch : preview.colorButtons) {
                assertTrue(swatch.getInnerWidth() > 0 && swatch.getInnerHeight() > 0, swatch.width + "x" + swatch.height);
            }
            assertTrue(preview.y >= 0 && preview.y + preview.height <= 768, preview.y + "+" + preview.height);
            preview.close();
            ui.keyEvent(GameConfig.bagKey, (char) 0, true);
        } finally {
            ui.themer = null;
        }
    }

    Descriptor2 dye, hat;
    int dyes;

    /** The cosmetics slot's menu takes the confirm key (Z) as a click: it opens the focused section, then takes its hat. */
    @Test
    void theCosmeticsMenuTakesTheConfirmKey() throws Exception {
        openThePreviewOnTheHat(true).close();
        InWorld.root.getRoot().keyEvent(GameConfig.bagKey, (char) 0, true);
    }

    PreviewWidget2 openThePreviewOnTheHat() throws Exception {
        return openThePreviewOnTheHat(false);
    }

    /** The dye used from the bag, and the hat chosen in the preview's cosmetics slot, with clicks or the confirm key. */
    PreviewWidget2 openThePreviewOnTheHat(boolean byKeys) throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot() != null && client.getCurrentSpellSlot().findBest((short) 1050) != null);
        dye = client.getCurrentSpellSlot().findBest((short) 1050);
        hat = client.getCurrentSpellSlot().findBest((short) 2001);
        dyes = dye.info.level;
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
        for (int i = 0; byKeys && i < 2; i++) {
            InWorld.key(GameConfig.keyA, true);
            InWorld.frame();
            InWorld.key(GameConfig.keyA, false);
            InWorld.frame();
        }
        if (!byKeys) {
            BrokerTest.find(ui, Text.get(hat.item.getSortKey() + 10000)).fireClick();
            BrokerTest.find(ui, "1x " + hat.getName()).fireClick();
        }
        assertEquals(2001, preview.stats.itemId);
        return preview;
    }

    /** Apply, confirm: the preview closes, the hat comes back in the colour, one dye fewer. */
    void applyAndSee(PreviewWidget2 preview, int colour) throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        preview.hairButton.fireClick();
        // The game takes one action in 100 ms (Level2.rules).
        Thread.sleep(150);
        ((ConfirmDialog5) AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class)).confirmButton.fireClick();
        assertNull(AddonUtils.findType(hud, PreviewWidget2.class));

        InWorld.pumpUntil(() -> client.getCurrentSpellSlot().find(hat.info.owner).info.flags == colour);
        // The last dye's stack leaves the bag.
        InWorld.pumpUntil(() -> dye.info.level == dyes - 1 || dyes == 1 && client.getCurrentSpellSlot().findBest((short) 1050) == null);
        InWorld.root.getRoot().keyEvent(GameConfig.bagKey, (char) 0, true);
        assertNull(hud.actionBar);
    }
}
