/*
 * Builds a skill effect's animation as one chain and runs it. The chain applies a scaled base with
 * a tint change, then three rounds of paired move actions and a center effect, then four
 * controller actions, a pause, and a tint change back. returnSelf1 assigns the chain to
 * pendingSequence, starts it on the scene timeline and registers it with the scene.
 */
package app.ui;

public final class ProgressSceneBuilder extends SkillEffect {

    public ProgressSceneBuilder(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Each round moves the center x by 320 (320, 640, 960) and shifts both move timings by
        // about 333.33, for example 333.33, 666.67 and 1000 for the first action. The closing
        // applyTint swaps the opening call's third and fourth values (0.0 and 0.625).
        this.pendingSequence = Chains.join(ChainFactory.build(CdFactory.createScaled(0.6f), applyTint(2, 0, 0.0f, 0.625f, 0.1f), 0.4f)
                .add(spawnAutoEffect(341))
                .addChain(buildMoveAction((byte) 2, (short) 1436, 1, 14, 333.33334f, 0.8984375f, this.caster))
                .addChain(buildMoveAction((byte) 2, (short) 1441, 2, 14, 416.66666f, 0.9921875f, this.caster))
                .addChain(buildCenterEffect(1, 1, 320.0f, 320.0f))
                .addChain(buildMoveAction((byte) 2, (short) 1436, 1, 14, 666.6667f, 0.8984375f, this.caster))
                .addChain(buildMoveAction((byte) 2, (short) 1441, 2, 14, 750.0f, 0.9375f, this.caster))
                .addChain(buildCenterEffect(1, 1, 640.0f, 320.0f))
                .addChain(buildMoveAction((byte) 2, (short) 1436, 1, 14, 1000.0f, 0.8984375f, this.caster))
                .addChain(buildMoveAction((byte) 2, (short) 1441, 2, 14, 1083.3334f, 0.9375f, this.caster))
                .addChain(buildCenterEffect(1, 1, 960.0f, 320.0f))
                .addChain(buildControllerAction(-1, 341, 0, 9, 8, 0.4f))
                .end().end().beginSequence().addPause(0.64f).beginParallel()
                .addChain(buildControllerAction(-1, 341, 1, 9, 8, 0.4f))
                .addChain(buildControllerAction(-1, 341, 2, 9, 8, 0.4f)), buildControllerAction(-1, 341, 3, 9, 8, 0.4f))
                .addChain(applyTint(2, 0, 0.625f, 0.0f, 0.1f)).end()
                .beginParallel().addPause(0.6f).end().beginParallel().end();
        // Both calls read pendingSequence, so it has to be assigned before them.
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
