/*
 * Defines a skill effect with four groups: position, caster moves with center effects, auto effect
 * 379 controllers and an empty closing group. The third group's controller steps 0 and 1 are
 * combined with a decal fade on 16. The chain is started on the scene timeline and handed to the
 * scene.
 */
package app.ui;

public final class SkillEffectType213 extends SkillEffect {
    public SkillEffectType213(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Refresh 14 goes from 1 in the second group to 0 in the third. The decal fades on 16
        // mirror each other, 0 to 0.625 and then 0.625 to 0, with the same color argument. Move
        // 1376 starts at 1216.6666 with value 0.0. The 0.6 pause ends the third group.
        pendingSequence = ChainCombiner.combineChains(
                Chain.create().beginGroup()
                        .push(buildPositionAction(0, 0.6F))
                        .end().beginGroup()
                        .push(buildMoveAction((byte) 2, (short) 1777, 1, 16, 0.0F, 0.9921875F, caster))
                        .push(buildCenterEffect(1, 0, 80.0F, 320.0F))
                        .push(buildCenterEffect(1, 1, 320.0F, 400.0F))
                        .push(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1216.6666F, 0.0F, caster))
                        .push(buildMoveAction((byte) 2, (short) 1517, 2, 16, 0.0F, 0.9921875F, caster))
                        .push(buildCenterEffect(2, 1, 80.0F, 640.0F))
                        .push(buildRefreshAction(14, 1))
                        .end().beginGroup()
                        .attach(spawnAutoEffect(379))
                        .push(buildControllerAction(-1, 379, 0, 11, 8, 0.4F))
                        .push(buildControllerAction(-1, 379, 1, 11, 8, 0.4F)),
                buildDecalFade(16, 0.75F, 0.0F, 0.625F, BinaryDecoding.rgb555ToColor(16409))
        )
                .push(buildRefreshAction(14, 0))
                .push(buildDecalFade(16, 0.75F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(16409)))
                .pushPause(0.6F)
                .end().beginGroup()
                .end();
        // Start only after the assignment, so the scene receives the chain that is running on the
        // timeline.
        pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(pendingSequence);
        return this;
    }
}
