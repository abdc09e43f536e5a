/*
 * Builds this skill's spark timeline. A 0.4 pause is combined with a tint, followed by two move
 * actions and an auto-spawned effect with id 215 that a controller passing the same 215 drives. A
 * fade comes next, then a closing tint whose third and fourth arguments, 0.0 and 0.75, are
 * swapped. The chain is bound to the scene timeline and then set as pending.
 */
package app.ui;

public final class ParticleSparkEffect extends SkillEffect {
    public ParticleSparkEffect(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Pipeline2.append(
                ChainCombiner.combineChains(
                        ChainCombiner.combineChains(Chain.create().beginSequence().pause(0.4F), this.applyTint(4, 32767, 0.0F, 0.75F, 0.125F))
                                .add(this.buildMoveAction((byte) 2, (short) 1455, 1, 14, 0.0F, 0.8984375F, this.caster))
                                .add(this.buildMoveAction((byte) 2, (short) 1440, 2, 14, 0.0F, 0.9375F, this.caster))
                                .addEffect(this.spawnAutoEffect(215)),
                        this.buildControllerAction(-1, 215, 0, 9, 8, 0.5F)
                ).add(this.buildFadeAction(0.4F, 0.0F)),
                this.applyTint(4, 32767, 0.75F, 0.0F, 0.125F)
        );
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
