/*
 * Builds a skill's flash sequence and hands it to the scene. returnSelf1 assembles one chain in
 * which Chains.parallel runs the opening group (hidden state 18 on, tint rising from 0 to 0.8125,
 * a position action) and the move, effect and controller steps alongside a decal fade from 0 to
 * 0.8125. The steps that follow reverse that work: the tint and the decal return from 0.8125 to 0,
 * and hidden state 18 is cleared.
 */
package app.ui;

/** Skill effect that builds a tinted flash sequence and adds it to the scene. */
public final class ImageFilterBuilder extends SkillEffect {

    public ImageFilterBuilder(final Unit unit)
    {
        super(unit);
    }

    /**
     * Every call builds and starts a new chain and overwrites pendingSequence, then returns this
     * so the call can be chained.
     */
    @Override
    public final SkillEffect returnSelf1()
    {
        (this.pendingSequence = Chains.parallel(Chain.newChain()
        .open()
        .with(this.makeHiddenAction(18, true))
        .andThen(this.applyTint(4, 0, 0.0F, 0.8125F, 0.025F))
        .with(this.makeFlagAction(0, false))
        .andThen(this.buildPositionAction(1, 0.4F))
        .close()
        .open()
        .andThen(this.buildMoveAction((byte) 2, (short) 1488, 1, 16, 0.0F, 0.546875F, this.caster))
        .andThen(this.buildMoveAction((byte) 2, (short) 1488, 1, 16, 500.0F, 0.78125F, this.caster))
        .andThen(this.buildMoveAction((byte) 2, (short) 1709, 2, 16, 333.33334F, 0.9921875F, this.caster))
        .andThen(this.buildMoveAction((byte) 2, (short) 1449, 2, 16, 416.66666F, 0.625F, this.caster))
        .with(this.spawnAutoEffect(0x1F3))
        .andThen(this.buildControllerAction(-1, 0x1F3, 0, 11, 8, 0.5F))
        .andThen(this.buildControllerAction(-1, 0x1F3, 1, 11, 8, 0.125F))
        .andThen(this.buildControllerAction(-1, 0x1F3, 2, 11, 8, 0.5F))
        .andThen(this.buildRefreshAction(16, 1))
        .andThen(this.buildMoveAnimation(16, 2, 4, 0.0F, 0.032F, 0.19995117F, 0.0F)),
                this.buildDecalFade(16, 0.25F, 0.0F, 0.8125F, BinaryDecoding.rgb555ToColor(0x7FFF)))
        .with(this.makeFlagAction(0, true))
        .andThen(this.buildRefreshAction(16, 0))
        .andThen(this.applyTint(4, 0, 0.8125F, 0.0F, 0.025F))
        .andThen(this.buildDecalFade(16, 0.25F, 0.8125F, 0.0F, BinaryDecoding.rgb555ToColor(0x7FFF)))
        .andThen(this.buildFadeAction(0.4F, 0.0F))
        .with(this.makeHiddenAction(18, false))
        .close()
        .open()
        .close()).start(this.scene.timeline);
        // The scene is given the chain only after start has run it on the scene timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
