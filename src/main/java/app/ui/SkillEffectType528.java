package app.ui;

/**
 * Placeholder for the move animation that PacketRegistry2 registers under this name: the code doesn't
 * hold it (missing art), so it plays none and the move goes on at once.
 */
public final class SkillEffectType528 extends SkillEffect {
    public SkillEffectType528(final Unit unit) {
        super(unit);
    }
}
