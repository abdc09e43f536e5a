/*
 * Builds and starts a spark skill animation for a caster. returnSelf1 puts together a chain of
 * three parallel groups, schedules it on the scene timeline and registers it as the scene's
 * pending chain.
 */
package app.ui;

public final class SparkEffectBuilder2 extends SkillEffect {
    public SparkEffectBuilder2(Unit caster) {
        super(caster);
    }

    @Override
    public SkillEffect returnSelf1() {
        // In the first group, eight move actions on 1733 switch the third argument between 1 and
        // 2, while the fifth rises from 833.3333 to 1650 and the sixth falls from 0.9921875 to
        // 0.234375. Hidden action 18, set true in the first group, is set false in the second.
        // Refresh 14, set to 1 at the end of the first group, is set back to 0 in the second next
        // to a fade from 0.4 to 0. The third group is empty.
        this.pendingSequence = Chain.create().beginParallel()
                .then(this.buildMoveAction((byte)2, (short)1535, 1, 14, 0.0F, 0.3125F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1410, 2, 14, 0.0F, 0.9921875F, this.caster))
                .then(this.buildCenterEffect(2, 0, 0.0F, 480.0F))
                .then(this.buildCenterEffect(2, 1, 320.0F, 160.0F))
                .then(this.buildMoveAction((byte)2, (short)1733, 1, 14, 833.3333F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1733, 2, 14, 1033.3334F, 0.9921875F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1733, 1, 14, 1166.6666F, 0.78125F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1733, 2, 14, 1300.0F, 0.703125F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1733, 1, 14, 1400.0F, 0.46875F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1733, 2, 14, 1483.3334F, 0.390625F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1733, 1, 14, 1566.6666F, 0.3125F, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1733, 2, 14, 1650.0F, 0.234375F, this.caster))
                .parallel(this.makeHiddenAction(18, true))
                .then(this.buildPositionAction(0, 0.4F))
                .parallel(this.spawnAutoEffect(702))
                .then(this.buildControllerAction(-1, 702, 0, 9, 8, 0.5F))
                .then(this.buildControllerAction(-1, 702, 3, 9, 8, 0.5F))
                .then(this.buildControllerAction(-1, 702, 1, 9, 8, 0.5F))
                .then(this.buildControllerAction(-1, 702, 2, 9, 8, 0.125F))
                .then(this.buildRefreshAction(14, 1))
                .end().beginParallel()
                .then(this.buildFadeAction(0.4F, 0.0F))
                .then(this.buildRefreshAction(14, 0))
                .parallel(this.makeHiddenAction(18, false))
                .end().beginParallel()
                .end();
        // The chain is started before it is registered as pending; returning this lets calls be
        // chained.
        this.pendingSequence.runOn(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
