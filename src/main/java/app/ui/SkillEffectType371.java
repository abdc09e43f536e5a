/*
 * Builds one fixed animation chain for effect 546 and hands it to the scene as its pending chain.
 * returnSelf1 builds the whole chain in a single expression, binds it to the scene timeline,
 * registers it with the scene and returns the same instance.
 */
package app.ui;

public final class SkillEffectType371 extends SkillEffect {

    public SkillEffectType371(Unit self) {
        super(self);
    }

    /**
     * Each call builds a new chain and overwrites pendingSequence. The five 1420 moves split
     * 333.33334 into four equal gaps of 83.333336, giving start values 0, 83.3, 166.7, 250 and
     * 333.3. Controller parts 0 and 1 are chained in directly, part 2 comes in through the inner
     * combineChains, and part 3 follows refresh(16, 1), which refresh(16, 0) switches back off
     * before the fade.
     */
    @Override
    public SkillEffect returnSelf1() {
        // The chain runs in three phases: a wind-up with an auto effect, a burst of five evenly
        // spaced moves, then a fade.
        pendingSequence = Chains.combineChains(Chains.combineChains(Chain.create().begin()
                .then(buildPositionAction(0, 0.4F)).end().begin()
                .then(buildMoveAction((byte) 2, (short)1504, 1, 14, 0.0F, 0.46875F, caster))
                .then(buildMoveAction((byte) 2, (short)1752, 2, 14, 0.0F, 0.859375F, caster))
                .then(buildMoveAction((byte) 2, (short)1433, 2, 14, 1000.0F, 0.390625F, caster))
                .then(buildMoveAction((byte) 2, (short)1433, 1, 14, 1333.3334F, 0.15625F, caster))
                .with(spawnAutoEffect(546))
                .then(buildControllerAction(-1, 546, 0, 9, 8, 0.5F))
                .then(buildControllerAction(-1, 546, 1, 9, 8, 0.5F)),
                buildControllerAction(-1, 546, 2, 9, 8, 0.5F))
                .then(buildPositionAction(1, 0.4F)).end().begin()
                .then(buildMoveAction((byte) 2, (short)1420, 2, 16, 0.0F, 0.8984375F, caster))
                .then(buildMoveAction((byte) 2, (short)1420, 2, 16, 83.333336F, 0.8984375F, caster))
                .then(buildMoveAction((byte) 2, (short)1420, 2, 16, 166.66667F, 0.8984375F, caster))
                .then(buildMoveAction((byte) 2, (short)1420, 2, 16, 250.0F, 0.8984375F, caster))
                .then(buildMoveAction((byte) 2, (short)1420, 2, 16, 333.33334F, 0.8984375F, caster))
                .then(buildRefreshAction(16, 1))
                .then(buildControllerAction(-1, 546, 3, 11, 8, 0.5F)),
                buildMoveAnimation(16, 2, 8, 0.016F, 0.016F, 0.19995117F, 0.0F))
                .then(buildRefreshAction(16, 0))
                .then(buildFadeAction(0.4F, 0.0F)).end().begin().end();
        // Attach to the camera before submitting so the sequence has a camera when it starts.
        pendingSequence.attach(scene.timeline);
        // Registration comes last, so the scene receives a chain that is already bound to its
        // timeline.
        scene.setPendingChain(pendingSequence);
        // Returns this effect itself, so the caller keeps working on the same instance.
        return this;
    }
}
