/*
 * Builds one timed action sequence for the caster unit, stores it in pendingSequence, binds it to
 * Pipeline3's default target and schedules it. The sequence opens with a position step and runs
 * fourteen move steps against the caster with rising time values. It fades a tint in and back out,
 * spawns effect 550, and weaves in five controller steps and one more move animation at increasing
 * offsets. It ends with a group holding a 0.6 pause.
 */
package app.ui;

public final class BranchTreeLayout extends SkillEffect {
    public BranchTreeLayout(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The innermost chain is built first, and each insertAt, blend and add call around it
        // folds in one more step. The float passed with each folded step rises from 0.2 to 2.4, so
        // reading outward from the inside gives the order the steps are attached. The move steps
        // alternate their third argument between 1 and 2. Their fourth argument switches from 14
        // to 16 at the 666.6667 time value. Their last float falls from 0.9375 to 0.390625, then
        // restarts at 0.9375 at that switch and falls again to 0.234375.
        this.pendingSequence = Sequence.blend(
                Sequence.blend(
                    Sequence.blend(
                        Sequence.blend(
                            Sequence.blend(
                                ChainFactory.insertAt(
                                    Chain.create()
                                        .beginGroup()
                                        .add(buildPositionAction(0, 0.6F))
                                        .endGroup()
                                        .beginGroup()
                                        .add(buildMoveAction((byte) 2, (short) 1461, 1, 14, 83.333336F, 0.9375F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 2, 14, 250.0F, 0.8984375F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 1, 14, 416.66666F, 0.546875F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 2, 14, 583.3333F, 0.390625F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1461, 1, 16, 666.6667F, 0.9375F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 2, 16, 916.6667F, 0.8984375F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 1, 16, 1083.3334F, 0.78125F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 2, 16, 1250.0F, 0.703125F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 1, 16, 1416.6666F, 0.625F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 2, 16, 1583.3334F, 0.546875F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 1, 16, 1750.0F, 0.46875F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 2, 16, 1916.6666F, 0.390625F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 1, 16, 2083.3333F, 0.3125F, ((SkillEffect)this).caster))
                                        .add(buildMoveAction((byte) 2, (short) 1454, 2, 16, 2250.0F, 0.234375F, ((SkillEffect)this).caster))
                                        .add(applyTint(2, 0, 0.0F, 0.5F, 0.075F))
                                        .add(buildMoveAnimation(14, 2, 30, 0.0F, 0.032F, 0.19995117F, 0.0F))
                                        .addEffect(spawnAutoEffect(550)),
                                    buildControllerAction(-1, 550, 0, 9, 8, 0.4F), 0.2F),
                                buildControllerAction(-1, 550, 2, 9, 8, 0.4F), 0.6F)
                            .add(buildControllerAction(-1, 550, 1, 11, 8, 0.4F)),
                        buildMoveAnimation(16, 2, 30, 0.0F, 0.032F, 0.19995117F, 0.0F), 0.8F),
                    buildControllerAction(-1, 550, 0, 11, 8, 0.4F), 1.0F),
                buildControllerAction(-1, 550, 2, 9, 8, 0.4F), 1.4F),
            buildControllerAction(-1, 550, 1, 11, 8, 0.4F), 2.4F)
        .add(applyTint(2, 0, 0.5F, 0.0F, 0.075F))
        .endGroup()
        .endGroup()
        .endGroup()
        .beginGroup()
        .pause(0.6F)
        .endGroup()
        .beginGroup()
        .endGroup();
        // The finished sequence is bound to Pipeline3.defaultTarget and only then passed to
        // Pipeline3.schedule.
        this.pendingSequence.bindTo(Pipeline3.defaultTarget);
        Pipeline3.schedule(this.pendingSequence);
        // Returning this gives the caller the effect whose pendingSequence is now scheduled.
        return this;
    }
}
