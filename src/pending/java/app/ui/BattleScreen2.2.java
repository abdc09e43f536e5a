package app.ui;
import java.util.ArrayList;

/**
 * Battle screen: move selection, the layout of the side panels and the target buttons.
 */
public class BattleScreen2 extends BattleViewBase {

    public static final MonsterFrame[] EMPTY_BUTTONS = new MonsterFrame[0];

    /** Button order for the two rows of three used by the triples layout. */
    public static final int[] SLOT_ORDER = {1, 2, 3, 0, 5, 4};

    public final Battle battle;
    public final TableView actionPanel2;
    public final TableView bottomPanel2;
    public final BallCounterPanel[] playerSlots;
    public CardSelection pendingMove;
    public CardSelection activeUnit;
    public CardDefinition[] activePokemon;
    public final short[] chosenSlots;
    public MonsterFrame[] buttons2;
    public MonsterFrame[] orderedButtons;
    public Button[] mapPanels;
    public final ArrayList activeEffects;
    public boolean active;


    public final void selectMove(Battle battle, short moveSlot) {
        System.out.println("[QC1] called moveSlot=" + moveSlot + " vN=" + pendingMove + " Jh0=" + activeUnit + " Ca=" + isIdle() + " jg1[0]=" + (this.activePokemon != null && this.activePokemon[0] != null ? "tY1=" + this.activePokemon[0].id : "null"));
        TutorialOverlay tutorialMV;
        Tutorial t = GameGlobals.tutorialState;
        // The tutorial overlay is started before any check, so a selection that is later rejected
        // still triggers it.
        if (t != null && (tutorialMV = t.overlay) != null) {
            tutorialMV.onStart();
        }

        boolean isSafari = (battle.rules == ActorType.SAFARI);
        // In Safari the acting unit comes from activeUnit, not pendingMove. With no selection
        // there is nothing to act for, so the tap is ignored.
        CardSelection vv = isSafari ? this.activeUnit : pendingMove;
        if (vv == null) return;
        CardDefinition selectedMove = this.activePokemon[moveSlot];
        // A missing entry or an id of 0 counts as an empty move slot and is ignored.
        if (selectedMove == null || selectedMove.id == 0) return;

        // Move 165 is not subject to the usage restrictions below.
        if (selectedMove.id != 165) {
            Unit owner = battle.getTile(vv.side, vv.slot);
            // Without a unit on the board for this selection, no restriction can be checked and
            // nothing is chosen.
            if (owner == null) return;
            Item item = null;
            if (owner.state.heldItemId > 0) {
                item = EntryRegistry2.INSTANCE.getOrCreate(owner.state.heldItemId);
            }

            // Every rejection below repeats the same steps. It queues the reason, locks the
            // anchors, hides the action panel, clears the popup and shows the map panels again:
            // all of them on touch or mobile, only the first three otherwise. It then returns
            // before chosenSlots is written.
            if (owner.getPp()[moveSlot] < 1) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 15, 82), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // While taunted, only moves with a power of at least 1 are allowed.
            if (owner.taunted && this.activePokemon[moveSlot].power < 1) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14, 571,
                        owner.getDisplayName(), Text.get(this.activePokemon[moveSlot].nameKey)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // While tormented, the move used last cannot be picked again.
            if (owner.tormented && this.activePokemon[moveSlot].id == owner.lastMoveId) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14, 580,
                        owner.getDisplayName(), Text.get(this.activePokemon[moveSlot].nameKey)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            if (owner.disabledMoveId == this.activePokemon[moveSlot].id) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14,
                        595,
                        owner.getDisplayName(),
                        Text.get(this.activePokemon[moveSlot].nameKey)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // While a move is locked in, every other move is refused. The message names the item
            // from lockItemId and the locked move. If the catalog has no entry for that move, its
            // name is left empty.
            if (owner.lockedMoveId > 0 && owner.lockedMoveId != this.activePokemon[moveSlot].id) {
                String activeMoveName = Text.get(EntryRegistry2.INSTANCE.getOrCreate(owner.lockItemId).nameKey);
                String choosedMoveName = "";
                if ((CardDefinition) Catalog.getInstance().moves.get(owner.lockedMoveId) != null) {
                    choosedMoveName = (Text.get(((CardDefinition) Catalog.getInstance().moves.get(owner.lockedMoveId)).nameKey));
                }
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 15,
                        99, activeMoveName, choosedMoveName), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            if (battle.hasEffect(Kind2.GRAVITY) && this.activePokemon[moveSlot].hasFlag(512)) {
                // The message id passed here comes from battle.addCost for this unit, not from a
                // fixed number.
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE,
                        14, this.battle.addCost(1086, owner), owner.getName(true), Text.get(this.activePokemon[moveSlot].nameKey)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // Under heal block, a move is refused if it heals, drains, or carries flag 4096.
            if (owner.healBlocked && (this.activePokemon[moveSlot].healPercent > 0 || this.activePokemon[moveSlot].drainPercent > 0 ||
                    this.activePokemon[moveSlot].hasFlag(4096))) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14,
                        890,
                        owner.getDisplayName(),
                        Text.get(this.activePokemon[moveSlot].nameKey)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // Under an encore, only the encore move may be picked.
            if (owner.encoreMoveId > 0 && this.activePokemon[moveSlot].id != owner.encoreMoveId) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14, 559,
                        owner.getDisplayName(),
                        Text.get(this.activePokemon[moveSlot].nameKey)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // Any one of magic room, embargo or ability 103 sets this flag. It blocks moves 374
            // and 363 and also turns off the held item check further down.
            boolean isSubstitution = battle.hasEffect(Kind2.MAGIC_ROOM) || owner.embargoed || owner.getAbility() == 103;
            if (isSubstitution && (this.activePokemon[moveSlot].id == 374 || this.activePokemon[moveSlot].id == 363)) {
                queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE,
                        14, 727, owner.getDisplayName(), Text.get(this.activePokemon[moveSlot].nameKey)), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // The move's type is taken with the type-shift effect applied, and the item is asked
            // about that type.
            ItemKind kind = this.activePokemon[moveSlot].getType(battle.hasEffect(Kind2.TYPE_SHIFT));
            // The item check is skipped entirely while isSubstitution holds, and when the unit
            // holds no item.
            if (!isSubstitution && item != null && item.canUse(this.activePokemon[moveSlot], kind)) {
                queueDialogue(Text.format(5060, Text.get(item.nameKey), kind.toString()), "", null);
                lockAnchors();
                this.actionPanel2.setVisible(false);
                clearPopup();
                setButtons(
                        this.mapPanels,
                        GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                        false, true);
                return;
            }

            // A unit on the other side that is still up and knows this move blocks it.
            byte holdersidx = battle.getOtherIndex();
            Unit[] accuracycheckers = battle.units[holdersidx];
            int i = 0;

            // Only units that are present and not fainted count. The first match refuses the move.
            for (int c = accuracycheckers.length; i < c; ++i) {
                Unit holder;
                if ((holder = accuracycheckers[i]) != null && !holder.state.isFainted()
                        && Utils.contains(this.activePokemon[moveSlot].id, holder.knownMoves)) {
                    queueDialogue(Text.message((byte) 2, ServerMessages.BATTLE, 14, 589, owner.getDisplayName(), Text.get(this.activePokemon[moveSlot].nameKey)), "", null);
                    lockAnchors();
                    this.actionPanel2.setVisible(false);
                    clearPopup();
                    setButtons(
                            this.mapPanels,
                            GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3,
                            false, true);
                    return;
                }
            }
        }

        // The choice is recorded against pendingMove's slot before the branch, so it is already
        // stored whether the move then goes to target picking or is sent at once.
        this.chosenSlots[this.pendingMove.slot] = moveSlot;
        // Target picking only happens when target buttons exist, and never in Safari.
        // createButtons leaves buttons2 empty when both sides have at most one unit, so a single
        // battle sends the move at once.
        if (this.buttons2.length > 0 && !isSafari) {
            this.activeEffects.clear();
            // The effect list is reset to one entry: the other side's slot 0. This is the starting
            // target before highlightMoveRange runs.
            this.activeEffects.add(CardSelection.of(battle.getOtherIndex(), ((byte) 0)));
            updateAnchors();
            this.actionPanel2.setVisible(false);
            clearPopup();
            highlightMoveRange();
        } else {
            // The action goes out under vv, which is activeUnit in Safari and pendingMove
            // otherwise.
            sendAction(new MoveEvent(vv, ShaderKind.MOVE, this.activePokemon[moveSlot].id));
        }
    }


    /**
     * Synchronized so that two layout passes cannot rebuild the same panels' ballViews and root at
     * once.
     */
    public final synchronized void layoutSides() {
        BallCounterPanel[] panels;
        int pin = (panels = playerSlots).length;

        for (int i = 0; i < pin; ++i) {
            BallCounterPanel p;
            (p = panels[i]).refresh();
            // Only the panel for the other side gets a tier from the battle rules. Rules ordinal 6
            // gives HIGH, 9 gives ULTRA, and any other gives MEDIUM. Every other panel gets LOW.
            if (p.fileData.getOtherIndex() == p.ballIndex) {
                switch (p.fileData.rules.ordinal()) {
                    case 6:
                        p.sceneSettings = Tier5.HIGH;
                        break;
                    case 9:
                        p.sceneSettings = Tier5.ULTRA;
                        break;
                    default:
                        p.sceneSettings = Tier5.MEDIUM;
                }
            } else {
                p.sceneSettings = Tier5.LOW;
            }

            // On a repeat layout the old slot views are disposed and the root is cleared, but the
            // array keeps its length. The array is sized from the side's unit count only the first
            // time.
            if (p.ballViews != null) {
                p.root.clearChildren();
                for (BaseStage currentslot : p.ballViews) {
                    currentslot.dispose();
                }
            } else {
                Battle fileData = p.fileData;
                byte sideIndex = p.ballIndex;
                p.ballViews = new BaseStage[(byte) fileData.units[sideIndex].length];
            }

            for (byte slotiterator = 0; slotiterator < p.ballViews.length; ++slotiterator) {
                // Slots on the side matching the stage holder's normalized mode get StatusPanel.
                // Every other side gets OpponentPanel.
                if (p.ballIndex == GameGlobals.stageHolder.getNormalizedMode()) {
                    p.ballViews[slotiterator] = new StatusPanel(p, p.ballIndex, slotiterator, p.fileData);
                } else {
                    p.ballViews[slotiterator] = new OpponentPanel(p, p.ballIndex, slotiterator, p.fileData);
                }
            }

            // The tier's level picks the arrangement through ProtoTables.typeIndexes. Any value
            // other than 1 to 4 adds no slots, but finishLayout still runs.
            switch (ProtoTables.typeIndexes[p.sceneSettings.level]) {
                case 1: {
                    // Slots stacked vertically, with the count panel below.
                    boolean more = false;
                    for (int slotiterator = 0; slotiterator < p.ballViews.length; ++slotiterator) {
                        BaseStage currentslot = p.ballViews[slotiterator];
                        // Extra top padding per slot is added only while showShiftConfirm has a
                        // positive count. Its size depends on whether the previous slot can act
                        // and on the platform.
                        if (p.showShiftConfirm != null && p.showShiftConfirm.count > 0) {
                            float d;
                            if (GameGlobals.isTouchOrMobile()) {
                                if (p.ballViews[slotiterator - 1].canAct()) {
                                    d = 50.0F;
                                } else {
                                    d = 40.0F;
                                }
                            } else if (!p.ballViews[slotiterator - 1].canAct()) {
                                d = 30.0F;
                            } else {
                                d = 40.0F;
                            }
                            Cell4 c = p.root.row();
                            c.padTop = ShapeFactory.create(c, d);
                        }
                        p.root.add(currentslot).fillX();
                        // Only the last slot's width setting survives the loop. It decides the gap
                        // above the count panel: 20 if wide, 30 otherwise.
                        more = currentslot.view.isWide();
                    }
                    if (p.countPanel != null) {
                        Cell4 c = p.root.row();
                        c.padTop = ShapeFactory.create(c, more ? 20.0F : 30.0F);
                        TableView countContainer = p.countPanel;
                        Cell4 countCell = c.table.add(countContainer).fillX();
                        float eL;
                        if (GameGlobals.isTouchOrMobile()) {
                            eL = 10.0F;
                        } else {
                            eL = 30.0F;
                        }
                        countCell.padBottom = new Insets(eL);
                    }
                    break;
                }

                case 2:
                    // Slots side by side, with the count panel after them.
                    for (BaseStage slotView : p.ballViews) {
                        if (p.showShiftConfirm != null && p.showShiftConfirm.count > 0) {
                            Cell4 c = p.root.row();
                            float fd;
                            if (GameGlobals.isTouchOrMobile()) {
                                fd = 24.0F;
                            } else {
                                fd = 12.0F;
                            }
                            c.padTop = ShapeFactory.create(c, fd);
                        }
                        p.root.add(slotView).fillY();
                    }

                    if (p.countPanel != null) {
                        Cell4 c = p.root.row();
                        c.padTop = ShapeFactory.create(c, 20.0F);
                        TableView countContainer = p.countPanel;
                        Cell4 countCell = c.table.add(countContainer).fillY();
                        float eL;
                        if (GameGlobals.isTouchOrMobile()) {
                            eL = 10.0F;
                        } else {
                            eL = 50.0F;
                        }
                        countCell.padLeft = new Insets(eL);
                    }
                    break;

                case 3:
                    // Two rows of slots in kindOrder, with a spacer before the second row's slots.
                    for (int ballindex = 0; ballindex < 5; ++ballindex) {
                        int index = BallCounterPanel.kindOrder[ballindex];
                        BaseStage slot = p.ballViews[index];
                        Cell4 c = p.root.add(slot);
                        c.padLeft = new Insets(ballindex != 0 && ballindex != 3 ? 20.0F : 0.0F);

                        // Only the second-row views get top padding: 35 on touch, 25 otherwise.
                        if (ballindex >= 3) {
                            float eL;
                            if (GameGlobals.isTouchOrMobile()) {
                                eL = 35.0F;
                            } else {
                                eL = 25.0F;
                            }
                            c.padTop = new Insets(eL);
                        }

                        if (ballindex == 2) {
                            p.root.row();
                        } else if (ballindex == 3) {
                            // An empty view is added after the first view of the second row, so
                            // that row holds three cells like the first.
                            BattleViewBase vr = new BattleViewBase(null, false);
                            p.root.add(vr);
                        }
                    }
                    break;

                // This arrangement reads exactly three views, indices 0 to 2. The vertical offset
                // is the preferred width of view 1.
                case 4: {
                    if (GameGlobals.isTouchOrMobile()) {
                        p.root.add(p.ballViews[0]).center().padBottom = new Insets(5.0F);
                        Cell4 c = p.root.add(p.ballViews[1]).center();
                        c.padTop = new Insets(p.ballViews[1].getPrefWidth());
                        p.root.add(p.ballViews[2]).center().padLeft = new Insets(5.0F);
                        break;
                    }
                    Cell4 c = p.root.add(p.ballViews[0]).center();
                    c.padTop = new Insets(p.ballViews[1].getPrefWidth());
                    p.root.add(p.ballViews[1]).center();
                    Cell4 c2 = p.root.add(p.ballViews[2]).center();
                    c2.padTop = new Insets(p.ballViews[1].getPrefWidth());
                    break;
                }

                default:
                    break;
            }

            p.finishLayout();
        }
    }


    public final void createButtons() {
        // With at most one unit on each side there is nothing to target, so no buttons are made.
        if ((byte) this.battle.units[this.battle.getNormalizedMode()].length <= 1
                && (byte) this.battle.units[this.battle.getOtherIndex()].length <= 1) {
            this.buttons2 = EMPTY_BUTTONS;
            return;
        }
        // In mode NONE, buttons2 also ends up empty.
        if (this.battle.mode != Mode.NONE) {
            int total = 0;
            Unit[][] units;
            // One button per unit on every side. For example, sides of 3 and 3 give 6 buttons.
            for (byte side = 0; side < (byte) (units = this.battle.units).length; side++) {
                total += (byte) units[side].length;
            }

            int index = 0;
            this.buttons2 = new MonsterFrame[total];
            // The other side's buttons come first, then this side's.
            for (int pass = 0; pass < 2; pass++) {
                byte s;
                if (pass == 0) {
                    s = this.battle.getOtherIndex();
                } else {
                    s = this.battle.getNormalizedMode();
                }

                byte k = 0;
                while (k < (byte) this.battle.units[s].length) {
                    int next = index + 1;
                    // This guards writes past the array if side lengths differ from those counted
                    // above.
                    if (index < this.buttons2.length) {
                        CardSelection vN3 = CardSelection.of(s, k);
                        // The label is only "NAME " followed by the button index. The UnitButton
                        // receives the side and slot that the click confirms.
                        String label = Format3.join("NAME ", index);
                        int width;
                        if (GameGlobals.isTouchOrMobile()) {
                            width = 300;
                        } else {
                            width = 225;
                        }
                        int height;
                        if (GameGlobals.isTouchOrMobile()) {
                            height = 80;
                        } else {
                            height = 54;
                        }
                        this.buttons2[index] = new UnitButton(this, label, width, height, index, vN3);
                        this.buttons2[index].setStyleClass("battle-button");
                        this.buttons2[index].setAlign(Align.RIGHT);
                        // Each click confirms the side and slot captured for that button, not the
                        // button's display position.
                        this.buttons2[index].onClick(() -> confirmUnitMove(vN3));
                    }
                    k++;
                    index = next;
                }
            }

            this.bottomPanel2.root.clear();
            if (!GameGlobals.isTouchOrMobile()) {
                this.bottomPanel2.root.top();
                this.bottomPanel2.root.padTop(10.0F);
            }

            TableView sideContainer = new TableView(new LayoutRoot());
            this.orderedButtons = new MonsterFrame[this.buttons2.length];
            Battle current;
            // Triples shows two rows of three in SLOT_ORDER. Display position 0 shows button 1, 3
            // shows button 0, 4 shows button 5, and so on. This needs at least six buttons.
            if ((current = this.battle).rules == ActorType.TRIPLES) {
                int displayIdx = 0;
                for (int row = 0; row < 2; row++) {
                    TableView monsterBtnRow = new TableView(new LayoutRoot());
                    int rowStart = row * 3;
                    for (int pos = rowStart; pos < rowStart + 3; pos++) {
                        MonsterFrame castbtn = this.buttons2[SLOT_ORDER[pos]];
                        this.orderedButtons[displayIdx] = castbtn;
                        monsterBtnRow.root.add(castbtn);
                        displayIdx++;
                    }
                    sideContainer.root.add(monsterBtnRow).growX();
                    sideContainer.root.row();
                }
            } else {
                int displayIdxRowStart = 0;
                // Other layouts make one row per side, walking side indices from last to first.
                // Each row takes the next run of buttons from buttons2 in order, and its length is
                // that side's unit count.
                int side2 = (byte) current.units.length - 1;
                while (side2 >= 0) {
                    byte maxsteps = (byte) this.battle.units[(byte) side2].length;
                    TableView monsterBtnRow = new TableView(new LayoutRoot());
                    int idx = displayIdxRowStart;
                    for (int slot = 0; slot < maxsteps; slot++) {
                        MonsterFrame castbtn = this.buttons2[displayIdxRowStart + slot];
                        this.orderedButtons[idx] = castbtn;
                        monsterBtnRow.root.add(castbtn);
                        idx++;
                    }
                    sideContainer.root.add(monsterBtnRow).growX();
                    sideContainer.root.row();
                    side2--;
                    displayIdxRowStart = idx;
                }
            }

            // orderedButtons ends up holding the buttons in on-screen order, one entry per button.
            sideContainer.root.pad(5.0F);
            this.bottomPanel2.root.add(sideContainer);
            return;
        }
        this.buttons2 = EMPTY_BUTTONS;
    }
}
