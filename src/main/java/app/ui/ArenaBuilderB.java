/*
 * Builds and schedules one scripted skill sequence for a unit. The returnSelf1 override assembles
 * a chain of scene actions, attaches it to the scene timeline, and registers it as the scene's
 * pending chain.
 */
package app.ui;

public final class ArenaBuilderB extends SkillEffect
{
    public ArenaBuilderB(Unit unit)
    {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // The steps run in this order: position, hide (as an alternate branch), refresh, five
        // caster moves, a centered effect, the auto effect 332 alternated with a controller
        // action, a second controller action combined in, refresh, unhide, and a fade; closed and
        // stored in pendingSequence.
        this.pendingSequence = ChainCombiner.combineChains(Chain.create().open().append(this.buildPositionAction(1, 0.4F)).alternate(this.makeHiddenAction(16, true)).append(this.buildRefreshAction(14, 1)).append(this.buildMoveAction((byte)2, (short)1412, 1, 16, 0.0F, 0.78125F, this.caster)).append(this.buildMoveAction((byte)2, (short)1350, 1, 16, 2000.0F, 0.0F, this.caster)).append(this.buildMoveAction((byte)2, (short)1541, 2, 16, 0.0F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1541, 2, 16, 666.6667F, 0.9921875F, this.caster)).append(this.buildMoveAction((byte)2, (short)1541, 2, 16, 1333.3334F, 0.9921875F, this.caster)).append(this.buildCenterEffect(2, 1, 1280.0F, 800.0F)).alternate(this.spawnAutoEffect(332)).append(this.buildControllerAction(-1, 332, 0, 11, 8, 0.25F)), this.buildControllerAction(-1, 332, 1, 11, 8, 0.25F)).append(this.buildRefreshAction(14, 0)).alternate(this.makeHiddenAction(16, false)).append(this.buildFadeAction(0.4F, 0.0F)).close().open().close();
        // Attach happens before setPendingChain, so the scene gets a chain that is already bound
        // to its timeline.
        this.pendingSequence.attach(scene.timeline);
        scene.setPendingChain(this.pendingSequence);
        // Returns the same effect so callers can chain further calls.
        return this;
    }
}
