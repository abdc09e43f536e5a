/*
 * Gives a unit two skill animations, one per overridden method, each built as one nested chain on
 * pendingSequence, attached to the scene timeline and registered with the scene. Both repeat a
 * three-round pattern: a move action to a high level, a move back to 0, and a centre effect at a
 * new x. They then drive an auto effect through its controllers and fade out.
 */
package app.ui;

public final class SkillEffectType91 extends SkillEffect {

    public SkillEffectType91(Unit ql) {
        super(ql);
    }

    /**
     * The three rounds start at 0, 666.6667 and 1333.3334 and each lasts 666.6667, with centre
     * effects at x 320, 960 and 1600, 640 apart at one y. Effect 259 then gets controllers 0 to 3.
     * The move animations on layer 14 shift by -0.30004883, -0.60009766 and -6 in turn, the first
     * appended at 0.6. Controller 3 is scheduled again at 1.2 and 1.8, so it fires three times
     * before decal alpha 3 and the fade.
     */
    @Override
    public SkillEffect returnSelf2() {
        (this.pendingSequence = ChainFactory.schedule(ChainFactory.schedule(ChainFactory.appendTimed(Chain.create().beginGroup()
                .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 14, 0f, 0.9921875f, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 666.6667f, 0, caster))
                .then(this.buildCenterEffect(1, 1, 320f, 320f))
                .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 14, 666.6667f, 0.9921875f, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0, caster))
                .then(this.buildCenterEffect(1, 1, 960f, 320f))
                .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 14, 1333.3334f, 0.9921875f, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 2000f, 0, caster))
                .then(this.buildCenterEffect(1, 1, 1600f, 320f)).then(this.buildPositionAction(0, 0.4f))
                .then(this.buildScaleAnimation(14, 2, 3, 0.016F, 0.144F, 0.30004883f, -0.30004883f))
                .also(spawnAutoEffect(259))
                .then(buildControllerAction(-1, 259, 0, 9, 8, 0.5f))
                .then(buildControllerAction(-1, 259, 1, 9, 8, 0.25f))
                .then(buildControllerAction(-1, 259, 2, 9, 8, 0.25f))
                .then(buildControllerAction(-1, 259, 3, 9, 8, 0f)),
                buildMoveAnimation(14, 2, 1, 0.016F, 0.144F, 0, -0.30004883f), 0.6f)
                .then(this.buildMoveAnimation(14, 2, 1, 0.016F, 0.144F, 0, -0.60009766f)),
                buildControllerAction(-1, 259, 3, 9, 8, 0f), 1.2f)
                .then(this.buildMoveAnimation(14, 2, 1, 0.016F, 0.48F, 0, -6f)),
                buildControllerAction(-1, 259, 3, 9, 8, 0f), 1.8f)
                .then(this.buildDecalAlpha(14, 3))
                .then(this.buildMoveAnimation(14, 5, 0, 0f, 0.016F, 0, 0))
                .then(this.buildFadeAction(0.4f, 0f))
                .endGroup().endGroup().endGroup().beginGroup().endGroup()).attachTo(this.scene.timeline);
        // Registering the sequence is what plays it, so attaching alone is not enough.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    /**
     * An opening move on layer 16 at 83.333336 comes before the three rounds, whose paired moves
     * are 583.33, 666.67 and 833.33 apart and whose centre effects climb in both x and y. Refresh
     * 16 is set before effect 260's controller 0 and reset in the second group, where controllers
     * 1 to 3 run. Controller 4 is scheduled at 0.4 and 1.8 and also chained in between, with the
     * -6 move animation appended at 0.8 before decal alpha 4.
     */
    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = ChainFactory.schedule(ChainFactory.schedule(ChainFactory.appendTimed(ChainFactory.appendTimed(Chain.create().beginGroup()
                .then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 83.333336f, 0.9921875f, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 14, 1083.3334f, 0.9921875f, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0f, caster))
                .then(this.buildCenterEffect(1, 1, 1280f, 304f))
                .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 14, 1750f, 0.9921875f, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 2416.6667f, 0, caster))
                .then(this.buildCenterEffect(1, 1, 1920f, 384f))
                .then(this.buildMoveAction((byte) 2, (short) 1416, 1, 14, 2416.6667f, 0.9921875f, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 3250f, 0f, caster))
                .then(this.buildCenterEffect(1, 1, 2560f, 560f))
                .then(this.buildPositionAction(1, 0.4f)).then(buildRefreshAction(16, 1)).also(spawnAutoEffect(260))
                .then(buildControllerAction(-1, 260, 0, 11, 8, 0.5f)),
                this.buildScaleAnimation(16, 2, 1, 0.032F, 0.032F, 0.30004883f, -0.30004883f), 0.6F)
                .then(this.buildPositionAction(0, 0.4f))
                .endGroup().endGroup().endGroup().beginGroup().then(this.buildRefreshAction(16, 0))
                .then(this.buildControllerAction(-1, 260, 1, 9, 8, 0.5f))
                .then(this.buildControllerAction(-1, 260, 2, 9, 8, 0.25f))
                .then(this.buildControllerAction(-1, 260, 3, 9, 8, 0.25f)),
                this.buildControllerAction(-1, 260, 4, 9, 8, 0f), 0.4f)
                .then(this.buildControllerAction(-1, 260, 4, 9, 8, 0f)),
                this.buildMoveAnimation(14, 2, 1, 0.016F, 0.256F, 0f, -6f), 0.8f)
                .then(this.buildDecalAlpha(14, 4)),
                this.buildControllerAction(-1, 260, 4, 9, 8, 0f), 1.8f)
                .then(this.buildFadeAction(0.4f, 0f))
                .endGroup().endGroup().endGroup().beginGroup().endGroup()).attachTo(this.scene.timeline);
        // Must follow attachTo, since the sequence is built and attached in the expression above.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
