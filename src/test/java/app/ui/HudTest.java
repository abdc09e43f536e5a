package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Files.FileType;
import org.junit.jupiter.api.Test;

/** The HUD in the world: the bottom bar's menus, the hide-GUI key, and the frame rate row that /fps adds to the stat overlay. */
class HudTest {
    @Test
    void theBottomBarOpensTheMainMenuAndTheHideGuiKeyHidesTheHudUntilPressedAgain() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        hud.bottomBar.mapButton.fireClick();
        MenuScreen3 menu = (MenuScreen3) ui.children.get(ui.children.size() - 1);
        assertEquals(5, menu.getChild(0).getChildCount());
        menu.reset();

        boolean hidden = GameConfig.hudHidden;
        ui.keyEvent(GameConfig.hideGuiKey, (char) 0, true);
        assertEquals(!hidden, GameConfig.hudHidden);
        assertEquals(hidden, hud.bottomBar.visible);
        assertEquals(!hidden, hud.chatFrame.visible);
        ui.keyEvent(GameConfig.hideGuiKey, (char) 0, true);
        assertEquals(hidden, GameConfig.hudHidden);
        assertEquals(!hidden, hud.bottomBar.visible);
    }

    @Test
    void fpsTypedInChatAddsTheFrameRateToTheStatOverlay() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        GameConfig.showFps = false;
        hud.rebuildStatWidgets();
        hud.chatPanel.input.setText("/fps");
        hud.chatPanel.send();
        InWorld.root.getRoot().update();
        assertTrue(GameConfig.showFps);
        assertTrue(hud.widgets.get(HudStat.FPS) instanceof FpsStat);
        GameConfig.showFps = false;
    }

    @Test
    void theQuickMenusClockBoxPutsTheClockOnTheStatOverlayAndTakesItOff() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.bottomBar.popupButton.fireClick();
        Button clock = LogoutReconnectTest.find(InWorld.area.area, HudStat.CLOCK.title());
        clock.fireClick();
        InWorld.root.getRoot().update();
        assertTrue(hud.widgets.get(HudStat.CLOCK) instanceof ClockStat);
        assertEquals(java.time.LocalTime.now().format(ClockStat.FORMAT), ((ClockStat) hud.widgets.get(HudStat.CLOCK)).getText());
        clock.fireClick();
        assertEquals(null, hud.widgets.get(HudStat.CLOCK));
        // The quick menu stays open for its boxes; it closes as a click beside it closes it.
        AddonUtils.findType(InWorld.root.getRoot(), MenuScreen3.class).reset();
    }

    /**
     * The default theme, loaded as MainActivity does: every style name of the HUD has a look, its
     * texts a font, and the bottom bar's buttons lie side by side inside the 1024 x 768 window.
     */
    @Test
    void theDefaultThemeGivesEveryPartOfTheHudItsLookInsideTheWindow() throws Exception {
        InWorld.client();
        Event ui = themed();
        try {
            ui.update();
            checkThemed(InWorld.root.hud);
            Widget3 previous = null;
            for (Widget3 button : InWorld.root.hud.bottomBar.children) {
                assertTrue(button.width > 0 && button.height > 0 && button.x >= 0 && button.y >= 0
                        && button.x + button.width <= 1024 && button.y + button.height <= 768, button.x + "," + button.y);
                assertTrue(previous == null || previous.x + previous.width <= button.x);
                previous = button;
            }
            Widget3 party = InWorld.root.hud.sideMenu;
            assertTrue(party.width > 0 && party.x + party.width <= 1024 && party.y + party.height <= 768);
        } finally {
            ui.themer = null;
        }
    }

    /** A bar button shows its tooltip only while it holds the keys: the bar hands them back, the tooltip goes. */
    @Test
    void aBarButtonsTooltipShowsWhileItHoldsTheKeysOnly() throws Exception {
        InWorld.client();
        HudPanel bar = InWorld.root.hud.bottomBar;
        assertNotNull(bar.optionsButton.tooltip);
        assertEquals(null, GameRoot.hudManager.tooltip);
        bar.optionsButton.requestFocus();
        assertEquals(bar.optionsButton.tooltip, ((TextLabel) GameRoot.hudManager.tooltip).getText());
        bar.close();
        assertEquals(null, GameRoot.hudManager.tooltip);
    }

    /** The trainer card, opened by its key, takes the keys once it has faded in, and Escape closes it. */
    @Test
    void escapeClosesTheTrainerCardThatTookTheKeys() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(Suit.TRAINER.getKeycode(), (char) 0, true);
        ui.keyEvent(Suit.TRAINER.getKeycode(), (char) 0, false);
        TrainerCard card = hud.resizableWindow;
        // The frames that fade it in (the root's update and the card's fade, as its paint runs it).
        for (int i = 0; i < 100 && !card.hasFocus(); i++) {
            ui.update();
            card.fadeTween.update();
            Thread.sleep(20);
        }
        ui.keyEvent(com.badlogic.gdx.Input.Keys.ESCAPE, (char) 0, true);
        ui.keyEvent(com.badlogic.gdx.Input.Keys.ESCAPE, (char) 0, false);
        assertEquals(null, hud.resizableWindow);
        assertEquals(null, card.parent);
    }

    /**
     * The trainer key opens the card, whose window hands the showing chat line the keys
     * (HudScreen.addChild); the key's typed character, which comes after it, stays out of the line.
     */
    @Test
    void theTrainerKeysCharacterStaysOutOfTheChatLineThatTakesTheKeys() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        NumberField line = hud.chatPanel.input;
        line.setText("");
        // The line shows without the keys, as after a click on another window.
        line.setVisible(true);
        InWorld.key(Suit.TRAINER.getKeycode(), true);
        GameGlobals.inputState.eventQueue.push('t', System.nanoTime());
        InWorld.key(Suit.TRAINER.getKeycode(), false);
        InWorld.frame();
        assertNotNull(hud.resizableWindow);
        assertTrue(line.hasFocus());
        assertEquals("", line.getText());
        hud.toggleResizableWindow();
        hud.chatPanel.closeInput();
    }

    /** The map window (its quick menu entry) takes the keys as it opens, as the HUD's other windows do, and Escape closes it. */
    @Test
    void escapeClosesTheMapWindow() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        hud.toggleMapWindow();
        MapWindow map = hud.mapWindow;
        ui.keyEvent(com.badlogic.gdx.Input.Keys.ESCAPE, (char) 0, true);
        ui.keyEvent(com.badlogic.gdx.Input.Keys.ESCAPE, (char) 0, false);
        assertEquals(null, hud.mapWindow);
        assertEquals(null, map.parent);
    }

    /** The default theme on the client's root, as MainActivity loads it. */
    static Event themed() throws Exception {
        Event ui = InWorld.root.getRoot();
        ThemeManager theme = new ThemeManager(new Batch2(1000, new ShaderBatch()));
        theme.load(new RomSource("themes/default/theme.xml", FileType.Classpath));
        ui.themer = theme.themes::apply;
        return ui;
    }

    /**
     * The options menu's entry 1112 opens the ping words window: once its rows' titles come in
     * (posted), it is still as large as it needs, its close button inside it.
     */
    @Test
    void thePingWordsWindowHoldsItsRowsAndCloseButtonOnceItsTitlesComeIn() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = themed();
        try {
            hud.bottomBar.optionsButton.fireClick();
            LogoutReconnectTest.find(ui, Strings2.getText(1112)).fireClick();
            InWorld.pump();
            ui.update();
            Widget3 window = hud.menu;
            Widget3 close = byText(window, Strings2.lookup(54));
            assertTrue(window.height >= window.getPrefHeight() && window.width >= 300, window.width + "x" + window.height);
            assertTrue(close.y + close.height <= window.y + window.height);
        } finally {
            ui.themer = null;
            new ToggleMenuTask(hud).run();
        }
    }

    /** The bar's trainer card button opens the card: its panel gives the labels that the card places their sizes. */
    @Test
    void theTrainerCardsLabelsTakeTheirSizes() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = themed();
        try {
            hud.bottomBar.onRecordClicked();
            ui.update();
            TrainerCard card = (TrainerCard) hud.resizableWindow;
            for (TextLabel label : new TextLabel[] {card.nameLabel, card.moneyLabel, card.dateLabel, card.regionLabel}) {
                assertTrue(label.width >= label.getPrefWidth() && label.height > 0, label.getText());
            }
        } finally {
            ui.themer = null;
            hud.toggleResizableWindow();
        }
    }

    static Widget3 byText(Widget3 widget, String text) {
        if (widget instanceof Button && text.equals(((Button) widget).text)) {
            return widget;
        }
        for (Widget3 child : widget.children) {
            Widget3 found = byText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void checkThemed(Widget3 widget) {
        if (!widget.visible) {
            return;
        }
        String name = widget.getStyleName();
        assertFalse(!name.isEmpty() && widget.parent != null && widget.childTheme == widget.parent.childTheme, "no theme " + name);
        if (widget instanceof TextWidget) {
            assertNotNull(((TextWidget) widget).peer, name);
        }
        for (Widget3 child : widget.children) {
            checkThemed(child);
        }
    }
}
