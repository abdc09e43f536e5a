/*
 * Builds a unit's spawn effect as one timed chain, keeps it in pendingSequence and hands it to the
 * scene. The chain opens with a position action, a refresh with 1 and a tint. It closes with a
 * scale, a fade, the same tint with its third and fourth arguments swapped, and a refresh with 0.
 */
package app.ui;

public final class SpawnSequenceA extends SkillEffect {
    public SpawnSequenceA(Unit unit) {
        super(unit);
    }
/**
 * After scheduleAt places a controller copy at 0.2, each enclosing Sequence.insertAt adds one
 * action 0.2 later, up to 1.2. That is a move action at 0.4 and copies with 11, 9 after it, while
 * copies with 9, 11 are chained in between.
 */
@Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.append(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(ChainFactory.scheduleAt(Chain.create().begin().then(this.buildPositionAction(0, 0.25F))
                .then(this.buildRefreshAction(16, 1)).then(this.applyTint(2, 0, 0.0F, 0.625F, 0.075F))
                .alongside(spawnAutoEffect(559)).then(this.buildControllerCopy(559, 0, 9,
                        11, 0.5F, 360.0F)), this.buildControllerCopy(559, 0, 11,
                9, 0.5F, 360.0F), 0.2F).then(this.buildControllerCopy(559, 0,
                9, 11, 0.5F, 360.0F)).then(this.buildControllerCopy(559, 0,
                11, 9, 0.5F, 360.0F))
                .then(this.buildMoveAction((byte) 2, (short) 1884, 1, 14, 0.0F, 0.625F, caster))
                .then(this.buildCenterEffect(1, 1,
                        1280.0F, 320.0F)).then(this.buildMoveAction((byte) 2, (short) 1782, 2, 14, 0.0F, 0.78125F, caster)), this.buildMoveAction((byte) 2, (short) 1782,
                2, 14, 800.0F, 0.78125F, caster), 0.4F).then(this.buildControllerCopy(559, 0,
                9, 11, 0.5F, 360.0F)), this.buildControllerCopy(559, 0,
                11, 9, 0.5F, 360.0F), 0.6F).then(this.buildPositionAction(1,
                0.3F)).then(this.buildControllerCopy(559, 0,
                9, 11, 0.5F, 360.0F)), this.buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F), 0.8F)
                .then(this.buildControllerCopy(559, 0, 9, 11, 0.5F, 360.0F)), this.buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F),
                1.0F).then(this.buildControllerCopy(559, 0, 9, 11, 0.5F, 360.0F)),
                this.buildControllerCopy(559, 0, 11, 9, 0.5F, 360.0F),
                1.2F).then(this.buildScaleAnimation(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)),
                this.buildFadeAction(0.25F, 0.0F)).then(this.applyTint(2, 0, 0.625F, 0.0F, 0.075F))
                .then(this.buildRefreshAction(16, 0)).end().begin()
                .end()).attachTo(this.scene.timeline);
        // The scene gets the same chain that is already attached to its timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
