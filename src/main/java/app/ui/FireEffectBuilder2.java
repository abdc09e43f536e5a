/*
 * Builds and starts a fire skill animation for a caster. returnSelf1 puts together one chain of
 * nested parallel groups made of refresh, move, center, decal fade, spawned effect and controller
 * actions. It then schedules the chain on the scene timeline and registers it as the scene's
 * pending chain.
 */
package app.ui;

public final class FireEffectBuilder2 extends SkillEffect {
    public FireEffectBuilder2(Unit caster) {
        super(caster);
    }

    @Override
    public SkillEffect returnSelf1() {
        // The refresh actions on 14 and 16 that end with 1 near the start are matched by ones
        // ending with 0 in the last group. The first decal fade runs from 0 to 0.75 and the later
        // one from 0.75 back to 0. Effects 249 and 250 are spawned in parallel before the
        // controller actions that name them.
        this.pendingSequence = Chain.create().beginParallel().then(this.buildRefreshAction(14, 1))
                .beginParallel().beginParallel().then(this.buildMoveAction((byte)2, (short)1710, 1, 16, 0.0F, 0.9375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1710, 2, 16, 250.0F, 0.9375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1445, 1, 16, 333.33334F, 0.8984375F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1376, 1, 16, 1500.0F, 0.0F, this.caster))
                .then(this.buildCenterEffect(1, 0, 320.0F, 1120.0F))
                .then(this.buildMoveAction((byte)2, (short)1710, 2, 16, 333.33334F, 0.9375F, this.caster))
                .then(this.buildRefreshAction(16, 1))
                .then(this.buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(0)))
                .parallel(this.spawnAutoEffect(249))
                .parallel(this.spawnAutoEffect(250))
                .then(this.buildControllerAction(-1, 249, 0, 11, 8, 0.5F))
                .then(this.buildControllerAction(-1, 250, 0, 11, 8, 0.5F))
                .then(this.buildControllerAction(-1, 249, 1, 11, 8, 0.5F))
                .then(this.buildMoveAnimation(16, 2, 8, 0.032F, 0.016F, 0.5F, 0.0F))
                .end().end().beginParallel().beginParallel()
                .then(this.buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0)))
                .end().end()
                .beginParallel()
                .then(this.buildRefreshAction(16, 0))
                .then(this.buildRefreshAction(14, 0))
                .end().end();
        // The chain is started on the timeline first and only then registered as pending;
        // returning this lets calls be chained.
        this.pendingSequence.runOn(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
