/*
 * Skill effect that builds a chain and merges it with a closing fade, stores it in
 * pendingSequence, binds it to Pipeline3.root and enqueues it; returnSelf1 returns the effect
 * itself. The first section positions the caster and moves it with id 1826 at 0, 250, 500 and 750,
 * alternating between 1 and 2. It then spawns effect 425 and steps its controller indices 5 to 8
 * alongside a scale, then 0 to 3. After a 0.4 delay the second section moves with id 1827 and
 * fades a decal in and back out.
 */
package app.ui;

public final class LayoutSceneTwo extends SkillEffect {

    public LayoutSceneTwo(Unit unit) {
        super(unit);
    }

    /**
     * The decal fade in and fade out use the same colour with swapped alpha ends (0 to 0.75, then
     * 0.75 to 0). The final refreshes set 16 and then 14 back to 0, undoing the refresh of 14 to 1
     * at the start.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Pipeline2.combine(Chains.create(Sequence.wrap(Chains.create(ChainFactory.merge(Chain.create()
                        .begin()

                        .then(buildPositionAction(0,0.4f))
                        .then(buildRefreshAction(14,1))
                        .then(buildMoveAction((byte)2,(short)1826, 1, 14, 0f, 0.390625f, caster))
                        .then(buildMoveAction((byte)2,(short)1826, 2, 14, 250f, 0.390625f, caster))
                        .then(buildMoveAction((byte)2,(short)1826, 1, 14, 500f, 0.390625f, caster))
                        .then(buildMoveAction((byte)2,(short)1826, 2, 14, 750f, 0.390625f, caster))


                        .parallel(spawnAutoEffect(425))
                        .then(buildControllerAction(-1,425,5,9,8,0.25f))
                        .then(buildControllerAction(-1,425,6,9,8,0.25f))
                        .then(buildControllerAction(-1,425,7,9,8,0.25f))
                        .then(buildControllerAction(-1,425,8,9,8,0.25f))
                        , buildScaleAnimation(14, 2, 4, 0.016f, 0.048f, 0f, 0.30004883f)

                        ,0.2f)
                        .then(buildControllerAction(-1,425,0,9,8,0.25f))
                        .then(buildControllerAction(-1,425,1,9,8,0.25f))
                        .then(buildControllerAction(-1,425,2,9,8,0.25f))
                        , buildControllerAction(-1,425,3,9,8,0.25f)

                        )

                        .then(buildPositionAction(1,0.4f))
                        .loop()

                        .delay(0.4f)
                        .begin()
                        .then(buildMoveAction((byte)2,(short)1827, 1, 16, 0f, 0.9375f,  caster))
                        .then(buildMoveAction((byte)2,(short)1827, 1, 16, 300f, 0.9375f, caster))
                        .then(buildMoveAction((byte)2,(short)1827, 1, 16, 500f, 0.9921875f, caster))
                        .then(buildDecalFade(16, 0.5f, 0f, 0.75f, BinaryDecoding.rgb555ToColor(22)))
                        , buildControllerAction(-1,425,4,11,8,0.5f)

                        ,0.6f)
                        .then(buildRefreshAction(16, 1))
                        .then(buildDecalFade(16, 0.5f, 0.75f, 0f, BinaryDecoding.rgb555ToColor(22)))
                        , buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0f, 0.30004883f))
                        .then(buildRefreshAction(16, 0))
                        .then(buildRefreshAction(14, 0))
                , buildFadeAction(0.4f, 0f))).bind(Pipeline3.root);

        // Queues the same object just stored in pendingSequence.
        Pipeline3.enqueue(pendingSequence);
        return this;
    }
}
