/*
 * Builds a long chain in named stages. phase1 holds position, moves, center effects and spawned
 * effect 569. The later stages add delayed controller actions, tints, flag actions, decal fades
 * and move animations through Pipeline2, ChainMerger and ChainCombiner. Each stage takes the one
 * before it as input, so the order of the variables is the order in which the pieces are joined.
 * The finished chain is started on the scene timeline and set as pending.
 */
package app.ui;

public final class SkillEffectType394 extends SkillEffect {
    public SkillEffectType394(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain phase1 = Chain.create().beginGroup().then(buildPositionAction(0, 0.4f))
                .then(buildMoveAction((byte) 2, (short) 1425, 1, 14, 0.0f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, caster))
                .then(buildCenterEffect(1, 0, 0.0f, 960.0f))
                .then(buildCenterEffect(1, 1, 640.0f, 320.0f))
                .then(buildMoveAction((byte) 2, (short) 1421, 2, 14, 666.6667f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1421, 2, 14, 833.3333f, 0.3125f, caster))
                .with(spawnAutoEffect(569));

        // Pipeline2.combineDelayed joins controller 0 with a 0.6f delay. The white tint and flag 2
        // set to true are attached with with, and tint 3 goes from 0.0 to 0.8125.
        Chain phase1Tint = Pipeline2.combineDelayed(phase1, buildControllerAction(-1, 569, 0, 9, 8, 0.5f), 0.6f)
                .then(buildMoveAnimation(14, 2, 1, 0.032f, 0.048f, 1.0f, 0.0f))
                .with(makeWhiteTintAction(24))
                .then(applyTint(3, 0, 0.0f, 0.8125f, 0.025f))
                .with(makeFlagAction(2, true));

        // Tint 2 also goes from 0.0 to 0.8125 here. Tints 2 and 3 are both brought back to 0.0 at
        // the end.
        Chain phase2 = ChainMerger.merge(phase1Tint, applyTint(2, 0, 0.0f, 0.8125f, 0.05f))
                .then(buildMoveAction((byte) 2, (short) 1425, 0, 14, 0.0f, 0.9921875f, caster))
                .then(buildCenterEffect(0, 0, 0.0f, 960.0f))
                .then(buildMoveAction((byte) 2, (short) 1376, 0, 16, 1000.0f, 0.0f, caster))
                .then(buildPositionAction(1, 0.4f))
                .then(buildMoveAction((byte) 2, (short) 1505, 2, 16, 833.3333f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 833.3333f, 0.9921875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 1083.3334f, 0.46875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 1333.3334f, 0.15625f, caster))
                .then(buildControllerAction(-1, 569, 1, 11, 8, 0.5f));

        // Flags 0 and 1 are set to false here and back to true in the final stage. The three
        // endGroup calls are followed by a beginGroup that starts the next group.
        Chain phase2End = Pipeline2.combineDelayed(phase2, buildControllerAction(-1, 569, 2, 11, 8, 0.5f), 0.6f)
                .with(makeFlagAction(0, false))
                .with(makeFlagAction(1, false))
                .endGroup().endGroup().endGroup().beginGroup();

        // Tint 3 goes from 0.8125 to 0.0 with last argument 0.075 and is joined after a 0.04f
        // delay. A decal fade from 0.0 to 0.8125 follows.
        Chain tintMapped = Pipeline2.combineDelayed(phase2End, applyTint(3, 0, 0.8125f, 0.0f, 0.075f), 0.04f)
                .then(buildDecalFade(16, 0.25f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(0)));
        Chain phase3 = ChainMerger.merge(tintMapped, buildMoveAnimation(16, 2, 2, 0.016f, 0.032f, 0.30004883f, 0.0f));

        // The final stage mirrors the middle one: tint 3 goes back up to 0.8125, flags 0 and 1
        // become true, the decal fade runs from 0.8125 to 0.0, and tint 2 drops to 0.0. A 0.3f
        // fade and an empty closing group finish it.
        this.pendingSequence = ChainCombiner.combineChains(phase3, applyTint(3, 0, 0.0f, 0.8125f, 0.025f))
                .with(makeFlagAction(0, true))
                .with(makeFlagAction(1, true))
                .then(buildDecalFade(16, 0.25f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(0)))
                .then(applyTint(2, 0, 0.8125f, 0.0f, 0.025f))
                .then(buildFadeAction(0.3f, 0.0f))
                .endGroup().beginGroup().endGroup();
        // The chain is started on the timeline before the scene receives it as pending.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
