/*
 * Assembles a one-shot animation sequence for a skill effect and hands it to the scene. Its one
 * method chains tint, flag, move, center-effect, controller, decal and fade actions and wraps that
 * chain in timed joins. It then binds the result to the scene timeline and registers it as the
 * scene's pending chain. Every move action is given the caster passed to the constructor.
 */
package app.ui;

public final class CutsceneBuilder extends SkillEffect {

    /**
     * The caster goes to the superclass, and returnSelf1 reads the caster field for each move
     * action.
     */
    public CutsceneBuilder(Unit caster) {
        super(caster);
    }

    /**
     * The inner chain is handed to ChainFactory.create together with a second controller action
     * and 1.0. Three Sequence.join layers then add an action each with 1.4, 2.0 and 2.72, and
     * Chains.of adds a final tint before the closing steps. Opening and closing steps mirror each
     * other: flags 1, 0, 2 go false, false, true and later true, true, false. Tints 2 and 3 run 0
     * to 1 and 1 to 0, then the reverse. Refresh 16 is set to 1 and later 0, and the decal fades 0
     * to 0.75, then 0.75 to 0. bind is called on the same object assigned to pendingSequence.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.of(
                Sequence.join(Sequence.join(Sequence.join(ChainFactory.create(ChainCombiner.combineChains(Chain.create()
                                .beginParallel()
                                .andThen(buildPositionAction(0, 0.4f)),
                                applyTint(2, 0, 0.0f, 1.0f, 0.025f))
                                .andThen(applyTint(3, 0, 1.0f, 0.0f, 0.025f))
                                .or(makeWhiteTintAction(18))
                                .andThen(buildDelayAction(2, 8, 8, 0.016f))
                                .or(makeFlagAction(1, false))
                                .or(makeFlagAction(0, false))
                                .or(makeFlagAction(2, true))
                                .andThen(buildMoveAction((byte) 2, (short) 0x5A5, 1, 14, 0.0f, 0.8984375f, caster))
                                .andThen(buildMoveAction((byte) 2, (short) 0x560, 1, 14, 916.6667f, 0.0f, caster))
                                .andThen(buildCenterEffect(1, 0, 0.0f, 800.0f))
                                .or(spawnAutoEffect(344))
                                .andThen(buildControllerAction(-1, 344, 1, 9, 8, 0.5f))
                        , buildControllerAction(-1, 344, 2, 9, 11, 0.5f)
                        , 1.0f)
                        .andThen(buildPositionAction(1, 0.8f))
                        .andThen(buildMoveAction((byte) 2, (short) 0x57F, 2, 14, 0.0f, 0.8984375f, caster))
                        .andThen(buildMoveAction((byte) 2, (short) 0x560, 2, 14, 1333.3334f, 0.0f, caster))
                        .andThen(buildMoveAction((byte) 2, (short) 0x591, 1, 14, 0.0f, 0.703125f, caster))
                        .andThen(buildMoveAction((byte) 2, (short) 0x560, 1, 14, 1333.3334f, 0.0f, caster))
                        .andThen(buildCenterEffect(1, 0, 0.0f, 1280.0f))
                        .andThen(buildCenterEffect(1, 1, 960.0f, 320.0f))
                        .andThen(buildCenterEffect(2, 1, 960.0f, 320.0f))
                        , buildCenterEffect(2, 0, 0.0f, 1280.0f)
                        , 1.4f)
                        .andThen(buildDecalFade(16, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(0x7FFF)))
                        .andThen(buildControllerAction(-1, 344, 0, 11, 8, 0.5f))
                        .andThen(buildMoveAction((byte) 2, (short) 0x58C, 0, 16, 0.0f, 0.9921875f, caster))
                        .andThen(buildMoveAction((byte) 2, (short) 0x58C, 0, 16, 166.66667f, 0.9921875f, caster))
                        .andThen(buildMoveAction((byte) 2, (short) 0x58C, 0, 16, 333.33334f, 0.9921875f, caster))
                        .andThen(buildMoveAction((byte) 2, (short) 0x58C, 0, 16, 500.0f, 0.9921875f, caster))
                        .andThen(buildRefreshAction(16, 1))
                        .andThen(buildScaleAnimation(16, 2, 8, 0.016f, 0.032f, 0.30004883f, -0.19995117f))
                        , buildMoveAnimation(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0.0f), 2.0f)
                        , buildDecalFade(16, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(0x7FFF))
                        , 2.72f)
                        , applyTint(3, 0, 0.0f, 1.0f, 0.05f))
                        .andThen(applyTint(2, 0, 1.0f, 0.0f, 0.025f))
                        .or(makeFlagAction(1, true))
                        .or(makeFlagAction(0, true))
                        .or(makeFlagAction(2, false))
                        .andThen(buildRefreshAction(16, 0))
                        .andThen(buildFadeAction(0.4f, 0.0f))
                        .end()
                        .beginParallel()
                        .end()).bind(this.scene.timeline);
        // The scene gets the object just stored in pendingSequence, so the assignment above has to
        // come first.
        this.scene.setPendingChain(this.pendingSequence);
        // Returns this so the caller can keep using the effect.
        return this;
    }

}
