/*
 * Builds one skill's animation as a chain of actions and installs it on the scene. returnSelf1
 * opens with a tint and a position step, spawns effect 692 and drives its controllers, and plays
 * three move actions. It then refreshes and scales, and closes with refresh and tint steps that
 * mirror the opening ones. The whole chain is merged with a fade action. The result is stored in
 * pendingSequence, attached to the scene timeline and registered as the scene's pending chain.
 */
package app.ui;

public final class SceneBuilderOne2 extends SkillEffect {

    public SceneBuilderOne2(final Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The closing applyTint swaps the opening call's 0.0 and 0.5 arguments, and
        // buildRefreshAction(16, 1) is later matched by (16, 0). Controllers 3 and 4 are driven
        // before the move actions and controllers 0 and 1 after the scale step. Controller 2 joins
        // through combineChains rather than through the chain itself.
        this.pendingSequence =
                Pipeline2.merge(
                        ChainCombiner.combineChains(
                                Chain.create()
                                        .begin()
                                        .then(this.applyTint(2, 0, 0.0f, 0.5f, 0.075f))
                                        .then(this.buildPositionAction(1, 0.4f))
                                        .also(this.spawnAutoEffect(692))
                                        .then(this.buildControllerAction(-1, 692, 3, 11, 8, 0.5f))
                                        .then(this.buildControllerAction(-1, 692, 4, 11, 8, 0.5f))
                                        .then(
                                                this.buildMoveAction(
                                                        (byte) 2,
                                                        (short) 1759,
                                                        3,
                                                        16,
                                                        166.66667f,
                                                        0.3125f,
                                                        this.caster))
                                        .then(
                                                this.buildMoveAction(
                                                        (byte) 2,
                                                        (short) 1522,
                                                        1,
                                                        16,
                                                        1000.0f,
                                                        0.390625f,
                                                        this.caster))
                                        .then(
                                                this.buildMoveAction(
                                                        (byte) 2,
                                                        (short) 1491,
                                                        2,
                                                        16,
                                                        666.6667f,
                                                        0.9921875f,
                                                        this.caster))
                                        .then(this.buildRefreshAction(16, 1))
                                        .then(
                                                this.buildScaleAnimation(
                                                        16,
                                                        2,
                                                        1,
                                                        0.0f,
                                                        0.032f,
                                                        0.100097656f,
                                                        -0.100097656f))
                                        .then(this.buildControllerAction(-1, 692, 0, 11, 8, 0.5f))
                                        .then(this.buildControllerAction(-1, 692, 1, 11, 8, 0.5f)),
                                this.buildControllerAction(-1, 692, 2, 11, 8, 0.5f))
                                .then(this.buildRefreshAction(16, 0))
                                .then(this.applyTint(2, 0, 0.5f, 0.0f, 0.075f)),
                        this.buildFadeAction(0.4f, 0.0f));
        // The freshly built sequence replaces any earlier pendingSequence value before it is
        // attached to the timeline and handed to the scene.
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        // Returns this so callers can keep calling methods on the effect.
        return this;
    }
}
