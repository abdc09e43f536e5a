/*
 * When applied, this layer handler sets the defender's HP to this layer's id. It then queues a
 * localized message naming the defender and passes queueLoad as its callback. queueLoad adds a
 * FeverDreamsEffect message and then a lazy load task for the defender's button.
 */
package app.ui;

public final class OpcodeE6Effect extends LayerBase implements ActionHandler3 {

    public OpcodeE6Effect(short layerId) {
        super(layerId);
    }

    public static void queueLoad(BattleScreen2 scene, Unit unit) {
        Message msg = new Message((byte) 0, new FeverDreamsEffect(unit));
        scene.actionQueue.add(msg);
        // The button is looked up by the unit's side and slot. The load task is added after the
        // message.
        BaseStage center = scene.buttonAt(unit.side, unit.slot);

        LazyLoadTask task = new LazyLoadTask(unit, center, null, false, false);
        scene.actionQueue.add(task);
    }

    @Override
    public byte priority() {
        return (byte) 0xE6;
    }

    @Override
    public void apply(Unit attacker, Unit defender, boolean skip, boolean died, short damage, boolean isAuto, BattleScreen2 scene, ActionContext context) {
        // The new HP is set before the message and the load are queued.
        defender.setHp(layerId);
        String msg = Strings2.localize(200520, defender.getName());
        scene.queueMessages(msg, "", () -> queueLoad(scene, defender));
    }
}
