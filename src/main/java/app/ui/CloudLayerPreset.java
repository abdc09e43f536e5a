/*
 * Builds one grouped animation chain for the caster and hands it to the scene. An opening group
 * tints and positions. A second group makes six timed moves of the caster and then triggers effect
 * 460, merged with a controller action. It closes with a reverse tint and a fade.
 */
package app.ui;

public final class CloudLayerPreset extends SkillEffect {
    public CloudLayerPreset(Unit unit) {
        super(unit);
    }

    /**
     * The chain is stored in pendingSequence and attached to the scene timeline in one expression.
     * The closing tint mirrors the opening one: its alpha-like arguments run 0.75 to 0 instead of
     * 0 to 0.75. The method returns this.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(
                Chain.create()
                        .beginGroup()
                        .append(this.applyTint(4, 0, 0, 0.75F, 0.1F))
                        .append(this.buildPositionAction(0, 0.4F))
                        .endGroup()
                        .beginGroup()
                        .append(this.buildMoveAction((byte) 2, (short) 1461, 1, 14, 0, 0.625F, this.caster))
                        .append(this.buildMoveAction((byte) 2, (short) 1461, 2, 14, 83.333336F, 0.3125F, this.caster))
                        .append(this.buildMoveAction((byte) 2, (short) 1461, 2, 14, 583.3333F, 0.234375F, this.caster))
                        .append(this.buildMoveAction((byte) 2, (short) 1461, 1, 14, 666.6667F, 0.1171875F, this.caster))
                        .append(this.buildMoveAction((byte) 2, (short) 1461, 1, 14, 1050.0F, 0.078125F, this.caster))
                        .append(this.buildMoveAction((byte) 2, (short) 1461, 2, 14, 1133.3334F, 0.0390625F, this.caster))
                        .appendTrigger(this.spawnAutoEffect(460)),
                this.buildControllerAction(-1, 460, 0, 9, 8, 0.5F)
        ).append(this.applyTint(4, 0, 0.75F, 0.0F, 0.1F))
                .append(this.buildFadeAction(0.4F, 0.0F))
                .endGroup()
                .beginGroup()
                .endGroup()
        ).attach(this.scene.timeline);
        // This runs after attach, so the scene receives a chain that is already bound to its
        // timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
