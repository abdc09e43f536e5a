package app.ui;

/**
 * A card's contest effect, read by SkillEffectAction (its kind picks the text key kind.code + 310388).
 * The code doesn't give this class's own behaviour nor a record that holds it: written in its plainest
 * form with the member the caller reads.
 */
public final class ContestSkillEffect {
    public final Kind4 kind;

    public ContestSkillEffect(Kind4 kind) {
        this.kind = kind;
    }
}
