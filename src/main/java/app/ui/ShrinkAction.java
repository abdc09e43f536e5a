package app.ui;

/**
 * Placeholder for an entry animation that ActionTask starts for a unit's ball kind: the code
 * doesn't give this class's own behaviour (missing art, and no key joins it to a written
 * animation), so it plays none and the battle goes on at once.
 */
public final class ShrinkAction extends SkillEffect {
    public ShrinkAction(final Unit caster) {
        super(caster);
    }
}
