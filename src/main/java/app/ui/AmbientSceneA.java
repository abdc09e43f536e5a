/*
 * Builds and starts this effect's chain of three groups on the scene timeline. The first group
 * holds one position action. The second spawns auto effect 241 in parallel with controller and
 * move steps, overlaps a last move at 0.6, runs two decal fades (0 to 0.5, then back to 0), joins
 * a move animation, and then fades and refreshes. The third group is empty.
 */
package app.ui;

public final class AmbientSceneA extends SkillEffect {
    public AmbientSceneA(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainJoiner.join(ChainFactory.overlap(Chain.newChain().beginGroup().then(buildPositionAction(1, 0.4F)).endGroup().beginGroup().withParallel(spawnAutoEffect(241)).then(buildControllerAction(-1, 241, 0, 11, 8, 0.75F))
                .then(buildControllerAction(-1, 241, 1, 11, 8, 0.75F)).then(buildRefreshAction(16, 1))
                .then(buildMoveAction((byte) 2, (short) 1718, 2, 16, 0.0F, 0.8984375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1718, 1, 16, 333.33334F, 0.234375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1452, 2, 16, 666.6667F, 0.9375F, caster)),
                buildMoveAction((byte) 2, (short) 1452, 1, 16, 833.3333F, 0.3125F, caster), 0.6F)
                .then(buildDecalFade(16, 3.25F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(30740))).then(buildDecalFade(16, 3.25F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(30740))),
                buildMoveAnimation(16, 2, 6, 0.032F, 0.016F, 0.020019531F, -0.020019531F)).then(buildFadeAction(0.4F, 0.0F)).then(buildRefreshAction(16, 0)).endGroup()
                .beginGroup().endGroup()).start(scene.timeline);
        // The started chain is kept in pendingSequence and also handed to the scene as its pending
        // chain. Returning this lets callers chain further calls.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
