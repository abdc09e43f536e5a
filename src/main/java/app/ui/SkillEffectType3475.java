/*
 * Builds one chain in which a layer 14 decal fade from 0 to 0.625 opens three moves, a move and a
 * scale animation, effect 3475 and its controller steps 0 to 2. ChainCombiner.combineChains joins
 * controller step 3, after which the decal fades back from 0.625 to 0. The chain ends with an
 * empty group, is attached to scene.timeline and is registered with the scene.
 */
package app.ui;

public final class SkillEffectType3475 extends SkillEffect {
    public SkillEffectType3475(Unit unit) {
        super(unit);
    }

    /**
     * The assignment sits inside the attach call, so pendingSequence holds the same chain that is
     * attached.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(
                Chain.create()
                        .beginGroup()
                        .append(this.buildPositionAction(0, 0.4F))
                        .endGroup()
                        .beginGroup()
                        .append(this.buildDecalFade(14, 0.5F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(32767)))
                        .append(this.buildMoveAction((byte) 2, (short) 1410, 1, 14, 0, 0.546875F, this.caster))
                        .append(this.buildMoveAction((byte) 2, (short) 1556, 2, 14, 0, 0.9921875F, this.caster))
                        .append(this.buildMoveAction((byte) 2, (short) 1556, 2, 14, 333.33334F, 0.9921875F, this.caster))
                        .append(this.buildMoveAnimation(14, 2, 6, 0.0F, 0.048F, 1.0F, 0.0F))
                        .append(this.buildScaleAnimation(14, 2, 1, 0.0F, 0.48F, 0.19995117F, -0.19995117F))
                        .appendTrigger(this.spawnAutoEffect(3475))
                        .append(this.buildControllerAction(-1, 3475, 0, 9, 8, 0.25F))
                        .append(this.buildControllerAction(-1, 3475, 1, 9, 8, 0.25F))
                        .append(this.buildControllerAction(-1, 3475, 2, 9, 8, 0.25F)),
                this.buildControllerAction(-1, 3475, 3, 9, 8, 0.25F)
        ).append(this.buildDecalFade(14, 0.5F, 0.625F, 0, BinaryDecoding.rgb555ToColor(32767)))
                .append(this.buildFadeAction(0.4F, 0.0F))
                .endGroup()
                .beginGroup()
                .endGroup()
        ).attach(this.scene.timeline);
        // Registration comes after attach, so the scene receives a chain that is already on its
        // timeline.
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
