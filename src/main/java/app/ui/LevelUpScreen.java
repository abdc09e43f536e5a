package app.ui;

/**
 * Placeholder for the level-up animation that StepRewardAction queues for a unit whose level
 * changed: the code doesn't give this class's own behaviour (missing art, and no key joins it to
 * a written animation), so it plays none and the battle goes on at once.
 */
public final class LevelUpScreen extends SkillEffect {
    public LevelUpScreen(final Unit caster) {
        super(caster);
    }
}
