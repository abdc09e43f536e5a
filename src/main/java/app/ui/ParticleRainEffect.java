/*
 * Builds this skill's visual timeline as one chain of actions and hands it to the scene. The chain
 * opens with a positioning group. A second group follows with move actions, a scale animation, an
 * auto-spawned effect with id 450 and controller actions that pass that same 450. It ends with a
 * refresh, a 0.6 pause and an empty group.
 */
package app.ui;

public final class ParticleRainEffect extends SkillEffect {
    public ParticleRainEffect(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Java evaluates the innermost argument first, so Chain.create and its first two groups
        // are built before ChainFactory.appendTimed, Sequence.appendTimed and Chains.append wrap
        // them. Each wrapper appends another scale animation with the same arguments; the first
        // two pass times 0.24 and 0.48 and the last passes none. Another controller action is
        // added after each of the first two wrappers.
        this.pendingSequence = Chains.append(
                Sequence.appendTimed(
                                ChainFactory.appendTimed(
                                                        Chain.create()
                                                                .beginGroup()
                                                                .add(this.buildPositionAction(3, 0.6F))
                                                                .endGroup()
                                                                .beginGroup()
                                                                .add(this.buildMoveAction((byte) 2, (short) 1478, 0, 14, 0.0F, 0.859375F, this.caster))
                                                                .add(this.buildMoveAction((byte) 2, (short) 1478, 0, 14, 333.33334F, 0.859375F, this.caster))
                                                                .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.9375F, this.caster))
                                                                .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 416.66666F, 0.9375F, this.caster))
                                                                .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 666.6667F, 0.9375F, this.caster))
                                                                .add(this.buildScaleAnimation(14, 2, 3, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
                                                                .addEffect(this.spawnAutoEffect(450))
                                                                .add(this.buildRefreshAction(16, 1))
                                                                .add(this.buildControllerAction(-1, 450, 1, 9, 8, 0.4F))
                                                                .add(this.buildControllerAction(-1, 450, 2, 11, 8, 0.4F)),
                                                        this.buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F),
                                                        0.24F
                                                )
                                                .add(this.buildControllerAction(-1, 450, 2, 11, 8, 0.4F)),
                                        this.buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F),
                                        0.48F
                                )
                                .add(this.buildControllerAction(-1, 450, 2, 11, 8, 0.4F)),
                        this.buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F)
                )
                .add(this.buildRefreshAction(16, 0))
                .pause(0.6F)
                .endGroup()
                .beginGroup()
                .endGroup();
        // Binding to the scene timeline comes before setPendingChain, so the chain is already tied
        // to that timeline when the scene receives it.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
