/*
 * Builds a skill animation bracketed by makeHiddenAction(18, true), set beside the opening
 * position step, and makeHiddenAction(18, false), set beside the final decal fade. Between these,
 * move actions and centre effects alternate. Effect 630 is spawned and its controllers 0 to 4 are
 * driven, the last two joined through combineChains. A decal fades in and back out with one rgb555
 * colour. The chain is attached to the scene timeline and registered as pending.
 */
package app.ui;

public final class SceneBuilderTwo2 extends SkillEffect {

    public SceneBuilderTwo2(final Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The inner combineChains joins the opening block with controller 3, whose last argument
        // is 0.0, where every other controller call here uses 0.5. The outer combineChains joins
        // that result, two move actions with id 1848 and their centre effects, and the decal
        // fade-in with controller 4. The decal fade-out, the second hide call and the final fade
        // follow the outer combination, and a trailing empty begin/end pair closes the chain.
        this.pendingSequence =
                ChainCombiner.combineChains(
                        ChainCombiner.combineChains(
                                Chain.create()
                                        .begin()
                                        .then(this.buildPositionAction(0, 0.4f))
                                        .also(this.makeHiddenAction(18, true))
                                        .end()
                                        .begin()
                                        .then(
                                                this.buildMoveAction(
                                                        (byte) 2,
                                                        (short) 1875,
                                                        1,
                                                        14,
                                                        0.0f,
                                                        0.859375f,
                                                        this.caster))
                                        .then(
                                                this.buildMoveAction(
                                                        (byte) 2,
                                                        (short) 1376,
                                                        1,
                                                        14,
                                                        1333.3334f,
                                                        0.0f,
                                                        this.caster))
                                        .then(this.buildCenterEffect(1, 1, 1040.0f, 240.0f))
                                        .then(
                                                this.buildMoveAction(
                                                        (byte) 2,
                                                        (short) 1678,
                                                        2,
                                                        14,
                                                        166.66667f,
                                                        0.546875f,
                                                        this.caster))
                                        .also(this.spawnAutoEffect(630))
                                        .then(this.buildControllerAction(-1, 630, 0, 9, 8, 0.5f))
                                        .then(this.buildControllerAction(-1, 630, 1, 9, 8, 0.5f))
                                        .then(this.buildControllerAction(-1, 630, 2, 9, 8, 0.5f)),
                                this.buildControllerAction(-1, 630, 3, 9, 8, 0.0f))
                        .then(
                                this.buildMoveAction(
                                        (byte) 2,
                                        (short) 1848,
                                        2,
                                        14,
                                        0.0f,
                                        0.9375f,
                                        this.caster))
                        .then(this.buildCenterEffect(2, 1, 240.0f, 640.0f))
                        .then(
                                this.buildMoveAction(
                                        (byte) 2,
                                        (short) 1848,
                                        1,
                                        14,
                                        83.333336f,
                                        0.46875f,
                                        this.caster))
                        .then(this.buildCenterEffect(1, 1, 320.0f, 640.0f))
                        .then(
                                this.buildDecalFade(
                                        14,
                                        0.75f,
                                        0.0f,
                                        0.75f,
                                        BinaryDecoding.rgb555ToColor(30))),
                        this.buildControllerAction(-1, 630, 4, 9, 8, 0.5f))
                .then(
                        this.buildDecalFade(
                                14,
                                0.75f,
                                0.75f,
                                0.0f,
                                BinaryDecoding.rgb555ToColor(30)))
                .also(this.makeHiddenAction(18, false))
                .then(this.buildFadeAction(0.4f, 0.0f))
                .end()
                .begin()
                .end();
        // Attaches and registers the finished chain, then returns this for further calls.
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
