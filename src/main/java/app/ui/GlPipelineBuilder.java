/*
 * Builds one timed action chain for a skill effect and hands it to Pipeline3. A first group sets
 * tint, flags, moves and controller tweens. After delays of 1.2F and 2.0F, later groups clear
 * flags, scale, and tint forward then back. Cleanup groups then restore flags, fade and unhide.
 * The finished chain is stored, attached and scheduled.
 */
package app.ui;

public final class GlPipelineBuilder extends SkillEffect {
    public GlPipelineBuilder(Unit toggleSystem) {
        super(toggleSystem);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain chain;
        // Every buildControllerAction call in this method passes -1 and 703 first and varies only
        // the third argument, 5 here and 0 to 4 later.
        chain = Chain.create().beginGroup().addAction(this.makeWhiteTintAction(2)).addAction(this.makeFlagAction(2, true)).addTween(this.buildMoveAction((byte) 2, (short) 1590, 1, 14, 0.0F, 0.9921875F, this.caster)).addTween(this.buildPositionAction(0, 0.4F)).addAction(this.spawnAutoEffect(703)).addTween(this.buildControllerAction(-1, 703, 5, 9, 8, 0.5F)).addTween(this.buildRefreshAction(14, 1));
        chain = ChainJoin.join(chain, this.buildMoveAnimation(14, 2, 10, 0.0F, 0.032F, 0.30004883F, 0.0F), 0.6F);
        chain = chain.addTween(this.buildPositionAction(1, 0.4F));
        chain = ChainBlend.blend(chain, this.applyTint(4, 0, 0.0F, 1.0F, 0.075F), 1.0F);
        // All eight move tweens share type 2, duration 16 and the caster, while the fifth argument
        // rises steadily from 0.0F to 1750.0F.
        chain = chain.addTween(this.buildMoveAction((byte) 2, (short) 1623, 2, 16, 0.0F, 0.9921875F, this.caster)).addTween(this.buildMoveAction((byte) 2, (short) 1906, 2, 16, 666.6667F, 0.9921875F, this.caster)).addTween(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1166.6666F, 0.9921875F, this.caster)).addTween(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1283.3334F, 0.9921875F, this.caster)).addTween(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1400.0F, 0.9921875F, this.caster)).addTween(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1516.6666F, 0.9921875F, this.caster)).addTween(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 1666.6666F, 0.9921875F, this.caster)).addTween(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 1750.0F, 0.9921875F, this.caster));
        chain = chain.addTween(this.buildControllerAction(-1, 703, 1, 11, 8, 0.5F)).addTween(this.buildControllerAction(-1, 703, 0, 11, 8, 0.5F));
        // Hidden flag 18, set true here, is cleared again by makeHiddenAction(18, false) in the
        // final cleanup group.
        chain = chain.addAction(this.makeHiddenAction(18, true)).endGroup().endGroup().nextStep().delay(1.2F).beginGroup().addAction(this.makeFlagAction(1, false)).addAction(this.makeFlagAction(0, false));
        chain = chain.addTween(this.buildControllerAction(-1, 703, 4, 11, 8, 0.5F)).addTween(this.buildControllerAction(-1, 703, 2, 11, 8, 0.5F)).addTween(this.buildControllerAction(-1, 703, 3, 11, 8, 0.5F)).addTween(this.buildRefreshAction(16, 1)).endGroup().endGroup().nextStep().delay(2.0F).beginGroup().addTween(this.buildScaleAnimation(16, 2, 5, 0.016F, 0.032F, 0.19995117F, -0.19995117F));
        // This tint pair runs 1.0F to 0.0F and then 0.0F to 1.0F, the reverse of the earlier
        // blend.
        chain = ChainBlend.blend(chain, this.applyTint(4, 0, 1.0F, 0.0F, 0.075F), 2.4F);
        chain = ChainMerge.merge(chain, this.applyTint(4, 0, 0.0F, 1.0F, 0.075F));
        // Flags 1 and 0, cleared after the 1.2F delay, are restored here; the next group then
        // reverses the tint, fades to 0.0F and resets refresh 14 and 16 to 0.
        chain = chain.addAction(this.makeFlagAction(1, true)).addAction(this.makeFlagAction(0, true)).endGroup().beginGroup().addTween(this.applyTint(4, 0, 1.0F, 0.0F, 0.075F)).addTween(this.buildFadeAction(0.4F, 0.0F)).addTween(this.buildRefreshAction(14, 0)).addTween(this.buildRefreshAction(16, 0)).addAction(this.makeHiddenAction(18, false)).endGroup().beginGroup().endGroup();
        // pendingSequence is set first so that the scheduled reference is the same chain just
        // attached.
        this.pendingSequence = chain;
        chain.attach(Pipeline3.defaultLayer);
        Pipeline3.schedule(this.pendingSequence);
        return this;
    }
}
