/*
 * Builds and starts a timed effect chain for the caster: after a 0.4 second pause it attaches an
 * auto effect, two moves, two center effects and a controller action, combines that with a second
 * controller action, then adds a fade.
 */
package app.ui;

public final class BottomLayoutBuilder extends SkillEffect {

    public BottomLayoutBuilder(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain baseChain = ChainCombiner.combineChains(
                Chain.create().begin().pause(0.4f).attach(spawnAutoEffect(540)).add(buildMoveAction((byte) 2, (short) 1497, 1, 14, 0.0f, 0.8984375f, caster))
                        .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1833.3334f, 0.0f, caster))
                        .add(buildCenterEffect(1, 0, 0.0f, 1760.0f))
                        .add(buildCenterEffect(1, 1, 1440.0f, 320.0f))
                        .add(buildControllerAction(-1, 540, 0, 9, 8, 0.5f)),
                buildControllerAction(-1, 540, 1, 9, 8, 0.0f)
        ).add(buildFadeAction(0.4f, 0.0f)).end().begin().end();
        // The chain is stored first, then started on the scene timeline, then registered with the
        // scene as pending.
        this.pendingSequence = baseChain;
        baseChain.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

}
