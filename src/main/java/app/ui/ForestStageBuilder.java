/*
 * Skill effect whose returnSelf1 builds one animation chain for the caster. It starts that chain
 * on the scene's timeline, registers it as the scene's pending chain and returns the effect
 * itself.
 */
package app.ui;

public final class ForestStageBuilder extends SkillEffect {

    public ForestStageBuilder(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The first block runs a position action in parallel with a tint call, then combines it
        // with a series of caster moves and centered effects. It also spawns effect 643 and pushes
        // three controller actions for 643 that differ only in their third argument (0, 1, 2),
        // followed by a refresh action (16, 1). ChainFactory.overlap joins that series with a
        // scale animation and passes 0.04f as its last argument.
        this.pendingSequence = ChainFactory.overlap(
            ChainCombiner.combineChains(
                Chain.create()
                    .beginParallel()
                    .push(this.buildPositionAction(1, 0.6f))
            ,
                this.applyTint(4, 16912, 0.0f, 0.75f, 0.1f)
            )
                .push(this.buildMoveAction((byte)2, (short)1492, 2, 16, 0.0f, 0.9375f, this.caster))
                .push(this.buildMoveAction((byte)2, (short)1376, 2, 16, 1000.0f, 0.0f, this.caster))
                .push(this.buildCenterEffect(2, 1, 480.0f, 480.0f))
                .push(this.buildMoveAction((byte)2, (short)1783, 1, 14, 500.0f, 0.9375f, this.caster))
                .push(this.buildCenterEffect(1, 0, 480.0f, 640.0f))
                .push(this.buildCenterEffect(1, 1, 800.0f, 320.0f))
                .push(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1166.6666f, 0.0f, this.caster))
                .join(this.spawnAutoEffect(643))
                .push(this.buildControllerAction(-1, 643, 0, 11, 8, 0.4f))
                .push(this.buildControllerAction(-1, 643, 1, 11, 8, 0.4f))
                .push(this.buildControllerAction(-1, 643, 2, 11, 8, 0.4f))
                .push(this.buildRefreshAction(16, 1))
        ,
            this.buildScaleAnimation(16, 2, 9, 0.016f, 0.032f, 0.19995117f, -0.19995117f)
        , 0.04f);

        // The tail starts with a decal alpha step (14, 4). Ten nested sequences follow, with
        // pauses rising by 0.04 from 0.08 to 0.44, and each pushes buildDecalAlpha with its second
        // argument alternating 3, 4, 3 and so on. A final parallel block then runs refresh action
        // (16, 0) and the same tint call as the opening one with its 0.0f and 0.75f swapped,
        // before a 0.6 pause and an empty parallel block.
        this.pendingSequence = this.pendingSequence
            .push(this.buildDecalAlpha(14, 4))
            .end()
            .end()
            .beginSequence()
            .pause(0.08f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 3))
            .end()
            .end()
            .beginSequence()
            .pause(0.12f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 4))
            .end()
            .end()
            .beginSequence()
            .pause(0.16f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 3))
            .end()
            .end()
            .beginSequence()
            .pause(0.2f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 4))
            .end()
            .end()
            .beginSequence()
            .pause(0.24f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 3))
            .end()
            .end()
            .beginSequence()
            .pause(0.28f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 4))
            .end()
            .end()
            .beginSequence()
            .pause(0.32f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 3))
            .end()
            .end()
            .beginSequence()
            .pause(0.36f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 4))
            .end()
            .end()
            .beginSequence()
            .pause(0.4f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 3))
            .end()
            .end()
            .beginSequence()
            .pause(0.44f)
            .beginParallel()
            .push(this.buildDecalAlpha(14, 4))
            .end()
            .end()
            .end()
            .beginParallel()
            .push(this.buildRefreshAction(16, 0))
            .push(this.applyTint(4, 16912, 0.75f, 0.0f, 0.1f))
            .pause(0.6f)
            .end()
            .beginParallel()
            .end();

        // The chain is started on the scene timeline before it is handed to setPendingChain.
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
