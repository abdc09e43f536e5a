package app.ui;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

public class BattleScreen2 extends Widget3 {
    public final Battle battle;
    public final ActionButton screen;
    public final SidePanel[] playerSlots;
    public final Anchor battleMusic;
    public BattlePanel actionMenu;
    public final SizedPanel cancelTarget;
    public final TypewriterText battleText;
    public CardSelection pendingMove;
    public CardSelection activeUnit;
    public int cursorIndex;
    public int columns;
    public Button[] gridButtons;
    public boolean gridEnabled;
    public Button[] mapPanels;
    public final ArrayList activeEffects;
    public final LinkedList actionQueue;
    public Action2 activeOverlay;
    public final GameRoot battleScene;
    public HashSet particleSeen;
    public boolean battleMenuShown;

    @Override
    public boolean handleInput(Event2 event) {
        if (!GameGlobals.tutorialState.enabled) {
            return super.handleInput(event);
        }
        // With keyboard play under version 3, action code 141 drops every queued action and the
        // current overlay in one press.
        if (GameGlobals.checkVersion(3) && Settings.useKeyboard && InputUtil.isActionKey(event.action) && event.code == 141 && event.isPressed()) {
            actionQueue.clear();
            activeOverlay = null;
            return true;
        } else {
            HudScreen instance;
            // An open HUD popup or overlay swallows all input so nothing behind it reacts.
            if ((instance = HudScreen.instance).popup == null && instance.overlay == null) {
                Action2 overlay;
                TypewriterText battleText;
                Button cancelTargetButton;
                BattlePanel actionMenu;
                Button button;
                int cursorIndex;
                Button[] mapPanels;
                int columns;
                int i;
                Button[] btns;
                // Trigger 1 is always consumed here, before any overlay or menu handling.
                if (InputUtil.isTriggerKey(i = event.action) && i == 1) {
                    return true;
                }
                // confirm, cancel or an unmodified trigger 3 finishes the running typewriter text
                boolean finishKey = false;
                if (InputUtil.isActionKey(i) && event.isPressed()) {
                    Suit confirm = Suit.CONFIRM;
                    Suit cancel;
                    finishKey = (confirm != null && confirm.matches(event.code))
                            || ((cancel = Suit.CANCEL) != null && cancel.matches(event.code));
                }
                if (finishKey || (InputUtil.isTriggerKey(i = event.action) && event.modifiers == 0 && i == 3)) {
                    // Only a typewriter phase whose text is not yet animating is switched to
                    // animating, and the key is consumed, so the same press does not also act on
                    // menus.
                    if ((overlay = activeOverlay) != null 
                        && overlay.getPhase() == Kind3.TYPEWRITER 
                            && !(battleText = this.battleText).animating) {
                        battleText.animating = true;
                        return true;
                    }
                }
                BattleViewBase dialog;
                if ((dialog = GameGlobals.tutorialState.dialog) == null || (
                        dialog).state.instant) {
                    // Menu and grid navigation only runs with no overlay or with a reset or
                    // pending-check overlay; any other running action passes input to the
                    // superclass.
                    if ((overlay = activeOverlay) == null || 
                        (overlay instanceof ResetAction) 
                            || (overlay 
                                instanceof PendingCheckAction)) {
                        HudScreen hud;
                        if ((hud = battleScene.hud) != null 
                            && !hud.chatPanel.input.isFocused() 
                                && InputUtil.isActionKey(event.action) 
                                    && event.isPressed()) {
                            Anchor battleMusic;
                            // The visible battleMusic widget gets first chance at every action
                            // key, directional ones included.
                            if (((Widget3) (battleMusic = this.battleMusic)).visible && battleMusic.handleInput(event)) {
                                return true;
                            }
                            Suit right = Suit.RIGHT;
                            Suit left;
                            Suit down;
                            Suit up;
                            boolean direction = (right != null && right.matches(event.code))
                                || ((left = Suit.LEFT) != null && left.matches(event.code))
                                    || ((down = Suit.DOWN) != null && down.matches(event.code))
                                        || ((up = Suit.UP) != null && up.matches(event.code));
                            if (!direction) {
                                boolean flag;
                                // Confirm needs either the action menu or the current grid button
                                // to be visible.
                                if (!((Widget3) this.actionMenu).visible && (currentButton() == null || !((Widget3) currentButton()).visible)) {
                                    flag = false;
                                } else {
                                    flag = true;
                                }
                                if (resumeGameAvailable() && flag && GameConfig.canRunKeyCheck(event, Suit.CONFIRM)) {
                                    // A visible action menu takes confirm itself; otherwise the
                                    // current button's handlers run only if it is clickable, but
                                    // confirm is consumed either way.
                                    if (((Widget3) (actionMenu = this.actionMenu)).visible) {
                                        actionMenu.dispatchKey(event);
                                        return true;
                                    }
                                    if ((button = currentButton()) != null && (
                                        button).clickable) {
                                        CallbackArrays.runAll(button.handlers.runnables);
                                    }
                                    return true;
                                }
                                if (resumeGameAvailable()) {
                                    Suit cancel = Suit.CANCEL;
                                    // Repeats are ignored so holding cancel fires the cancel
                                    // target once.
                                    if (!event.isRepeat() 
                                        && GameConfig.checkKeyBinding(event, cancel) 
                                            && ((Widget3) (cancelTargetButton = this.cancelTarget)).visible) {
                                        CallbackArrays.runAll(cancelTargetButton.handlers.runnables);
                                        // Focus returns to the map panel at cursorIndex only for
                                        // indices 1 and up, so index 0 is never refocused here.
                                        if ((cursorIndex = this.cursorIndex) > 0 && cursorIndex < (mapPanels = this.mapPanels).length) {
                                            FocusManager2.requestFocus(mapPanels[cursorIndex]);
                                        }
                                        return true;
                                    }
                                }
                            } else {
                                // A visible action menu takes the direction keys, and the grid
                                // cursor stays put.
                                if (((Widget3) (actionMenu = this.actionMenu)).visible) {
                                    actionMenu.dispatchKey(event);
                                    return true;
                                }
                                // move the cursor through the grid of buttons
                                int cursor = this.cursorIndex;
                                if (this.columns > 0 && gridEnabled) {
                                    Suit key;
                                    if (right != null && right.matches(event.code)) {
                                        int next;
                                        // Moving right stops at the last column, since next %
                                        // columns == 0 means next starts a new row. On a short
                                        // last row, stepping onto gridButtons.length jumps up one
                                        // row instead, e.g. 3 columns, 5 buttons, cursor 4 -> 5 ->
                                        // 2.
                                        if ((next = cursor + 1) % (columns = this.columns) != 0) {
                                            if (next == gridButtons.length) {
                                                cursor = next - columns;
                                            } else {
                                                cursor = next;
                                            }
                                        }
                                    } else if ((key = Suit.LEFT) != null && key.matches(event.code)) {
                                        // (cursor + 1) % columns == 1 only in the first column, so
                                        // left never wraps to the previous row. With columns == 1
                                        // the remainder is always 0 and left always decrements.
                                        if ((cursor + 1) % this.columns != 1) {
                                            cursor--;
                                        }
                                    } else if ((key = Suit.UP) != null && key.matches(event.code)) {
                                        // When columns equals the button count the grid is a
                                        // single row, so up acts as a step back instead of a row
                                        // jump.
                                        if ((columns = this.columns) != gridButtons.length) {
                                            int previous;
                                            if ((previous = cursor - columns) >= 0) {
                                                cursor = previous;
                                            }
                                        } else {
                                            cursor--;
                                        }
                                    } else if ((key = Suit.DOWN) != null && key.matches(event.code)) {
                                        // In a single-row grid down steps forward; otherwise it
                                        // jumps one row, and from a row above a short last row it
                                        // lands on the final button, e.g. 3 columns, 5 buttons,
                                        // cursor 2 -> 5 -> 4.
                                        if ((columns = this.columns) == (btns = gridButtons).length) {
                                            cursor++;
                                        } else {
                                            int next;
                                            if ((next = cursor + columns) >= btns.length) {
                                                if (btns.length % columns != 0 && next >= btns.length) {
                                                    cursor = btns.length - 1;
                                                }
                                            } else {
                                                cursor = next;
                                            }
                                        }
                                    }
                                }
                                // The clamps keep cursor inside gridButtons, so the visibility
                                // loop below starts on a valid index even after a single-row step
                                // past either end.
                                if (cursor < 0) {
                                    cursor = 0;
                                }
                                if (cursor >= (btns = gridButtons).length) {
                                    cursor = btns.length - 1;
                                }
                                // An empty grid leaves cursorIndex and focus untouched; the length
                                // - 1 clamp above would have produced -1.
                                if (btns.length < 1) {
                                    return true;
                                }
                                // skip hidden buttons in the direction of movement
                                Button[] grid;
                                // Walks away from the old cursorIndex: if the target moved right
                                // or down it steps forward, otherwise back, until a visible button
                                // is found; running off either end abandons the move with
                                // cursorIndex unchanged.
                                while (!((Widget3) (grid = gridButtons)[cursor]).visible) {
                                    if (this.cursorIndex > cursor) {
                                        cursor--;
                                    } else {
                                        cursor++;
                                    }
                                    if (cursor >= grid.length || cursor < 0) {
                                        return true;
                                    }
                                }
                                this.cursorIndex = cursor;
                                FocusManager2.requestFocus(currentButton());
                                return true;
                            }
                        }
                        if (super.handleInput(event)) {
                            return true;
                        }
                        // An unconsumed trigger 3 closes this screen and resumes the game.
                        if (InputUtil.isTriggerKey(i = event.action) && i == 3) {
                            battleScene.detachChild(this);
                            BattleScreen2.resumeGame();
                        }
                        return false;
                    } else {
                        return super.handleInput(event);
                    }
                } else {
                    return super.handleInput(event);
                }
            } else {
                return true;
            }
        }
    }

    @Override
    public final void updateScreen(UpdateHook hook) {
        // On touch or mobile the button keeps its size; elsewhere it tracks the tutorial width at
        // a fixed height of 240.
        if (!GameGlobals.isTouchOrMobile()) {
            screen.resize(GameGlobals.tutorialState.getWidth(), 240);
        }
    }

    public final void selectTarget(CardSelection pendingMove) {
        {
            BaseStage state;
            CardSelection previous;
            // The previously active unit's view is moved from its last position to its current one
            // before the selection is replaced.
            if ((previous = activeUnit) != null) {
                state = playerSlots[previous.sideIndex].ballViews[previous.slotIndex];
                state.moveTo(state.lastX, state.lastY, state.curX, state.curY, true);
            }
        }
        this.pendingMove = pendingMove;
        activeUnit = pendingMove;
        activeEffects.clear();
        battleMenuShown = true;
        // particleSeen lives across calls, so each unit queues at most one particle for the life
        // of this screen.
        if (particleSeen == null) particleSeen = new HashSet();
        // queue one particle for each spark unit that was not queued before
        Battle board = this.battle;
        if (board != null && board.units != null) {
            for (int si = 0; si < board.units.length; si++) {
                if (board.units[si] == null) continue;
                for (int sl = 0; sl < board.units[si].length; sl++) {
                    Unit u = board.units[si][sl];
                    if (u == null || particleSeen.contains(u)) continue;
                    ActionKind k = u.kind;
                    if (k == null || k == ActionKind.NONE || k == ActionKind.UNKNOWN) {
                        // a unit without a known kind counts as a spark only when charged
                        k = u.isCharged() ? ActionKind.SPARK : null;
                    }
                    if (k == null) continue;
                    int category = 0;
                    // A failed category lookup leaves category 0, which is treated as not a spark.
                    try { category = ActionKindTable.categories[k.ordinal]; } catch (Throwable e) {}
                    // Categories 1, 2 and 7 or higher count as sparks.
                    boolean isSpark = (category == 1 || category == 2 || category >= 7);
                    if (!isSpark) continue;
                    // The unit is marked seen before queueing, so a failed add is not retried on
                    // later calls.
                    particleSeen.add(u);
                    try {
                        actionQueue.add(new ActionTask(board, k, u));
                        System.out.println("[spark] queued particle p9=" + k.label + " side" + si + " slot" + sl);
                    } catch (Throwable e) { System.out.println("[spark] fail: " + e); }
                }
            }
        }
    }
}
