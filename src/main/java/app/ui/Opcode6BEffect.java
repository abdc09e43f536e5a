/*
 * Switches dst to the entry sourceId. It gathers dst's current key, side, name, position, level,
 * timing and rank values and sends them to dst's task handler with sourceId in place of the old
 * id. It then rewrites dst's ability id, definition and target, and queues an
 * ElevatorTriggerAction for dst's slot. A dialogue names the old and new species, both type
 * overrides are cleared, and a posted task redraws the slot button.
 */
package app.ui;

public final class Opcode6BEffect extends Effect implements ActionHandler3 {
    public final short sourceId;
    public final short targetId;
    public final short delay;
    public final short cooldown;

    public Opcode6BEffect(short srcId, short tgtId, short dstId, short arg) {
        sourceId = srcId;
        targetId = tgtId;
        delay = dstId;
        cooldown = arg;
    }

    @Override
    public final void apply(Unit src, Unit dst, boolean arg0, boolean arg1, short arg2, boolean arg3, BattleScreen2 battle, ActionContext ctx) {
        // This is read before any field of dst is rewritten, so it still holds the id from before
        // this effect.
        short previousAbilityId = dst.getSpeciesId();
        TaskHandler task = dst.handler;
        CacheKey2 key = dst.getKey();
        short observerId = sourceId;
        byte side = dst.getSide();
        String name = dst.data.entity.nickname;
        byte column = dst.data.ball;
        byte row = dst.data.location;
        // Level comes from definitionLevel while a definition is set, otherwise from data.counter.
        // It is read before definition is replaced below.
        int currentLevel = dst.definition != null ? dst.definitionLevel : dst.data.counter;
        PlayerData data = dst.data;
        short tier = data.entity.statusFlags;
        short priority = data.lastVersion;
        short startTime = delay;
        short duration = cooldown;
        ActionKind originalKind = dst.style;
        // THREE_SPECIAL is replaced by data.phase; every other kind is sent unchanged.
        ActionKind kind = originalKind == ActionKind.THREE_SPECIAL ? data.phase : originalKind;
        byte rank = data.getRank();
        byte direction = data.entity.languageId;
        // sourceId goes in as the observer id, and delay and cooldown go in as start time and
        // duration.
        task.configureAndSend(key, observerId, side, name, column, row, currentLevel, tier, priority, startTime, duration, kind, rank, direction);
        dst.currentAbilityId = sourceId;
        dst.definition = Registry.getInstance().itemsById.get(sourceId);
        dst.currentTarget = targetId;
        ElevatorTriggerAction action = new ElevatorTriggerAction(dst, CardSelection.of(dst.side, dst.slot));
        battle.actionQueue.add(action);
        // Species names are text ids offset by 150000, giving the old and new names for message
        // 200501.
        String string1 = Text.idText(previousAbilityId + 150000);
        String string2 = Text.idText(sourceId + 150000);
        String text = Text.format(200501, string1, string2);
        battle.queueDialogue(text, "", null);
        dst.typeOverride = MonsterType.NONE;
        dst.secondTypeOverride = MonsterType.NONE;
        // The redraw is handed to platformInfo.post instead of being called inline, and it reads
        // dst after all the fields above have been rewritten.
        ServiceRegistry.platformInfo.post(() -> applyButtonAction(battle, dst));
    }

    public final void applyButtonAction(BattleScreen2 battle, Unit unit) {
        // The unit and delay are passed so the button shows the unit's rewritten state.
        battle.buttonAt(unit.side, unit.slot).setItem(unit, true, delay);
    }

    @Override
    public final byte priority() {
        return 107;
    }
}
