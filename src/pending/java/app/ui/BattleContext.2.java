package app.ui;
import java.util.LinkedList;

public class BattleContext extends Widget
{
    public final BoardState battle;

    public final ScreenLayer screen;

    public final SidePanel[]    playerSlots;
    public BattlePanel actionMenu;

    public final TableView   bottomPanel;

    public final MusicWidget battleMusic;

    public Command bottomLeftWidget;
    public Command bottomAnchor;
    public Command secondaryActionButton;
    public Command leftPanel;
    public Command actionButton;
    public Command extraAnchor;

    public final Command backButton;
    public final Command cancelAnchor;
    public final Command extraButton;

    public final    TypewriterText battleText;

    public final Condition[]  iconSlots;
    public final TextLabel[] leftHud;
    public final Badge[]       leftBadges;
    public final TextLabel    hudText;
    public final TextLabel         bottomBar;

    public          CardSelection    pendingMove;
    public          CardSelection    activeUnit;
    public          MonsterFrame[]      moveButtons;
    public          boolean                 cancelled;

    public final LinkedList actionQueue;

    public final Throttle        gameTimer;

    public final Backdrop background;

    public Chain    overlay;

    public void setSideButtons(boolean opponent, boolean visible) {
        // When the rules are HIDDEN, the side is forced hidden whatever the caller asked for.
        if (battle.rules == ActorType.HIDDEN) visible = false;

        final byte slotIndex;

        // The opponent uses the other index and the player uses the normalized mode index, so each
        // side addresses its own panel in playerSlots.
        if (opponent) slotIndex = battle.getOtherIndex();
        else slotIndex = battle.getNormalizedMode();

        playerSlots[slotIndex].setAllVisible(visible);

        if (visible) {
            // The shared HUD text is only turned on for the opponent side; hiding a side never
            // turns any HUD element off here.
            if (opponent) hudText.setVisible(true);

            // Index 0 is the player and index 1 is the opponent in the HUD, badge and icon arrays.
            leftHud[opponent ? 1 : 0].setVisible(true);
            leftBadges[opponent ? 1 : 0].setVisible(true);
            iconSlots[opponent ? 1 : 0].setVisible(true);
            bottomBar.setVisible(true);
        }
    }

    public final void showWarning() {
        if (battle.mode == TagType.BOOL_TAG) {
            if (GameGlobals.isTouchOrMobile()) bottomLeftWidget.setText(GameGlobals.versionInfo.character.multiplier + "x " + Text.get(5108));
            else bottomLeftWidget.setText(Text.get(5108));

            bottomLeftWidget.setTooltip(Text.format(5109, GameGlobals.versionInfo.character.multiplier + ""));
        }
    }

    public final boolean hasPendingMove() {
        return pendingMove != null;
    }

    public final void refreshButtons(final boolean cancelled) {
        // Clears any running battle text before the buttons are rebuilt.
        battleText.setText(Integer.MAX_VALUE, "");
        updateAnchors();

        // The flag is stored after updateAnchors, so that method still sees the previous value.
        this.cancelled = cancelled;

        final SlotCollection slots;

        if (battle.hasOwner()) slots = GameGlobals.versionInfo.getSlot(battle.owner);
        else   slots = GameGlobals.versionInfo.primarySlot;

        if (slots != null) {
            final BaseActor actor = battle.getSlot(battle.getNormalizedMode());
            final byte jobIndex = actor.getJobIndex(battle.jobId);
            final TaskHandler[] moves = actor.getMoves(jobIndex);

            for (byte i = 0; i < moveButtons.length; i++) {
                // Buttons beyond the actor's move count are cleared instead of being left with
                // stale cards.
                if (i >= moves.length) moveButtons[i].setMonster((Card) null);
                else {
                    Card card = null;
                    final TaskHandler tuple = moves[i];

                    // Moves with DEFAULT status get no card, so their button is shown empty.
                    if (tuple.status != Mode.DEFAULT) card = slots.findByKey(tuple.getPayload());

                    moveButtons[i].setMonster(card);
                    moveButtons[i].setStatusIcon((byte)-1);
                    moveButtons[i].setVisible(true);

                    // On touch or mobile, while not cancelled, any move with a card is
                    // highlighted. Otherwise a card is highlighted only when its owner has uses
                    // left and it is not already on the board.
                    if (GameGlobals.isTouchOrMobile() && !cancelled) moveButtons[i].setHighlighted(card != null);
                    else if (card != null) moveButtons[i].setHighlighted(card.owner.remaining > 0 && battle.findByKey(card.id) == null);
                }
            }
        }

        if (GameGlobals.isTouchOrMobile()) {
            clearPopup();
            showPopup(bottomPanel);
        }

        bottomPanel.setVisible(true);

        if (GameGlobals.isTouchOrMobile()) {
            Button[] barButtons = moveButtons;
            if (battle.hasExtraAction()) {
                // On touch or mobile, the cancel anchor is appended after all move buttons instead
                // of being inserted into the first row.
                final Button[] buttons = new Button[] {cancelAnchor };
                barButtons = (Button[]) Utils.concat(barButtons, buttons);
            }
            setButtons(barButtons, 3, false, true);
        } else {
            Button[] myButtons = moveButtons;
            // The count of 3 is passed to setButtons as the per-row value; it becomes 4 when the
            // extra button joins the first row.
            byte count = 3;

            if (battle.hasExtraAction()) {
                count++;
                final Button[] old = myButtons;
                myButtons = new Button[myButtons.length + 1];

                // The extra button goes at index 3, right after the first row of three move
                // buttons; later buttons shift up by one, so a six-button set becomes seven
                // entries.
                myButtons[0] = old[0];
                myButtons[1] = old[1];
                myButtons[2] = old[2];
                myButtons[3] = extraButton;

                // These copies are guarded by length, so a three-button set leaves only indices 0
                // to 3 filled, and sets beyond six buttons are not carried over.
                if (old.length >= 4) myButtons[4] = old[3];
                if (old.length >= 5) myButtons[5] = old[4];
                if (old.length >= 6) myButtons[6] = old[5];
            }

            setButtons(myButtons, count, false, true);
        }
    }

    public final void updateAnchors() {
        // On touch or mobile outside FLOAT_TAG mode, constraints are built later on the platform
        // thread. The screen is hidden only when the constraint for the secondary action button
        // reports back. In every other case it is hidden at once.
        if (GameGlobals.isTouchOrMobile() && battle.mode != TagType.FLOAT_TAG) ServiceRegistry.platformInfo.post(() -> {
            ConstraintBuilder.buildConstraints(Align.LEFT, bottomLeftWidget, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);
            ConstraintBuilder.buildConstraints(Align.BOTTOM, bottomAnchor, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);
            ConstraintBuilder.buildConstraints(Align.BOTTOM, actionButton, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            ConstraintBuilder.buildConstraints(Align.BOTTOM, backButton, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);
            ConstraintBuilder.buildConstraints(Align.TOP, background, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            ConstraintBuilder.buildConstraints(Align.BOTTOM, battleMusic, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            if (extraAnchor != null) ConstraintBuilder.buildConstraints(Align.BOTTOM, extraAnchor, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            ConstraintBuilder.buildConstraints(Align.RIGHT, leftPanel, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), null);

            // The result is kept in overlay, and the callback hides the screen.
            overlay = ConstraintBuilder.buildConstraints(Align.BOTTOM, secondaryActionButton, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight(), ( id, data) -> {
                screen.setVisible(false);
            });
        });
        else {
            screen.setVisible(false);
        }
    }

    public final void lockAnchors() {
        // This is the counterpart of updateAnchors: it either posts a layout pass or shows the
        // screen again directly.
        if (GameGlobals.isTouchOrMobile() && battle.mode != TagType.FLOAT_TAG) ServiceRegistry.platformInfo.post(this::layoutWidgets);
        else {
            screen.setVisible(true);
        }
    }

    public final BaseStage cardButtonOf(final Unit unit) {
        return buttonAt(unit.playerIndex, unit.cardIndex);
    }

    public final BaseStage buttonAt(final byte playerIndex, final byte cardIndex) {
        return playerSlots[playerIndex].ballViews[cardIndex];
    }

    public boolean canCancel() {
        return true;
    }

    public final void clearBattle() {
        final GameClient versionInfo;

        // Everything is cleared only while a client exists; with none, the queues keep their
        // contents.
        if ((versionInfo = GameGlobals.versionInfo) != null) {
            versionInfo.leaveCurrentTask(true);

            actionQueue.clear();
            battle.pendingMessages.clear();
            battle.pendingEvents.clear();
        }
    }

    public final void selectNextCard() {
        final BoardState state = battle;
        final byte player = state.getNormalizedMode();
        final Unit[] monsters = state.units[player];
        final byte current = activeUnit.slot;
        // Slots wrap in a ring of three: from slot 2 the next is 0, and from slot 0 the previous
        // is 2. For example, current 1 gives next 2 and prev 0.
        final byte next = (byte)(current >= 2 ? 0 : current + 1);
        final byte prev = (byte)(current <= 0 ? 2 : current - 1);
        final boolean hasNext = monsters[next] != null;
        final boolean hasPrev = monsters[prev] != null;

        // With no other occupied slot the selection stays where it is and nothing is refreshed.
        if (!hasNext && !hasPrev) return;

        // prefer the following slot, fall back to the preceding one
        final Unit target = hasNext ? monsters[next] : monsters[prev];

        if (target == null) return;

        activeUnit = CardSelection.of(player, target.cardIndex);

        refreshSlots(false);
        refreshMoveButtons(target);
    }

    public final void onSubmit() {
        // Submitting is ignored unless the widget is idle.
        if (!isIdle()) return;

        final BattleViewBase bv;

        if (GameGlobals.tutorialState != null && (bv = GameGlobals.tutorialState.battleView) != null) bv.onStart();
        if (!battle.canControl()) {
            queueDialogue(Text.get(5004), "", null);
            return;
        }

        // An active slot with no uses left blocks the action menu; a negative activeSlot skips
        // this check.
        if (battle.activeSlot >= 0 && battle.getCurrentSlot().uses < 1) {
            queueDialogue(Text.get(5128), "", null);
            return;
        }

        if (GameGlobals.isTouchOrMobile()) {
            clearPopup();
            showPopup(actionMenu);
        }

        // Anchors are laid out before the menu becomes visible.
        updateAnchors();
        actionMenu.setVisible(true);
    }

    @Override
    public final void resetLayout() {
        super.resetLayout();

        for (TableView widget : playerSlots) if (widget != null) widget.resetLayout();
    }

    /**
     * Exactly 3 or 4 buttons get their own layouts. Any other count uses the 2 x 3 grid, which
     * reads indices up to 5, so fewer than six buttons would fail there.
     */
    public final void createButtons(final int buttonCount) {
        moveButtons = new MonsterFrame[buttonCount];
        bottomPanel.root.reset();

        ((LayoutRoot) bottomPanel.root.getLayout()).pad(5.0f);

        final TableView cardButtonsPanel = new TableView(new LayoutRoot());

        for (byte i = 0; i < moveButtons.length; i++) {
            moveButtons[i] = new ModeSettingAction(this, TextFormat.formatWithIndex("NAME ", i),
                    GameGlobals.isTouchOrMobile() ? 300 : 225, GameGlobals.isTouchOrMobile() ? 80 : 54, i);

            moveButtons[i].setStyle("battle-button");
            moveButtons[i].setAlignment(Align.RIGHT);

            // A per-iteration copy is made so each click handler captures its own index.
            final byte lockIndex = i;

            moveButtons[i].setOnClick(() -> selectItemIndex(lockIndex));
        }

        if (buttonCount == 3) {
            // arrange buttons in a single row

            cardButtonsPanel.root.add(moveButtons[0]).table.add(moveButtons[1]).table.add(moveButtons[2]);

            if (!GameGlobals.isTouchOrMobile()) {
                bottomPanel.root.add(cardButtonsPanel).expand().fill();
                if (battle.hasExtraAction()) {
                    final Cell extraCell = bottomPanel.root.add(extraButton).fill().expand();
                    // On desktop the extra button takes its own cell beside the move grid, with
                    // wide insets.
                    extraCell.insets = new Insets(200f);
                    extraCell.apply();
                }
            } else bottomPanel.root.add(cardButtonsPanel);
        } else if (buttonCount == 4) {
            // arrange buttons as a grid 2 x 2

            cardButtonsPanel.root.add(moveButtons[0]).table.add(moveButtons[1]);

            cardButtonsPanel.root.row();

            cardButtonsPanel.root.add(moveButtons[2]).table.add(moveButtons[3]);

            if (!GameGlobals.isTouchOrMobile()) {
                bottomPanel.root.add(cardButtonsPanel).expand().fill();
                if (battle.hasExtraAction()) {
                    final Cell extraCell = bottomPanel.root.add(extraButton).fill().expand();
                    extraCell.insets = new Insets(200f);
                    extraCell.apply();
                }
            } else bottomPanel.root.add(cardButtonsPanel);
        } else {
            // arrange buttons as a grid 2 x 3

            cardButtonsPanel.root.add(moveButtons[0]).table.add(moveButtons[1]).table.add(moveButtons[2]);

            cardButtonsPanel.root.row();

            cardButtonsPanel.root.add(moveButtons[3]).table.add(moveButtons[4]).table.add(moveButtons[5]);

            if (!GameGlobals.isTouchOrMobile()) {
                bottomPanel.root.add(cardButtonsPanel).expand().fill();
                if (battle.hasExtraAction()) {
                    final Cell extraCell = bottomPanel.root.add(extraButton).fill().expand();
                    extraCell.insets = new Insets(200f);
                    extraCell.apply();
                }
            } else bottomPanel.root.add(cardButtonsPanel);
        }
    }

    public final void openPanel() {
        // The throttle drops requests that come too soon after the last one that was sent.
        if (!gameTimer.tryAcquire()) return;
        GameGlobals.versionInfo.connection.sendPacket(new EmptyBufferHandler());
    }

    public final void sendMove(final Descriptor moveData, final CacheKey subjectKey, final byte mode) {
        // A move is only sent while the action menu is shown.
        if (!((Widget) actionMenu).shown) return;
        // pendingMove may be null here; see hasPendingMove.
        final CardSelection move = pendingMove;
        final MoveKind kind = MoveKind.INSTANCE;
        sendAction(new MoveEvent(move, moveData, subjectKey, mode));
    }
}
