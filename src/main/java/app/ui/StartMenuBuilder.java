/*
 * Builds one animation sequence for the caster, attaches it to the scene's timeline and marks it
 * as the scene's pending chain.
 */
package app.ui;

/**
 * Skill effect that chains tint, move, center, decal and scale steps
 * into one animation and plays it on the scene.
 */
public final class StartMenuBuilder extends SkillEffect
{
    public StartMenuBuilder(Unit caster)
    {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // The first parallel block tints from 0 to 0.9375, waits, and runs moves, center effects
        // and animations. It then spawns effect 268 with its controller action, followed by a
        // decal alpha step and a final wait. The second block tints back to 0, and the third is
        // empty.
        this.pendingSequence = Sequence.blend(Overlays.overlay(ChainFactory.parallel(Chain.create()
            .beginParallel()
            .then(this.applyTint(2, 0, 0.0F, 0.9375F, 0.025F))
            .pushDelay(0.6F)
            .then(this.buildMoveAction((byte)2, (short)1487, 1, 14, 0.0F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 833.3333F, 0.0F, this.caster))
            .then(this.buildCenterEffect(1, 0, 0.0F, 800.0F)), this.buildCenterEffect(1, 1, 480.0F, 320.0F))
            .then(this.buildMoveAction((byte)2, (short)1721, 2, 14, 333.33334F, 0.5859375F, this.caster)),
            this.buildScaleAnimation(14, 1, 0, 0.0F, 0.096F, 0.100097656F, 1.0F), 0.06F),
            this.buildMoveAnimation(14, 2, 2, 0.0F, 0.032F, 0.39990234F, 0.0F),
            0.22F)
            .then(this.buildMoveAnimation(14, 1, 0, 0.0F, 0.32F, 0.0F, 10.0F))
            .withEffect(this.spawnAutoEffect(268))
            .then(this.buildControllerAction(-1, 268, 0, 9, 8, 0.5F))
            .then(this.buildDecalAlpha(14, 3))
            .then(this.buildMoveAnimation(14, 5, 0, 0.0F, 0.32F, 0.0F, 0.0F))
            .pushDelay(0.6F)
            .end()
            .end()
            .end()
            .beginParallel()
            .then(this.applyTint(2, 0, 0.9375F, 0.0F, 0.025F))
            .end()
            .beginParallel()
            .end();
        // The sequence is attached to the timeline before it is set as pending, and the method
        // returns this effect itself.
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
