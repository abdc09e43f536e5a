package app.ui;

/**
 * Placeholder for the animation that OpcodeEEEffect (on the target) queues here: the code doesn't
 * give this class's own behaviour (missing art, and no key joins it to a written animation), so it
 * plays none and the battle goes on at once.
 */
public final class EffectSceneBuilder extends SkillEffect {
    public EffectSceneBuilder(final Unit unit) {
        super(unit);
    }

    public EffectSceneBuilder withTarget(final Unit target) {
        setTarget(target);
        return this;
    }
}
