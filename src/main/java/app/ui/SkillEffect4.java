package app.ui;

/**
 * Skill Effect Instruction (SEI) that applies an {@link Effect} from a source unit to a target unit
 * via {@link BattleScreen2#applyAction}.
 */
public final class SkillEffect4 extends CommandHandler {

    public final CacheKey2 primaryTarget;
    public CacheKey2 target;
    public final Effect effect;

    /**
     * Constructs a new skill effect instruction instance.
     *
     * @param primaryTarget Key of the source unit.
     * @param target Key of the target unit.
     * @param effect The effect to apply.
     */
    public SkillEffect4(CacheKey2 primaryTarget, CacheKey2 target, Effect effect) {
        this.primaryTarget = primaryTarget;
        this.target = target;
        this.effect = effect;
    }

    /**
     * Looks up both units and applies the effect.
     *
     * @param h The battle screen executing the instruction.
     */
    @Override
    public final void handle(BattleScreen2 h) {
        // The effect may redirect to another target
        if (effect.hasFlag((byte) 1)) {
            // The redirect overwrites the stored target, so later runs of this instruction use the
            // new target too.
            target = effect.targetId;
        }

        Battle bu = h.battle;
        Unit ql = bu.findByKey(target);

        // A missing target is only an error for effects that require one; others go on with a null
        // target.
        if (ql == null && effect.isActive()) {
            h.queueDialogue("[ERR_SEI] Error finding target for SkillEffect " + effect, "", null);
            return;
        }

        // Falls back to the target when the source cannot be found
        Unit bt2 = bu.findByKey(primaryTarget);

        if (bt2 == null) {
            // With no source found, the target acts on itself; both may be null when no target is
            // required.
            bt2 = ql;
        }

        // Source first, then target.
        h.applyAction(bt2, ql, effect, false, false, (short) 0, false, null);
    }
}
