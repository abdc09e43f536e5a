/*
 * Chooses one of two animations from the caster. A caster that exists and lacks the GHOST type
 * gets the longer blended sequence, while a GHOST-type or null caster falls through to
 * buildNormal. Both paths store the chain in pendingSequence, bind it to the default layer and
 * submit it, so each returnSelf1 call submits exactly one sequence.
 */
package app.ui;

/**
 * Plays the ghost animation unless the caster has the GHOST effect or is
 * missing, in which case the normal animation is played.
 */
public final class GhostPanel extends SkillEffect {
    public GhostPanel(Unit source) {
        super(source);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The null check comes first so hasType is never called on a missing caster; the null case
        // shares buildNormal with GHOST-type casters.
        if (caster != null) {
            if (!caster.hasType(MonsterType.GHOST)) {
                // blend takes the chain, controller 0 of auto effect 340 and 0.2. Move 1535
                // repeats five times about 333.33 apart, with 1445 and 1376 opening and closing
                // the run. One decal fade rising from 0 to 0.625 is added before the join, and one
                // falling back to 0 with the same color is added after it.
                pendingSequence =
                ChainJoiner.join(ChainFactory.blend(
                Chain.create()
                    .begin()
                    .add(buildPositionAction(0, 0.4f))
                    .add(buildMoveAction((byte)2, (short) 1445, 1, 14, 0f, 0.8984375f, caster))
                    .add(buildMoveAction((byte)2, (short) 1376, 1, 14, 1666.6666f, 0f, caster))
                    .add(buildMoveAction((byte)2, (short) 1535, 2, 14, 0.0f, 0.859375f, caster))
                    .add(buildMoveAction((byte)2, (short) 1535, 2, 14, 333.33334f, 0.859375f, caster))
                    .add(buildMoveAction((byte)2, (short) 1535, 2, 14, 666.6667f, 0.859375f, caster))
                    .add(buildMoveAction((byte)2, (short) 1535, 2, 14, 1000f, 0.859375f, caster))
                    .add(buildMoveAction((byte)2, (short) 1535, 2, 14, 1333.3334f, 0.859375f, caster))
                    .add(buildCenterEffect(1, 0, 0f, 1440f))
                    .attach(spawnAutoEffect(340)),
                    buildControllerAction(-1, 340, 0, 9, 8, 0.5f),
                    0.2f)
                    .add(buildDecalFade(14, 0.75f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(31))),
                    buildMoveAnimation(14, 2, 2, 0.016f, 0.16f, 1.5f, 0.0f))
                    .add(buildDecalFade(14, 0.75f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(31)))
                    .add(buildFadeAction(0.4f, 0.0f))
                    .end()
                    .begin()
                    .end();
                pendingSequence.bind(Pipeline3.defaultLayer);
                Pipeline3.submit(pendingSequence);
            } else {
                buildNormal();
            }
        } else {
            buildNormal();
        }
        return this;
    }

    /**
     * Plays three rounds spaced 416.67 apart, each a move 1436, then a move 1441 83.33 later, then
     * a center effect. Controllers 0 to 2 of auto effect 341 sit in the chain, while controller 3
     * is passed to combineChains beside it.
     */
    public final void buildNormal() {
        pendingSequence = ChainCombiner.combineChains(Chain
            .create()
            .begin()
            .add(buildPositionAction(0, 0.4f))
            .end()
            .begin()
            .add(buildMoveAction((byte)2, (short) 1436, 2, 14, 0f, 0.859375f, this.caster))
            .add(buildMoveAction((byte)2, (short) 1441, 1, 14, 83.333336f, 0.9375f, this.caster))
            .add(buildCenterEffect(1, 1, 0f, 320f))
            .add(buildMoveAction((byte)2, (short) 1436, 2, 14, 416.66666f, 0.859375f, this.caster))
            .add(buildMoveAction((byte)2, (short) 1441, 1, 14, 500f, 0.9375f, this.caster))
            .add(buildCenterEffect(1, 1, 0f, 320f))
            .add(buildMoveAction((byte)2, (short) 1436, 2, 14, 833.3333f, 0.859375f, this.caster))
            .add(buildMoveAction((byte)2, (short) 1441, 1, 14, 916.6667f, 0.9375f, this.caster))
            .add(buildCenterEffect(1, 1, 0f, 320f))
            .attach(spawnAutoEffect(341))
            .add(buildControllerAction(-1, 341, 0, 9, 8, 0.5f))
            .add(buildControllerAction(-1, 341, 1, 9, 8, 0.5f))
            .add(buildControllerAction(-1, 341, 2, 9, 8, 0.5f))
            , buildControllerAction(-1, 341, 3, 9, 8, 0.5f))
            .add(buildFadeAction(0.4f, 0.0f))
            .end()
            .begin()
            .end();
        pendingSequence.bind(Pipeline3.defaultLayer);
        Pipeline3.submit(pendingSequence);
    }
}
