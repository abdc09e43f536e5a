/*
 * Builds the skill's chain around effect 641 in returnSelf1, starts it on the scene timeline and
 * queues it with the scene. Tint 4 ramps from 0 to 0.75 in the first group and from 0.75 back to 0
 * in the last, both with step 0.025. Refresh 16 is set to 1 and 0 across the same span.
 */
package app.ui;

/**
 * Skill animation: a tinted group, a burst of timed move actions on the caster, then a group that
 * reverses the tint.
 */
public final class SkillEffectType465 extends SkillEffect
{
    public SkillEffectType465(final Unit unit) {
        super(unit);
    }
    
    /**
     * Six move 1475 entries are 166.67 apart, from 1166.67 to 2000, alternating the third argument
     * between 1 and 2. The last two use 0.46875 and 0.15625 in place of 0.9921875. The move
     * animation and fade run in a nested group at rate 1.2. The final group ends with two move
     * 1376 entries at time 0, one added directly and one given to Pipeline2.combine.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Pipeline2.combine(Chain.create().beginGroup().add(applyTint(4, 32767, 0.0f, 0.75f, 0.025f)).add(buildPositionAction(0, 0.4f)).endGroup().beginGroup().add(buildMoveAction((byte)2, (short)1434, 1, 14, 0.0f, 0.9375f, caster)).add(buildCenterEffect(1, 0, 0.0f, 480.0f)).add(buildMoveAction((byte)2, (short)1521, 4, 14, 833.3333f, 0.9375f, caster)).add(buildMoveAction((byte)2, (short)1475, 2, 14, 833.3333f, 0.859375f, caster)).add(buildMoveAction((byte)2, (short)1418, 3, 16, 1000.0f, 0.78125f, caster)).add(buildMoveAction((byte)2, (short)1376, 3, 16, 2166.6667f, 0.0f, caster)).add(buildMoveAction((byte)2, (short)1475, 1, 16, 1166.6666f, 0.9921875f, caster)).add(buildMoveAction((byte)2, (short)1475, 2, 16, 1333.3334f, 0.9921875f, caster)).add(buildMoveAction((byte)2, (short)1475, 1, 16, 1500.0f, 0.9921875f, caster)).add(buildMoveAction((byte)2, (short)1475, 2, 16, 1666.6666f, 0.9921875f, caster)).add(buildMoveAction((byte)2, (short)1475, 1, 16, 1833.3334f, 0.46875f, caster)).add(buildMoveAction((byte)2, (short)1475, 2, 16, 2000.0f, 0.15625f, caster)).attach(spawnAutoEffect(641)).add(buildControllerAction(-1, 641, 0, 9, 8, 0.5f)).add(buildControllerAction(-1, 641, 1, 9, 8, 0.5f)).add(buildControllerAction(-1, 641, 2, 9, 8, 0.5f)).add(buildControllerAction(-1, 641, 3, 9, 8, 0.5f)).add(buildRefreshAction(16, 1)).beginNested().setRate(1.2f).beginGroup().add(buildMoveAnimation(16, 2, 12, 0.016f, 0.016f, 0.5f, 0.0f)).add(buildFadeAction(0.4f, 0.0f)).endGroup().endGroup().endGroup().beginGroup().add(buildRefreshAction(16, 0)).add(applyTint(4, 32767, 0.75f, 0.0f, 0.025f)).add(buildMoveAction((byte)2, (short)1376, 2, 16, 0.0f, 0.0f, caster)), buildMoveAction((byte)2, (short)1376, 1, 16, 0.0f, 0.0f, caster))).start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
