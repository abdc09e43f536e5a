/*
 * Builds the roll skill's animation as one chain of timed groups and wraps part of it with a decal
 * fade. It then starts the chain on the scene timeline and registers it as the scene's pending
 * chain.
 */
package app.ui;

public final class RollSkill extends SkillEffect {
    public RollSkill(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The first group runs a position action. The second plays caster moves and a centre
        // effect, spawns effect 611 and drives its controllers 0 to 2, and sets refresh target 16
        // with 1. After a 0.8 delay it runs a move animation.
        this.pendingSequence = Chains.withDecal(
                Chain.create().beginGroup()
                        .add(buildPositionAction(0, 0.6f))
                        .endGroup()
                        .beginGroup()
                        .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, this.caster))
                        .add(buildMoveAction((byte) 2, (short) 1425, 2, 14, 0.0f, 0.9375f, this.caster))
                        .add(buildCenterEffect(2, 1, 320.0f, 800.0f))
                        .add(buildMoveAction((byte) 2, (short) 1376, 2, 2, 666.6667f, 0.0f, this.caster))
                        .add(buildMoveAction((byte) 2, (short) 1419, 3, 16, 750.0f, 0.390625f, this.caster))
                        .add(buildMoveAction((byte) 2, (short) 1535, 1, 16, 750.0f, 0.9921875f, this.caster))
                        .spawn(spawnAutoEffect(611))
                        .add(buildControllerAction(-1, 611, 0, 9, 8, 0.4f))
                        .add(buildControllerAction(-1, 611, 1, 9, 8, 0.4f))
                        .add(buildControllerAction(-1, 611, 2, 9, 8, 0.4f))
                        .add(buildRefreshAction(16, 1))
                        .sequential()
                        .delay(0.8f)
                        .beginGroup()
                        .add(buildMoveAnimation(16, 2, 4, 0.016f, 0.032f, 0.30004883f, 0.0f)),
                buildDecalFade(16, 0.75f, 0.0f, 0.8125f, BinaryDecoding.rgb555ToColor(31)))
                .add(buildDecalFade(16, 0.75f, 0.8125f, 0.0f, BinaryDecoding.rgb555ToColor(31)))
                .add(buildRefreshAction(16, 0))
                .delay(0.6f)
                .endGroup()
                .beginGroup()
                .endGroup();

        // The two decal fades mirror each other, 0 to 0.8125 and then 0.8125 to 0. After them,
        // refresh target 16 is set back with 0, and the chain ends with a 0.6 delay and an empty
        // closing group.
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
