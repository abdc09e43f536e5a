/*
 * Skill effect that builds a timed animation chain for its caster, stores it as the pending
 * sequence, binds it to the scene timeline and hands it to the scene. Each of the two variants
 * opens and closes with a 0.6 delay and tint steps and ends with an empty group. Both return this,
 * so calls can be chained.
 */
package app.ui;

public final class ChainedSkillEffect extends SkillEffect {

    public ChainedSkillEffect(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf2() {
        // The first group is a delay, a tint up to 0.8125, a move action and a decal fade from 0
        // to 0.625, combined with a move animation. It is followed by a fade back to 0, a tint
        // back to 0 and a closing delay.
        this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().beginGroup().delay(0.6f),
                applyTint(4, 0, 0.0f, 0.0f + 0.8125f, 0.075f)).then(
                buildMoveAction((byte) 2, (short) 1965, 1, 14, 0.0f, 0.0f + 0.8984375f, this.caster)).then(
                buildDecalFade(14, 0.75f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(32767))), buildMoveAnimation(14, 2, 3, 0.0f, 0.0f + 0.5f * 0.128f, 0.5f, 0.0f)).then(
                buildDecalFade(14, 0.75f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(32767))).then(
                applyTint(4, 0, 0.0f + 0.8125f, 0.0f, 0.075f)).delay(0.6f).endGroup().beginGroup().endGroup();
        // The chain is bound to the timeline before the scene receives it as pending.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Two groups: the first runs a move animation, a tint in, a move action and refresh 1. The
        // second adds a move action, a scale animation and a decal fade, joined to a move
        // animation after a 0.28 delay. A fade out, a second move animation, a tint out, a delay
        // and refresh 0 follow.
        this.pendingSequence = Factory3.append(
                ChainFactory.appendDelayed(Chain.create().beginGroup().delay(0.6f).then(
                                buildMoveAnimation(16, 2, 12, 0.0f, 0.0f + 0.5f * 0.064f, 0.30004883f, 0.0f)).then(
                                applyTint(4, 0, 0.0f, 0.0f + 0.8125f, 0.075f)).then(
                                buildMoveAction((byte) 2, (short) 1427, 0, 2, 0.0f, 0.0f + 0.9375f, this.caster)).then(
                                buildRefreshAction(16, 1)).endGroup().beginGroup().then(buildMoveAction((byte) 2, (short) 1536, 1, 16, 0.0f, 0.0f + 0.8984375f, this.caster)).then(
                                buildScaleAnimation(16, 3, 1, 0.0f + 0.5f * 0.064f, 0.0f + 0.5f * 0.064f, -0.39990234f, 0.39990234f)).then(
                                buildDecalFade(16, 0.75f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(32767))), buildMoveAnimation(16, 2, 4, 0.0f, 0.0f + 0.5f * 0.064f, 0.5f * 1.39990234f, 0.0f),
                        0.28f).then(buildDecalFade(16, 0.75f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(32767))), buildMoveAnimation(16, 2, 4, 0.0f, 0.0f + 0.5f * 0.064f, 0.30004883f, 0.0f)).then(
                        applyTint(4, 0, 0.0f + 0.8125f, 0.0f, 0.0f + 0.5f * 0.0500f)).delay(0.6f).then(buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup();
        // Binding comes first here too, then the scene takes the chain as pending.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
