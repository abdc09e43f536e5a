/*
 * A skill effect whose returnSelf1 builds a timeline into pendingSequence, attaches it under
 * Pipeline3.root and registers it. Later steps mirror earlier ones: tint 4 goes from 0.0 to 0.625
 * and back, the decal fade on 14 runs from 0.0 to 0.75 and back, and target 16 gets refresh 1 and
 * hidden true before refresh 0 and hidden false.
 */
package app.ui;

public final class SkyStage extends SkillEffect {
    public SkyStage(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Chains.join merges the chain ending at makeHiddenAction with one move animation, and the
        // remaining steps continue from the joined result; effect 363 is spawned before its two
        // controller actions.
        pendingSequence = Chains.join(Chain.create().beginGroup().add(applyTint(4, 0, 0.0F, 0.625F, 0.075F)).add(buildPositionAction(0, 0.4F)).endGroup().beginGroup()
                .add(buildDecalFade(14, 1.0F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767)))
                .then(spawnAutoEffect(363))
                .add(buildMoveAction((byte) 2, (short) 1433, 1, 14, 0.0F, 0.9921875F, caster))
                .add(buildControllerAction(-1, 363, 0, 9, 8, 0.5F))
                .add(buildControllerAction(-1, 363, 1, 9, 8, 0.5F))
                .add(buildRefreshAction(16, 1))
                .beginSequence()
                .delay(0.4F)
                .beginGroup()
                .add(applyTint(4, 0, 0.625F, 0.0F, 0.075F))
                .add(buildPositionAction(1, 0.25F))
                .add(buildMoveAction((byte) 2, (short) 1777, 1, 16, 0.0F, 0.78125F, caster))
                .add(buildCenterEffect(1, 1, 1280.0F, 160.0F))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1500.0F, 0.0F, caster))
                .then(makeHiddenAction(16, true)),
                buildMoveAnimation(16, 2, 1, 0.016F, 0.32F, 1.0F, 2.0F))
                .add(buildFadeAction(0.4F, 0.0F))
                .add(buildDecalFade(14, 1.0F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
                .add(buildRefreshAction(16, 0))
                .then(makeHiddenAction(16, false))
                .endGroup()
                .beginGroup()
                .endGroup();
        pendingSequence.attach(Pipeline3.root);
        Pipeline3.register(pendingSequence);
        return this;
    }
}
