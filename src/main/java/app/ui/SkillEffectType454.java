/*
 * makeHiddenAction(18, true) opens the chain and makeHiddenAction(18, false) is its last action.
 * Every move, controller step, scale animation and the fade sit between the two calls, and a new
 * step must also go between them to fall inside that span.
 */
package app.ui;

// Builds this effect's action chain, attaches it to the scene's stage and registers it with the scene.
public final class SkillEffectType454 extends SkillEffect {
    public SkillEffectType454(Unit unit) {
        super(unit);
}

    /**
     * The eight move 1420 entries are 83.33 apart, at 1166.67, 1250, 1333.33, 1416.67, 1500,
     * 1583.33, 1666.67 and 1750. Effect 629 is added once; its controller steps 0 to 2 follow with
     * then, while step 3 goes to ChainFactory.appendTimed with 1.2. Refresh 16 is set to 1 before
     * the scale animation is combined and back to 0 before the fade.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.combine(ChainFactory.appendTimed(Chain.create().beginGroup().add(makeHiddenAction(18, true)).then(buildPositionAction(1, 0.4F)).endGroup().beginGroup().then(buildMoveAction((byte)2, (short)1875, 1, 16, 0.0F, 0.859375F, caster)).then(buildCenterEffect(1, 1, 1040.0F, 240.0F)).then(buildMoveAction((byte)2, (short)1350, 1, 16, 1333.3334F, 0.0F, caster)).then(buildMoveAction((byte)2, (short)1678, 2, 16, 166.66667F, 0.625F, caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 1166.6666F, 0.9375F, caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 1250.0F, 0.9375F, caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 1333.3334F, 0.9375F, caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 1416.6666F, 0.9375F, caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 1500.0F, 0.9375F, caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 1583.3334F, 0.9375F, caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 1666.6666F, 0.9375F, caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 1750.0F, 0.9375F, caster)).add(spawnAutoEffect(629)).then(buildControllerAction(-1, 629, 0, 11, 8, 0.5F)).then(buildControllerAction(-1, 629, 1, 11, 8, 0.5F)).then(buildControllerAction(-1, 629, 2, 11, 8, 0.5F)), buildControllerAction(-1, 629, 3, 11, 8, 0.5F), 1.2F).then(buildRefreshAction(16, 1)), buildScaleAnimation(16, 2, 5, 0.016F, 0.032F, -0.19995117F, 0.19995117F)).then(buildRefreshAction(16, 0)).then(buildFadeAction(0.4F, 0.0F)).add(this.makeHiddenAction(18, false)).endGroup().beginGroup().endGroup()).attachTo(this.scene.timeline);
        // Registers the chain only after it is attached to the stage.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
