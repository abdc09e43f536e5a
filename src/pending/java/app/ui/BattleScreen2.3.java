package app.ui;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Battle command screen. It builds either the normal command buttons or the safari buttons from
 * the battle mode, and forwards chosen actions to the client queue.
 */
public class BattleScreen2 extends Widget3 {
    public final Battle battle;
    public final SizedPanel buttonPanel;
    public final TableView movePanel;
    public final TableView targetPanel;
    public final TableView detailPanel;
    public final SizedPanel subPanel;
    public final BallCounterPanel[] playerSlots;
    public DC dialog;
    public final Anchor battleMusic;
    public BattlePanel actionMenu;
    public SheetButton mainActionButton;
    public SheetButton secondActionButton;
    public SheetButton itemButton;
    public SheetButton runButton;
    public SheetButton shiftButton;
    public SheetButton winButton;
    public final SheetButton specialButton;
    public final SheetButton extraButton;
    public final SheetButton overlayButton;
    public final InfoBar infoBar;
    public CardSelection pendingMove;
    public int cursorIndex;
    public int columns;
    public Button[] buttons;
    public boolean autoFocus;
    public Button[] mapPanels;
    public final LinkedList actionQueue;
    public BattleRequest pendingRequest;
    public final Throttle actionGate;
    public final SideWidget sideWidget;

    /**
     * Builds the command buttons for this battle. Safari mode gets ball, rock, bait and run
     * buttons. Every other mode gets fight, switch, item, run, shift, win and the special or extra
     * buttons. Touch layouts use one column and keyboard layouts use three. On keyboard builds
     * this method returns early and never adds children to buttonPanel.
     */
    public void buildButtons() {
        Widget3 lastWidget;
        if (this.battle.mode != BattleMode.SAFARI) {
            this.mainActionButton = new SheetButton(Text.get(5100),
                    GameGlobals.isTouchOrMobile() ? "" : Text.get(5101));
            this.mainActionButton.setSkin("battle-fight");
            this.mainActionButton.setAction(this::onFight);

            this.secondActionButton = new SheetButton(Text.get(0).toUpperCase(Locale.ROOT),
                    GameGlobals.isTouchOrMobile() ? "" : Text.get(5103));
            this.secondActionButton.setSkin("battle-switch");
            this.secondActionButton.setAction(this::onSwitch);

            this.actionMenu = new BattlePanel(this);
            this.actionMenu.setVisible(false);
            createItemButton();
            createRunButton();

            this.winButton = new SheetButton("WIN", GameGlobals.isTouchOrMobile() ? "" : "Because you can.");
            this.winButton.setSkin("battle-win");
            this.winButton.setAction(BattleScreen2::forceWin);
            this.winButton.setVisible(false);

            String shiftTitle = Text.get(5114);
            String shiftHint;
            if (GameGlobals.isTouchOrMobile()) {
                shiftHint = "";
            } else if (this.battle.mode == BattleMode.DOUBLE) {
                shiftHint = Text.get(5126);
            } else {
                shiftHint = Text.get(5115);
            }
            this.shiftButton = new SheetButton(shiftTitle, shiftHint);
            this.shiftButton.setSkin("battle-shift");
            // In doubles the shift button opens a menu to pick a side. Otherwise it submits a
            // shift for the pending move at once.
            if (this.battle.mode == BattleMode.DOUBLE) {
                this.shiftButton.setAction(this::openShiftMenu);
            } else {
                this.shiftButton.setAction(() -> submitAction(new MoveEvent(pendingMove, Move.SHIFT)));
            }
            this.shiftButton.setVisible(false);

            // The rotation format takes priority. The carving setup applies only outside rotation,
            // when carvingSlot() is 0 or more.
            if (this.battle.format == BattleFormat.ROTATION) {
                if (GameGlobals.isTouchOrMobile()) {
                    this.specialButton.setTitle("");
                    this.specialButton.setSubtitle("");
                } else {
                    this.specialButton.setTitle(Text.get(5124));
                    this.specialButton.setSubtitle(Text.get(5125));
                }
                this.specialButton.setSkin("battle-rotate");
                this.specialButton.setAction(this::onRotate);
                this.specialButton.setVisible(false);
                this.specialButton.setEnabled(false);
            } else if (this.battle.carvingSlot() >= 0) {
                this.specialButton.setSkin("battle-carving");
                this.specialButton.setAction(this::onCarving);
                IconLayout icon = this.specialButton.iconLayout;
                if (GameGlobals.isTouchOrMobile()) {
                    icon.scale = 2.5F;
                    icon.offsetY = 27;
                    icon.offsetX = 24;
                } else {
                    icon.offsetY = 10;
                    icon.offsetX = 7;
                    icon.scale = 1.5F;
                }

                // Tooltip shown over the carving button
                String hintText = Text.get(101751);
                HintLabel hint = new HintLabel();
                hint.setText(hintText);
                hint.setUpdater(() -> updateCarvingHint(hint));
                TableView tooltip = new TableView(new HintBackground());
                TableLayout root = tooltip.root;
                root.defaults.cell().center();
                Widget3 title = new TitleLabel(101750);
                title.setSkin("title");
                root.add(title).alignTop().layout.nextRow();
                root.add(hint).width(190.0F).expand();
                Widget3 special = this.specialButton;
                special.tooltip = tooltip;
                special.updateTooltip();
                special.tooltipDelay = 250;
            }
            // This runs after both branches above, so the special button always starts hidden,
            // whatever was set inside them.
            this.specialButton.setVisible(false);
            this.extraButton.setVisible(false);

            if (GameGlobals.isTouchOrMobile()) {
                // The touch order differs from the keyboard order, and mapPanels keeps whichever
                // order was used.
                Button[] order = new Button[7];
                order[0] = this.mainActionButton;
                order[1] = this.secondActionButton;
                order[2] = this.shiftButton;
                order[3] = this.winButton;
                order[4] = this.extraButton;
                order[5] = this.itemButton;
                order[6] = this.runButton;
                this.mapPanels = order;
                setButtons(order, 1, false, true);
            } else {
                Button[] order = new Button[7];
                order[0] = this.mainActionButton;
                order[1] = this.itemButton;
                order[2] = this.shiftButton;
                order[3] = this.secondActionButton;
                order[4] = this.runButton;
                order[5] = this.extraButton;
                order[6] = this.winButton;
                this.mapPanels = order;
                setButtons(order, 3, false, true);
            }
            updateButtons(false);

            // The rows and columns here must list the same buttons placed in the grid above, or
            // keyboard moves will jump unexpectedly.
            if (!GameGlobals.isTouchOrMobile()) {
                // Keyboard navigation: two rows, four columns
                SizedPanel panel = this.buttonPanel;
                panel.setRowNavigation(NavStack.create(panel, panel).then(new NavRule[] {
                        NavLine.create(panel, panel).add(this.mainActionButton, this.itemButton, this.shiftButton),
                        NavLine.create(panel, panel).add(this.secondActionButton, this.runButton, this.extraButton,
                                this.winButton)
                }));
                panel.setColumnNavigation(NavStack.create(panel, panel).then(new NavRule[] {
                        NavLine.create(panel, panel).add(this.mainActionButton, this.secondActionButton),
                        NavLine.create(panel, panel).add(this.itemButton, this.runButton),
                        NavLine.create(panel, panel).add(this.shiftButton, this.extraButton),
                        new NavSingle(panel).add(this.winButton)
                }));
                return;
            }

            SizedPanel panel = this.buttonPanel;
            panel.addChild(panel.childCount(), this.mainActionButton);
            panel.addChild(panel.childCount(), this.itemButton);
            panel.addChild(panel.childCount(), this.shiftButton);
            panel.addChild(panel.childCount(), this.secondActionButton);
            panel.addChild(panel.childCount(), this.runButton);
            panel.addChild(panel.childCount(), this.winButton);
            panel.addChild(panel.childCount(), this.extraButton);
            // The side widget is added only in wild battles that are not scripted.
            if (!this.battle.trainer && !this.battle.scripted) {
                panel.addChild(panel.childCount(), this.sideWidget);
            }
            lastWidget = this.battleMusic;
        } else {
            this.actionMenu = new BattlePanel(this);
            this.actionMenu.setVisible(false);

            this.mainActionButton = new SheetButton("", "");
            this.mainActionButton.setSkin("battle-ball");
            this.mainActionButton.setAction(() -> submitAction(new MoveEvent(pendingMove, Move.BALL)));
            updateBallButton();

            // Variant 3 uses different text ids for the rock button.
            String rockTitle = Text.get(GameGlobals.settings.variant == 3 ? 5118 : 5110);
            String rockHint;
            if (GameGlobals.isTouchOrMobile()) {
                rockHint = "";
            } else {
                rockHint = Text.get(GameGlobals.settings.variant == 3 ? 5119 : 5111);
            }
            this.secondActionButton = new SheetButton(rockTitle, rockHint);
            this.secondActionButton.setSkin("battle-rock");
            this.secondActionButton.setAction(() -> submitAction(new MoveEvent(pendingMove, Move.ROCK)));

            this.itemButton = new SheetButton(Text.get(5112), GameGlobals.isTouchOrMobile() ? "" : Text.get(5113));
            this.itemButton.setSkin("battle-bait");
            this.itemButton.setAction(() -> submitAction(new MoveEvent(pendingMove, Move.BAIT)));
            createRunButton();

            if (GameGlobals.isTouchOrMobile()) {
                Button[] order = new Button[4];
                order[0] = this.mainActionButton;
                order[1] = this.secondActionButton;
                order[2] = this.itemButton;
                order[3] = this.runButton;
                this.mapPanels = order;
                setButtons(order, 1, false, true);
            } else {
                Button[] order = new Button[4];
                order[0] = this.mainActionButton;
                order[1] = this.itemButton;
                order[2] = this.secondActionButton;
                order[3] = this.runButton;
                this.mapPanels = order;
                setButtons(order, 3, false, true);
            }
            updateButtons(false);

            if (!GameGlobals.isTouchOrMobile()) {
                SizedPanel panel = this.buttonPanel;
                panel.setRowNavigation(NavStack.create(panel, panel).then(new NavRule[] {
                        NavLine.create(panel, panel).add(this.mainActionButton, this.itemButton),
                        NavLine.create(panel, panel).add(this.secondActionButton, this.runButton)
                }));
                panel.setColumnNavigation(NavStack.create(panel, panel).then(new NavRule[] {
                        NavLine.create(panel, panel).add(this.mainActionButton, this.secondActionButton),
                        NavLine.create(panel, panel).add(this.itemButton, this.runButton)
                }));
                return;
            }

            SizedPanel panel = this.buttonPanel;
            panel.addChild(panel.childCount(), this.mainActionButton);
            panel.addChild(panel.childCount(), this.itemButton);
            panel.addChild(panel.childCount(), this.secondActionButton);
            panel.addChild(panel.childCount(), this.runButton);
            lastWidget = this.sideWidget;
        }
        // On touch, the last child appended is battleMusic for normal battles or sideWidget for
        // safari. Keyboard builds return before reaching this line.
        this.buttonPanel.addChild(this.buttonPanel.childCount(), lastWidget);
    }

    public final void setButtons(Button[] buttons, int columns, boolean keepSelection, boolean autoFocus) {
        // The cursor starts at the first button unless keepSelection finds a highlighted one. If
        // none is highlighted it stays at 0.
        cursorIndex = 0;
        this.columns = columns;
        this.buttons = buttons;
        this.autoFocus = autoFocus;
        // An empty button list keeps index 0, and currentButton then returns null. Returning here
        // avoids asking focus for null.
        if (buttons.length == 0) {
            return;
        }
        if (keepSelection) {
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].highlighted) {
                    cursorIndex = i;
                    break;
                }
            }
        }
        // Leave focus alone while the current screen is busy
        GameView view;
        // Focus is not moved while a screen transition runs, or on touch or mobile while the
        // current screen is blocking. Callers should not assume focus landed on currentButton.
        if ((view = App.instance.gameView) != null) {
            if (view.currentScreen.transition.isRunning()) {
                return;
            }
            if (GameGlobals.isTouchOrMobile() && ((Widget3) view.currentScreen).blocking) {
                return;
            }
        }
        FocusManager2.requestFocus(currentButton());
    }

    public final Button currentButton() {
        int index;
        Button[] current;
        // An index outside the array gives null instead of throwing.
        if ((index = this.cursorIndex) >= 0 && index < (current = buttons).length) {
            return current[index];
        }
        return null;
    }

    public final void submitAction(MoveEvent action) {
        System.out.println(new StringBuffer().append("[CW1] called z30=").append(action).append(" Ca=").append(canAct())
                .append(" vN=").append(pendingMove).toString());
        if (!canAct()) {
            System.out.println(new StringBuffer().append("[CW1] BLOCKED: Ca()==false ex0.size=").append(actionQueue.size())
                    .append(" Na0=").append(pendingRequest).toString());
        }
        if (pendingMove == null) {
            System.out.println("[CW1] BLOCKED: vN==null");
        }
        // Nothing happens unless the screen can act, a move is pending and the gate allows it.
        // Each path that fails is only logged, so a rejected press is silently dropped.
        if (canAct() && pendingMove != null && actionGate.allow()) {
            Battle battle = this.battle;
            byte slot = pendingMove.slot;
            // The lock is on chosenActions, so it must be taken before awaitingAction is read.
            // Recording a choice and flushing all choices then happen as one step.
            synchronized (battle.chosenActions) {
                // A slot whose choice was already flushed is no longer awaiting, so a second press
                // for that slot is ignored instead of overwriting a sent action.
                if (battle.awaitingAction[slot]) {
                    battle.chosenActions[slot] = action;
                    Move kind = action.kind;
                    if (kind == Move.ESCAPE || kind == Move.FORFEIT) {
                        battle.specialActionChosen = true;
                    } else if (kind == Move.ITEM) {
                        // Items whose group is 5576, or in 5001..5016, or in 5492..5500, count as
                        // a special action, the same as escaping or forfeiting. The ranges are
                        // inclusive, so 5001 and 5016 both match.
                        short group = ItemTable.groupOf(action.argument);
                        if (group == 5576
                                || (group >= 5001 && group <= 5016)
                                || (group >= 5492 && group <= 5500)) {
                            battle.specialActionChosen = true;
                        }
                    }
                    // Every slot has chosen: hand all actions over at once
                    if (battle.firstUndecided() == null) {
                        // Null entries, for slots that never chose, are skipped when pushing.
                        // Every slot is still cleared to not awaiting with no choice, so the next
                        // turn starts empty.
                        for (byte i = 0; i < battle.awaitingAction.length; i++) {
                            MoveEvent chosen;
                            if ((chosen = battle.chosenActions[i]) != null) {
                                // Actions are pushed in slot order, slot 0 first.
                                GameGlobals.client.queue.push(chosen);
                            }
                            battle.awaitingAction[i] = false;
                            battle.chosenActions[i] = null;
                        }
                    }
                }
            }
            // The controls are reset after any accepted submit, even when other slots are still
            // undecided.
            resetControls();
        }
    }

    public final void resetControls() {
        // Clears every panel, menu and dialog and hides the special and extra buttons, then
        // refreshes the buttons. It runs after each accepted submit.
        selectTarget(null);
        closeMenus();
        movePanel.setVisible(false);
        targetPanel.setVisible(false);
        subPanel.setVisible(false);
        actionMenu.setVisible(false);
        detailPanel.setVisible(false);
        specialButton.setVisible(false);
        extraButton.setVisible(false);
        battleMusic.setVisible(false);
        closeDialog();
        updateButtons(false);
    }

    public final void closeDialog() {
        Widget3 open;
        // The field is cleared before dispose, so a re-entrant call cannot dispose the same dialog
        // twice.
        if ((open = dialog) != null) {
            dialog = null;
            open.dispose();
            removeChild(open);
        }
    }

    public final void showDialog(Widget3 content) {
        DC dc;
        dialog = dc = new DC(content);
        addChild(childCount(), dc);
        // Keep these above the dialog
        removeChild(this.infoBar);
        addChild(childCount(), this.infoBar);
        removeChild(overlayButton);
        addChild(childCount(), overlayButton);
        removeChild(this.specialButton);
        addChild(childCount(), this.specialButton);
    }

    @Override
    public final void onShown(Stage stage) {
        FocusManager2.requestFocus(this);
        // The battle input mode and battle HUD are set only on non-touch builds that have battle
        // input. Otherwise the HUD overlay is turned off. onHidden turns the overlay back on and
        // clears the input mode.
        if (battle.hasBattleInput() && !GameGlobals.isTouchOrMobile()) {
            GameClient client;
            if (!GameGlobals.isTouchOrMobile() && (client = GameGlobals.client) != null && GameView.current != null) {
                client.inputMode = InputMode.BATTLE;
                GameView view;
                Hud hud;
                if ((view = GameView.current) != null && (hud = view.hud) != null) {
                    hud.refresh();
                }
                GameView.current.setBattleMode(true);
                syncInputHints();
            }
        } else {
            // This assumes GameView.current and its hud are non-null here.
            GameView.current.hud.setOverlayEnabled(false);
        }
    }

    @Override
    public final void onHidden(Stage stage) {
        Tweens.INSTANCE.cancelFor(battleMusic);
        GameView.current.hud.setOverlayEnabled(true);
        GameClient client;
        GameView view;
        if (!GameGlobals.isTouchOrMobile() && (client = GameGlobals.client) != null && (view = GameView.current) != null) {
            client.inputMode = null;
            Hud hud;
            if (view != null && (hud = view.hud) != null) {
                hud.refresh();
            }
            GameView.current.setBattleMode(false);
            syncInputHints();
        }
    }

    @Override
    public final void onRefresh() {
        syncInputHints();
    }

    /**
     * Slot views with no unit at that index are hidden, not left showing a stale unit. Passing -1
     * to bind is kept as the shown call does.
     */
    public synchronized void refreshSlots(boolean animate) {
        BallCounterPanel[] slots;
        int count = (slots = playerSlots).length;

        for (int i = 0; i < count; ++i) {
            BallCounterPanel slot = slots[i];

            for (byte b = 0; b < slot.slotViews.length; ++b) {
                Unit unit;
                if ((unit = slot.roster.unitAt(slot.side, b)) != null) {
                    slot.slotViews[b].bind(unit, animate, (short) -1);
                } else {
                    slot.slotViews[b].setVisible(false);
                }
            }
        }
    }
}
