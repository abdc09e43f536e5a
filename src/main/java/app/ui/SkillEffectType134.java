/*
 * Builds one effect chain in a single expression, stores it in pendingSequence, starts it on the
 * scene timeline and registers it as the scene's pending chain. Three moves at offsets 0, 1166.67
 * and 1500 run between refresh index 14 being set to 1 and set back to 0. Effect 299 is spawned
 * and its controller steps 0 and 1 follow, the second paired in through ChainCombiner.
 */
package app.ui;

public final class SkillEffectType134 extends SkillEffect {

    public SkillEffectType134(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = ChainCombiner.combineChains(Chain.create().beginParallel().then(this.buildPositionAction(0, 0.4f)).then(this.buildRefreshAction(14, 1)).then(this.buildMoveAction((byte) 2, (short) 1478, 1, 14, 0.0f, 0.859375f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1461, 2, 14, 1166.6666f, 0.9375f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1452, 1, 14, 1500.0f, 0.78125f, this.caster)).with(this.spawnAutoEffect(299)).then(this.buildControllerAction(-1, 299, 0, 9, 8, 0.5f)), this.buildControllerAction(-1, 299, 1, 9, 8, 0.5f)).then(this.buildRefreshAction(14, 0)).then(this.buildFadeAction(0.4f, 0.0f)).end().beginParallel().end();
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
