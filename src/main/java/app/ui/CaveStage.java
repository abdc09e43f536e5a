/*
 * Builds a sequence of three groups and runs it on Pipeline3.defaultTarget. The first group
 * positions, refreshes and spawns effect 297, moves the caster twice, and drives controllers 0 to
 * 5 of that effect. It also holds a branch that starts a move animation after a 0.2 delay. The
 * second group fades, and the third group is empty.
 */
package app.ui;

public final class CaveStage extends SkillEffect {

    public CaveStage(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Worked values: 1000 / 3f and 2000 / 3f are about 333.3 and 666.7, and 15 / 16f is
        // 0.9375. The second group's buildRefreshAction(14, 0) mirrors the first group's
        // buildRefreshAction(14, 1).
        this.pendingSequence = Chain.create()
            .beginGroup()
                .add(this.buildPositionAction(1, 0.4f))
                .add(this.buildRefreshAction(14, 1))
                .then(this.spawnAutoEffect(297))
                .add(this.buildMoveAction((byte)2, (short)1441, 1, 16, 1000 / 3f, 15 / 16f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1441, 2, 16, 2000 / 3f, 15 / 16f, this.caster))
                .add(this.buildControllerAction(-1, 297, 0, 11, 8, 0.25f))
                .add(this.buildControllerAction(-1, 297, 1, 11, 8, 0.25f))
                .add(this.buildControllerAction(-1, 297, 2, 11, 8, 0.25f))
                .add(this.buildControllerAction(-1, 297, 3, 11, 8, 0.25f))
                .add(this.buildControllerAction(-1, 297, 4, 11, 8, 0.25f))
                .add(this.buildControllerAction(-1, 297, 5, 11, 8, 0.25f))
                .beginBranch()
                    .delay(0.2f)
                    .beginGroup()
                        .add(this.buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f))
                        .end()
                    .end()
                .end()
                .beginGroup()
                    .add(this.buildRefreshAction(14, 0))
                    .add(this.buildFadeAction(0.4f, 0.0f))
                    .end()
                .beginGroup()
                    .end();
        this.pendingSequence.runOn(Pipeline3.defaultTarget);
        Pipeline3.track(this.pendingSequence);
        return this;
    }
}
