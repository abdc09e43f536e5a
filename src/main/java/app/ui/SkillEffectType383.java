/*
 * Builds one chain for effect 558 and hands it to Pipeline3. It runs a position step, then caster
 * moves and controller actions on parts 0 to 3. A decal fade rises from 0 to 0.375 in its third
 * and fourth arguments and later falls back, before the fade action.
 */
package app.ui;

public final class SkillEffectType383 extends SkillEffect {
    public SkillEffectType383(Unit unit) {
        super(unit);
    }

    /**
     * Controller parts are added out of order: 2 and 0 first, 1 through merge, and 3 after that.
     * The two decal fades pass different color values, 15488 and 15680, so changing one leaves the
     * other as it is. The chain ends with an empty group that is opened and closed after the fade.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // The nesting runs inside out: insertAt adds the 1541 move at 0.6, merge adds controller
        // 1, and the outer combine appends the 1452 move.
        this.pendingSequence = ChainCombiner.combineChains(
                Chains.merge(
                    ChainFactory.insertAt(
                        Chain.create()
                            .beginGroup()
                            .add(buildPositionAction(0, 0.4F))
                            .endGroup()
                            .beginGroup()
                            .add(buildMoveAction((byte) 2, (short) 1504, 2, 14, 0.0F, 0.3125F, ((SkillEffect)this).caster))
                            .addEffect(spawnAutoEffect(558))
                            .add(buildControllerAction(-1, 558, 2, 9, 8, 0.5F))
                            .add(buildControllerAction(-1, 558, 0, 9, 8, 0.5F)),
                        buildMoveAction((byte) 2, (short) 1541, 1, 14, 0.0F, 0.859375F, ((SkillEffect)this).caster),
                    0.6F),
                buildControllerAction(-1, 558, 1, 9, 8, 0.5F))
                .add(buildControllerAction(-1, 558, 3, 9, 8, 0.5F))
                .add(buildDecalFade(14, 0.25F, 0.0F, 0.375F, BinaryDecoding.rgb555ToColor(15488))),
                buildMoveAction((byte) 2, (short) 1452, 2, 14, 0.0F, 0.5859375F, ((SkillEffect)this).caster))
            .add(buildDecalFade(14, 0.25F, 0.375F, 0.0F, BinaryDecoding.rgb555ToColor(15680)))
            .add(buildFadeAction(0.4F, 0.0F))
            .endGroup()
            .beginGroup()
            .endGroup();
        // The sequence has to be bound to the default target before it is scheduled.
        this.pendingSequence.bindTo(Pipeline3.defaultTarget);
        // Each call builds a new chain, overwrites pendingSequence and schedules it again.
        Pipeline3.schedule(this.pendingSequence);
        // Returns this instance rather than a new effect.
        return this;
    }
}
