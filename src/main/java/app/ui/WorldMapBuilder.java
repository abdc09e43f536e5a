/*
 * Skill effect whose returnSelf1 builds one timed action sequence for the caster, hooks it to the
 * scene timeline, stores it as the scene's pending chain, and returns this effect.
 */
package app.ui;

public final class WorldMapBuilder extends SkillEffect {
    @Override
    public SkillEffect returnSelf1() {
        // The first group runs position action 0 over 0.4. The second group chains caster moves, a
        // center effect and a spawned effect 518, and ActionTiming.overlap joins them with
        // controller action 518 using 1.6. Position action 1, further moves, a second controller
        // action and refresh(16, 1) follow, and Factory3.combine joins that chain with a scale
        // animation. refresh(16, 0) and a fade to 0 over 0.4 close the group, and the last group
        // is empty.
        this.pendingSequence = Factory3.combine(ActionTiming.overlap(Chain.create().beginGroup().then(this.buildPositionAction(0, 0.4f)).endGroup().beginGroup().then(this.buildMoveAction((byte)2, (short)1413, 1, 14, 0.0f, 0.78125f, this.caster)).then(this.buildMoveAction((byte)2, (short)1412, 2, 14, 166.66667f, 0.78125f, this.caster)).then(this.buildMoveAction((byte)2, (short)1414, 1, 14, 333.33334f, 0.78125f, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1166.6666f, 0.0f, this.caster)).then(this.buildCenterEffect(2, 1, 480.0f, 640.0f)).then(this.buildMoveAction((byte)2, (short)1415, 1, 16, 1166.6666f, 0.78125f, this.caster)).then(this.buildMoveAction((byte)2, (short)1415, 2, 16, 1416.6666f, 0.78125f, this.caster)).then(this.buildMoveAction((byte)2, (short)1415, 1, 16, 1500.0f, 0.78125f, this.caster)).with(this.spawnAutoEffect(518)).then(this.buildControllerCopy(518, 0, 9, 11, 0.5f, 0.0f)), this.buildControllerAction(-1, 518, 1, 9, 8, 0.5f), 1.6f).then(this.buildPositionAction(1, 0.4f)).then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 0.0f, 0.859375f, this.caster)).then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 83.333336f, 0.859375f, this.caster)).then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 166.66667f, 0.859375f, this.caster)).then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 250.0f, 0.859375f, this.caster)).then(this.buildControllerAction(-1, 518, 2, 11, 8, 0.5f)).then(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(16, 2, 4, 0.016f, 0.032f, -0.19995117f, 0.19995117f)).then(this.buildRefreshAction(16, 0)).then(this.buildFadeAction(0.4f, 0.0f)).endGroup().beginGroup().endGroup();
        // The sequence is attached to the scene timeline before it is stored as the pending chain.
        this.pendingSequence.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    public WorldMapBuilder(Unit caster) {
        super(caster);
    }
}
