/*
 * Builds one fixed effect sequence for a unit and hands it to Pipeline3. returnSelf1 nests
 * begin/end groups on a Chain, merges the middle part with a move animation through
 * ChainFactory.combine, stores the result in pendingSequence, attaches it to Pipeline3.root and
 * enqueues it. Steps that set a state early are paired with later ones that set it back.
 */
package app.ui;

public final class Preset1Builder extends SkillEffect {
    /**
     * Order matters: makeHiddenAction(18, true) opens the first group and makeHiddenAction(18,
     * false) appears only in the last filled group, and buildRefreshAction(16, 1) is undone by
     * buildRefreshAction(16, 0) after it. Effect 726 is spawned before its four controller actions
     * (indices 1, 3, 0, 2) refer to it, and combine joins that chain with a move animation using
     * 0.8.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainFactory.combine(
                Chain.create().begin().then(this.makeHiddenAction(18, true))
                        .add(this.buildPositionAction(0, 0.4F)).end().begin()
                        .add(this.buildMoveAction((byte) 2, (short) 1467, 1, 14, 0.0F, 0.9921875F, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1455, 2, 14, 0.0F, 0.9921875F, this.caster))
                        .add(this.buildCenterEffect(2, 0, 0.0F, 1280.0F))
                        .add(this.buildCenterEffect(2, 1, 960.0F, 320.0F))
                        .add(this.buildMoveAction((byte) 2, (short) 1376, 2, 14, 1333.3334F, 0.0F, this.caster))
                        .then(this.spawnAutoEffect(726))
                        .add(this.buildControllerAction(-1, 726, 1, 9, 8, 0.5F))
                        .add(this.buildControllerAction(-1, 726, 3, 9, 8, 0.5F))
                        .add(this.buildControllerAction(-1, 726, 0, 9, 11, 0.5F))
                        .add(this.buildControllerAction(-1, 726, 2, 11, 8, 0.5F))
                        .add(this.buildScaleAnimation(14, 2, 1, 0.016F, 0.32F, 0.19995117F, -0.19995117F)),
                this.buildMoveAnimation(14, 2, 10, 0.0F, 0.048F, 0.30004883F, 0.0F), 0.8F)
                .add(this.buildScaleAnimation(16, 2, 4, 0.016F, 0.032F, -0.19995117F, 0.19995117F))
                .add(this.buildPositionAction(1, 0.3F))
                .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.9921875F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 250.0F, 0.78125F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 333.33334F, 0.9921875F, this.caster))
                .add(this.buildRefreshAction(16, 1)).end().end().end()
                .begin().add(this.buildFadeAction(0.3F, 0.0F)).add(this.buildRefreshAction(16, 0))
                .then(this.makeHiddenAction(18, false))
                .end().begin().end()).attach(Pipeline3.root);
        // The sequence is stored and attached before it is enqueued; returning this lets calls be
        // chained.
        Pipeline3.enqueue(this.pendingSequence);
        return this;
    }

    /**
     * All per-unit state comes from the SkillEffect constructor; this subclass adds no fields.
     */
    public Preset1Builder(Unit unit) {
        super(unit);
    }

}
