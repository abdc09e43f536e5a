/*
 * Skill effect whose returnSelf1 builds one timed chain on the scene timeline and hands it to the
 * scene as the pending chain. The chain starts with a position group. A second group ramps a tint
 * up, runs caster move actions, attaches auto effect 574 with its three controllers, and blends a
 * nested 0.48-rate group with a further controller action at weight 1.68. That group then ramps
 * the tint and decal back down, and a final group is left empty.
 */
package app.ui;

public final class StageSequenceB extends SkillEffect
{
    public StageSequenceB(final Unit unit) {
        super(unit);
    }
    
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Sequence.blend(Chains.join(Chain.create().beginGroup().add(buildPositionAction(0, 0.4f)).endGroup().beginGroup().add(applyTint(4, 10570, 0.0f, 0.8125f, 0.1f)).add(buildMoveAction((byte)2, (short)1455, 1, 14, 0.0f, 0.9921875f, caster)).add(buildMoveAction((byte)2, (short)1427, 2, 14, 0.0f, 0.546875f, caster)).add(buildMoveAction((byte)2, (short)1427, 2, 14, 500.0f, 0.546875f, caster)).attach(spawnAutoEffect(574)).add(buildControllerAction(-1, 574, 0, 9, 8, 0.25f)).add(buildControllerAction(-1, 574, 1, 9, 8, 0.25f)).add(buildControllerAction(-1, 574, 2, 9, 8, 0.25f)).add(buildFadeAction(0.75f, 0.0f)).beginNested().setRate(0.48f).beginGroup(), buildControllerAction(-1, 574, 2, 9, 8, 0.25f), 1.68f).add(buildMoveAction((byte)2, (short)1450, 2, 16, 0.0f, 0.390625f, caster)).add(buildCenterEffect(2, 1, 560.0f, 400.0f)).add(buildMoveAction((byte)2, (short)1376, 2, 16, 1000.0f, 0.0f, caster)).add(buildDecalFade(16, 0.75f, 0.0f, 0.375f, BinaryDecoding.rgb555ToColor(5125))).add(buildRefreshAction(16, 1)), buildMoveAnimation(16, 2, 12, 0.016f, 0.016f, 0.19995117f, 0.0f)).add(applyTint(4, 10570, 0.8125f, 0.0f, 0.1f)).add(buildDecalFade(16, 0.75f, 0.375f, 0.0f, BinaryDecoding.rgb555ToColor(5125))).add(buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup()).start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
