/*
 * Builds the animation for this move in returnSelf1 and hands it to the scene. A positioning group
 * comes first. A second group follows with moves, center effects, a spawn of auto effect 418 and
 * controller actions on it; this is merged with a scale animation. Refresh 16 is set to 1 before
 * the merge and back to 0 after it, followed by a fade and an empty closing group. The result is
 * kept in pendingSequence, bound to scene.timeline and set as the scene's pending chain, and the
 * same object is returned.
 */
package app.ui;

public final class SkillEffectType252 extends SkillEffect {

    public SkillEffectType252(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Chains.merge takes two arguments: the chain up to the 0.6 delay with its newly opened
        // group, and the scale animation. The refresh, fade and group closings after the merge act
        // on its result, not on the first argument. Controller actions on 418 use indices 0 to 14
        // and then 16, all with 11, 8 and 0.5, so adding or removing one changes only that index.
        this.pendingSequence = Chains.merge(Chain.create().beginGroup().add(this.buildPositionAction(1, 0.4f))
                .endGroup().beginGroup()
                .add(this.buildMoveAction((byte) 2, (short) 1422, 1, 16, 666.6667f, 0.9921875f, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1713, 2, 16, 83.333336f, 0.390625f, this.caster))
                .add(this.buildCenterEffect(2, 0, 64.0f, 192.0f))
                .add(this.buildCenterEffect(2, 1, 240.0f, 80.0f))
                .add(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 333.33334f, 0.0f, this.caster))
                .attach(this.spawnAutoEffect(418))
                .add(this.buildControllerAction(-1, 418, 0, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 1, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 2, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 3, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 4, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 5, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 6, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 7, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 8, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 9, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 10, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 11, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 12, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 13, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 14, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 418, 16, 11, 8, 0.5f))
                .add(this.buildRefreshAction(16, 1))
                .then().delay(0.6f).beginGroup(),
                this.buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, -0.30004883f, 0.30004883f))
                .add(this.buildRefreshAction(16, 0))
                .add(this.buildFadeAction(0.4f, 0.0f))
                .endGroup().beginGroup()
                .endGroup();
        // The sequence is bound to the clock before it is registered.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
