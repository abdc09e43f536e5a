/*
 * Builds the shield skill's animation: a caster move, a position action and a 0.4 delay, then
 * effect 184 with its controllers, a scale animation, moves and a closing fade. The chain is then
 * started on the scene timeline and set as pending.
 */
package app.ui;

public final class ShieldSkill extends SkillEffect {
    public ShieldSkill(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // attachAction and attachDelayedAction each receive a move together with a float, 0.2 and
        // 0.8. Refresh target 16 is set with 1 before controller 2 and set back with 0 just before
        // the fade from 0.4 to 0.
        pendingSequence = Sequence.attachDelayedAction(
                ChainFactory.attachAction(
                        Chain.create().beginGroup(),
                        buildMoveAction((byte) 2, (short) 1421, 1, 14, 166.66667f, 0.8984375f, this.caster), 0.2f)
                        .add(buildPositionAction(1, 0.4f))
                        .endGroup()
                        .endGroup()
                        .sequential()
                        .delay(0.4f)
                        .beginGroup()
                        .spawn(spawnAutoEffect(184))
                        .add(buildControllerAction(-1, 184, 0, 11, 8, 0.5f))
                        .add(buildControllerAction(-1, 184, 1, 11, 8, 0.5f))
                        .add(buildRefreshAction(16, 1))
                        .add(buildControllerAction(-1, 184, 2, 11, 8, 0.5f))
                        .add(buildScaleAnimation(16, 2, 1, 0.032f, 0.064f, 0.19995117f, -0.19995117f))
                        .add(buildMoveAction((byte) 2, (short) 1443, 1, 16, 0.0f, 0.9375f, this.caster)),
                buildMoveAction((byte) 2, (short) 1442, 2, 16, 116.666664f, 0.9375f, this.caster), 0.8f)
                .add(buildRefreshAction(16, 0))
                .add(buildFadeAction(0.4f, 0.0f))
                .endGroup()
                .endGroup()
                .endGroup()
                .beginGroup()
                .endGroup();

        pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
