/*
 * Models one scripted battle effect as an opcode plus at most one operand, and plays it out in
 * apply by queueing dialogue text, battle actions, or both, on the BattleScreen2. The four
 * constructors fix which operand each opcode carries: a Cell2 for 19 and 21, a short for the
 * second group, a CacheKey2 for 39, and none for the rest. Each public static helper is handed to
 * queueDialogue as a callback by one opcode of apply, so the action it queues or the flag it sets
 * comes from that callback rather than from apply itself. isActive and priority report fixed
 * answers keyed only on the opcode.
 */
package app.ui;

public final class ScriptedEffect extends Effect implements ActionHandler3 {
    /**
     * Selects the branch of apply. It is also the only input to isActive, so it is never changed
     * after construction.
     */
    public final byte opcode;
    /**
     * Set only by the Cell2 constructor. Opcodes 19 and 21 call toString on it as the second text
     * argument.
     */
    public final Cell2 payload;
    public final short argument;
    public final CacheKey2 target;

    /**
     * Accepts any opcode outside the first and second groups, including 39 and values with no case
     * in apply, which then do nothing. Operand fields are left as null, 0 and CacheKey2.ZERO.
     */
    public ScriptedEffect(byte by) {
        if (ScriptedEffect.isFirstGroupOpcode(by)) throw new IllegalArgumentException();
        if (ScriptedEffect.isSecondGroupOpcode(by)) throw new IllegalArgumentException();
        this.opcode = by;
        this.payload = null;
        this.argument = 0;
        this.target = CacheKey2.ZERO;
    }

    public ScriptedEffect(byte by, Cell2 cell2) {
        // Only 19 and 21 pass. The cell is stored as given.
        if (!ScriptedEffect.isFirstGroupOpcode(by)) throw new IllegalArgumentException();
        this.opcode = by;
        this.payload = cell2;
        this.argument = 0;
        this.target = CacheKey2.ZERO;
    }

    /**
     * Opcodes 4, 6, 20, 30, 36 and 37 carry the short argument. Execute reads it as a text key
     * offset, a registry id, a catalog key, an MonsterType id or a status byte.
     */
    public ScriptedEffect(byte by, short s) {
        if (!ScriptedEffect.isSecondGroupOpcode(by)) throw new IllegalArgumentException();
        this.opcode = by;
        this.payload = null;
        this.argument = s;
        this.target = CacheKey2.ZERO;
    }

    public ScriptedEffect(byte by, CacheKey2 key) {
        // Only opcode 39 is accepted. The key picks the actor whose name apply shows; argument stays 0.
        if (!ScriptedEffect.isSpecialOpcode(by)) throw new IllegalArgumentException();
        this.opcode = by;
        this.payload = null;
        this.argument = 0;
        this.target = key;
    }

    public static void addHoldAction(BattleScreen2 primary, Unit unit) {
        // Built with the byte 3 Message constructor, the same form opcode 35 uses for its
        // ShiftEffect.
        primary.actionQueue.add(new Message((byte) 3, new EffectLayerBuilder(unit).returnSelf1()));
    }

    public static void addTwoTargetAction(BattleScreen2 primary, Unit unit, Unit unit2) {
        primary.actionQueue.add(new Message(new WallLayout(unit, unit2).returnSelf1()));
    }

    /**
     * The flag is set right after queueing the message, not when that action runs. The
     * TORM status is recorded so its continuous effect follows the change. The flag helpers below
     * follow the same pattern.
     */
    public static void addFlaggedAction(BattleScreen2 primary, Unit sour) {
        primary.actionQueue.add(new Message(new ToggleEffect(sour, false).returnSelf1()));
        sour.tormented = true;
        sour.statusSet.add(StatusEffectType.TORM);
    }

    public static void addChainedAction(BattleScreen2 primary, Unit unit, Unit unit2) {
        // Source unit goes to the PipelineBuilder2 constructor and the second unit becomes its
        // target.
        primary.actionQueue.add(new Message(new PipelineBuilder2(unit).setTarget(unit2).returnSelf1()));
    }

    /**
     * Unlike the other helpers, this queues no message: it only raises the flag and records
     * PENDING_CHANGED in the unit's status set.
     */
    public static void setPendingFlag(Unit unit) {
        unit.pendingFlag = true;
        unit.statusSet.add(StatusEvent.PENDING_CHANGED);
    }

    public static void addSimpleAction(BattleScreen2 primary, Unit unit) {
        primary.actionQueue.add(new Message(new BossPanel(unit).returnSelf1()));
    }

    public static void addDelayedAction(BattleScreen2 primary, Unit unit) {
        primary.actionQueue.add(new Message(new BossShieldSkill(unit).returnSelf1()));
    }

    /**
     * Argument order differs from the other helpers: the first unit is the target and the third is
     * the source. A target with the GHOST type gets a GhostEffect, and any other target gets an
     * EffectBuilder2.
     */
    public static void addBranchAction(Unit unit, BattleScreen2 primary, Unit sourceUnit) {
        if (unit.hasType(MonsterType.GHOST)) {
            primary.actionQueue.add(new Message(new GhostEffect(sourceUnit).setTarget(unit).returnSelf1()));
            return;
        }
        primary.actionQueue.add(new Message(new EffectBuilder2(sourceUnit).setTarget(unit).returnSelf1()));
    }

    public static void addUnflaggedAction(BattleScreen2 primary, Unit sour) {
        // Same effect type as addPlainAction and addFlaggedPlainAction. This variant clears the
        // tormented flag, while the flagged one sets it.
        primary.actionQueue.add(new Message(new CritRatioSkill(sour).returnSelf1()));
        sour.tormented = false;
        sour.statusSet.add(StatusEffectType.TORM);
    }

    public static void addPlainAction(BattleScreen2 primary, Unit unit) {
        primary.actionQueue.add(new Message(new CritRatioSkill(unit).returnSelf1()));
    }

    public static void addFlaggedPlainAction(BattleScreen2 primary, Unit sour) {
        primary.actionQueue.add(new Message(new CritRatioSkill(sour).returnSelf1()));
        sour.tormented = true;
        sour.statusSet.add(StatusEffectType.TORM);
    }

    public static void applyAllSlots(Unit unit, BattleScreen2 primary) {
        // Turn every negative stat stage into its positive counterpart
        for (Cell2 cell2 : Cell2.VALUES) {
            byte by;
            // Zero and positive stages are skipped. A stage of -2 is rewritten as 2 through
            // setCellValue.
            if ((by = unit.stages[cell2.index]) >= 0) continue;
            unit.setCellValue((byte)(by * -1), cell2);
        }
        // The board is refreshed once after all cells are rewritten, not per cell, so it shows the
        // final stages.
        primary.buttonAt(unit.side, unit.slot).refreshBoard();
        // The ToggleEffect message is queued only after the stages and board are already updated.
        primary.actionQueue.add(new Message(new ToggleEffect(unit, true)));
    }

    public static void addFollowUpAction(BattleScreen2 primary, Unit unit) {
        primary.actionQueue.add(new Message(new FollowUpEffect(unit).returnSelf1()));
    }

    public static boolean isFirstGroupOpcode(byte value) {
        return value == 19 || value == 21;
    }

    public static boolean isSpecialOpcode(byte value) {
        return value == 39;
    }

    public static boolean isSecondGroupOpcode(byte value) {
        // True for 4, 6, 20, 30, 36 and 37, and false for everything else.
        if (value != 4) {
            if (value == 6) return true;
            if (value == 20) return true;
            if (value == 30) return true;
            if (value == 36) return true;
            if (value != 37) return false;
            return true;
        }
        return true;
    }

    @Override
    public final void apply(Unit unit, Unit unit2, boolean firstOption, boolean secondOption, short param, boolean thirdOption, BattleScreen2 primary, ActionContext ignored) {
        String string2;
        switch (this.opcode) {
            case 0: {
                // The value from battle.addCost is passed as the styled-format numeric argument,
                // and the target's display name is the only string.
                string2 = Text.formatStyled((byte) 2, ServerMessages.DEFAULT, 14, primary.battle.addCost(24, unit2), new String[] {unit2.getDisplayName()});
                break;
            }
            case 1: {
                string2 = Text.formatStyled((byte) 2, ServerMessages.DEFAULT, 14, primary.battle.addCost(15, unit2), new String[] {unit2.getDisplayName()});
                break;
            }
            case 2: {
                primary.queueDialogue(Text.format(200416, unit2.getDisplayName()), "", null);
                return;
            }
            case 3: {
                primary.queueMessages(Text.format(200489, unit2.getDisplayName()), "", null);
                primary.actionQueue.add(new Message(new BossClearedScene(unit2).returnSelf1()));
                return;
            }
            case 4: {
                // The argument is an offset into text keys: an argument of 5 looks up key 210005
                // here, and key 110005 under opcode 6.
                primary.queueDialogue(Text.formatArgs(200587, new String[] {unit2.getDisplayName(), Text.lookup(this.argument + 210000)}), "", null);
                return;
            }
            case 5: {
                primary.queueDialogue(Text.format(200489, unit2.getDisplayName()), "", null);
                return;
            }
            case 6: {
                primary.queueDialogue(Text.formatArgs(200587, new String[] {unit2.getDisplayName(), Text.lookup(this.argument + 110000)}), "", null);
                return;
            }
            case 7: {
                primary.queueDialogue(Text.format(200499, unit2.getDisplayName()), "", null);
                return;
            }
            case 8: {
                // Both units feed the cost and the text. The follow-up action on the target is
                // attached as the dialogue callback.
                int cost = primary.battle.pairCost(651, unit, unit2);
                String text = Text.formatStyled((byte) 2, ServerMessages.DEFAULT, 14, cost, new String[] {unit.getDisplayName(), unit2.getDisplayName()});
                primary.queueDialogue(text, "", () -> ScriptedEffect.addFollowUpAction(primary, unit2));
                return;
            }
            case 9: {
                // Because of the fall-through, two dialogue lines are queued in order, each with
                // its own callback (applyAllSlots first, then addFlaggedPlainAction).
                primary.queueDialogue(Text.format(16807032, unit2.getDisplayName()), "", () -> ScriptedEffect.applyAllSlots(unit2, primary));
                // falls through to case 10
            }
            case 10: {
                primary.queueDialogue(Text.format(16807033, unit2.getDisplayName()), "", () -> ScriptedEffect.addFlaggedPlainAction(primary, unit2));
                return;
            }
            case 11: {
                primary.queueDialogue(Text.format(16807034, unit2.getDisplayName()), "", () -> ScriptedEffect.addPlainAction(primary, unit2));
                return;
            }
            case 12: {
                primary.queueDialogue(Text.format(16807035, unit2.getDisplayName()), "", () -> ScriptedEffect.addUnflaggedAction(primary, unit2));
                return;
            }
            case 13: {
                String text = Text.formatStyled((byte) 2, ServerMessages.DEFAULT, 14, primary.battle.addCost(369, unit2), new String[] {unit2.getDisplayName()});
                primary.queueDialogue(text, "", () -> ScriptedEffect.addBranchAction(unit2, primary, unit));
                return;
            }
            case 14: {
                primary.queueDialogue(Text.format(16807040, unit.getDisplayName()), "", null);
                return;
            }
            case 15: {
                primary.queueDialogue(Text.format(16807041, unit2.getDisplayName()), "", () -> ScriptedEffect.addDelayedAction(primary, unit2));
                return;
            }
            case 16: {
                primary.queueDialogue(Text.format(16807042, unit.getDisplayName()), "", null);
                return;
            }
            case 17: {
                primary.queueDialogue(Text.format(16807043, unit2.getDisplayName()), "", () -> ScriptedEffect.addSimpleAction(primary, unit2));
                return;
            }
            case 18: {
                primary.queueDialogue(Text.format(200513, unit2.getDisplayName()), "", null);
                return;
            }
            case 19: {
                // payload comes from the Cell2 constructor, the only one that accepts 19 or 21.
                primary.queueDialogue(Text.formatArgs(200524, new String[] {unit2.getDisplayName(), this.payload.toString()}), "", null);
                return;
            }
            case 20: {
                // The short argument is used directly as the registry id, and the entry's nameKey
                // supplies the second text argument.
                primary.queueDialogue(Text.formatArgs(16807044, unit2.getDisplayName(), Text.lookup(EntryRegistry2.INSTANCE.getOrCreate(this.argument).nameKey)), "", null);
                return;
            }
            case 21: {
                primary.queueDialogue(Text.formatArgs(200526, new String[] {unit2.getDisplayName(), this.payload.toString()}), "", null);
                return;
            }
            case 22: {
                primary.actionQueue.add(new Message(new FlashEffect(unit2).returnSelf1()));
                return;
            }
            case 23: {
                // No dialogue is queued. It marks the current slot finished and then notifies the
                // tutorial battle view with the normalized mode.
                primary.battle.getCurrentSlot().slotState.finished = true;
                GameGlobals.tutorialState.battleView.onEvent(primary.battle.getNormalizedMode(), (short) 1061);
                return;
            }
            case 24: {
                String[] stringArray = new String[2];
                // The held item's name is the first text argument and the holder's display name
                // the second.
                stringArray[0] = Text.lookup(EntryRegistry2.INSTANCE.getOrCreate(unit2.getHeldItem()).nameKey);
                stringArray[1] = unit2.getDisplayName();
                primary.queueDialogue(Text.formatArgs(200575, stringArray), "", null);
                return;
            }
            case 25: {
                primary.queueDialogue(Text.format(200576, unit2.getDisplayName()), "", null);
                return;
            }
            case 26: {
                // Opcodes 26, 27, 28 and 31 use getName rather than getDisplayName for both units.
                primary.queueDialogue(Text.formatArgs(200636, new String[] {unit.getName(), unit2.getName()}), "", () -> ScriptedEffect.addChainedAction(primary, unit, unit2));
                return;
            }
            case 27: {
                // The callback flags the source unit, not the target.
                primary.queueDialogue(Text.formatArgs(200637, new String[] {unit.getName(), unit2.getName()}), "", () -> ScriptedEffect.addFlaggedAction(primary, unit));
                return;
            }
            case 28: {
                primary.queueDialogue(Text.formatArgs(200638, new String[] {unit.getName(), unit2.getName()}), "", () -> ScriptedEffect.addTwoTargetAction(primary, unit, unit2));
                return;
            }
            case 29: {
                // Clears the target's tormented flag and records TORM immediately, without any
                // dialogue or queued message.
                unit2.tormented = false;
                unit2.statusSet.add(StatusEffectType.TORM);
                return;
            }
            case 30: {
                String[] stringArray = new String[2];
                stringArray[0] = unit2.getDisplayName();
                // The catalog entry at the argument key is cast to CardDefinition, and its nameId
                // is looked up for the text.
                stringArray[1] = Text.lookup(((CardDefinition) Catalog.getInstance().cards.get(this.argument)).nameId);
                primary.queueDialogue(Text.formatArgs(200653, stringArray), "", null);
                return;
            }
            case 31: {
                // Passes an empty callback instead of null, so nothing follows the dialogue.
                primary.queueDialogue(Text.formatArgs(200659, new String[] {unit.getName(), unit2.getName()}), "", () -> {});
                return;
            }
            case 32: {
                primary.queueDialogue(Text.format(200577, unit2.getDisplayName()), "", null);
                return;
            }
            case 33: {
                primary.queueDialogue(Text.format(200578, unit2.getDisplayName()), "", () -> ScriptedEffect.setPendingFlag(unit2));
                return;
            }
            case 34: {
                // Text and queueing for this opcode are delegated to Dispatch with key 200612.
                Dispatch.sendWithLabel(unit2, 200612, primary, "", null);
                return;
            }
            case 35: {
                Message message = new Message((byte) 3, new ShiftEffect(unit).setTarget(unit2).returnSelf1());
                // The ShiftEffect message is added before the dialogue, since string2 is queued
                // only after the switch exits.
                primary.actionQueue.add(message);
                string2 = Text.formatArgs(200662, new String[] {unit.getName(), unit2.getName()});
                break;
            }
            case 36: {
                String[] stringArray = new String[2];
                stringArray[0] = unit2.getName();
                // The short argument is narrowed to a byte, so values above 127 wrap (200 becomes
                // -56) before fromCode.
                stringArray[1] = MonsterType.fromCode((byte) this.argument).getLabel();
                primary.queueDialogue(Text.formatArgs(200664, stringArray), "", () -> ScriptedEffect.addHoldAction(primary, unit2));
                return;
            }
            case 37: {
                // Acts on the source unit, not the target. The argument is narrowed to a byte in
                // the same way as opcode 36.
                unit.applyStatusValue((byte) this.argument);
                return;
            }
            case 38: {
                primary.queueDialogue(Text.formatArgs(200674, new String[] {unit2.getName(), Text.lookup(111060)}), "", null);
                return;
            }
            case 39: {
                // Searches the battle actors for the one tied to target and stops at the first
                // match. For a CompositeWidget it takes the member at the key keyPriority returns; -1
                // means not present. For a Summary it takes the Summary itself when its owner
                // equals target.
                BaseActor ys = null;
                for (BaseActor baseActor : primary.battle.actors) {
                    if (baseActor instanceof CompositeWidget) {
                        CompositeWidget actorGroup = (CompositeWidget) baseActor;
                        byte by4;
                        if ((by4 = actorGroup.keyPriority(this.target)) == -1) continue;
                        ys = actorGroup.resolve(by4);
                        break;
                    }
                    if (!(baseActor instanceof BuildingNode)) continue;
                    BuildingNode summary = (BuildingNode) baseActor;
                    if (!summary.cacheKey.equals(this.target)) continue;
                    ys = summary;
                    break;
                }
                // Prints the target key to standard output on every run of this opcode.
                System.out.println(this.target);
                String[] stringArray = new String[2];
                stringArray[0] = unit.getDisplayName();
                // When no actor matched, the second text argument is an empty string rather than a
                // name.
                stringArray[1] = ys != null ? ys.getName() : "";
                string2 = Text.formatArgs(200676, stringArray);
                break;
            }
            default: {
                return;
            }
        }
        primary.queueDialogue(string2, "", null);
    }

    @Override
    public final boolean isActive() {
        byte by;
        // Only opcodes 2 and 23 report inactive. Every other value, including ones apply ignores,
        // reports active.
        return (by = this.opcode) != 2 && by != 23;
    }

    @Override
    public final byte priority() {
        // Fixed for every opcode.
        return 86;
    }
}
