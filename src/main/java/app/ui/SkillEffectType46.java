/*
 * Plays this skill's effect from a chain scaled by 0.6, then attaches the chain to Pipeline3.root
 * and submits it through Pipeline3 rather than the scene's timeline.
 */
package app.ui;

public final class SkillEffectType46 extends SkillEffect {
    public SkillEffectType46(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Auto effect 207 gets controller index 0 directly and index 1 through a copy at 2160.0.
        // Two delayed effects run at 0.0 and 200.0, and the group is given a factor of 0.52.
        Chain part1 = CdFactory.createScaled(0.6f)
                .then(buildRefreshAction(16, 1))
                .then(buildScaleAnimation(14, 2, 6, 0.0f, 0.048f, 0.0f, 0.19995117f))
                .then(buildDelayedEffect(false, 0.0f))
                .then(buildDelayedEffect(false, 200.0f))
                .with(spawnAutoEffect(207))
                .then(buildControllerAction(-1, 207, 0, 9, 11, 0.5f))
                .then(buildControllerCopy(207, 1, 9, 11, 0.5f, 2160.0f))
                .then(buildMoveAnimation(16, 2, 8, 0.016f, 0.016f, 0.30004883f, 0.0f))
                .then(buildPositionAction(1, 0.65f))
                .group()
                .withFactor(0.52f)
                .end();

        Chain part2 = buildMoveAnimation(16, 1, 1, 0.016f, 0.256f, -30.0f, 0.0f);

        // The refresh on 16 that part1 set to 1 returns to 0 here, after the fade.
        Chain combined = Chains.concat(part1, part2)
                .then(buildFadeAction(0.4f, 0.0f))
                .then(buildRefreshAction(16, 0))
                .close()
                .end()
                .close()
                .end()
                .close();
        pendingSequence = combined;

        combined.attachTo(Pipeline3.root);
        Pipeline3.submit(pendingSequence);
        return this;
    }
}
