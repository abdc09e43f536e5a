/*
 * Plays a skill effect as a single chain, which is then handed to the scene's timeline. In
 * parallel, it runs a decal fade and a custom effect named "fever_dreams_proc". After a 0.8 pause,
 * a second decal fade runs with its second and third arguments swapped.
 */
package app.ui;

public final class FeverDreamsEffect extends SkillEffect {

    public FeverDreamsEffect(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain sequence = Chain.create().beginParallel()
                .then(buildDecalFade(14, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(31)))
                .or(makeCustomEffectNamed("fever_dreams_proc")).build()
                .pushPause(0.8F)
                .then(buildDecalFade(14, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(31)));
        // The chain is kept on the effect, attached to the scene timeline, and only then
        // registered as the scene's pending chain.
        this.pendingSequence = sequence;
        sequence.attach(super.scene.timeline);
        super.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    @Override
    public final boolean canPlay(boolean var1) {
        // Returns false whatever the argument is.
        return false;
    }

}
