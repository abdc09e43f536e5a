/*
 * Builds one chain for effect 303, stores it in pendingSequence, attaches it to the scene timeline
 * and registers it with the scene. A tint rising from 0 to 0.75 opens the second block, and a tint
 * falling from 0.75 to 0 follows the outer combine. Two decal fades on index 14, both built from
 * the same rgb555 value 0x7fff, run from 0 to 0.75 and from 0.75 to 0.
 */
package app.ui;

public final class SkillEffectType138 extends SkillEffect {

    public SkillEffectType138(Unit caster) {
        super(caster);
    }

    /**
     * Nesting reads inside out: ChainFactory.attach pairs the builder with controller step 0 of
     * effect 303 using 0.8f, Chains.join adds the first decal fade, and
     * ChainCombiner.combineChains adds the second. The third move's offset, written 0f + 2000f, is
     * 2000.
     */
    @Override
    public SkillEffect returnSelf1() {
        // Build the effect sequence, then bind it and queue it on the scene
        pendingSequence = ChainCombiner.combineChains(
                Chains.join(
                        ChainFactory.attach(
                                Chain.create()
                                        .then()
                                        .append(buildPositionAction(0, 0.6f))
                                        .end()
                                        .then()
                                        .append(applyTint(4, 0, 0.0f, 0.75f, 0.025f))
                                        .append(buildMoveAction((byte) 2, (short) 1455, 1, 16, 0f, 0.9375F, caster))
                                        .append(buildCenterEffect(1, 0, 0.0f, 1600f))
                                        .append(buildMoveAction((byte) 2, (short) 1455, 2, 16, 166.666667f, 0.703125f, caster))
                                        .append(buildCenterEffect(2, 0, 0.0f, 1600f))
                                        .append(buildMoveAction((byte) 2, (short) 1471, 1, 14, 0f + 2000f, 0.9375f, caster))
                                        .andThen(spawnAutoEffect(303)),
                                buildControllerAction(-1, 303, 0, 11, 9, 0.4f), 0.8f
                        )
                                .append(buildControllerAction(-1, 303, 1, 9, 8, 0.4f)),
                        buildDecalFade(14, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(0x7fff))
                ),
                buildDecalFade(14, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(0x7fff))
        ).append(applyTint(4, 0, 0.75f, 0.0f, 0.025f))
                .pushPause(0.6F)
                .end()
                .then()
                .end();

        // attachTo is called on the field, so the field must already hold the finished chain here.
        pendingSequence.attachTo(scene.timeline);
        scene.setPendingChain(pendingSequence);

        return this;
    }
}
