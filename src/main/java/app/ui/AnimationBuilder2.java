/*
 * Builds and starts one skill animation for the caster through returnSelf1. It chains a parallel
 * group, a 1.5 delay and a closing refresh-and-fade group, starts the chain on the scene timeline
 * and registers it as the scene's pending chain.
 */
package app.ui;

public final class AnimationBuilder2 extends SkillEffect {

    public AnimationBuilder2(final Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The fifth argument of the six move actions steps by thirds of 500: 166.67, 333.33 and
        // 500 for id 1421, then 500, 666.67 and 833.33 for id 1436.
        this.pendingSequence = Chain.create().beginParallel().push(this.buildRefreshAction(18, 1)).push(this.buildMoveAction((byte) 2, (short) 1421, 1, 14, 166.66667f, 0.78125f, this.caster)).push(this.buildMoveAction((byte) 2, (short) 1421, 1, 14, 333.33334f, 0.78125f, this.caster)).push(this.buildMoveAction((byte) 2, (short) 1421, 1, 14, 500f, 0.78125f, this.caster)).push(this.buildMoveAction((byte) 2, (short) 1436, 2, 16, 500f, 0.78125f, this.caster)).push(this.buildMoveAction((byte) 2, (short) 1436, 2, 16, 666.6667f, 0.78125f, this.caster)).push(this.buildMoveAction((byte) 2, (short) 1436, 2, 16, 833.3333f, 0.78125f, this.caster)).pushCallback(this.makeCustomEffect(1079)).push(this.buildPositionAction(4, 0.8f)).endGroup().pushDelay(1.5f).beginParallel().push(this.buildRefreshAction(18, 0)).push(this.buildFadeAction(0.4f, 0.0f)).endGroup();
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
