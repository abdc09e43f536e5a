/*
 * Battle action that sets the acting unit's HP to this effect's layerId, queues a LazyLoadTask for
 * the button at the actor's side and slot, and queues a dialogue line naming the actor; it reports
 * priority 19.
 */
package app.ui;

public final class Opcode13Effect extends LayerBase implements ActionHandler3 {
    public Opcode13Effect(short effectData) {
        super(effectData);
    }

    @Override
    public void apply(Unit source, Unit actor, boolean isTouched, boolean isThrown, short sfxId, boolean flag,
            BattleScreen2 battle, ActionContext pending) {
        // The HP is set before the button lookup and the queued task.
        actor.setHp(this.layerId);
        BaseStage action = battle.buttonAt(actor.side, actor.slot);
        battle.actionQueue.add(new LazyLoadTask(actor, action, null, false, false));
        battle.queueDialogue(Strings2.formatMessage((byte) 2, ServerMessages.ITEM, 14, battle.battle.addCost(324, actor),
                new String[]{actor.getName()}), "", null);
    }

    @Override
    public byte priority() {
        return 19;
    }
}
