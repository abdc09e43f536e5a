package app.ui;

/**
 * Placeholder for the move animation that PacketRegistry2 registers under this name (ids 1056 and 1087,
 * both built with false): the code doesn't hold it (missing art), so it plays none and the move goes
 * on at once. What the flag switches is not in the code either.
 */
public final class SkillEffectType1056 extends SkillEffect {
    public SkillEffectType1056(final Unit unit, final boolean flag) {
        super(unit);
    }
}
