package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Cosmetics: a dye used from the bag opens the avatar preview; the hat picked from its cosmetics
 * menu, a colour of the dye's (a swatch, or the nearest swatch to a colour set in the HSL picker)
 * and the apply button colour the hat, and the dye is spent. Once the preview closes, the bag has
 * the keys again (theBagHasTheKeys).
 */
class AvatarTest {
    /** The default theme sizes the widgets, so that clicks through the root find them (click). */
    @BeforeEach
    void theme() throws Exception {
        InWorld.client();
        HudTest.themed();
    }

    @AfterEach
    void noTheme() {
        InWorld.root.getRoot().themer = null;
    }

    /** The hat by keys, then a swatch, the apply button and Yes clicked (applyAndSee) as a player clicks them. */
    @Test
    void aDyeFromTheBagColoursTheHatPickedInThePreview() throws Exception {
        PreviewWidget2 preview = openThePreviewOnTheHat(true);
        click(preview.colorButtons[1]);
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
        Event ui = InWorld.root.getRoot();
        PreviewWidget2 preview = openThePreviewOnTheHat();
        ui.update();
        for (Button swatch : preview.colorButtons) {
            assertTrue(swatch.getInnerWidth() > 0 && swatch.getInnerHeight() > 0, swatch.width + "x" + swatch.height);
        }
        assertTrue(preview.y >= 0 && preview.y + preview.height <= 768, preview.y + "+" + preview.height);
        preview.close();
        ui.keyEvent(GameConfig.bagKey, (char) 0, true);
    }

    Descriptor2 dye, hat;
    int dyes;

    /**
     * The cosmetics slot's menu takes the confirm key (Z) as a click: it opens the focused section,
     * then takes its hat. The preview's close button gives the bag the keys back.
     */
    @Test
    void theCosmeticsMenuTakesTheConfirmKey() throws Exception {
        click(openThePreviewOnTheHat(true).hatButton);
        theBagHasTheKeys();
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
                click((InventoryButton) slot);
            }
        }
        click(LogoutReconnectTest.find(InWorld.area.area, Text.getString(1410)));
        PreviewWidget2 preview = AddonUtils.findType(hud, PreviewWidget2.class);

        // The cosmetics slot opens its menu on a click of the first button.
        click(preview.stats);
        for (int i = 0; byKeys && i < 2; i++) {
            InWorld.key(GameConfig.keyA, true);
            InWorld.frame();
            InWorld.key(GameConfig.keyA, false);
            InWorld.frame();
        }
        if (!byKeys) {
            click(BrokerTest.find(ui, Text.get(hat.item.getSortKey() + 10000)));
            click(BrokerTest.find(ui, "1x " + hat.getName()));
        }
        assertEquals(2001, preview.stats.itemId);
        return preview;
    }

    /** Apply, confirm: the preview closes, the hat comes back in the colour, one dye fewer. */
    void applyAndSee(PreviewWidget2 preview, int colour) throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        click(preview.hairButton);
        // The game takes one action in 100 ms (Level2.rules).
        Thread.sleep(150);
        click(AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton);
        assertNull(AddonUtils.findType(hud, PreviewWidget2.class));
        // The preview closes before its dialog, whose opener (the apply button) goes with it.
        theBagHasTheKeys();

        InWorld.pumpUntil(() -> client.getCurrentSpellSlot().find(hat.info.owner).info.flags == colour);
        // The last dye's stack leaves the bag.
        InWorld.pumpUntil(() -> dye.info.level == dyes - 1 || dyes == 1 && client.getCurrentSpellSlot().findBest((short) 1050) == null);
    }

    /** The bag that the dye came from has the keys again: the arrows move in it, and B closes it. */
    static void theBagHasTheKeys() {
        HudScreen hud = InWorld.root.hud;
        Widget3 held = InWorld.root.getRoot().getFocusOwner();
        HudTest.press(com.badlogic.gdx.Input.Keys.RIGHT);
        assertTrue(hud.actionBar.isOnFocusPath() && held != InWorld.root.getRoot().getFocusOwner(), String.valueOf(held));
        HudTest.press(GameConfig.bagKey);
        assertNull(hud.actionBar);
    }

    /** A click of the mouse's first button on the middle of the widget, through the root, laid out as a drawn frame lays it out. */
    static void click(Widget3 widget) {
        Event ui = InWorld.root.getRoot();
        ui.update();
        ui.pointerEvent(widget.x + widget.width / 2, widget.y + widget.height / 2, 0, true);
        ui.pointerEvent(widget.x + widget.width / 2, widget.y + widget.height / 2, 0, false);
    }
}
