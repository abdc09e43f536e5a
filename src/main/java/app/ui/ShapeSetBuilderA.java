/*
 * Builds one action sequence for the caster unit, stores it in pendingSequence, binds it to
 * Pipeline3's default target and schedules it.
 */
package app.ui;

public final class ShapeSetBuilderA extends SkillEffect {
    public ShapeSetBuilderA(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // After a 0.4 position step, six move steps run at rising time values from 166.67 to 1700.
        // The first three use 1441 and the last three use 1828, and the last float drops to
        // 0.0625. Effects 440 and 441 are spawned before the controller steps that refer to them.
        // ChainCombiner then joins one more controller step for 441, and a fade from 0.4 to 0.0
        // closes the group.
        this.pendingSequence = ChainCombiner.combineChains(
                Chain.create()
                    .beginGroup()
                    .add(buildPositionAction(0, 0.4F))
                    .endGroup()
                    .beginGroup()
                    .add(buildMoveAction((byte) 2, (short) 1441, 1, 14, 166.66667F, 0.9921875F, ((SkillEffect)this).caster))
                    .add(buildMoveAction((byte) 2, (short) 1441, 2, 14, 333.33334F, 0.9375F, ((SkillEffect)this).caster))
                    .add(buildMoveAction((byte) 2, (short) 1441, 1, 14, 500.0F, 0.9375F, ((SkillEffect)this).caster))
                    .add(buildMoveAction((byte) 2, (short) 1828, 1, 14, 1000.0F, 0.625F, ((SkillEffect)this).caster))
                    .add(buildMoveAction((byte) 2, (short) 1828, 2, 14, 1333.3334F, 0.390625F, ((SkillEffect)this).caster))
                    .add(buildMoveAction((byte) 2, (short) 1828, 1, 14, 1700.0F, 0.0625F, ((SkillEffect)this).caster))
                    .addEffect(spawnAutoEffect(440))
                    .addEffect(spawnAutoEffect(441))
                    .add(buildControllerAction(-1, 440, 0, 9, 8, 0.25F))
                    .add(buildControllerAction(-1, 440, 1, 9, 8, 0.0F))
                    .add(buildControllerAction(-1, 440, 2, 9, 8, 0.0F))
                    .add(buildControllerAction(-1, 441, 0, 9, 8, 0.0F)),
                buildControllerAction(-1, 441, 1, 9, 8, 0.0F))
            .add(buildFadeAction(0.4F, 0.0F))
            .endGroup()
            .beginGroup()
            .endGroup();
        // Binding precedes scheduling, and the effect itself is returned.
        this.pendingSequence.bindTo(Pipeline3.defaultTarget);
        Pipeline3.schedule(this.pendingSequence);
        return this;
    }
}
