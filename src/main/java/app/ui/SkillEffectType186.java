/*
 * Builds a single chain for the caster and hands it to the scene. One opened group holds the
 * position action, moves of sprites 1723, 1723 and 1358, buildRefreshAction(14, 1), and auto
 * effect 352 with controller index 0. combineChains joins that group with controller index 1, and
 * buildRefreshAction(14, 0) and a fade follow.
 */
package app.ui;

public final class SkillEffectType186
extends SkillEffect {
    public SkillEffectType186(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain chain = ChainCombiner.combineChains(Chain.create().open().then(this.buildPositionAction(1, 0.4f))
                .then(this.buildMoveAction((byte)2, (short)1723, 2, 16, 0.0f, 0.9765625f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1723, 1, 16, 333.33334f, 0.390625f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1358, 2, 16, 1666.6666f, 0.859375f, this.caster))
                .then(this.buildRefreshAction(14, 1)).with(this.spawnAutoEffect(352))
                .then(this.buildControllerAction(-1, 352, 0, 11, 8, 0.5f)), this.buildControllerAction(-1, 352, 1, 11, 8, 0.5f))
                .then(this.buildRefreshAction(14, 0)).then(this.buildFadeAction(0.4f, 0.0f)).close().open().close();
        // Stored before setPendingChain, which reads this field.
        this.pendingSequence = chain;
        chain.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
