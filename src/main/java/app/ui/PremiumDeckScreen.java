/*
 * Builds this skill effect's animation as one chain, stores it in pendingSequence, attaches it to
 * the scene timeline and hands it to the scene as the pending chain, then returns this. The chain
 * spawns effect 685, plays three timed moves for each of two sprites, then centre effects,
 * controller actions and a scale animation, and ends with a fade and a refresh.
 */
package app.ui;

public final class PremiumDeckScreen extends SkillEffect {
    public PremiumDeckScreen(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The three moves per sprite are spaced 333.33 apart (166.67, 500, 833.33). Controller
        // actions for effect 685 run in three groups of indices, (1, 4, 7), (2, 5, 8) and (0, 3,
        // 6), with the second step of each group given 0.25 instead of 0. Refresh 16 is set to 1
        // before the scale animation and back to 0 after the fade.
        this.pendingSequence = Factory3.create(EffectWrapper.wrap(ChainFactory.build(Chain.create()
                .beginParallel()
                .with(this.spawnAutoEffect(685))
                .then(this.buildPositionAction(1, 0.25F))
                .then(this.buildMoveAction((byte) 2, (short) 1412, 1, 16, 166.66667F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1412, 1, 16, 500.0F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1412, 1, 16, 833.3333F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1445, 2, 16, 166.66667F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1445, 2, 16, 500.0F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1445, 2, 16, 833.3333F, 0.9921875F, this.caster))
                .then(this.buildCenterEffect(1, 1, 1920.0F, 160.0F))
                .then(this.buildCenterEffect(2, 1, 1920.0F, 16.0F))
                .then(this.buildCenterEffect(2, 0, 0.0F, 3200.0F))
                .then(this.buildControllerAction(-1, 685, 1, 11, 8, 0.0F))
                .then(this.buildControllerAction(-1, 685, 4, 11, 8, 0.25F)), this.buildControllerAction(-1, 685, 7, 11, 8, 0.0F), 0.4F)
                .then(this.buildRefreshAction(16, 1))
                .then(this.buildScaleAnimation(16, 2, 10, 0.016F, 0.032F, 0.30004883F, -0.100097656F))
                .then(this.buildControllerAction(-1, 685, 2, 11, 8, 0.0F))
                .then(this.buildControllerAction(-1, 685, 5, 11, 8, 0.25F)), this.buildControllerAction(-1, 685, 8, 11, 8, 0.0F), 0.8F)
                .then(this.buildControllerAction(-1, 685, 0, 11, 8, 0.0F))
                .then(this.buildControllerAction(-1, 685, 3, 11, 8, 0.25F)), this.buildControllerAction(-1, 685, 6, 11, 8, 0.0F))
                .then(this.buildFadeAction(0.4F, 0.0F))
                .then(this.buildRefreshAction(16, 0))
                .finish()
                .beginParallel()
                .finish();

        // The timeline attach comes before setPendingChain, so the scene receives a sequence that
        // is already bound to its timeline.
        this.pendingSequence.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
