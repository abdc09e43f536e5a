/*
 * Builds this skill's chain, binds it to the scene timeline and queues it with the scene. A group
 * positions, runs two moves, spawns auto effect 615 with controllers, and ends with a scale
 * animation. Chains.combine joins a decal fade on 16 rising from 0 to 0.8125. A matching fade back
 * to 0 and a general fade close the main group.
 */
package app.ui;

/**
 * One caster per instance, given to both move steps.
 */
public final class SkillEffectType440 extends SkillEffect {

    public SkillEffectType440(final Unit caster) {
        super(caster);
    }

    /**
     * Both decal fades use duration 0.75 and the same packed color value, so a change to one must
     * be made in the other.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // appendDelayed adds the controller action for index 3 after a 0.2 delay, following
        // indexes 2, 0 and 1 on effect 615.
        pendingSequence = Chains.combine(
            ChainDelays.appendDelayed(
                Chain.create().beginGroup()
                    .add(buildPositionAction(1, 0.4f))
                    .endGroup().beginGroup()
                    .add(buildMoveAction((byte) 2, (short) 1423, 1, 16, 0, 0.9375f, caster))
                    .add(buildMoveAction((byte) 2, (short) 1455, 2, 16, 166.66667f, 0.859375f, caster))
                    .attach(spawnAutoEffect(615))
                    .add(buildControllerAction(-1, 615, 2, 11, 8, 0.5f)),
                buildControllerAction(-1, 615, 3, 11, 8, 0.5f),
                0.2f
            )
                .add(buildControllerAction(-1, 615, 0, 11, 8, 0.5f))
                .add(buildControllerAction(-1, 615, 1, 11, 8, 0.5f))
                .add(buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f)),
            buildDecalFade(16, 0.75f, 0, 0.8125f, BinaryDecoding.rgb555ToColor(31764))
        )
                .add(buildDecalFade(16, 0.75f, 0.8125f, 0, BinaryDecoding.rgb555ToColor(31764)))
                .add(buildFadeAction(0.4f, 0))
                .endGroup().beginGroup()
                .endGroup();
        // Bound to the scene root before being queued, as in the other skill effects.
        pendingSequence.bindTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        // Returns the effect; the bound chain stays in pendingSequence.
        return this;
    }
}
