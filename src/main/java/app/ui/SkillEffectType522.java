/*
 * Builds this skill's chain as one expression. Later stages carry the delays 1.2, 1.6, 2.4 and
 * 2.6. The chain is bound to the scene timeline and set as the scene's pending chain. Effect 687
 * is spawned once and driven by controller actions and copies. The tint applied from 0.0 to 0.75
 * at the start is applied back from 0.75 to 0.0 in the last delayed stage.
 */
package app.ui;

public final class SkillEffectType522 extends SkillEffect
{
    public SkillEffectType522(final Unit unit) {
        super(unit);
    }
    
    /**
     * combineChains merges the opening tint into the first group. Sequence.blend takes everything
     * up to the 1522 move in the 1.6 stage plus a 1420 move with 2.0, so the scale and refresh 0
     * after it attach to the blended chain inside that stage.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (super.pendingSequence = Sequence.blend(ChainCombiner.combineChains(Chain.create().beginGroup().add(this.buildPositionAction(0, 0.4f)), this.applyTint(2, 0, 0.0f, 0.75f, 0.125f)).add(this.buildMoveAction((byte)2, (short)1589, 1, 14, 0.0f, 0.9921875f, super.caster)).add(this.buildMoveAction((byte)2, (short)1522, 2, 14, 0.0f, 0.9921875f, super.caster)).add(this.buildMoveAction((byte)2, (short)1447, 2, 14, 1166.6666f, 0.9921875f, super.caster)).addEffect(this.spawnAutoEffect(687)).add(this.buildControllerAction(-1, 687, 2, 9, 8, 0.5f)).add(this.buildControllerAction(-1, 687, 5, 9, 8, 0.5f)).add(this.buildControllerAction(-1, 687, 3, 9, 8, 0.5f)).add(this.buildRefreshAction(16, 1)).beginStage().setDelay(1.2f).beginGroup().add(this.buildControllerCopy(687, 4, 9, 11, 0.5f, 360.0f)).add(this.buildControllerCopy(687, 5, 9, 11, 0.5f, 360.0f)).add(this.buildPositionAction(1, 0.4f)).end().end().beginStage().setDelay(1.6f).beginGroup().add(this.buildControllerAction(-1, 687, 6, 11, 8, 0.5f)).add(this.buildControllerAction(-1, 687, 0, 11, 8, 0.5f)).add(this.buildControllerAction(-1, 687, 1, 11, 8, 0.5f)).add(this.buildMoveAction((byte)2, (short)1522, 1, 16, 0.0f, 0.9921875f, super.caster)), this.buildMoveAction((byte)2, (short)1420, 2, 16, 0.0f, 0.9921875f, super.caster), 2.0f).add(this.buildScaleAnimation(16, 2, 8, 0.0f, 0.048f, 0.100097656f, -0.100097656f)).add(this.buildRefreshAction(16, 0)).end().end().beginStage().setDelay(2.4f).beginGroup().add(this.buildFadeAction(0.25f, 0.0f)).end().end().beginStage().setDelay(2.6f).beginGroup().add(this.applyTint(2, 0, 0.75f, 0.0f, 0.125f)).end().end().end().beginGroup().end()).bind(super.scene.timeline);
        // super.pendingSequence is the field the expression assigned before bind, so the scene
        // receives the bound chain.
        super.scene.setPendingChain(super.pendingSequence);
        return this;
    }
}
