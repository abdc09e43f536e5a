/*
 * Builds the caster's effect chain by wrapping a starting chain in nested helper calls, then
 * starts it on the scene timeline and registers it with the scene. The first part positions,
 * refreshes, moves, places two center effects, and spawns one effect driven by two controller
 * actions. It also fades a decal from 0 to 0.75 and back. The second part runs seven moves and
 * spawns two more effects with two controllers each, and a fade ends the chain.
 */
package app.ui;

public final class EffectPresetThree extends SkillEffect {
    public EffectPresetThree(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Read the nesting from the inside out. The innermost Chain.create() group is built first,
        // ChainFactory.insertAt adds a move animation with 0.8F, and Chains.append adds the
        // reverse decal fade. The next insertAt adds the second controller of effect 509 with
        // 0.2F. Sequence.appendAt and Chains.append then add two equal move animations, and
        // Pipeline2.finish adds the fade last. Refresh actions set to 1 on ids 14 and 16 are
        // matched by calls with 0 near the end.
        pendingSequence = Pipeline2.finish(
                Chains.append(
                        Sequence.appendAt(
                                ChainFactory.insertAt(
                                        Chains.append(
                                                ChainFactory.insertAt(Chain.create()
                                                        .beginGroup()
                                                        .add(buildPositionAction(0, 0.4F))
                                                        .add(buildRefreshAction(14, 1))
                                                        .add(buildMoveAction((byte) 2, (short) 1425, 1, 14, 0.0F, 0.8984375F, caster))
                                                        .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, caster))
                                                        .add(buildCenterEffect(1, 0, 0.0F, 1120.0F))
                                                        .add(buildCenterEffect(1, 1, 960.0F, 320.0F))
                                                        .addEffect(spawnAutoEffect(507))
                                                        .add(buildControllerAction(-1, 507, 0, 9, 8, 0.5F))
                                                        .add(buildControllerAction(-1, 507, 1, 9, 8, 0.5F))
                                                        .add(buildDecalFade(14, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(31))),
                                                        buildMoveAnimation(14, 2, 12, 0.016F, 0.016F, 0.0F, 0.19995117F),
                                                        0.8F),
                                                buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(31)))
                                                .add(buildPositionAction(1, 0.4F))
                                                .endGroup()
                                                .beginGroup()
                                                .add(buildMoveAction((byte) 2, (short) 1423, 1, 16, 0.0F, 0.9921875F, caster))
                                                .add(buildMoveAction((byte) 2, (short) 1423, 2, 16, 116.666664F, 0.390625F, caster))
                                                .add(buildMoveAction((byte) 2, (short) 1423, 1, 16, 233.33333F, 0.15625F, caster))
                                                .add(buildMoveAction((byte) 2, (short) 1423, 2, 16, 500.0F, 0.9921875F, caster))
                                                .add(buildMoveAction((byte) 2, (short) 1423, 1, 16, 616.6667F, 0.390625F, caster))
                                                .add(buildMoveAction((byte) 2, (short) 1423, 2, 16, 733.3333F, 0.15625F, caster))
                                                .add(buildMoveAction((byte) 2, (short) 1423, 1, 16, 850.0F, 0.078125F, caster))
                                                .addEffect(spawnAutoEffect(508))
                                                .addEffect(spawnAutoEffect(509))
                                                .add(buildControllerAction(-1, 508, 0, 11, 8, 0.5F))
                                                .add(buildControllerAction(-1, 508, 1, 11, 8, 0.5F))
                                                .add(buildControllerAction(-1, 509, 0, 11, 8, 0.5F)),
                                        buildControllerAction(-1, 509, 1, 11, 8, 0.5F),
                                        0.2F)
                                        .add(buildRefreshAction(16, 1)),
                                buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F),
                                0.72F),
                        buildMoveAnimation(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
                        .add(buildRefreshAction(16, 0))
                        .add(buildRefreshAction(14, 0)),
                        buildFadeAction(0.4F, 0.0F));
        // The chain runs on the scene timeline before the scene records it as pending.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
