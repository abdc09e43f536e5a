/*
 * Skill-effect animation that hides layer 18, moves the caster twice around a centred effect,
 * spawns auto effect 657 and drives its controllers. It fades a decal on layer 16 in and back out,
 * then shows layer 18 again and fades out. The chain is started on the scene timeline before being
 * stored as pending.
 */
package app.ui;

public final class SettingsScene extends SkillEffect {

    public SettingsScene(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {

        // Outer calls nest inner ones. ChainFactory.addAt first takes the built chain, the
        // controller action with index 2 and 0.2, and then that result, the index-3 action and
        // 0.6. Sequence.overlay then takes the extended chain and the scale animation, and
        // Chains.join merges the result. The decal goes 0 to 0.5 and back with the same colour,
        // and the hide and show of layer 18 are paired.
        this.pendingSequence = Chains.join(Sequence.overlay(ChainFactory.addAt(Chain.create().beginSequence().addInstant(makeHiddenAction(18, true)).add(buildPositionAction(1, 0.4F)).end().beginSequence()
                .add(buildMoveAction((byte) 2, (short) 1499, 1, 16, 0.0F, 0.9921875F, this.caster)).add(buildCenterEffect(1, 1, 800.0F, 160.0F))
                .add(buildMoveAction((byte) 2, (short) 1718, 2, 16, 666.6667F, 0.9921875F, this.caster)).addInstant(spawnAutoEffect(657))
                .add(buildControllerAction(-1, 657, 0, 11, 8, 0.5F)).add(buildControllerAction(-1, 657, 0, 11, 8, 0.25F)).add(buildControllerAction(-1, 657, 1, 11, 8, 0.25F))
                .add(buildControllerAction(-1, 657, 1, 11, 8, 0.25F)).add(buildControllerAction(-1, 657, 3, 11, 8, 0.25F)).add(buildRefreshAction(16, 1)),
                buildControllerAction(-1, 657, 2, 11, 8, 0.25F), 0.2F), buildControllerAction(-1, 657, 3, 11, 8, 0.25F), 0.6F)
                .add(buildControllerAction(-1, 657, 3, 11, 8, 0.25F)).add(buildDecalFade(16, 0.75F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(32064))),
                buildScaleAnimation(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).addInstant(makeHiddenAction(18, false)).add(buildRefreshAction(16, 0))
                .add(buildDecalFade(16, 0.75F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(32064))).add(buildFadeAction(0.4F, 0.0F)).end().beginSequence().end();
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
