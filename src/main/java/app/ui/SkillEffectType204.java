/*
 * Builds a fixed chain of caster actions for one skill and hands it to the scene. The chain opens
 * with a 0.4 position step and then a group of moves. Its last group attaches auto effect 370,
 * drives controller 0 of it and fades out. returnSelf1 stores the chain in the inherited
 * pendingSequence, binds it to scene.timeline, and only then passes it to scene.setPendingChain.
 */
package app.ui;

public final class SkillEffectType204 extends SkillEffect {
    public SkillEffectType204(Unit unit) {
        super(unit);
    }
    @Override
    public final SkillEffect returnSelf1() {
        // The six 1452 moves alternate their third argument between 1 and 2 and are spaced 333.33
        // apart, from 0 to 1666.67. The single 1723 move, with third argument 0, sits at 500.
        // Refresh on 14 is set to 1 after the moves and back to 0 after the fade.
        this.pendingSequence = ChainCombiner.combineChains(
                Chain.create().beginGroup()
                        .add(this.buildPositionAction(0, 0.4f))
                        .endGroup()
                        .beginGroup()
                        .add(this.buildMoveAction((byte) 2, (short) 1723, 0, 14, 500.0f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1452, 1, 14, 0.0f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 333.33334f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1452, 1, 14, 666.6667f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 1000.0f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1452, 1, 14, 1333.3334f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 1666.6666f, 0.859375f, this.caster))
                        .add(this.buildRefreshAction(14, 1))
                        .endGroup()
                        .beginGroup()
                        .attach(this.spawnAutoEffect(370)),
                this.buildControllerAction(-1, 370, 0, 9, 8, 0.5f)
        )
                .add(this.buildFadeAction(0.4f, 0.0f))
                .add(this.buildRefreshAction(14, 0))
                .endGroup()
                .beginGroup()
                .endGroup();
        // The sequence is bound to the clock before it is registered, so it runs on the manager's
        // time from the start.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
