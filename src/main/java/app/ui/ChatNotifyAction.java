/*
 * Shows an action's talk text on the target's unit panel and queues matching dialogue lines on the
 * battle screen. apply resolves the target unit and, depending on flag bits, a second unit and an
 * item, and it stops silently when a required lookup fails or the action id is 0. A switch on the
 * action id then picks the message; most messages use the index that addCost returns for a fixed
 * number and a unit. Priority is fixed at 51 and isActive always reports false.
 */
package app.ui;

// Chat Notify Action
// Queues battle messages for an action.
public final class ChatNotifyAction extends Effect implements ActionHandler3 {

    /**
     * Bit flags read in apply: 1 requires the second target to resolve, 2 requires the item entry
     * to exist, 8 loads the item, and 16 appends a closing dialogue line.
     */
    public final byte flagMask;

    public final short action;

    public final CacheKey2 target;

    public final CacheKey2 secondTarget;

    public final short itemId;

    public final short level;

    public ChatNotifyAction(byte flagMask, short action, CacheKey2 target, CacheKey2 secondTarget, short itemId, short level) {
        super();
        this.flagMask = flagMask;
        this.action = action;
        this.target = target;
        this.secondTarget = secondTarget;
        this.itemId = itemId;
        this.level = level;
    }

    @Override
    public final byte priority() {
        return 51;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    // queues the messages for this action on the battle screen
    @Override
    public final void apply(Unit caster, Unit target, boolean isPlayer, boolean isEnemy, short unitStat, boolean isCritical, BattleScreen2 screen, ActionContext vars) {
        // The talk text key is the action id plus 210000, so action 7 reads text 210007; case 36
        // later replaces it with the level's key.
        String talkIdStr = Strings2.text(this.action + 210000);
        Unit targetUnit = screen.battle.findByKey(this.target);
        if (targetUnit == null) {
            return;
        }
        Unit secondUnit = null;
        // (bit | mask) == mask holds only when that bit is already set: for mask 5, 1 | 5 is 5 so
        // bit 1 passes, while 2 | 5 is 7 so bit 2 fails. secondUnit is assigned only when bit 1 is
        // set and stays null otherwise.
        if ((1 | this.flagMask) == this.flagMask
            && (secondUnit = screen.battle.findByKey(this.secondTarget)) == null) {
            return;
        }
        // Bit 2 only checks that the registry holds an entry; it does not fetch it.
        if ((2 | this.flagMask) == this.flagMask
            && EntryRegistry2.INSTANCE.entries.get(this.itemId) == null) {
            return;
        }
        Item item = null;
        // Bit 8 fetches the item through getOrCreate; without it item stays null, which case 500
        // checks.
        if ((8 | this.flagMask) == this.flagMask) {
            item = EntryRegistry2.INSTANCE.getOrCreate(this.itemId);
        }
        short actionId = this.action;
        // Action 0 stops here, after the lookups but before anything is shown.
        if (actionId == 0) {
            return;
        }
        int actIdx;
        // Every non-zero action first shows the target's name and indented talk text on the panel
        // for the target's side, including ids the switch does not handle.
        screen.unitPanels[targetUnit.side].showText(Strings2.compose((byte) 2, ServerMessages.DEFAULT, 15, 103, new String[] {targetUnit.displayName(), TextUtil.concat("       ", talkIdStr)}));
        // Most cases share one shape: addCost with a case-specific number and a unit gives the
        // message index for a line naming that unit and the talk text. Unhandled ids fall to
        // default and queue nothing here.
        switch (actionId) {
        case 7:
            actIdx = screen.battle.addCost(285, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 15:
            actIdx = screen.battle.addCost(318, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 46:
            actIdx = screen.battle.addCost(487, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 71:
        case 42:
        case 23:
            actIdx = screen.battle.addCost(869, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 17:
            actIdx = screen.battle.addCost(252, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 41:
            actIdx = screen.battle.addCost(270, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 40:
            actIdx = screen.battle.addCost(300, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        // Cases 64, 56 and 36 name secondUnit, which is resolved only when flag bit 1 is set.
        case 64:
            actIdx = screen.battle.addCost(457, secondUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {secondUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 163:
            actIdx = screen.battle.addCost(505, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 107:
            actIdx = screen.battle.addCost(436, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 104:
            actIdx = screen.battle.addCost(442, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        // A line with the item's name is queued only when bit 8 loaded an item; otherwise this
        // case queues nothing.
        case 500:
            if (item != null) {
                screen.queueDialogue(
                    Strings2.fill(200378, targetUnit.displayName(), Strings2.text(item.nameKey)),
                    "", null);
            }
            break;
        case 21:
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 18, 8, new String[] {targetUnit.displayName()}),
                "", null);
            break;
        case 140:
            actIdx = screen.battle.addCost(469, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        case 164:
            actIdx = screen.battle.addCost(502, targetUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
            break;
        // Cases 13 and 76 queue a fixed message with default arguments and name no unit.
        case 13:
        case 76:
            screen.queueDialogue(
                Strings2.compose((byte) 2, ServerMessages.DEFAULT, 15, 94, Strings2.DEFAULT_ARGS), "", null);
            break;
        // The message index comes from switchCost with the target's negated side, not from addCost
        // on a unit.
        case 127:
            screen.queueDialogue(
                Strings2.compose((byte) 2, ServerMessages.DEFAULT, 15,
                    screen.battle.switchCost(176, Battle.negate(targetUnit.side)), Strings2.DEFAULT_ARGS),
                "", null);
            break;
        case 56:
            actIdx = screen.battle.addCost(330, secondUnit);
            screen.queueDialogue(
                Strings2.composeLine((byte) 2, ServerMessages.DEFAULT, 14, actIdx, new String[] {secondUnit.displayName(), talkIdStr}),
                "", null);
            break;
        // Case 36 swaps the talk text for the level's key and queues a line naming both units. It
        // then repeats the panel text with the new key, stores the level as the target's status
        // code and refreshes its button.
        case 36:
            talkIdStr = Strings2.text(this.level + 210000);
            screen.queueDialogue(
                Strings2.fill(screen.battle.addCost(200515, targetUnit), targetUnit.displayName(), secondUnit.displayName(), talkIdStr),
                "", null);
            screen.unitPanels[targetUnit.side].showText(Strings2.compose((byte) 2, ServerMessages.DEFAULT, 15, 103, new String[] {targetUnit.displayName(), TextUtil.concat("       ", talkIdStr)}));
            targetUnit.statusCode = this.level;
            screen.buttonAt(targetUnit.side, targetUnit.slot).refreshBoard();
            break;
        default:
            break;
        }
        // Bit 16 adds one more line after the switch using talkIdStr as it stands, so for case 36
        // the line carries the level's text.
        if ((16 | this.flagMask) == this.flagMask) {
            screen.queueDialogue(
                Strings2.fill(200374, new String[] {targetUnit.displayName(), talkIdStr}),
                "", null);
        }
    }
}
