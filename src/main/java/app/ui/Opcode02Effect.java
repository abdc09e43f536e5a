/*
 * Applies battle instruction 2 to a battle screen by branching on mode. Modes 0 to 2 pass value to
 * the defender's applyStatusValue, then add a DispatchTask3 with the same value to the screen's
 * action queue. Modes 0 and 1 also queue dialogue before that task. Mode 3 instead writes value as
 * the ability of the entity behind the handler that the battle finds for target. Each message text
 * id comes from battle.addCost, called with a base id and the unit named.
 */
package app.ui;

/**
 * Multi-mode state mutation effect. The {@code mode} field branches behavior:
 * <ul>
 *   <li>{@code 0} — applies {@code value} as a status update to the defender, queuing a
 *       message for each status flag that flipped.</li>
 *   <li>{@code 1} — applies {@code value} to the defender and queues messages for the statuses
 *       it now has, some of them naming the registry entry {@code itemId}.</li>
 *   <li>{@code 2} — applies {@code value} to the defender without messages.</li>
 *   <li>{@code 3} — sets the ability of the target handler's entity to {@code value} and
 *       schedules a flush.</li>
 * </ul>
 * Any other mode does nothing.
 */
public final class Opcode02Effect extends Effect implements ActionHandler3 {
    /** Behavior-switch byte; see class javadoc for the four recognized values. */
    public final byte mode;
    /** Per-mode payload value. */
    public final byte value;
    /** Registry id whose name is used in mode {@code 1}. */
    public final short itemId;
    /** Target handle, consulted only when {@code mode == 3}. */
    public final CacheKey2 target;

    /**
     * Arguments arrive in the order mode, value, target, itemId, which differs from the field
     * order, so callers must pass target third and itemId fourth.
     */
    public Opcode02Effect(byte mode, byte value, CacheKey2 target, short itemId) {
        this.mode = mode;
        this.value = value;
        this.itemId = itemId;
        this.target = target;
    }

    @Override
    public void apply(Unit attacker, Unit defender, boolean hasCrit, boolean isSplash, short round,
            boolean isKO, BattleScreen2 battleScreen, ActionContext actionContext) {
        // Mode 0 snapshots all six status flags before the update, so each flag can be compared
        // with its value after applyStatusValue.
        boolean wasStatusA;
        boolean wasStatusB;
        boolean wasStatusC;
        boolean wasStatusD;
        boolean wasStatusE;
        boolean wasStatusF;
        if (this.mode == 0) {
            wasStatusA = defender.isStatusA();
            wasStatusB = defender.isStatusB();
            wasStatusC = defender.isStatusC();
            wasStatusD = defender.isStatusD();
            wasStatusE = defender.isStatusE();
            wasStatusF = defender.isStatusF();
            // The update must come after the snapshot and before the comparisons; if it ran
            // earlier, no flag would appear to change and no message would be queued.
            defender.applyStatusValue(this.value);
            if (wasStatusA != defender.isStatusA()) {
                // Each flag that changed uses one base id when it was on before (here 312) and
                // another when it was off (here 306); a flag that did not change adds no message.
                // For example, A going from off to on queues only the message built from 306.
                battleScreen.queueDialogue(wasStatusA ? Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(312, defender), new String[]{defender.getDisplayName()}) : Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(306, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            if (wasStatusB != defender.isStatusB()) {
                battleScreen.queueDialogue(wasStatusB ? Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(246, defender), new String[]{defender.getDisplayName()}) : Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(234, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            if (wasStatusC != defender.isStatusC()) {
                battleScreen.queueDialogue(wasStatusC ? Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(264, defender), new String[]{defender.getDisplayName()}) : Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(255, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            if (wasStatusD != defender.isStatusD()) {
                battleScreen.queueDialogue(wasStatusD ? Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(294, defender), new String[]{defender.getDisplayName()}) : Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(288, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            if (wasStatusE != defender.isStatusE()) {
                battleScreen.queueDialogue(wasStatusE ? Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(279, defender), new String[]{defender.getDisplayName()}) : Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(273, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            if (wasStatusF != defender.isStatusF()) {
                battleScreen.queueDialogue(wasStatusF ? Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(246, defender), new String[]{defender.getDisplayName()}) : Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(237, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            // The dispatch task is added after every dialogue call in this branch, and it carries
            // the raw value rather than the resulting flags.
            battleScreen.actionQueue.add(new DispatchTask3(battleScreen, defender, this.value));
        } else if (this.mode == 1) {
            // Mode 1 reads the flags only after the update, so it reports the statuses the
            // defender has now, not the ones that changed.
            defender.applyStatusValue(this.value);
            // The name is resolved on every mode 1 application, even when no queued message uses
            // it, because getOrCreate is called with itemId before any flag is checked.
            String name = Text.getText(EntryRegistry2.INSTANCE.getOrCreate(this.itemId).nameKey);
            // F and B are exclusive here: when F is set, the B message is skipped, and the F text
            // gets the item name as a second argument.
            if (defender.isStatusF()) {
                battleScreen.queueDialogue(Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(240, defender), new String[]{defender.getDisplayName(), name}), "", null);
            } else if (defender.isStatusB()) {
                battleScreen.queueDialogue(Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(234, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            if (defender.isStatusC()) {
                battleScreen.queueDialogue(Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(258, defender), new String[]{defender.getDisplayName(), name}), "", null);
            }

            if (defender.isStatusE()) {
                battleScreen.queueDialogue(Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(273, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            if (defender.isStatusA()) {
                battleScreen.queueDialogue(Text.formatMessageArgs((byte) 2, ServerMessages.BATTLE, 14, battleScreen.battle.addCost(306, defender), new String[]{defender.getDisplayName()}), "", null);
            }

            battleScreen.actionQueue.add(new DispatchTask3(battleScreen, defender, this.value));
        } else if (this.mode == 2) {
            defender.applyStatusValue(this.value);
            battleScreen.actionQueue.add(new DispatchTask3(battleScreen, defender, this.value));
        } else if (this.mode == 3) {
            // A target that isNotPositive makes mode 3 do nothing at all.
            if (this.target.isNotPositive()) {
                return;
            }

            Battle battle = battleScreen.battle;
            TaskHandler handler = battle.findAction(this.target);
            // If the battle finds no handler for target, the mode also ends with no change.
            if (handler == null) {
                return;
            }

            handler.packet.entity.ability = this.value;
            // scheduleFlush is called only after the write, so the flush it schedules comes after
            // the new ability is in place.
            handler.scheduleFlush();
        }

    }

    @Override
    public byte priority() {
        // The priority matches the instruction code, 2.
        return 2;
    }
}
