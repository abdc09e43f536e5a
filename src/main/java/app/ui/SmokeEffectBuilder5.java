/*
 * A skill effect that builds one animation chain from the caster and hands it to the scene. The
 * chain tints in, runs two pairs of move actions each followed by a centered effect, and attaches
 * an auto effect. It then crossfades two controller actions, fades, and tints back out.
 */
package app.ui;

public final class SmokeEffectBuilder5 extends SkillEffect {

    public SmokeEffectBuilder5(Unit from) {
        super(from);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The first chain, ending with controller action 0, crossfades into controller action 1
        // with weight 0.88. The fade and the closing tint are added after that blend. The opening
        // tint rises from 0 to 0.1875 and the closing tint falls from 0.1875 back to 0.
        this.pendingSequence = Chains.crossfade(
            Chain.create()
                .begin()
                .add(this.applyTint(4, 0, 0.0F, 0.1875F, 0.05F))
                .add(this.buildMoveAction((byte) 2, (short) 1417, 1, 14, 0.0F, 0.9375F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, this.caster))
                .add(this.buildCenterEffect(1, 1, 800.0F, 480.0F))
                .add(this.buildMoveAction((byte) 2, (short) 1418, 3, 14, 0.0F, 0.859375F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1376, 3, 14, 1333.3334F, 0.0F, this.caster))
                .add(this.buildCenterEffect(3, 1, 800.0F, 480.0F))
                .attach(this.spawnAutoEffect(280))
                .add(this.buildControllerAction(-1, 280, 0, 0, 8, 0.4F)), this.buildControllerAction(-1, 280, 1, 0, 8, 0.4F), 0.88F)
                .add(this.buildFadeAction(0.8F, 0.0F))
                .add(this.applyTint(4, 0, 0.1875F, 0.0F, 0.05F))
                .end()
                .end()
                .end()
                .begin()
                .end();
        // The chain is bound to the scene timeline before it is set as pending, and the method
        // returns itself so calls can be chained.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
