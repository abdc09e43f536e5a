/*
 * Builds two scripted action chains for the caster, each played by handing it to the scene as its
 * pending chain with the scene timeline as camera. The caster's stepCount ties the two together:
 * returnSelf2 builds its chain only when stepCount is zero or less and then sets it to 1, while
 * returnSelf1 always builds its longer chain and resets stepCount to 0. Later calls to returnSelf2
 * before returnSelf1 only count up and schedule nothing.
 */
package app.ui;

public final class LoadingState extends SkillEffect {
    public LoadingState(final Unit unit) {
        super(unit);
    }
    
    @Override
	public final SkillEffect returnSelf2() {
        byte stepCount;
		// With a positive count, e.g. 1 after a first call, this call bumps it to 2 and returns
		// without replacing the pending chain. stepCount is a byte, so counting past 127 wraps
		// negative and the next call builds again.
		if ((stepCount = this.caster.stepCount) > 0) {
            ++this.caster.stepCount;
            return this;
        }
        // The chain runs a positioning group, then a group of moves, centre effects, decal alpha
        // and a parallel effect, passed through ChainFactory.addDelayed with a controller action
        // and 0.2f, followed by a second controller action and a fade; a final empty group closes
        // it.
        this.pendingSequence = ChainUtil.append(
        		ChainFactory.addDelayed(Chain.create().beginGroup().add(this.buildPositionAction(0, 0.4f)).endGroup().beginGroup().add(this.buildMoveAction((byte)2, (short)1407, 2, 14, 500.0f, 0.9375f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1333.3334f, 0.0f, this.caster)).add(this.buildCenterEffect(2, 0, 0.0f, 1120.0f))
                .add(this.buildCenterEffect(2, 1, 800.0f, 480.0f)).add(this.buildDecalAlpha(14, 3)).addParallel(this.spawnAutoEffect(511)), 
        				this.buildControllerAction(-1, 511, 0, 9, 8, 0.5f), 0.2f), this.buildControllerAction(-1, 511, 1, 9, 8, 0.5f)).add(this.buildFadeAction(0.4f, 0.0f)).endGroup().beginGroup().endGroup();
        this.pendingSequence.setCamera(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        this.caster.stepCount = 1;
        return this;
    }
    
    @Override
	public final SkillEffect returnSelf1() {
        // Same pattern, with two nested addDelayed wraps and a longer run of moves, centre effects
        // and controller actions before the fade and a decal-alpha group.
        this.pendingSequence = ChainFactory.addDelayed(ChainFactory.addDelayed(Chain.create().beginGroup().add(this.buildPositionAction(1, 0.4f)).endGroup().beginGroup().add(this.buildMoveAction((byte)2, (short)1407, 2, 16, 0.0f, 0.9375f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1376, 2, 16, 666.6667f, 0.0f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1705, 1, 16, 500.0f, 0.9375f, this.caster)).add(this.buildCenterEffect(2, 0, 0.0f, 480.0f)).addParallel(this.spawnAutoEffect(512))
                .addParallel(this.spawnAutoEffect(256)), 
                this.buildControllerAction(-1, 512, 0, 11, 8, 0.25f), 0.4f).add(this.buildScaleAnimation(16, 2, 2, 0.0f, 0.064f, 0.30004883f, -0.30004883f))
                .add(this.buildControllerAction(-1, 512, 1, 11, 8, 0.5f)), this.buildControllerAction(-1, 512, 2, 11, 8, 0.5f), 0.2f)
                .add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 0.0f, 0.703125f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 666.6667f, 0.703125f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 833.3333f, 0.703125f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 1166.6666f, 0.703125f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1475, 2, 16, 1333.3334f, 0.703125f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1416, 1, 16, 0.0f, 0.9765625f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1418, 3, 16, 0.0f, 0.9921875f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1376, 1, 16, 1666.6666f, 0.0f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1376, 2, 16, 1833.3334f, 0.0f, this.caster))
                .add(this.buildMoveAction((byte)2, (short)1376, 3, 16, 1833.3334f, 0.0f, this.caster))
                .add(this.buildCenterEffect(3, 1, 1280.0f, 320.0f)).add(this.buildCenterEffect(2, 1, 960.0f, 800.0f))
                .add(this.buildCenterEffect(1, 1, 960.0f, 800.0f)).add(this.buildControllerAction(-1, 256, 0, 11, 8, 0.0f))
                .add(this.buildControllerAction(-1, 256, 1, 11, 8, 0.0f)).add(this.buildControllerAction(-1, 256, 1, 11, 8, 0.0f))
                .endGroup().add(this.buildFadeAction(0.4f, 0.0f)).endGroup().endGroup().endGroup().endGroup().beginGroup().add(this.buildDecalAlpha(14, 4))
                .endGroup().beginGroup().endGroup();
        this.pendingSequence.setCamera(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        this.caster.stepCount = 0;
        return this;
    }
}
