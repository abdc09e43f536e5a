package app.ui;

public class BattleScreen2 extends Widget3 {
    public final Throttle actionGate;
    public boolean active;
    public Action2 activeOverlay;
    public CardSelection activeUnit;
    public MonsterFrame[] buttons2;
    public Command2 bottomAnchor;
    public final TableView bottomPanel2;
    public final Battle battle;
    public final Command2[] moveButtons;
    public CardSelection pendingMove;
    public CardSelection pendingMove2;
    public final ActionButton screen;
    public byte selectedIndex;
    public final Throttle spriteCache;
    public CardDefinition[] activePokemon;

    public final void refreshMoveButtons(Unit unit) {
        Unit unit2 = unit;
        System.out.println(new StringBuffer().append("[mb1] QL1=").append(unit2).append(" kd=")
                .append(unit2.moveIds == null ? "null"
                        : new StringBuffer().append(unit2.moveIds[0]).append(",").append(unit2.moveIds[1]).append(",")
                                                  .append(unit2.moveIds[2]).append(",").append(unit2.moveIds[3])
                                                  .toString())
                .append(" P71=")
                .append(unit2.movePp == null ? "null"
                        : new StringBuffer().append(unit2.movePp[0]).append(",").append(unit2.movePp[1]).append(",")
                                                  .append(unit2.movePp[2]).append(",").append(unit2.movePp[3])
                                                  .toString())
                .append(" VX.len=").append(unit2.types.length).append(" aL0=").append(unit2.excludedType).append(
                        " qM0=")
                .append(unit2.requiredType).append(" C8=").append(unit2.forcedType).append(" Ic=").append(
                        unit2.lastType).append(" ip0=")
                .append(unit2.needsCard).append(" JZ=").append(unit2.lastTypeOnly).append(" Ff1=").append(
                        unit2.zeroCooldown).append(" ta1=")
                .append(unit2.fixedType).append(" ZU.Rx1=").append(unit2.stats.itemId).toString());
        boolean useStruggle = false;
        byte[] pp = unit.getPp();
        short[] moveIds = unit.getMoveIds();
        // Leaves the block with pp still set as soon as one move can be chosen; otherwise pp is cleared.
        usableMove:
        {
            if (pp != null) {
                for (int i = 0; i < 4; ++i) {
                    Catalog catalog = Catalog.getInstance();
                    short id = moveIds[i];
                    CardDefinition card;
                    // A move is usable only if every check passes: the catalog knows the id, it
                    // clears the card-level gate when needsCard is set, it is not the last type
                    // when lastTypeOnly is set, it is not excludedType, and it equals forcedType
                    // or requiredType when either is positive. Under rule TYPE_3 it must lack flag
                    // 512, and under zeroCooldown it must have no freeze or confuse turns and lack
                    // flag 0x1000.
                    if ((card = (CardDefinition) catalog.items.get(id)) != null && (!unit.needsCard || 1 <= card.level)
                            && (!unit.lastTypeOnly || card.id != unit.lastType) && unit.excludedType != card.id
                            && (unit.forcedType <= 0 || unit.forcedType == card.id)
                            && (unit.requiredType <= 0 || unit.requiredType == card.id)
                            && (!battle.hasRule(Kind2.TYPE_3) || !card.hasFlag(512))
                            && (!unit.zeroCooldown || card.freezeTurns <= 0 && card.confuseTurns <= 0 && !card.hasFlag(0x1000))) {
                        boolean b2;
                        // b2 is set by rule TYPE_2, by fixedType, or by power type 103. It bars
                        // cards 374 and 363 and skips the held-item check below.
                        if (battle.hasRule(Kind2.TYPE_2) || unit.fixedType || unit.getPowerType() == 103) {
                            b2 = true;
                        } else {
                            b2 = false;
                        }
                        if (!b2 || card.id != 374 && card.id != 363) {
                            Item item;
                            if (0 < unit.stats.itemId) {
                                item = EntryRegistry2.INSTANCE.getOrCreate(unit.stats.itemId);
                            } else {
                                item = null;
                            }
                            // When b2 is false, a held item that reports canUse for this move
                            // rules the move out. A move also needs at least one PP left.
                            if ((b2 || item == null || !item.canUse(card, card.getItemKind(battle.hasRule(
                                    Kind2.TYPE_5)))) && pp[i] >= 1) {
                                // The move only counts if no standing opponent matches it by type.
                                Unit[] opponents = battle.teams[battle.getOtherIndex()];
                                boolean blocked = false;
                                for (int j = 0; j < opponents.length; ++j) {
                                    final Unit opponent = opponents[j];
                                    if (opponent != null && !opponent.stats.isFainted() && Utils.hasType(card.id, opponent.types)) {
                                        blocked = true;
                                        break;
                                    }
                                }
                                if (!blocked) {
                                    break usableMove;
                                }
                            }
                        }
                    }
                }
                // Reached only after all four slots fail, so pp becomes null and the code below
                // treats the unit as having no usable move.
                pp = null;
            }
        }
        if (pp == null) {
            // No usable move left: fall back to Struggle only.
            useStruggle = true;
            // Slot 0 becomes move 165 and the other three slots get id 0, which the button loop
            // renders as empty.
            moveIds = new short[]{165, 0, 0, 0};
        }
        this.activePokemon = new CardDefinition[4];
        for (int i = 0; i < 4; ++i) {
            // moveIds is read at indices 0 to 3, so it must hold at least four entries. The same
            // holds for pp when it is not null.
            this.activePokemon[i] = (CardDefinition) Catalog.getInstance().items.get(moveIds[i]);
        }
        for (int i = 0; i < 4; ++i) {
            if (this.activePokemon[i] != null && 0 != this.activePokemon[i].id) {
                if (GameGlobals.isTouchOrMobile()) {
                    moveButtons[i].setShown(true);
                } else {
                    moveButtons[i].setHighlighted(true);
                }
                final EffectKind effect = this.activePokemon[i].getEffect(unit.stats.team, battle.context);
                // This branch shows the move-data header instead of type effectiveness. A missing
                // MoveData or header leaves a placeholder caption and skips the rest of this slot,
                // including setTitle.
                if (battle.mode == TagType.FLOAT_TAG && GameGlobals.currentLevel.isUnlocked((byte) 1)) {
                    final MoveData mu;
                    if ((mu = this.activePokemon[i].getMoveData()) == null || mu.getHeader() == null) {
                        moveButtons[i].setHighlighted(false);
                        moveButtons[i].setCaption(Strings.appendText(1865, new StringBuilder(), " -- / ")
                                .append(Text.get(1866)).append(" --").toString());
                        moveButtons[i].mainLayout.reset();
                        continue;
                    }
                    final LayoutCache mainLayout = moveButtons[i].mainLayout;
                    final Entry2[] frames = new Entry2[1];
                    final TileSheet sheet = TileSheet.INSTANCE;
                    final MoveKind kind;
                    final Entry2 frame;
                    if ((kind = this.activePokemon[i].getMoveData().kind) == null) {
                        frame = sheet.bodyPages[0];
                    } else {
                        // kind.code indexes bodyPages directly, so every MoveKind code must be a
                        // valid page index. A null kind falls back to page 0.
                        frame = sheet.bodyPages[kind.code];
                    }
                    frames[0] = frame;
                    mainLayout.setFrames(frames);
                    moveButtons[i].mainLayout.posX = 153;
                    moveButtons[i].mainLayout.posY = 16;

                    final ByteHeader header = mu.getHeader();
                    final byte flags = header.flags;
                    final byte extra = header.extra;

                    final byte targetId = unit.lastAction.targetId;
                    boolean targeted = false;
                    final byte[] targets = mu.targets;
                    for (int k = 0; k < targets.length; ++k) {
                        if (targets[k] == targetId) {
                            targeted = true;
                            break;
                        }
                    }

                    final StringBuilder builder = Strings.appendText(1865, new StringBuilder(), " ");
                    final StringBuilder builder2 = Strings.appendText(1866,
                            builder.append(flags < 1 ? "--" : Integer.toString(flags)).append(" / "), " ");
                    moveButtons[i].setCaption(builder2.append(extra < 1 ? "--" : Integer.toString(extra)).toString());

                    // Style priority runs red first when this move is the unit's last type, then
                    // green when the last action's target is one of this move's targets, then
                    // plain. Each style is only reapplied when it changes, so repeated refreshes
                    // do not restyle unchanged buttons.
                    if (unit.lastType == this.activePokemon[i].id) {
                        final Widget3 btn = moveButtons[i];
                        if (!"battle-move-button-red".equals(btn.styleName)) {
                            btn.setStyle("battle-move-button-red");
                            btn.applyStyle();
                        }
                    } else if (unit.lastAction.targetId > 0 && targeted) {
                        final Widget3 btn2 = moveButtons[i];
                        if (!"battle-move-button-green".equals(btn2.styleName)) {
                            btn2.setStyle("battle-move-button-green");
                            btn2.applyStyle();
                        }
                    } else {
                        final Widget3 btn3 = moveButtons[i];
                        if (!"battle-move-button".equals(btn3.styleName)) {
                            btn3.setStyle("battle-move-button");
                            btn3.applyStyle();
                        }
                    }

                    final Widget3 btn4 = moveButtons[i];
                    btn4.icon = Icons.forCard(this.activePokemon[i]);
                    btn4.refresh();
                } else {
                    moveButtons[i].mainLayout.setIcon(Assets.getInstance().load(effect.name));
                    moveButtons[i].textLayout.reset();
                    positioning:
                    {
                        // The touch layout mirrors odd slots to the right (x 215) and even slots
                        // to the left (x 5), and draws both layouts at double scale. Other devices
                        // use one fixed position for every slot.
                        if (GameGlobals.isTouchOrMobile()) {
                            if (i == 1 || i == 3) {
                                moveButtons[i].mainLayout.posX = 215;
                                moveButtons[i].mainLayout.posY = 45;
                            } else {
                                moveButtons[i].mainLayout.posX = 5;
                                moveButtons[i].mainLayout.posY = 45;
                            }
                            moveButtons[i].textLayout.posX = 125;
                            moveButtons[i].textLayout.posY = 24;
                            moveButtons[i].mainLayout.scale = 2.0f;
                            moveButtons[i].textLayout.scale = 2.0f;
                            // This repeats the outer touch check, so only the touch path reaches
                            // the per-side style class. That class name is built by appending the
                            // effect name to the side prefix.
                            if (GameGlobals.isTouchOrMobile()) {
                                if (i != 0 && i != 2) {
                                    moveButtons[i].setStyleClass(new StringBuffer().append(
                                            "battle-move-button-right-type").append(effect.name).toString());
                                    break positioning;
                                } else {
                                    moveButtons[i].setStyleClass(
                                            new StringBuffer().append("battle-move-button-left-type").append(
                                                    effect.name).toString());
                                    break positioning;
                                }
                            } else {
                                break positioning;
                            }
                        }
                        moveButtons[i].mainLayout.posX = 153;
                        moveButtons[i].mainLayout.posY = 10;
                        moveButtons[i].textLayout.posX = 153;
                        moveButtons[i].textLayout.posY = 24;
                    }
                    if (useStruggle) {
                        moveButtons[i].setCaption(new StringBuffer().append(Text.get(1852)).append(
                                " - / -").toString());
                        // With Struggle only slot 0 stays highlighted, and every slot shows a
                        // neutral multiplier of 1.0.
                        moveButtons[i].setHighlighted(0 == i);
                        moveButtons[i].setDisplay(1.0, ItemKind.DEFAULT, false);
                    } else {
                        final ActorType rules = battle.rules;
                        // In a single-opponent format the multiplier is computed against the
                        // opponent in slot 0. For any other non-NONE rule set it stays blank, and
                        // under NONE the pending target is used when there is one.
                        if ((battle.getOtherIndex() > 0 ? rules.playerTurns : rules.enemyTurns) == 1) {
                            final Unit opponent = battle.getTile(battle.getOtherIndex(), (byte) 0);
                            if (opponent == null) {
                                moveButtons[i].setDisplay(0.0, null, false);
                            } else {
                                moveButtons[i].setDisplay(
                                        typeMultiplier(battle, unit, opponent, this.activePokemon[i]),
                                        this.activePokemon[i].getItemKind(
                                                battle.hasRule(Kind2.TYPE_5)),
                                        this.activePokemon[i].crit);
                            }
                        } else if (battle.rules != ActorType.NONE) {
                            moveButtons[i].setDisplay(0.0, null, false);
                        } else {
                            final Unit target;
                            if ((target = battle.pendingTarget) == null) {
                                moveButtons[i].setDisplay(0.0, null, false);
                            } else {
                                moveButtons[i].setDisplay(
                                        typeMultiplier(battle, unit, target, this.activePokemon[i]),
                                        this.activePokemon[i].getItemKind(
                                                battle.hasRule(Kind2.TYPE_5)),
                                        this.activePokemon[i].crit);
                            }
                        }
                        if (this.activePokemon[i].id == 165) {
                            moveButtons[i].setCaption(new StringBuffer().append(Text.get(1852)).append(
                                    " \u221e").toString());
                        } else {
                            final Flag2 flag = GameSession.current.getRuleFlag();
                            final CardDefinition card = this.activePokemon[i];
                            final boolean enabled = flag != null && flag.enabled;
                            final byte computeDamage = card.computeDamage(enabled);
                            // pp is not null here, because a null pp always sets useStruggle. The
                            // second figure is the team's entry for this slot, fed by the damage
                            // computed under the session rule flag.
                            moveButtons[i].setCaption(new StringBuffer().append(Strings.appendText(1852,
                                    new StringBuilder(), " ")).append(pp[i]).append(" / ")
                                    .append(unit.stats.team.formatTeamEntry(i, computeDamage))
                                    .toString());
                        }
                    }
                    final Widget3 btn5 = moveButtons[i];
                    btn5.icon = IconUtils.iconFor(this.activePokemon[i], unit.stats.team,
                            -1);
                    btn5.refresh();
                }
                moveButtons[i].setTitle(Text.get(this.activePokemon[i].nameId));
            } else {
                moveButtons[i].setTitle("-");
                moveButtons[i].setCaption(new StringBuffer().append(Text.get(1852)).append(" - / -").toString());
                if (GameGlobals.isTouchOrMobile()) {
                    moveButtons[i].setShown(false);
                } else {
                    moveButtons[i].setHighlighted(false);
                }
                moveButtons[i].mainLayout.reset();
                final Widget3 btn6 = moveButtons[i];
                btn6.icon = null;
                btn6.refresh();
                moveButtons[i].setDisplay(0.0, null, false);
            }
        }
        final Unit current = unit;
        // The Struggle fallback is undone whenever the unit still has a move list. Every button is
        // rebuilt straight from moveIds and movePp, without the usability checks above, so all
        // four real moves show again even after the first pass found none usable.
        if (current.moveIds != null && this.activePokemon != null && this.activePokemon[0] != null && 165 == this.activePokemon[0].id) {
            System.out.println("[mb1-fix] Struggle fallback detected, rewriting jg1 from kd");
            final Catalog catalog = Catalog.getInstance();
            for (int l = 0; l < 4; ++l) {
                // A null card or a zero id hides the slot on touch devices and unhighlights it
                // elsewhere, matching the empty-slot branch of the first pass.
                final short moveId = current.moveIds[l];
                final CardDefinition card = (CardDefinition) catalog.items.get(moveId);
                this.activePokemon[l] = card;
                // When movePp is null every move shows 35 PP here, and the damage figure comes
                // from computeDamage(false) whatever the session rule flag says.
                final byte ppLeft = (byte) ((current.movePp != null) ? current.movePp[l] : 35);
                if (card != null && moveId != 0) {
                    if (GameGlobals.isTouchOrMobile()) {
                        moveButtons[l].setShown(true);
                    } else {
                        moveButtons[l].setHighlighted(true);
                    }
                    moveButtons[l].icon = Icons.forCard(card);
                    moveButtons[l].setTitle(Text.get(card.nameId));
                    final byte damage = card.computeDamage(false);
                    moveButtons[l].setCaption(new StringBuffer().append(Text.get(1852)).append(" ").append(ppLeft).append(
                            " / ").
                            append(damage).toString());
                    moveButtons[l].setDisplay(1.0, ItemKind.DEFAULT, false);
                } else {
                    if (GameGlobals.isTouchOrMobile()) {
                        moveButtons[l].setShown(false);
                    } else {
                        moveButtons[l].setHighlighted(false);
                    }
                    moveButtons[l].icon = null;
                    moveButtons[l].setTitle("-");
                    moveButtons[l].setCaption(
                            new StringBuffer().append(Text.get(1852)).append(" - / -").toString());
                }
            }
            System.out.println(new StringBuffer().append("[mb1-fix] UI rewritten: ")
                    .append(this.activePokemon[0]).append(",").append(this.activePokemon[1]).toString());
        }
    }

    public final void buildMoveButtons() {
        final byte normalizedMode = this.battle.getNormalizedMode();
        final Unit[][] teams = this.battle.teams;
        // The normalized mode selects which team's units get buttons. It must be a valid index
        // into teams.
        final Unit[] team = teams[normalizedMode];
        final CardSelection selection;
        final Unit selectedUnit;
        if ((selection = this.activeUnit) != null) {
            selectedUnit = teams[selection.side][selection.index];
        } else {
            selectedUnit = null;
        }
        this.buttons2 = new MonsterFrame[team.length];
        for (byte b = 0; b < team.length; ++b) {
            final CardSelection slot = CardSelection.of(normalizedMode, b);
            final MonsterFrame[] buttons2 = this.buttons2;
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
            buttons2[b] = new TabButton(this, width, height, slot);
            this.buttons2[b].setStyle("battle-button");
            this.buttons2[b].setAlignment(Align.RIGHT);
            final byte b2 = b;
            this.buttons2[b].setOnClick(() -> this.selectSlot(b2));
            this.buttons2[b].setUnit(team[b]);
            final MonsterFrame mu = this.buttons2[b];
            boolean highlighted = false;
            // Every unit except the currently selected one is highlighted, so the selected unit's
            // button is the one drawn without a highlight.
            if (this.battle.teams[slot.side][slot.index] != selectedUnit) {
                highlighted = true;
            }
            mu.setHighlighted(highlighted);
            this.buttons2[b].setShown(true);
        }
        this.bottomPanel2.root.clear();
        this.bottomPanel2.setShown(true);
        String displayName = "";
        if (selectedUnit != null) {
            displayName = selectedUnit.displayName(true);
        }
        final String title = Text.format(5061, displayName);
        final TextLabel textLabel = new TextLabel(null, 0);
        textLabel.setText2(title);

        if (GameGlobals.isTouchOrMobile()) {
            this.bottomPanel2.root.add(textLabel);
            this.bottomPanel2.root.endRow();
            final TableView addMultiCell = new TableView(new LayoutRoot());
            // Both layouts read buttons2[0] to buttons2[2], so the team needs at least three
            // units. Touch puts slot 1 alone on the upper row and slots 0 and 2 below it.
            addMultiCell.root.add(this.buttons2[1]);
            this.bottomPanel2.root.add(addMultiCell);
            this.bottomPanel2.root.endRow();
            final TableView addMultiCell2 = new TableView(new LayoutRoot());
            addMultiCell2.root.add(this.buttons2[0]);
            addMultiCell2.root.add(this.buttons2[2]);
            this.bottomPanel2.root.add(addMultiCell2);
        } else {
            this.bottomPanel2.root.reset();
            this.bottomPanel2.root.setSpacing(15.0f);
            this.bottomPanel2.root.add(textLabel);
            this.bottomPanel2.root.endRow();
            final TableView addMultiCell3 = new TableView(new LayoutRoot());
            addMultiCell3.root.add(this.buttons2[0]);
            addMultiCell3.root.add(this.buttons2[1]);
            addMultiCell3.root.add(this.buttons2[2]);
            this.bottomPanel2.root.add(addMultiCell3).finish();
        }

        if (GameGlobals.isTouchOrMobile()) {
            // On touch the panel opens as a popup, and any earlier popup is cleared first.
            clearPopup();
            showPopup(this.bottomPanel2);
        }

        final MonsterFrame[] buttons2 = this.buttons2;
        final int length = buttons2.length;
        this.setButtons(buttons2, length, true, true);
    }

    public final void submitAction() {
        final TutorialState tutorial;
        final BattleView battleView;
        if ((tutorial = GameGlobals.tutorialState) != null && (battleView = tutorial.battleView) != null) {
            battleView.onStart();
        }
        // Nothing is sent while the spriteCache throttle is not ready. A pending move goes out
        // before the actionGate check, so the gate only limits the overlay actions below.
        if (!this.spriteCache.ready()) {
            return;
        }
        if (this.pendingMove != null) {
            this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.NORMAL, (short) this.selectedIndex));
            return;
        }
        if (!this.actionGate.ready()) {
            return;
        }
        final Action2 activeOverlay;
        // Both overlay checks read the same captured overlay, and each sends at most one event.
        if ((activeOverlay = this.activeOverlay) instanceof ResetAction) {
            GameGlobals.versionInfo.dispatcher.send(new MoveEvent(((ResetAction) activeOverlay).owner,
                    ShaderKind.NORMAL, (short) this.selectedIndex));
        }
        if (activeOverlay instanceof PendingCheckAction) {
            GameGlobals.versionInfo.dispatcher.send(new FieldWriter(this.pendingMove2, this.selectedIndex));
        }
    }
}
