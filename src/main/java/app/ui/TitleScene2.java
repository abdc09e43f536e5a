/*
 * Skill animation with one variant. returnSelf1 builds a single action chain, stores it in
 * pendingSequence, binds it to the scene timeline and hands it to the scene, then returns this.
 */
package app.ui;

public final class TitleScene2 extends SkillEffect
{

    public TitleScene2(Unit unit)
    {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // The first group sets refresh 14 to 1, moves the caster on slots 1 and 2, spawns effect
        // 414 and drives its controllers 0 and 1. Controller 2 is inserted at 1.6 and controller 3
        // is blended in at 1.8, followed by controller 4 and refresh 16. A move animation is
        // blended in at 2.2, and a decal fade from 0 to 1 is followed by a fade from 1 to 0 in the
        // same color. Refreshes 14 and 16 are set back to 0 before the closing fade.
        Chain track = Chains.attach(Sequence.blend(Sequence.blend(ChainFactory.insert(Chain.create().beginGroup().add(buildRefreshAction(14, 1)).add(buildMoveAction((byte)2, (short)1434, 1, 14, 0.0F, 0.9921875F, caster)).add(buildMoveAction((byte)2, (short)1815, 1, 14, 1666.6666F, 0.9921875F, caster)).add(buildMoveAction((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, caster)).add(buildCenterEffect(1, 0, 1600F, 320F)).add(buildCenterEffect(1, 1, 1600F, 320F)).add(buildMoveAction((byte)2, (short)1475, 2, 16, 1833.3334F, 0.9375F, caster)).append(spawnAutoEffect(414)).add(buildControllerAction(-1, 414, 0, 0, 0, 1.0F)).add(buildControllerAction(-1, 414, 1, 0, 0, 1.0F)), buildControllerAction(-1, 414, 2, 0, 0, 1.0F), 1.6F).add(buildPositionAction(1, 0.4F)), buildControllerAction(-1, 414, 3, 1, 0, 0.0F), 1.8F).add(buildControllerAction(-1, 414, 4, 11, 8, 0.5F)).add(buildRefreshAction(16, 1)).add(buildDecalFade(16, 0.25F, 0.0F, 1.0F, BinaryDecoding.rgb555ToColor(12300))), buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.2F), buildDecalFade(16, 0.5F, 1.0F, 0.0F, BinaryDecoding.rgb555ToColor(12300))).add(buildRefreshAction(14, 0)).add(buildRefreshAction(16, 0)).add(buildFadeAction(0.4F, 0.0F)).endGroup().beginGroup().endGroup();
        pendingSequence = track;
        pendingSequence.bindTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
