package app.ui;

/**
 * Placeholder for move 21's animation (PacketRegistry2 named it ModelBuilder, which is the 3D model
 * builder elsewhere): the code doesn't hold it (missing art), so it plays none and the move goes on at once.
 */
public final class SkillEffectType21 extends SkillEffect {
    public SkillEffectType21(final Unit unit) {
        super(unit);
    }
}
