package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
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

    /** Enter takes a menu's entry as Z does: a section opens its page and the keys step into it; an entry runs once. */
    @Test
    void enterOpensASectionsPageAndStepsIntoItAndRunsAnEntryOnce() throws Exception {
        InWorld.client();
        Event ui = InWorld.root.getRoot();
        ScrollableTransformer top = new ScrollableTransformer("top"), section = new ScrollableTransformer("section");
        int[] runs = {0};
        section.addItem("entry", () -> runs[0]++);
        top.items.add(section);
        MenuScreen3 menu = MenuScreen3.openMenu(top, InWorld.root.hud.bottomBar.mapButton);
        for (int i = 0; i < 2; i++) {
            ui.keyEvent(com.badlogic.gdx.Input.Keys.ENTER, (char) 0, true);
            ui.keyEvent(com.badlogic.gdx.Input.Keys.ENTER, (char) 0, false);
            if (i == 0) {
                assertEquals(1, menu.pageIndex);
                assertTrue(menu.getChild(1).getChild(0).hasFocus());
            }
        }
        assertEquals(1, runs[0]);
        assertNull(menu.parent);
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

    /** The trainer card, opened by its key, takes the keys once it has faded in, and Escape closes it, also after the chat line had them. */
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
        // Enter gives the chat line the keys; Escape in it hands them back to the card.
        press(com.badlogic.gdx.Input.Keys.ENTER);
        assertTrue(hud.chatPanel.input.hasFocus());
        press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertTrue(card.hasFocus());
        ui.keyEvent(com.badlogic.gdx.Input.Keys.ESCAPE, (char) 0, true);
        ui.keyEvent(com.badlogic.gdx.Input.Keys.ESCAPE, (char) 0, false);
        assertEquals(null, hud.resizableWindow);
        assertEquals(null, card.parent);
    }

    /**
     * The trainer key opens the card while the chat line shows without the keys (as after a click
     * on another window or a battle): the card doesn't hand the line the keys (HudScreen.addChild),
     * so neither the key's typed character nor the next keys go into it. Enter gives it the keys.
     */
    @Test
    void theTrainerKeyLeavesTheShowingChatLineWithoutTheKeysUntilEnter() throws Exception {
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
        assertFalse(line.hasFocus());
        assertEquals("", line.getText());
        hud.toggleResizableWindow();
        press(com.badlogic.gdx.Input.Keys.ENTER);
        assertTrue(line.hasFocus());
        hud.chatPanel.closeInput();
    }

    /**
     * The switch key opens the channel selector, which takes the keys; the HUD's keys still answer
     * while it is open (I opens the incubator and closes it), and Escape closes it, as a window
     * (first the list its channel box opened).
     */
    @Test
    void theChannelSelectorLeavesTheHudKeysAndClosesOnEscape() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        press(GameConfig.teamKey);
        ChannelWidget3 selector = hud.channelSelector;
        assertEquals(hud, selector.parent);
        press(GameConfig.incubatorKey);
        assertNotNull(AddonUtils.findType(hud, PromptHost.class));
        press(GameConfig.incubatorKey);
        assertEquals(null, AddonUtils.findType(hud, PromptHost.class));
        // The bag takes the keys over it; closed, it hands them back to the selector.
        press(GameConfig.bagKey);
        assertNotNull(hud.actionBar);
        press(GameConfig.bagKey);
        assertEquals(null, hud.actionBar);
        // Return opens its channel box's list on the current channel (themed: its rows have their
        // heights); Down moves its selection and Return takes it, closing the list.
        int channel = selector.selector.list.selectedIndex;
        Event ui = themed();
        try {
            press(com.badlogic.gdx.Input.Keys.ENTER);
            assertTrue(selector.selector.list.firstVisible <= channel, "first row " + selector.selector.list.firstVisible);
            press(com.badlogic.gdx.Input.Keys.DOWN);
            press(com.badlogic.gdx.Input.Keys.DOWN);
            press(com.badlogic.gdx.Input.Keys.ENTER);
        } finally {
            ui.themer = null;
        }
        assertFalse(selector.selector.isExpanded());
        assertEquals(selector.selector.getItemText(channel + 2), selector.selector.textField.getText());
        // Opened again, Escape closes the list, and the selector keeps the keys.
        press(com.badlogic.gdx.Input.Keys.ENTER);
        assertTrue(selector.selector.isExpanded());
        press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertFalse(selector.selector.isExpanded());
        assertEquals(hud, selector.parent);
        press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertEquals(null, selector.parent);
        press(com.badlogic.gdx.Input.Keys.ENTER);
        assertTrue(hud.chatPanel.input.hasFocus());
        hud.chatPanel.closeInput();
    }

    /**
     * The channel box's list (127 channels) opens under the box and ends in the window; it shows
     * whole rows only, also scrolled by the wheel, and the two-digit channels whole.
     */
    @Test
    void theChannelListOpensUnderItsBoxInWholeRowsInsideTheWindow() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = themed();
        try {
            press(GameConfig.teamKey);
            // The frame that lays the selector out, as the window runs it before the next key.
            ui.update();
            ComboBox2 box = hud.channelSelector.selector;
            press(com.badlogic.gdx.Input.Keys.ENTER);
            ui.update();
            ComboListBox list = box.list;
            assertEquals(box.y + box.height, box.popupPanel.y);
            assertTrue(list.y + list.height <= ui.innerBottom(), list.y + "+" + list.height);
            assertTrue(list.getChild(9).getPrefWidth() <= list.getChild(9).width, "row 10 " + list.getChild(9).getPrefWidth());
            for (int scroll = 0; scroll < 2; scroll++) {
                int shown = 0;
                for (Widget3 row : list.children) {
                    if (row.visible) {
                        shown++;
                        assertTrue(row.y >= list.getInnerY() && row.y + row.height <= list.innerBottom(), "row at " + row.y);
                    }
                }
                assertTrue(shown > 10, shown + " rows");
                ui.inputEvent.x = list.x + 10;
                ui.inputEvent.y = list.y + 20;
                ui.inputEvent.scrollAmount = -3;
                assertTrue(ui.dispatch(Event2.MOUSE_WHEEL));
                ui.update();
            }
            assertEquals(6, list.firstVisible);
        } finally {
            ui.themer = null;
            press(com.badlogic.gdx.Input.Keys.ESCAPE);
            press(com.badlogic.gdx.Input.Keys.ESCAPE);
        }
        assertNull(hud.channelSelector.parent);
    }

    /** A window that an entry of the bar's main menu opened (F, the social window) gives the keys to the game as it closes, not to the bar's button. */
    @Test
    void aWindowOpenedFromTheBarsMenuGivesTheKeysBackToTheGame() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.chatPanel.closeInput();
        press(GameConfig.friendListKey);
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1649)).fireClick();
        SocialWindow social = hud.socialWindow;
        // It takes the keys once it has faded in (restoreFocus).
        for (int i = 0; i < 100 && !social.isOnFocusPath(); i++) {
            InWorld.root.getRoot().update();
            social.fadeTween.update();
            Thread.sleep(20);
        }
        assertTrue(social.isOnFocusPath());
        press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertNull(social.parent);
        assertFalse(hud.bottomBar.mapButton.hasFocus());
    }

    /** A key pressed and let go in the window, and the frame that hands it on. */
    static void press(int key) {
        InWorld.key(key, true);
        InWorld.key(key, false);
        InWorld.frame();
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

    /** The default theme gives the key focus a look, and a check box (the settings' Music) an on and an off look. */
    @Test
    void theDefaultThemeShowsTheKeyFocusAndWhetherABoxIsChecked() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = themed();
        try {
            hud.toggleUiWindow(true);
            ui.update();
            Widget3 button = hud.uiWindow.pages[1].layout;
            int unfocused = look(button);
            button.requestFocus();
            assertNotEquals(unfocused, look(button));
            Checkbox music = hud.uiWindow.audio.musicOption.toggle;
            int before = look(music);
            music.fireClick();
            assertNotEquals(before, look(music));
            music.fireClick();
            assertEquals(before, look(music));
        } finally {
            ui.themer = null;
            hud.toggleUiWindow(false);
        }
    }

    /** Which of its looks the widget's themed background draws now. */
    static int look(Widget3 widget) {
        return ((RoutedSprite) widget.background).selector.findIndex(widget.animState);
    }

    /**
     * The stat table's clock row keeps clear of the encounter counter, the main menu lies above the
     * bottom bar, and a window opened while the chat line holds the keys lies above the chat box.
     */
    @Test
    void theOverlaysTheMainMenuAndTheWindowsKeepClearOfTheCounterTheBarAndTheChatBox() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = themed();
        try {
            HudStat.CLOCK.shown.setValue(true);
            ui.update();
            Widget3 table = hud.tooltipLayer, counter = hud.encounterCounter;
            assertTrue(table.x + table.width <= counter.x || counter.x + counter.width <= table.x
                    || table.y >= counter.y + counter.height || counter.y >= table.y + table.height, table.x + "," + table.y);

            hud.bottomBar.mapButton.fireClick();
            MenuScreen3 menu = (MenuScreen3) ui.children.get(ui.children.size() - 1);
            Widget3 popup = menu.getChild(0);
            assertTrue(popup.y + popup.height <= hud.bottomBar.y, popup.y + popup.height + " > " + hud.bottomBar.y);
            // Its entries are whole rows, also its last, untitled sub-menu.
            for (Widget3 entry : popup.children) {
                assertEquals(popup.getChild(0).height, entry.height);
            }
            menu.reset();

            hud.chatPanel.openInput();
            hud.toggleUiWindow(true);
            assertTrue(hud.chatPanel.input.hasFocus());
            assertTrue(hud.children.indexOf(hud.uiWindow) > hud.children.indexOf(hud.chatPanel));
        } finally {
            ui.themer = null;
            HudStat.CLOCK.shown.setValue(false);
            hud.toggleUiWindow(false);
            hud.chatPanel.closeInput();
        }
    }

    /** The wheel over the settings' buttons scrolls the settings, as over their labels. */
    @Test
    void theWheelScrollsTheSettingsOverTheirButtons() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = themed();
        try {
            hud.toggleUiWindow(true);
            ui.update();
            Scroller pane = (Scroller) hud.uiWindow.content;
            Widget3 key = hud.uiWindow.pages[0].layout;
            ui.inputEvent.x = key.x + 2;
            ui.inputEvent.y = key.y + 2;
            ui.inputEvent.scrollAmount = -1;
            assertTrue(ui.dispatch(Event2.MOUSE_WHEEL));
            assertTrue(pane.scrollY > 0);
        } finally {
            ui.themer = null;
            hud.toggleUiWindow(false);
        }
    }

    /** In the channel selector, Up after Down pressed past its last button goes to the button above it. */
    @Test
    void theChannelSelectorsUpAfterDownsPastTheEndGoesUp() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        press(GameConfig.teamKey);
        ChannelWidget3 selector = hud.channelSelector;
        for (int i = 0; i < 5; i++) {
            press(GameConfig.keyDown);
        }
        assertTrue(selector.timeLabel.hasFocus());
        press(GameConfig.keyUp);
        assertTrue(selector.channelLabel.hasFocus());
        press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertNull(selector.parent);
    }

    /** The channel selector and the game menu show on a look of their own and close. */
    @Test
    void theChannelSelectorAndTheGameMenuShowOnTheirLookAndClose() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = themed();
        boolean hidden = GameConfig.hudHidden;
        try {
            hud.toggleChannelSelector(true);
            ui.update();
            ChannelWidget3 selector = hud.channelSelector;
            assertNotNull(selector.background);
            assertTrue(selector.root.width > 0 && selector.root.x >= selector.x && selector.root.y >= selector.y
                    && selector.root.x + selector.root.width <= selector.x + selector.width
                    && selector.root.y + selector.root.height <= selector.y + selector.height);
            hud.toggleChannelSelector(false);
            assertNull(selector.parent);

            GameConfig.hudHidden = true;
            Event2 escape = new Event2();
            escape.type = Event2.KEY_PRESSED;
            escape.keyCode = GameConfig.gameMenuKey;
            assertTrue(InWorld.root.handleEvent(escape));
            ui.update();
            GameMenuPanel menu = (GameMenuPanel) InWorld.root.overlay;
            assertNotNull(menu.background);
            assertEquals(InWorld.root.width, menu.width);
            ((Button) menu.buttons.get(0)).fireClick();
            assertNull(menu.parent);
        } finally {
            ui.themer = null;
            GameConfig.hudHidden = hidden;
        }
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
            TrainerCard card = hud.resizableWindow;
            for (TextLabel label : new TextLabel[] {card.nameLabel, card.moneyLabel, card.dateLabel, card.regionLabel}) {
                assertTrue(label.width >= label.getPrefWidth() && label.height > 0, label.getText());
            }
        } finally {
            ui.themer = null;
            hud.toggleResizableWindow();
        }
    }

    /** The main menu's guild entry (1120) without a guild opens the no-guild dialog: it takes the keys, and the cancel key closes it. */
    @Test
    void theNoGuildDialogTakesTheKeysAndTheCancelKeyClosesIt() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        press(GameConfig.friendListKey);
        press(com.badlogic.gdx.Input.Keys.DOWN);
        press(GameConfig.keyA);
        assertNotNull(hud.noPartyDialog);
        press(GameConfig.keyB);
        assertNull(hud.noPartyDialog);
    }

    /**
     * The bar's menu entry 5670 opens the ranked stats window that the server sends: its tab per
     * rule set scrolls in a window inside the game's, which takes the keys, and the cancel key closes it.
     */
    @Test
    void theRankedStatsWindowLiesInsideTheGamesWindowAndTheCancelKeyClosesIt() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = themed();
        try {
            hud.bottomBar.chatButton.fireClick();
            LogoutReconnectTest.find(ui, Strings2.lookup(5670)).fireClick();
            InWorld.pumpUntil(() -> hud.matchmaking != null);
            MatchmakingWindow window = hud.matchmaking;
            ui.update();
            assertTrue(window.x >= 0 && window.x + window.width <= 1024, window.x + "+" + window.width);
            // It takes the keys once it has faded in (restoreFocus).
            for (int i = 0; i < 100 && !window.hasFocus(); i++) {
                InWorld.frame();
                window.fadeTween.update();
                Thread.sleep(20);
            }
            press(GameConfig.keyB);
            assertNull(hud.matchmaking);
            assertNull(window.parent);
        } finally {
            ui.themer = null;
        }
    }

    /** The server's countdown shown again replaces the one on screen, and its end leaves none behind. */
    @Test
    void aCountdownShownAgainReplacesTheOneOnScreenAndItsEndClosesIt() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        app.stub.GameService game = MiniGamesTest.game();
        int timer = game.id(ConnectionState.IN_GAME, TimedEffect.class);
        for (short seconds : new short[] {60, 30}) {
            game.link.send(timer, buffer -> buffer.put((byte) 1).putLong(0).putShort(seconds).putShort((short) 90));
        }
        InWorld.pumpUntil(() -> hud.timerWindow != null && hud.timerWindow.remaining.getSeconds() == 30);
        game.link.send(timer, buffer -> buffer.put((byte) 0));
        InWorld.pumpUntil(() -> hud.timerWindow == null);
        assertFalse(hud.children.stream().anyMatch(child -> child instanceof TimerWindow));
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
