package app.ui;

/**
 * The code doesn't give this class: SkillCommandField's owner, of which it reads only the index
 * that its "//setskill" command names after the move slot (the party slot of the card).
 */
public final class SkillSearchField {
    public final int index;

    public SkillSearchField(int index) {
        this.index = index;
    }
}
