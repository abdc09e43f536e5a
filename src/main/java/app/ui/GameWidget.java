/*
 * Shows one party-list cell and handles its input. findTargetUnit picks the card to show, falling
 * back to a pending trade move when the cell is empty. updateButtonStates turns that card into a
 * style, flags and a tint, using the team presets, the battle cells and the list's multiplayer
 * mode. Pointer and activation input selects cells, opens menus, quick-moves a card into the first
 * free target or starts drags through GameRoot, with the controller supplying the current
 * selection and its sorting state. handleEvent and lastClickTime together detect a touch hold
 * before normal event handling runs.
 */
package app.ui;

import java.util.Iterator;

public class GameWidget extends PartySlot {

    /**
     * Its inputMode, listView.mode and isHostOwner decide which selection, tint and focus branches
     * this cell takes.
     */
    public final BoardHost host;

    /**
     * Supplies the selected cells for menus and drags, and the sorting flag that blocks touch
     * holds and sets the focus arrow. It is also passed to GameRoot as the drag source.
     */
    public final ListSelectionPanel controller;

    /**
     * Time in milliseconds of the last type-3 pointer event on touch, with 0 meaning none pending.
     * handleEvent compares it against a 300 ms threshold and clears it on every other path.
     */
    public long lastClickTime = 0;

    public GameWidget(BoardHost parent, ListSelectionPanel controller, SlotCollection parentComp, short itemIndex) {
        super(parentComp, itemIndex);
        this.setSlotType("pc-slot");
        // 80x80 on touch or mobile, 58x48 otherwise. The layout below also gets scale 2 and offset
        // (4, 0) on touch, or offset (12, -4) otherwise.
        this.setSize(GameGlobals.isTouchOrMobile() ? 80 : 58, GameGlobals.isTouchOrMobile() ? 80 : 48);
        this.setFocusable(false);
        this.host = parent;
        this.controller = controller;
        if (GameGlobals.isTouchOrMobile()) {
            this.getLayout().setScale(2.0F);
            this.getLayout().setOffset(4, 0);
        } else {
            this.getLayout().setOffset(12, -4);
        }
        this.setInputHandler(new DefaultInputHandler());
    }

    /**
     * Sets the trade window's panel to selecting. openContextMenu uses it as the click action of
     * its only item.
     */
    public static void enableDebugPanel() {
        HudScreen.instance.tradeWindow.getPanel().setSelecting(true);
    }

    @Override
    public final Card findTargetUnit() {
        TradeScreen tradeScreen;
        // The assignment inside the condition only runs when the cell has no card of its own. With
        // no notice dialog open, the else branch returns getCard(), which is then null.
        if (getCard() == null && (tradeScreen = HudScreen.instance.noticeDialog) != null) {
            Config config = getConfig();
            short key = getKey();
            Trade trade;
            for (Iterator iter = tradeScreen.pendingMoves.values().iterator(); iter.hasNext(); ) {
                // Slots are compared with ==, so a trade only matches the very same Config object
                // together with an equal index. The first match wins, and null comes back when
                // none match.
                if ((trade = (Trade) iter.next()).slot == config && trade.index == key) {
                    return trade.card;
                }
            }
            return null;
        } else {
            return getCard();
        }
    }

    @Override
    public final void updateButtonStates() {
        // All six parts are made visible on each refresh; this method hides none of them.
        nameLabel.setVisible(true);
        levelLabel.setVisible(true);
        typeIcon.setVisible(true);
        frame.setVisible(true);
        background.setVisible(true);
        ownerBadge.setVisible(true);
        Card card = this.findTargetUnit();
        // JUDGEMENT: a monster's icon is blank art here, so a cell that holds one takes a look of
        // its own (the theme's pc-slot-filled) to show where the monsters are.
        String look = card != null ? "pc-slot-filled" : "pc-slot";
        // The style is only rewritten when it differs, so repeated refreshes leave an unchanged
        // look alone.
        if (!look.equals(getStyleName())) {
            setSlotType(look);
        }
        // A locked owner falls into the else branch and has all three flags cleared, just like an
        // empty cell.
        if (card != null && !card.owner.isLocked()) {
            // FLAG_PRIMARY is set only when formNumber is strictly above the stage's limit: with a
            // limit of 50, form 51 sets it and form 50 clears it.
            this.propertyWriter.set(PartySlot.FLAG_PRIMARY, card.owner.formNumber > GameGlobals.versionInfo.levelLimits
                .maxLevelFor(GameGlobals.gameWorld.stage));
            // Whether the card is a member of any of the counted teams
            TeamPresets teams = GameGlobals.versionInfo.teams;
            boolean inTeam = false;
            search:
            for (byte teamIndex = 0; teamIndex < Team.countActive(GameGlobals.versionInfo.profile.teamSlots); teamIndex++) {
                for (CacheKey2 member : teams.getLevel(teamIndex).requirements) {
                    if (member.equals(card.id)) {
                        inTeam = true;
                        break search;
                    }
                }
            }
            this.propertyWriter.set(PartySlot.FLAG_SECONDARY, inTeam);
        } else {
            // FLAG_DISABLED is only ever cleared in this method, here, and is never set by it.
            this.propertyWriter.set(PartySlot.FLAG_DISABLED, false);
            this.propertyWriter.set(PartySlot.FLAG_PRIMARY, false);
            this.propertyWriter.set(PartySlot.FLAG_SECONDARY, false);
        }
        // Tints below need a card, so an empty cell keeps whatever tint it already has.
        if (card == null) {
            return;
        }
        if (card.owner.metLocation == Config.DISABLED) {
            layoutCache.setTint(UiColor.BLACK);
        }

        MonsterSlots battle = HudScreen.instance.monsterSlots;
        if (battle != null) {
            // Only battle cells 0 and 2 are checked; a card sitting in either one is tinted black.
            for (final MonsterSlots.Cell next : new MonsterSlots.Cell[]{battle.cells[0], battle.cells[2]}) {
                if (next.occupant != null && next.occupant.id.equals(card.id)) {
                    layoutCache.setTint(UiColor.BLACK);
                }
            }
        } else if (host.listView.mode.isMultiplayer() && !card.owner.isAway()) {
            // Only reached when there is no battle, so the gray dimming for present multiplayer
            // owners never applies during combat.
            layoutCache.setTint(GameGlobals.isTouchOrMobile() ? UiColor.DARKGRAY : UiColor.GRAY);
        }
    }

    @Override
    public boolean handleEvent(Event2 event) {
        if (GameGlobals.isTouchOrMobile()) {
            int actionType = event.type;
            // All of these must hold: a pointer event not yet handled, button 0, a selected and
            // active cell, and no sorting. Anything else drops the pending time.
            if (InputTypes.isPointer(actionType) && !event.handled && event.button == 0 && this.selected && !inactive && !controller.sorting) {
                if (actionType == 3) {
                    lastClickTime = System.currentTimeMillis();
                } else if (actionType == 4 && lastClickTime != 0 && System.currentTimeMillis() - lastClickTime > 300) {
                    GameRoot.instance.startDrag(controller, controller.getSelectedItems(), this, event.x, event.y, true);
                    lastClickTime = 0;
                    return true;
                } else {
                    lastClickTime = 0;
                }
            } else {
                lastClickTime = 0;
            }
        }
        return super.handleEvent(event);
    }

    @Override
    public void handleInput(Event2 event) {
        HudScreen hud = HudScreen.instance;
        MonsterSlots battle = hud.monsterSlots;
        BattleStateSide sideState = hud.sideState;
        int button = event.button, modifiers = event.modifiers;
        DropTarget target = null;
        GameWidget[] selected;
        switch (button) {
            case (0):
                // Modifiers are tested in a fixed order: Shift, then Ctrl, then Alt or Meta; only the
                // first match acts.
                if ((modifiers & Event2.MODIFIER_SHIFT) != 0) {
                    // In any mode other than MOUSE, a Shift click does nothing at all.
                    if (host.inputMode == PointerMode.MOUSE) {
                        this.setSelected(!this.selected);
                    }
                } else if ((modifiers & Event2.MODIFIER_CTRL) != 0) {
                    if (host.inputMode == PointerMode.TOUCH) {
                        break;
                    }
                    // In battle the target is cell 0 if empty, else cell 2 if empty. With both
                    // occupied the target stays null and the click is ignored.
                    if (battle != null) {
                        if (battle.cells[0].occupant == null || battle.cells[2].occupant == null) {
                            target = battle.cells[0].occupant == null ? battle.cells[0] : battle.cells[2];
                        }
                    } else {
                        // Uses getCard rather than findTargetUnit, so a card that only exists in a
                        // pending trade never takes this branch. Locked cards go to the first
                        // empty side-state drop, all others to the first empty side-menu slot.
                        if (sideState != null && this.getCard() != null && this.getCard().owner.isLocked()) {
                            PartyDrop[] partyDrops = sideState.drops;
                            int dropCount = partyDrops.length;
                            for (int dropIndex = 0; dropIndex < dropCount; ++dropIndex) {
                                PartyDrop partyDrop = partyDrops[dropIndex];
                                if (partyDrop.getCard() == null) {
                                    target = partyDrop;
                                    break;
                                }
                            }
                        } else {
                            PartySlot[] partySlots = HudScreen.instance.sideMenu.slots;
                            int slotCount = partySlots.length;
                            for (int slotIndex = 0; slotIndex < slotCount; ++slotIndex) {
                                PartySlot partySlot = partySlots[slotIndex];
                                if (partySlot.getCard() == null) {
                                    target = partySlot;
                                    break;
                                }
                            }
                        }
                    }
                    // Also reached when every drop or slot already holds a card.
                    if (target == null) {
                        break;
                    }
                    target.acceptDrop(this);
                } else if ((modifiers & (Event2.MODIFIER_ALT | Event2.MODIFIER_LMETA | Event2.MODIFIER_RMETA)) != 0) {
                    // A selected cell opens the menu for the whole selection, and not at all if
                    // that selection is empty. An unselected cell opens it for itself alone.
                    if (this.selected) {
                        if ((selected = this.controller.getSelectedItems()).length > 0) {
                            MenuScreen3.openMenuAt(GameRoot.buildMenu(selected, this.controller), this, event.x, event.y);
                        }
                    } else {
                        MenuScreen3.openMenuAt(GameRoot.buildMenu(new PartySlot[]{this}, this.controller), this, event.x, event.y);
                    }
                } else if (!event.handled) {
                    // The host owner toggles just this cell. Other users on touch clear the whole
                    // selection, or clear it and start a drag of this cell alone. On desktop,
                    // non-owners only clear it when the cell is unselected.
                    if (this.selected) {
                        if (this.host.isHostOwner()) {
                            this.setSelected(false);
                        } else if (GameGlobals.isTouchOrMobile()) {
                            for (final GameWidget widget : this.controller.getSelectedItems()) {
                                widget.setSelected(false);
                            }
                        }
                    } else {
                        if (this.host.isHostOwner()) {
                            this.setSelected(true);
                        } else if (GameGlobals.isTouchOrMobile()) {
                            final GameWidget[] widgets = this.controller.getSelectedItems();
                            for (int count = widgets.length, index = 0; index < count; ++index) {
                                widgets[index].setSelected(false);
                            }
                            GameRoot.instance.startDrag(this.controller, new PartySlot[]{this}, this, event.x, event.y, true);
                        } else {
                            final GameWidget[] widgets = this.controller.getSelectedItems();
                            for (int count = widgets.length, index = 0; index < count; ++index) {
                                widgets[index].setSelected(false);
                            }
                        }
                    }
                    // Runs after every plain, unhandled click, whatever the selection branch did.
                    if (this.clickListener != null) {
                        this.clickListener.run();
                    }
                }
                break;
            case (1):
                // The second button opens details with Ctrl held and otherwise starts a
                // drag, just like activation.
                if ((modifiers & Event2.MODIFIER_CTRL) != 0) {
                    // Passes getCard(), so an empty cell hands null to openWindow.
                    hud.openWindow(this.getCard(), this, PromptAction.DETAILS, false);
                } else if (this.selected) {
                    if ((selected = this.controller.getSelectedItems()).length > 0) {
                        // Pointer drags pass the event position and true, whereas onActivate
                        // passes the cell's own position and false.
                        GameRoot.instance.startDrag(this.controller, selected, this, event.x, event.y, true);
                    }
                } else {
                    GameRoot.instance.startDrag(this.controller, new PartySlot[]{this}, this, event.x, event.y, true);
                }
                break;
        }
    }

    @Override
    public final void onLayout() {
        this.updateLayout();
    }

    @Override
    public final void drawSelection(Event event) {
        super.drawSelection(event);
        // In multiplayer, a card whose owner is away gets the away marker drawn on top of the
        // normal selection.
        if (host.listView.mode.isMultiplayer()) {
            Card card;
            if ((card = this.getCard()) != null && card.owner.isAway()) {
                // Centres the marker on the cell: x + offsetX + width / 2 horizontally, and the
                // same with y and height vertically.
                Indicators.awayMarker.drawCentered(((BaseComponent) this).x + Indicators.awayMarker.offsetX + this.getWidth() / 2, y + Indicators.awayMarker.offsetY + this.getHeight() / 2);
            }
        }
    }

    @Override
    public final void onFocusGained() {
        // Only the host owner gets hover feedback, and the arrow mirrors whether the controller is
        // sorting. onFocusLost clears both flags for everyone.
        if (this.host.isHostOwner()) {
            this.propertyWriter.set(PartySlot.FLAG_HOVER, true);
            this.propertyWriter.set(PartySlot.FLAG_ARROW, this.controller.sorting);
        }
    }

    @Override
    public final void onFocusLost() {
        this.propertyWriter.set(PartySlot.FLAG_HOVER, false);
        this.propertyWriter.set(PartySlot.FLAG_ARROW, false);
    }

    @Override
    public final void onActivate() {
        // Activation drags the selection if this cell is selected, otherwise this card alone. An
        // empty, unselected cell clears the selection at once and opens its context menu on a
        // later task.
        if (this.selected) {
            final GameWidget[] widgets = this.controller.getSelectedItems();
            if (widgets.length > 0) {
                GameRoot.instance.startDrag(this.controller, widgets, this, ((BaseComponent) this).x, y, false);
            }
        } else if (this.getCard() != null) {
            GameRoot.instance.startDrag(this.controller, new PartySlot[]{this}, this, ((BaseComponent) this).x, y, false);
        } else {
            Platform.tasks.runLater(this::openContextMenu);
            final GameWidget[] widgets = this.controller.getSelectedItems();
            for (int count = widgets.length, index = 0; index < count; ++index) {
                widgets[index].setSelected(false);
            }
        }
    }

    @Override
    public final boolean canDrag() {
        // An active, empty cell can always be dragged. In multiplayer, a cell is refused only when
        // its card's owner is away.
        return !inactive && (!host.listView.mode.isMultiplayer() || getCard() == null || !getCard().owner.isAway());
    }

    public final void openContextMenu() {
        // Builds a one-item menu whose button, labelled with text 2314, calls enableDebugPanel and
        // is opened at the cell's position.
        final ScrollableTransformer menu = new ScrollableTransformer();
        final TextButton item = new TextButton(Text.get(2314));
        item.onClick = GameWidget::enableDebugPanel;
        menu.items.add(item);
        MenuScreen3.openMenuAt(menu, this, ((BaseComponent) this).x, y);
    }
}
