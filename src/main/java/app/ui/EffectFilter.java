package app.ui;

/**
 * A filter over an effect that says whether it accepts (AlwaysAcceptingFilter, which names its base
 * Message, the code's name of an unrelated battle action): the code doesn't give this base; it
 * keeps the effect it was made for, and each filter answers accepts.
 */
public abstract class EffectFilter {
    public final SkillEffect source;

    public EffectFilter(SkillEffect source) {
        this.source = source;
    }

    public abstract boolean accepts();
}
