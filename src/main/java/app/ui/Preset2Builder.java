/*
 * Builds a second fixed effect sequence for a unit and hands it to Pipeline3. Its chain is wrapped
 * three times, first by ChainFactory.combine, then by Sequence.join, then by Chains.merge, each
 * adding one more step with its own factor. The result goes into pendingSequence, is attached to
 * Pipeline3.root and is enqueued.
 */
package app.ui;

public final class Preset2Builder extends SkillEffect {
    /**
     * Effect 465 is spawned before its five controller actions use indices 3, 4, 2, 1 and 0: index
     * 4 is merged in by combine with 0.1, 2 and 1 are added after, and 0 is merged by
     * Sequence.join with 0.5. Chains.merge then adds the scale animation. Move actions 1420 (side
     * 1) and 1426 (side 2) repeat with a falling last float, from 0.9375 to 0.078125. The closing
     * steps undo the opening ones: hidden 18 back to false, refresh 16 back to 0, then a fade.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.merge(
                Sequence.join(
                        ChainFactory.combine(
                                Chain.create().begin().then(this.makeHiddenAction(18, true))
                                        .add(this.buildPositionAction(1, 0.4F)).end().begin()
                                        .add(this.buildMoveAction((byte) 2, (short) 1445, 1, 16, 0.0F, 0.9921875F, this.caster))
                                        .add(this.buildCenterEffect(1, 0, 0.0F, 480.0F))
                                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 583.3333F, 0.9375F, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1426, 2, 16, 583.3333F, 0.9375F, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 750.0F, 0.46875F, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 916.6667F, 0.15625F, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 1083.3334F, 0.078125F, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1426, 2, 16, 750.0F, 0.46875F, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1426, 2, 16, 916.6667F, 0.234375F, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1426, 2, 16, 1083.3334F, 0.078125F, this.caster))
                                        .add(this.buildMoveAnimation(14, 2, 3, 0.016F, 0.096F, 1.0F, 0.0F))
                                        .add(this.buildRefreshAction(16, 1))
                                        .then(this.spawnAutoEffect(465))
                                        .add(this.buildControllerAction(-1, 465, 3, 11, 8, 0.5F)),
                                this.buildControllerAction(-1, 465, 4, 11, 8, 0.5F), 0.1F)
                                .add(this.buildControllerAction(-1, 465, 2, 11, 8, 0.5F))
                                .add(this.buildControllerAction(-1, 465, 1, 11, 8, 0.5F)),
                        this.buildControllerAction(-1, 465, 0, 11, 8, 0.5F), 0.5F),
                this.buildScaleAnimation(16, 2, 6, 0.0F, 0.048F, 0.39990234F, -0.39990234F))
                .then(this.makeHiddenAction(18, false))
                .add(this.buildRefreshAction(16, 0))
                .add(this.buildFadeAction(0.4F, 0.0F))
                .end().begin().end()).attach(Pipeline3.root);
        // Enqueued only after being attached to Pipeline3.root; returns this for chaining.
        Pipeline3.enqueue(this.pendingSequence);
        return this;
    }

    /**
     * Like the first preset, state comes only from SkillEffect.
     */
    public Preset2Builder(Unit unit) {
        super(unit);
    }
}
