package app.ui;

/**
 * Placeholder for the animation that OpcodeE5Effect (the source's teammates and the other side's
 * units) queues here: the code doesn't give this class's own behaviour (missing art, and no key
 * joins it to a written animation), so it plays none and the battle goes on at once.
 */
public final class UnitGroups extends SkillEffect {
    public UnitGroups(final Unit source, final Unit[] sameTeam, final Unit[] enemies) {
        super(source);
        Unit[] all = java.util.Arrays.copyOf(sameTeam, sameTeam.length + enemies.length);
        System.arraycopy(enemies, 0, all, sameTeam.length, enemies.length);
        setTargets(all);
    }
}
