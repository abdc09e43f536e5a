/*
 * Builds a timed effect chain for the caster in four groups. The first holds a position action.
 * The second holds moves, a center effect, a spawned effect driven by three controller actions
 * that share its id, and a scale animation. The third holds a fade, and the fourth is empty.
 * returnSelf1 stores the chain in pendingSequence, starts it and hands it to the scene.
 */
package app.ui;

public final class EffectPresetOne extends SkillEffect {
    public EffectPresetOne(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        pendingSequence = Chain.create()
                .beginGroup()
                .add(buildPositionAction(1, 0.4F))
                .endGroup()
                .beginGroup()
                .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 166.66667F, 0.9921875F, caster))
                .add(buildCenterEffect(2, 1, 160.0F, 240.0F))
                .add(buildMoveAction((byte) 2, (short) 1376, 2, 16, 500.0F, 0.0F, caster))
                .add(buildMoveAction((byte) 2, (short) 1423, 1, 16, 0.0F, 0.3125F, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 16, 166.66667F, 0.0F, caster))
                .addEffect(spawnAutoEffect(372))
                .add(buildControllerAction(-1, 372, 2, 11, 8, 0.5F))
                .add(buildControllerAction(-1, 372, 1, 11, 8, 0.5F))
                .add(buildControllerAction(-1, 372, 0, 11, 8, 0.5F))
                .add(buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, 0.19995117F, -0.19995117F))
                .endGroup()
                .beginGroup()
                .add(buildFadeAction(0.4F, 0.0F))
                .endGroup()
                .beginGroup()
                .endGroup();
        // The chain starts on the scene's timeline before the scene records it as pending;
        // returning this allows chained calls.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
