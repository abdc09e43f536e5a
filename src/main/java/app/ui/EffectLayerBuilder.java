/*
 * Builds one visual effect sequence and queues it on the scene. returnSelf1 assembles a chain of
 * grouped actions, keeps it in pendingSequence, binds it to the scene's timeline and only then
 * hands it to the scene with setPendingChain. It returns this, so calls can be chained.
 */
package app.ui;

public final class EffectLayerBuilder extends SkillEffect {

    public EffectLayerBuilder(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The innermost combineChains merges the first group with an opening decal fade, and the
        // outer call adds a controller action; the later appends then extend that combined chain.
        // The two decal fades share layer 14 and the same colour, with their middle arguments
        // swapped (0.0 to 0.625, then 0.625 to 0.0). The two refresh actions on layer 14 pass 1
        // and then 0. The chain ends with an empty group.
        pendingSequence = ChainCombiner.combineChains(
            ChainCombiner.combineChains(
                Chain.create().beginGroup()
                    .append(buildPositionAction(0, 0.4f))
                    .endGroup().beginGroup()
                    .append(buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0f, 0.8984375f, caster))
                    .append(buildMoveAction((byte) 2, (short) 1376, 1, 14, 666.6667f, 0.0f, caster))
                    .append(buildCenterEffect(1, 0, 0.0f, 640.0f))
                    .append(buildMoveAction((byte) 2, (short) 1449, 2, 14, 500.0f, 0.625f, caster))
                    .attach(spawnAutoEffect(272))
                    .append(buildRefreshAction(14, 1))
                    .append(buildScaleAnimation(14, 2, 4, 0.0f, 0.032f, 0.100097656f, 0.100097656f)),
                buildDecalFade(14, 0.25f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(0x7FFF))),
            buildControllerAction(-1, 272, 0, 0x09, 0x08, 0.5f))
            .append(buildFadeAction(0.4f, 0.0f))
            .append(buildDecalFade(14, 0.25f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(0x7FFF)))
            .append(buildRefreshAction(14, 0))
            .endGroup().beginGroup().endGroup();
        pendingSequence.bindTo(scene.timeline);

        scene.setPendingChain(pendingSequence);
        return this;
    }
}
