/*
 * Builds and plays a looping effect from a caster toward the target set in the constructor. It
 * stores the chain in pendingSequence, starts it on the scene's timeline and registers it with the
 * scene.
 */
package app.ui;

public final class WallLayout extends SkillEffect {
    public WallLayout(Unit unit, Unit unit2) {
        super(unit);
        setTarget(unit2);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Sequence.blend(Chain.create().freeze().then(buildMoveAction((byte) 2, (short) 1421, 1, 16, 750.0f, 0.9375f, this.caster)).then(buildMoveAction((byte) 2, (short) 1701, 2, 16, 916.6667f, 0.9921875f, this.caster)).then(buildMoveAction((byte) 2, (short) 1423, 1, 16, 1000.0f, 0.9921875f, this.caster)).then(buildRefreshAction(14, 1)).metaOrElse(spawnAutoEffect(172)).then(buildControllerAction(-1, 172, 1, 11, 8, 0.5f)).then(buildControllerAction(-1, 172, 2, 11, 8, 0.5f)).then(buildControllerAction(-1, 172, 3, 11, 8, 0.5f)).then(buildControllerAction(-1, 172, 4, 11, 8, 0.5f)).then(buildControllerAction(-1, 172, 0, 11, 8, 0.5f)), buildControllerAction(-1, 172, 5, 11, 8, 0.5f), 0.9f).then(buildMoveAnimation(16, 2, 3, 0.0f, 0.032f, 0.5f, 0.0f)).loop().loop().loop().then(buildRefreshAction(14, 0))).start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
