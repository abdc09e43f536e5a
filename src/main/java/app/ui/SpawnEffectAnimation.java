/*
 * Builds a unit's spawn animation as one chain and starts it: effect 729, then a parallel group of
 * refresh, decal fade, scale to 1.2 and two move actions, with an optional flash; then a sound and
 * a second group that reverses the fade and scales back to 1.0.
 */
package app.ui;

/** Spawn effect of a unit, built as a chain of actions. */
 public final class SpawnEffectAnimation extends SkillEffect {
    /** Whether the marker effect above the caster is added. */
    public final boolean withFlash;

     /** Whether the position action at the start and the fade at the end are added. */
     public final boolean withFade;

    public SpawnEffectAnimation(Unit source, boolean isAffectedByMaliEvo) {
        super(source);
        withFlash = isAffectedByMaliEvo;
        // Set only here, so every instance adds the opening position action and the closing fade.
        withFade = true;
    }

     @Override
    public SkillEffect returnSelf1() {
        final float panWarp;
        Chain sequence;
        // Stereo pan: the configured panning, positive on the caster side and negated otherwise;
        // panning 0.5 gives 0.5 or -0.5.
        panWarp = (isCasterSide() ? 1F : -1F) * GameConfig.battleSfxPanning;
        sequence = Chain.create().then(spawnAutoEffect(729)).parallel();
        pendingSequence = sequence;
        if (withFade) {
            sequence.add(buildPositionAction(0, 0.6F));
        }
        pendingSequence
            .add(buildRefreshAction(14, 1))
            .end()
            .parallel()
            .add(buildControllerAction(-1, 729, 0, 9, 8, 0F))
            .add(buildDecalFade(14, 0.5F, 0, 0.5F, BinaryDecoding.rgb555ToColor(31)))
            .add(buildScaleAnimation(14, 1, 2, 0.016F, 0.228F, 1.2F, 1.2F))
            .add(buildMoveAction((byte) 2, (short) 1412, 0, 14, 100F, 1F, caster))
            .add(buildMoveAction((byte) 2, (short) 1440, 0, 14, 950F, 1F, caster));
        // Nested sequence inside the open parallel group, so the flash begins one second after the
        // group starts.
        if (withFlash) {
            pendingSequence.sequence()
                .delay(1F)
                .then(SkillEffect.makeSignedEffect((short) 1557, this.caster.getSide()))
                .end();
        }
        pendingSequence
            .end()
            .then(Action3.of((chain, widget) -> {
                GameGlobals.screenManager.playSound((byte) 2, (short) 1, this.caster.getPitch(), true, panWarp, 0.6F, 1F, 200);
            }))
            .parallel()
            .add(buildRefreshAction(14, 0))
            .add(buildDecalFade(14, 0.5F, 0.5F, 0, BinaryDecoding.rgb555ToColor(31)))
            .add(buildScaleAnimation(14, 1, 2, 0.016F, 0.228F, 1.0F, 1.0F))
            .end();
        if (withFade) {
            pendingSequence.add(buildFadeAction(0.4F, 0F));
        }
        // Started before being handed to the scene as its pending chain.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
