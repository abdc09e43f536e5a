/*
 * Builds one effect chain for effect 318, stores it in pendingSequence, attaches it to the scene
 * timeline and sets it as the scene's pending chain. The chain opens with an empty parallel block,
 * then runs two moves of id 1423 at 166.67 and 333.33, alternating index 1 and 2.
 */
package app.ui;

public final class SkillEffectType154 extends SkillEffect {
    public SkillEffectType154(Unit characterEntity) {
        super(characterEntity);
    }

    // Builds the effect's action chain and hands it to the scene.
    @Override
    public SkillEffect returnSelf1() {
        // Four controller steps with indices 0 to 3 follow the spawn passed to orElse. Refresh
        // index 16 goes to 1 before ChainCombiner adds the scale animation, whose last two
        // arguments are 0.30004883f and its negative, and goes back to 0 right after.
        Chain smokeSequence = ChainCombiner.combineChains(Chain.create()
                .beginParallel().end().beginParallel()
                .then(this.buildMoveAction((byte) 2, (short) 1423, 1, 16, 166.66667f, 0.8984375f, this.caster))
                .then(this.buildMoveAction((byte) 2, (short) 1423, 2, 16, 333.33334f, 0.8984375f, this.caster))
                .orElse(this.spawnAutoEffect(318))
                .then(this.buildControllerAction(-1, 318, 0, 11, 8, 0.5f))
                .then(this.buildControllerAction(-1, 318, 1, 11, 8, 0.5f))
                .then(this.buildControllerAction(-1, 318, 2, 11, 8, 0.5f))
                .then(this.buildControllerAction(-1, 318, 3, 11, 8, 0.5f))
                .then(this.buildRefreshAction(16, 1)),
                this.buildScaleAnimation(16, 2, 1, 0.032f, 0.048f, 0.30004883f, -0.30004883f))
                .then(this.buildRefreshAction(16, 0))
                .end()
                .beginParallel()
                .end();
        this.pendingSequence = smokeSequence;
        smokeSequence.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
