/*
 * Builds one nested timeline for a skill effect and queues it on the scene. The innermost chain
 * opens a parallel group of three move actions, a position action and spawnAutoEffect(559).
 * Sequence.then and ChainFactory.wrap then layer buildControllerCopy(559, ...) steps around it,
 * most with an offset that steps by 0.06. The first copies pass 11 then 9; the later copies pass 9
 * then 11. A second move group, a loop, a 0.18 delay and a final fade follow.
 */
package app.ui;

public final class PatternSpawner extends SkillEffect {
    public PatternSpawner(final Unit caster) {
        super(caster);
    }

    /**
     * The whole chain is one expression. Its result is stored in pendingSequence and bound to
     * scene.timeline as its camera.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.build(Sequence.then(Sequence.then(Sequence.then(ChainFactory.wrap(Chains.build(Sequence.then(Sequence.then(Sequence.then(Sequence.then(Sequence.then(ChainFactory.wrap(Chain.get().beginParallel()
                        .add(buildMoveAction((byte) 2, (short) 1473, 1, 16, 0.0F, 0.5078125F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1452, 2, 14, 666.6667F, 0.9375F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1452, 1, 16, 750.0F, 0.9375F, caster)).add(buildPositionAction(1, 0.25F)).with(spawnAutoEffect(559)),
                        buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F), 0.06F), buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F), 0.12F),
                        buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F), 0.18F), buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F), 0.24F),
                        buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F), 0.3F).add(buildPositionAction(0, 0.25F)), buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F), 0.36F),
                        buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F)), buildControllerCopy(559, 0, 9, 11, 0.5F, 360.0F), 0.06F),
                        buildControllerCopy(559, 0, 9, 11, 0.5F, 360.0F), 0.12F).add(buildControllerCopy(559, 0, 9, 11, 0.5F, 360.0F))
                        .add(buildMoveAction((byte) 2, (short) 1471, 1, 14, 0.0F, 0.5078125F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1452, 2, 16, 666.6667F, 0.9375F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1452, 1, 14, 750.0F, 0.9375F, caster)).add(buildPositionAction(1, 0.25F))
                        .finish().finish().loop().delay(0.18F).beginParallel(), buildControllerCopy(559, 0, 9, 11, 0.5F, 360.0F), 0.24F),
                        buildControllerCopy(559, 0, 9, 11, 0.5F, 360.0F), 0.3F), buildControllerCopy(559, 0, 9, 11, 0.5F, 360.0F))
                .add(buildFadeAction(0.25F, 0.0F)).finish().beginParallel().finish()).setCamera(scene.timeline);
        // The same chain just stored in pendingSequence goes to the scene, and returning this
        // allows further calls on the effect.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
