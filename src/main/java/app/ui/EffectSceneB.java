/*
 * Builds a skill effect whose chain starts scaled to 0.6 and overlaps a controller action for the
 * attached auto effect 0xf7 with overlap value 0.12. A scale animation and a second controller
 * action follow, then a refresh reset and a scaled section.
 */
package app.ui;

/** Skill effect built from a fixed chain of actions. */
public final class EffectSceneB extends SkillEffect {

    public EffectSceneB(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        pendingSequence = Chains.combine(
            ChainFactory.overlap(
                CdFactory.createScaled(0.6f)
                    .add(buildRefreshAction(14, 1))
                    .attach(spawnAutoEffect(0xf7))
                    .add(buildMoveAction((byte) 2, (short) 0x70d,
                            1, 14, 0.0f, 0.9921875f, caster))
                    .add(buildCenterEffect(1, 1, 480.0f, 480.0f)),
                buildControllerAction(-1, 0xf7, 0, 9, 8, 0.4f),
                0.12f)
                .add(buildScaleAnimation(14, 2, 1,
                        0.0f, 0.48f, 0.100097656f, -0.100097656f)),
            buildControllerAction(-1, 0xf7, 1, 9, 8, 0.4f)
        )
        .add(buildRefreshAction(14, 0))
        .end()
        .begin()
        .scaled(0.6f)
        .end()
        .begin()
        .end();
        // Started on the scene timeline before the scene receives it as its pending chain.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
