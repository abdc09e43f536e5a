/*
 * A skill effect that canPlay always rejects. returnSelf1 builds a four-stage Chain, stores it in
 * pendingSequence, attaches it to the scene timeline and registers it with the scene.
 */
package app.ui;

public final class MenuScreen extends SkillEffect {

    public MenuScreen(Unit unit) {
        super(unit);
    }

    @Override
    public final boolean canPlay(boolean validation) {
        return false;
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The second stage queues four move actions at offsets 0, 166.67, 333.33 and 500,
        // alternating between 1 and 2 in the third argument, plus one controller action. Pauses of
        // 0.6 surround that stage.
        Chain chain = Chain.create()
                .begin()
                .addEffect(spawnAutoEffect(148))
                .pushPause(0.6F)
                .end()
                .begin()
                .addAction(buildMoveAction((byte) 2, (short) 1552, 1, 14, 0, 0.9375F, caster))
                .addAction(buildMoveAction((byte) 2, (short) 1552, 2, 14, 166.66667F, 0.859375F, caster))
                .addAction(buildMoveAction((byte) 2, (short) 1552, 1, 14, 333.33334F, 0.78125F, caster))
                .addAction(buildMoveAction((byte) 2, (short) 1552, 2, 14, 500, 0.9375F, caster))
                .addAction(buildControllerAction(-1, 148, 0, 9, 8, 0.4F))
                .end()
                .begin()
                .pushPause(0.6F)
                .end()
                .begin()
                .end();

        // Assigned before registration, because setPendingChain is passed the field rather than
        // the local.
        this.pendingSequence = chain;
        chain.attachTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
