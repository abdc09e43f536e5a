/*
 * Builds one skill effect's animation for a unit as a single composed sequence and hands it to the
 * scene. returnSelf1 stores the result in pendingSequence, binds it to the scene timeline,
 * registers it as the scene's pending chain and returns itself.
 */
package app.ui;

public final class SceneLayoutB extends SkillEffect {

    public SceneLayoutB(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Four move actions, a center effect and a position action form one group with auto effect
        // 676 attached. After a 0.2 delay, a controller group for 676 is blended with a second
        // controller at 0.8f, and then a refresh, a scale animation, a refresh reset and a final
        // fade are combined in nesting order.
        this.pendingSequence = Pipeline2.combine(
                Chains.merge(Sequence.blend(Chain.create().beginGroup()
                                        .add(this.buildMoveAction((byte) 2, (short) 1427, 1, 16, 0.0f, 0.9921875f, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1455, 2, 16, 0.0f, 0.9921875f, this.caster))
                                        .add(this.buildCenterEffect(2, 1, 320.0f, 160.0f))
                                        .add(this.buildMoveAction((byte) 2, (short) 1441, 2, 16, 833.3333f, 0.9921875f, this.caster))
                                        .add(this.buildMoveAction((byte) 2, (short) 1441, 1, 16, 1000.0f, 0.9921875f, this.caster))
                                        .attach(this.spawnAutoEffect(676))
                                        .add(this.buildPositionAction(1, 0.5f))
                                        .then().delay(0.2f)
                                        .beginGroup()
                                        .add(this.buildControllerAction(-1, 676, 0, 11, 8, 0.75f)),
                                this.buildControllerAction(-1, 676, 1, 11, 8, 0.75f), 0.8f)
                                .add(this.buildRefreshAction(16, 1)),
                        this.buildScaleAnimation(16, 2, 1, 0.0f, 0.32f, 0.39990234f, -0.39990234f))
                        .add(this.buildRefreshAction(16, 0)),
                this.buildFadeAction(0.4f, 0.0f));
        // Binding to the timeline comes before the sequence is registered with the scene. Each
        // call replaces this effect's earlier pendingSequence.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
