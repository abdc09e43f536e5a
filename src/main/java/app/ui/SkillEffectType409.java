/*
 * Builds and attaches a sequence for the caster that is framed by a tint: ChainJoiner.join starts
 * it with tint 4 from 0.0 to 0.625, and Pipeline2.combine ends it with the tint back at 0.0.
 * Between them it plays four sprite moves and a 1376 move at 1666.7, two centre effects, auto
 * effect 584 with four controller actions, and a scale animation appended with appendTimed at 0.6.
 */
package app.ui;

public final class SkillEffectType409 extends SkillEffect {

    public SkillEffectType409(Unit ql) {
        super(ql);
    }

    /**
     * Controller index 1 differs from the others, passing 9 and 0.25 where they pass 8 and 0.5;
     * position 1 comes before the spawn and position 0 after the scale animation.
     */
    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = Pipeline2.combine(ChainFactory.appendTimed(ChainJoiner.join(Chain.create().beginGroup(), applyTint(4, 0, 0.0F, 0.625F, 0.025F))
                .then(buildMoveAction((byte) 2, (short) 1421, 1, 0x10, 0f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 1, 0x10, 166.66667f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1504, 2, 0x10, 166.66667f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1480, 1, 0x10, 333.33334f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 0x10, 1666.6666f, 0, caster))
                .then(buildCenterEffect(1, 0, 320f, 480f))
                .then(buildCenterEffect(1, 1, 1120f, 480f))
                .then(buildPositionAction(1, 0.25f)).also(spawnAutoEffect(584))
                .then(buildControllerAction(-1, 584, 3, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 584, 2, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 584, 0, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 584, 1, 11, 9, 0.25f))
                .then(buildRefreshAction(16, 1)),
                buildScaleAnimation(16, 2, 1, 0.016F, 0.064F, -0.30004883f, 0.30004883f), 0.6F)
                .then(buildPositionAction(0, 0.25f)).endGroup().endGroup().endGroup().beginGroup()
                .then(buildFadeAction(0.25f, 0)).then(buildRefreshAction(16, 0)),
                applyTint(4, 0, 0.625F, 0.0F, 0.025F))).attachTo(this.scene.timeline);
        // The chain is attached to the scene root above and only starts once it is registered
        // here.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
