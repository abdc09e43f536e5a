/*
 * Builds one chain for effect 556 and registers it with Pipeline3. Caster moves and two controller
 * actions run paired with a decal fade whose third and fourth arguments go from 0 to 0.75. A fade
 * action follows, and a second decal fade takes the values from 0.75 back to 0.
 */
package app.ui;

/**
 * Builds and registers the fusion effect sequence with decal fades on both ends.
 */
public final class SkillEffectType381 extends SkillEffect {

    public SkillEffectType381(final Unit caster) {
        super(caster);
    }

    /**
     * The inner combineChains pairs the base chain, scaled by 0.4, with the rising decal fade, and
     * the fade action is appended after that pair. Pipeline2.combine then adds the falling decal
     * fade, which uses the same color argument.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Pipeline2.combine(ChainCombiner.combineChains(CdFactory.createScaled(0.4f).then(
                                               super.buildMoveAction((byte)2, (short)1474, 1, 14, 0.0f, 0.625f, caster))
                                         .then(super.buildMoveAction((byte)2, (short)1784, 2, 14, 0.0f, 0.859375f, caster))
                                         .then(super.buildMoveAction((byte)2, (short)1509, 1, 14, 666.6667f, 0.546875f, caster)).with(spawnAutoEffect(556))
                                         .then(super.buildControllerAction(-1, 556, 0, 9, 8, 0.5f))
                                         .then(super.buildControllerAction(-1, 556, 1, 9, 8, 0.5f)),
               super.buildDecalFade(14, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(32767))).then(
                                   super.buildFadeAction(0.4f, 0.0f)),
                               super.buildDecalFade(14, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(32767))
        )).attachTo(Pipeline3.defaultLayer);
        // Registered only after the full pipeline is built and attached.
        Pipeline3.register(pendingSequence);
        // Returns this same effect, and each call builds and registers a fresh sequence.
        return this;
    }
}
