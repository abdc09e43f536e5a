/*
 * Runs one step of a battle item's counter effect on the slot's ItemTable and queues the matching
 * dialogue, with a HUD event fired when that dialogue's callback runs. The item's category maps
 * through resolveActionCode to a code that picks both the counter to change and the text ids.
 * Phase 0 sets or raises a counter, phase 1 clears it or counts it down, and phase 2 only
 * announces the item by name. SHIELD, SYNC and FAST share one path with offset text ids, while the
 * other categories are handled case by case. The notify helpers and flushQueues are the callbacks
 * handed to queueDialogue.
 */
package app.ui;

public final class ItemActionTask extends Effect implements ActionHandler3 {

    /**
     * Index into the stage holder's slots and the battle's unit arrays, and the first argument of
     * every HUD event this task sends.
     */
    public final byte slot;
    public final Category4 slotType;
    /**
     * Selects the step apply performs; any value other than 0, 1 or 2 makes apply return without
     * effect.
     */
    public final byte phase;

    public ItemActionTask(byte slot, Category4 type, byte phase) {
        this.slot      = slot;
        this.slotType = type;
        this.phase    = phase;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public byte priority() {
        return 25;
    }

    /**
     * Phase 0 applies the item's counters, phase 1 counts them down or clears them,
     * phase 2 only shows the item's message.
     */
    @Override
    public void apply(Unit user, Unit target, boolean ctx, boolean fromLeft,
                            short actionCode, boolean posInTeam, BattleScreen2 battleScreen,
                            ActionContext s) {
        // Read once here; the callbacks below capture this reference, so the HUD notified later is
        // the one current when apply ran.
        BattleViewBase hud = GameGlobals.tutorialState.battleView;

        // A slot with no item table ends the call before any dialogue or HUD event is queued.
        ItemTable refUnit =  GameGlobals.stageHolder.getSlot(slot).queue;
        if (refUnit == null) return;

        Catalog catalog =  Catalog.getInstance();
        // info is used only for its nameId in messages; the catalog key is the same action code
        // that is stored in out below.
        CardDefinition info = (CardDefinition) catalog.cards.get(resolveActionCode());

        short out = resolveActionCode();
        // Phase 2 is checked before the category branches, so it covers every category, changes no
        // counter and fires no HUD event.
        if (phase == 2) {
            battleScreen.queueDialogue(Text.format(200635, Text.lookup(info.nameId)), "", null);
            return;
        }

        String message;
        Runnable onDone;
        // For these three categories out is always 191, 390 or 446, so each inner switch matches
        // exactly one case.
        if (slotType == Category4.SHIELD || slotType == Category4.SYNC || slotType == Category4.FAST) {
            // text ids of the three kinds lie 4 apart
            int textOffset = 0;
            // Example: SYNC gives out 390 and offset 4, so phase 0 uses text 152 and phase 1 uses
            // 154; SHIELD uses 148 and 150, FAST 156 and 158.
            if (out == 390)
                textOffset = 4;
            else if (out == 446)
                textOffset = 8;

            if (phase == 0) {
                switch (out) {
                    // SHIELD and SYNC rise by one per application, while FAST is set to 1 whatever
                    // its current level.
                    case 191 -> refUnit.setLevel(Category4.SHIELD, (byte) ((refUnit.getLevel(Category4.SHIELD) + 1)));
                    case 390 -> refUnit.setLevel(Category4.SYNC, (byte) ((refUnit.getLevel(Category4.SYNC) + 1)));
                    case 446 -> refUnit.setLevel(Category4.FAST, (byte) 1);
                }
                message = Text.compose((byte) 2, ServerMessages.DEFAULT, 15, battleScreen.battle.switchCost(148 + textOffset, slot), Text.NO_ARGS);
                // The HUD hears of the change only when the dialogue's callback runs, not at the
                // moment the counter is set.
                onDone = () -> notifyIncreased(hud, out);
            } else if (phase == 1) {
                switch (out) {
                    // In phase 1 these three counters drop straight to 0 instead of counting down.
                    case 191 -> refUnit.setLevel(Category4.SHIELD, (byte) 0);
                    case 390 -> refUnit.setLevel(Category4.SYNC, (byte) 0);
                    case 446 -> refUnit.setLevel(Category4.FAST, (byte) 0);
                }
                message = Text.compose((byte) 2, ServerMessages.DEFAULT, 15, battleScreen.battle.switchCost(150 + textOffset, slot), Text.NO_ARGS);
                onDone = () -> notifyCleared(hud, out);
            } else {
                return;
            }
        } else if (phase == 0) {
            // Each case sets its counter to a fixed starting level, which phase 1 then lowers by
            // one per call.
            switch (out) {
                case 1066 -> {
                    refUnit.setLevel(Category4.LIGHT, (byte) 2);
                    message = Text.format(200593, Text.lookup(info.nameId));
                    onDone = () -> notifyLightApplied(hud, out);
                }
                case 1079 -> {
                    refUnit.setLevel(Category4.STACKABLE, (byte) 3);
                    message = Text.format(200614, Text.lookup(info.nameId));
                    onDone = () -> notifyStackableApplied(hud, out);
                }
                case 1081 -> {
                    refUnit.setLevel(Category4.LINKED, (byte) 2);
                    message = Text.lookup(battleScreen.battle.switchCost(200618, slot));
                    onDone = () -> notifyLinkedApplied(hud, out);
                }
                case 1084 -> {
                    // NONE queues its own dialogue with flushQueues as the callback, plus a float
                    // text, then returns so the shared queueDialogue at the end is skipped.
                    refUnit.setLevel(Category4.NONE, (byte) 127);
                    battleScreen.queueDialogue(Text.lookup(200631), "", () -> flushQueues(hud, out, battleScreen));
                    battleScreen.queueFloatText(null, 0.75F);
                    return;
                }
                // STAR, FLAT and HEAVY first clear their paired counter (SHIELD, SYNC or FAST) if
                // the table has it, and notify the HUD at once with that counter's code.
                case 3191 -> {
                    if (refUnit.entries.containsKey(Category4.SHIELD)) {
                        refUnit.setLevel(Category4.SHIELD, (byte) 0);
                        hud.onEvent(slot, (short) 191);
                    }
                    refUnit.setLevel(Category4.STAR, (byte) 3);
                    message = Text.format(200583, Text.lookup(info.nameId));
                    onDone = () -> notifyStarApplied(hud, out);
                }
                case 3390 -> {
                    if (refUnit.entries.containsKey(Category4.SYNC)) {
                        refUnit.setLevel(Category4.SYNC, (byte) 0);
                        hud.onEvent(slot, (short) 390);
                    }
                    refUnit.setLevel(Category4.FLAT, (byte) 2);
                    message = Text.format(200583, Text.lookup(info.nameId));
                    onDone = () -> notifyFlatApplied(hud, out);
                }
                case 3446 -> {
                    if (refUnit.entries.containsKey(Category4.FAST)) {
                        refUnit.setLevel(Category4.FAST, (byte) 0);
                        hud.onEvent(slot, (short) 446);
                    }
                    refUnit.setLevel(Category4.HEAVY, (byte) 2);
                    message = Text.format(200584, Text.lookup(info.nameId));
                    onDone = () -> notifyHeavyApplied(hud, out);
                }
                case 3465 -> {
                    refUnit.setLevel(Category4.HIDDEN, (byte) 1);
                    message = Text.lookup(battleScreen.battle.switchCost(200618, slot));
                    onDone = () -> notifyHiddenApplied(hud, out);
                }
                // Unlisted codes, including 0, change nothing and queue no dialogue in phase 0.
                default -> {
                    return;
                }
            }
        } else if (phase == 1) {
            // These default texts serve STAR, FLAT and HEAVY; LIGHT and STACKABLE override both,
            // LINKED and HIDDEN only the depleted text.
            int depletedText = 200586;
            int remainingText = 200585;
            byte remaining;
            switch (out) {
                case 1066 -> {
                    // Example: LIGHT starts at 2 in phase 0; the first phase 1 leaves 1 and shows
                    // text 200595, the second leaves 0 and shows 200596.
                    remaining = (byte) (refUnit.getLevel(Category4.LIGHT) - 1);
                    refUnit.setLevel(Category4.LIGHT, remaining);
                    remainingText = 200595;
                    depletedText = 200596;
                }
                case 1079 -> {
                    remaining = (byte) (refUnit.getLevel(Category4.STACKABLE) - 1);
                    refUnit.setLevel(Category4.STACKABLE, remaining);
                    remainingText = 200616;
                    depletedText = 200617;
                }
                case 1081 -> {
                    remaining = (byte) (refUnit.getLevel(Category4.LINKED) - 1);
                    refUnit.setLevel(Category4.LINKED, remaining);
                    depletedText = 200620;
                }
                case 3191 -> {
                    remaining = (byte) (refUnit.getLevel(Category4.STAR) - 1);
                    refUnit.setLevel(Category4.STAR, remaining);
                }
                case 3390 -> {
                    remaining = (byte) (refUnit.getLevel(Category4.FLAT) - 1);
                    refUnit.setLevel(Category4.FLAT, remaining);
                }
                case 3446 -> {
                    remaining = (byte) (refUnit.getLevel(Category4.HEAVY) - 1);
                    refUnit.setLevel(Category4.HEAVY, remaining);
                }
                case 3465 -> {
                    remaining = (byte) (refUnit.getLevel(Category4.HIDDEN) - 1);
                    refUnit.setLevel(Category4.HIDDEN, remaining);
                    depletedText = 200620;
                }
                // Codes with no counter here, such as NONE's 1084, count as 0 and so report
                // depletion with the default text.
                default -> remaining = 0;
            }
            // Any count below 1 is reported as depleted; the counter keeps whatever value the
            // decrement left.
            if (remaining < 1) {
                message = Text.format(depletedText, Text.lookup(info.nameId));
                onDone = () -> notifyDepleted(hud, out);
            } else {
                message = Text.format(remainingText, Text.lookup(info.nameId));
                onDone = () -> notifyRemaining(hud, out);
            }
        } else {
            return;
        }
        // Single exit for every path that set message and onDone; the early returns above queue
        // their own dialogue or none at all.
        battleScreen.queueDialogue(message, "", onDone);
    }

    /**
     * Every notify helper sends the same onEvent(slot, out) and differs only in name, one per
     * outcome passed as a callback.
     */
    public void notifyCleared(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyIncreased(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyRemaining(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyDepleted(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyLinkedApplied(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyHiddenApplied(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyStackableApplied(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyLightApplied(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyHeavyApplied(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyFlatApplied(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }
    public void notifyStarApplied(BattleViewBase hud, short out) {
        hud.onEvent(slot, out);
    }

    /** Notifies the HUD, then refreshes every unit in this slot */
    public void flushQueues(BattleViewBase hud, short out, BattleScreen2 battleScreen) {
        hud.onEvent(slot, out);
        // Entries of units[slot] may be null and are skipped.
        for (Unit item :  battleScreen.battle.units[slot])
            if (item != null)
                item.refresh();
    }

    /**
     * Maps this item's category to the action code sent to the HUD through
     * {@code hud.onEvent(slot, actionCode)}. Returns 0 for other categories.
     */
    public short resolveActionCode() {
        // The codes 3191, 3390 and 3446 are the ones whose phase 0 clears the SHIELD, SYNC or FAST
        // counter; the same code also keys the catalog lookup in apply.
        return switch (slotType) {
            case SHIELD -> 191;
            case SYNC   -> 390;
            case FAST  -> 446;
            case STAR-> 3191;
            case FLAT  -> 3390;
            case HEAVY -> 3446;
            case LIGHT -> 1066;
            case STACKABLE -> 1079;
            case HIDDEN  -> 3465;
            case LINKED   -> 1081;
            case NONE     -> 1084;
            default    -> 0;
        };
    }
}
