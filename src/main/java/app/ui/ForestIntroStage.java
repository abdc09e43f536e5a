/*
 * Builds one long sequence that reads from the inside out. A first group moves the caster, centres
 * an effect, positions, calls makeHiddenAction(18, true), and starts a tint, a decal fade and a
 * refresh before spawning effect 719. Four insertAt calls and a join then wrap that chain with
 * more controller actions of effect 719. combineChains adds a scale animation, and withFinal adds
 * a fade action.
 */
package app.ui;

public final class ForestIntroStage extends SkillEffect {

    public ForestIntroStage(Unit caster) {
        super(caster);
    }

    /**
     * Each setting is later paired with its mirror in the same chain: makeHiddenAction(18, true)
     * with (18, false), buildRefreshAction(16, 1) with (16, 0), and the tint and decal fade from 0
     * to 0.5 with the same calls from 0.5 to 0. The floats given to the insertAt calls run 0.2,
     * 1.4, 1.6 and 2.6 from the innermost out. 253 / 256f is 0.98828125, and 4000 / 3f is about
     * 1333.3.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Pipeline2.withFinal(
            ChainCombiner.combineChains(
                Chains.join(
                    Chains.insertAt(
                        Chains.insertAt(
                            Chains.insertAt(
                                Sequence.insertAt(
                                    Chain.create().beginGroup()
                                        .add(this.buildMoveAction((byte)2, (short)1818, 0, 16, 0.0f, 253 / 256f, this.caster))
                                        .add(this.buildCenterEffect(0, 0, 0, 800.0f))
                                        .add(this.buildMoveAction((byte)2, (short)1376, 0, 16, 2500 / 3f, 0.0f, this.caster))
                                        .add(this.buildPositionAction(1, 0.4f))
                                        .then(this.makeHiddenAction(18, true)).end()
                                        .beginGroup().add(this.applyTint(2, 31, 0, 0.5f, 0.075f))
                                        .add(this.buildDecalFade(16, 1.25f, 0, 0.5f, BinaryDecoding.rgb555ToColor(31)))
                                        .add(this.buildRefreshAction(16, 1))
                                        .then(this.spawnAutoEffect(719))
                                        .add(this.buildControllerAction(-1, 719, 0, 11, 8, 0.25f)),
                                    this.buildControllerAction(-1, 719, 2, 11, 8, 0.5f),
                                    0.2f
                                ).add(this.buildMoveAction((byte)2, (short)1561, 1, 16, 0.0f, 253 / 256f, this.caster))
                                .add(this.buildMoveAction((byte)2, (short)1907, 2, 16, 0.0f, 253 / 256f, this.caster))
                                .add(this.buildMoveAction((byte)2, (short)1907, 1, 16, 4000 / 3f, 253 / 256f, this.caster)),
                                this.buildControllerAction(-1, 719, 1, 11, 8, 0),
                                1.4f
                            ).add(this.buildScaleAnimation(16, 2, 23, 0, 0.064f, 0.100097656f, -0.100097656f)),
                            this.buildControllerAction(-1, 719, 2, 11, 8, 0.5f),
                            1.6f
                        ),
                        this.buildControllerAction(-1, 719, 0, 11, 8, 0),
                        2.6f
                    ).add(this.buildControllerAction(-1, 719, 3, 11, 8, 0.5f)),
                    this.buildControllerAction(-1, 719, 1, 11, 8, 0.25f)
                ).add(this.applyTint(2, 31, 0.5f, 0, 0.075f))
                .add(this.buildDecalFade(16, 0.75f, 0.5f, 0, BinaryDecoding.rgb555ToColor(31))),
                this.buildScaleAnimation(16, 2, 1, 0, 0.032f, 0.100097656f, -0.100097656f)
            ).add(this.buildRefreshAction(16, 0)).then(this.makeHiddenAction(18, false)),
            this.buildFadeAction(0.4f, 0.0f)
        )).runOn(Pipeline3.defaultTarget);
        // Registers the sequence after runOn has been called on it with Pipeline3.defaultTarget.
        Pipeline3.track(this.pendingSequence);
        return this;
    }
}
