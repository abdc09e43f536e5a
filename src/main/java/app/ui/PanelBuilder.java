/*
 * Skill effect that assembles a long animation chain around effect 451 and attaches it to the
 * scene timeline as the pending chain. The chain is built inside out: each nested Sequence.join,
 * Chains.blend or ChainFactory.wrap call takes the chain built so far plus one more action, and a
 * time offset where one is given.
 */
package app.ui;

public final class PanelBuilder extends SkillEffect {
    public PanelBuilder(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Read from the innermost call outward. Position, a tint from 0 to 0.75, a scale
        // animation, three moves, two center effects and two spawns of effect 451 come first, then
        // controller actions wrapped at 0.6 and 0.4. Element 18 is hidden, and seven moves on
        // element 16 follow with values rising from 0 to 2000. Five scale animations are joined at
        // 0.8, 1.2, 1.6, 2.0 and 2.4, each followed by one controller action, and a sixth is
        // blended in before the fade, refresh, tint back to zero and unhiding of 18.
        this.pendingSequence = Chains.blend(Sequence.join(Sequence.join(Sequence.join(Sequence.join(Sequence.join(ChainFactory.wrap(Chains.blend(ChainFactory.wrap(
                Chain.create().begin().then(buildPositionAction(0, 0.4F)).then(applyTint(4, 31, 0.0F, 0.75F, 0.1F)).then(buildScaleAnimation(14, 2, 2, 0.032F, 0.096F, 0.30004883F, -0.30004883F)).then(buildMoveAction((byte)2, (short)1475, 2, 14, 0.0F, 0.9375F, this.caster)).then(buildMoveAction((byte)2, (short)1475, 2, 14, 500.0F, 0.9375F, this.caster)).then(buildMoveAction((byte)2, (short)1425, 1, 14, 0.0F, 0.9375F, this.caster)).then(buildCenterEffect(1, 2, 1440.0F, 400.0F)).then(buildCenterEffect(1, 0, 1120.0F, 400.0F)).or(spawnAutoEffect(451)).or(spawnAutoEffect(451)).then(buildControllerAction(-1, 451, 6, 9, 8, 0.5F)),
                buildControllerAction(-1, 451, 5, 9, 8, 0.5F), 0.6F).then(buildControllerAction(-1, 451, 6, 9, 8, 0.5F)),
                buildControllerAction(-1, 451, 5, 9, 8, 0.5F)).or(makeHiddenAction(18, true)).then(buildPositionAction(1, 0.4F)).then(buildRefreshAction(16, 1)),
                buildControllerAction(-1, 451, 0, 11, 8, 0.1749878F), 0.4F).then(buildMoveAction((byte)2, (short)1537, 1, 16, 0.0F, 0.78125F, this.caster)).then(buildMoveAction((byte)2, (short)1475, 2, 16, 416.66666F, 0.78125F, this.caster)).then(buildMoveAction((byte)2, (short)1475, 2, 16, 833.3333F, 0.78125F, this.caster)).then(buildMoveAction((byte)2, (short)1475, 2, 16, 1250.0F, 0.78125F, this.caster)).then(buildMoveAction((byte)2, (short)1475, 2, 16, 1583.3334F, 0.859375F, this.caster)).then(buildMoveAction((byte)2, (short)1475, 2, 16, 1750.0F, 0.9375F, this.caster)).then(buildMoveAction((byte)2, (short)1475, 2, 16, 2000.0F, 0.9921875F, this.caster)),
                buildScaleAnimation(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 0.8F).then(buildControllerAction(-1, 451, 1, 11, 8, 0.07501221F)),
                buildScaleAnimation(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 1.2F).then(buildControllerAction(-1, 451, 4, 11, 8, 0.1749878F)),
                buildScaleAnimation(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 1.6F).then(buildControllerAction(-1, 451, 0, 11, 8, 0.1749878F)),
                buildScaleAnimation(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 2.0F).then(buildControllerAction(-1, 451, 2, 11, 8, 0.07501221F)),
                buildScaleAnimation(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 2.4F).then(buildControllerAction(-1, 451, 3, 11, 8, 0.1749878F)),
                buildScaleAnimation(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F)).then(buildFadeAction(0.4F, 0.0F)).then(buildRefreshAction(16, 0)).then(applyTint(4, 31, 0.75F, 0.0F, 0.1F)).or(makeHiddenAction(18, false)).end().begin().end();
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
