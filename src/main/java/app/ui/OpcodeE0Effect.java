/*
 * Battle instruction -32. When applied, it queues a blank message and then looks at each bound key
 * that finds a unit on the field. For each such unit it queues one instant action: a
 * BurstEffectAction when that unit's side slot holds a TalentItem, otherwise a TargetedRoom effect
 * aimed at the unit itself. Keys that find no unit are skipped.
 */
package app.ui;

public final class OpcodeE0Effect extends Effect implements ActionHandler3 {

    public final CacheKey2[] processors;

    @Override
    public final byte priority()
    {
        return -32;
    }

    public OpcodeE0Effect(final CacheKey2[] hotelListSteps) {
        this.processors = hotelListSteps;
    }

    @Override
    public final void apply(final Unit caster, final Unit target, final boolean abort,
                                   final boolean stop, final short activitySnapshot,
                                   final boolean talent, final BattleScreen2 hotelListState, final ActionContext snapshots) {
        // Queued once, before the loop, even when no key finds a unit.
        hotelListState.queueMessages("", "", null);
        final Battle hotelListJson = hotelListState.battle;
        for (final CacheKey2 substitutionStep : this.processors) {
            final Unit unit = hotelListJson.findByKey(substitutionStep);
            if (unit != null) {
                // The test is on the unit's side slot, so units on the same side take the same
                // branch.
                if (hotelListJson.getSlot(unit.side) instanceof TalentItem) {
                    final BurstEffectAction burstEffect = new BurstEffectAction(hotelListState, unit, false);
                    burstEffect.instant = true;
                    hotelListState.actionQueue.add(new Message(burstEffect));
                }
                else {
                    final SkillEffect crychicReplaceProcessor = new TargetedRoom(unit, unit).setTarget(unit);
                    crychicReplaceProcessor.instant = true;
                    final Message message = new Message((byte)0, crychicReplaceProcessor);
                    hotelListState.actionQueue.add(message);
                }
            }
        }
    }
}
