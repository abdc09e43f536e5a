/*
 * Builds the shell skill's animation. It spawns effect 248 and waits 0.6, then moves the caster
 * and drives controller 1 of effect 248 alongside a decal fade in and out, and ends with a 0.6
 * delay and an empty group.
 */
package app.ui;

public final class ShellSkill extends SkillEffect {
    public ShellSkill(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        pendingSequence = ChainCombiner.combineChains(
                Chain.create().beginGroup()
                        .spawn(spawnAutoEffect(248))
                        .delay(0.6f)
                        .endGroup()
                        .beginGroup()
                        .add(buildMoveAction((byte) 2, (short) 1550, 1, 14, 166.66667f, 0.9921875f, this.caster))
                        .add(buildControllerAction(-1, 248, 1, 9, 8, 0.4f)),
                buildDecalFade(14, 0.5f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(0)))
                .add(buildDecalFade(14, 0.5f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(0)))
                .endGroup().beginGroup().delay(0.6f).endGroup().beginGroup().endGroup();

        pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    @Override
    public final boolean canPlay(boolean bypassed) {
        // Always refuses to play, whatever bypassed is, even though returnSelf1 still builds and
        // starts its chain.
        return false;
    }
}
