/*
 * Builds the caster's skill sequence. After a position action, refresh 14 turns on and a decal
 * fades from 0 to 0.75, followed by a scale animation, auto effect 237 with two controllers, three
 * moves and a centre effect. A second centre effect is combined in at 0.44. A decal fade from 0.75
 * back to 0, refresh 14 off and a fade close it, and the result is bound to the scene timeline and
 * passed to setPendingChain.
 */
package app.ui;

/**
 * Builds a second effect sequence for the caster, binds it to the scene sink, and attaches it to
 * play.
 */
public final class SkillEffectType74 extends SkillEffect {
    public SkillEffectType74(Unit u) { super(u); }

    /**
     * Both decal fades use the same colour and a 0.5 duration, so a change to one end means
     * changing the other.
     */
    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = Pipeline2.combine(ChainCombiner.combineChains(Chains.create(
                Chain.create().build()
                        .append(buildPositionAction(0, 0.4F)).end()
                        .build()
                        .append(buildRefreshAction(14, 1))
                        .append(buildDecalFade(14, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(13302)))
                        .append(buildScaleAnimation(14, 3, 1, 0.016F, 0.064F, -0.100097656F, -0.19995117F))
                        .orElse(spawnAutoEffect(237))
                        .append(buildControllerAction(-1, 237, 0, 9, 8, 0.25F))
                        .append(buildControllerAction(-1, 237, 1, 9, 8, 0.0F))
                        .append(buildMoveAction((byte) 2, (short) 1463, 1, 14, 0.0F, 0.625F, this.caster))
                        .append(buildMoveAction((byte) 2, (short) 1376, 1, 14, 666.6667F, 0.0F, this.caster))
                        .append(buildMoveAction((byte) 2, (short) 1456, 2, 14, 0.0F, 0.8984375F, this.caster))
                        .append(buildCenterEffect(1, 0, 0.0F, 640.0F)),
                buildCenterEffect(1, 1, 480.0F, 160.0F), 0.44F),
                buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(13302)))
                        .append(buildRefreshAction(14, 0)),
                buildFadeAction(0.4F, 0.0F))).bindTo(this.scene.timeline);
        // Attaching starts playback; the instance is returned for chaining.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
