/*
 * A skill effect for a unit that, when returnSelf1 runs, builds a chain of moves, a centered
 * effect, a controller copy, a position step, a delay and a move animation. It blends in colored
 * decal fades at staggered offsets, ends with a fade-out and a refresh, and then plays the chain
 * and attaches it to Pipeline3.
 */
package app.ui;

public final class ForestScene extends SkillEffect {
    public ForestScene(final Unit entity2) {
        super(entity2);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The decal fades come in pairs, one rising from 0 to 0.75 and one falling back, with each
        // pair sharing one color; each crossfade offset is 0.2 later than the one before, from 0.6
        // to 1.4.
        this.pendingSequence = Chains.build(ChainFactory.crossfade(ChainFactory.crossfade(ChainFactory.crossfade(ChainFactory.crossfade(ChainFactory.crossfade(CdFactory.createScaled(0.6f).parallel(this.spawnAutoEffect(494)).then(this.buildMoveAction((byte)2, (short)1455, 1, 14, 0.0f, 0.546875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1450, 2, 14, 0.0f, 0.546875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1666.6666f, 0.0f, this.caster)).then(this.buildCenterEffect(2, 1, 1120.0f, 480.0f)).then(this.buildMoveAction((byte)2, (short)1752, 1, 16, 666.6667f, 0.9921875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1752, 1, 16, 1000.0f, 0.9921875f, this.caster)).then(this.buildControllerCopy(494, 0, 9, 11, 0.5f, 0.0f)).then(this.buildPositionAction(1, 0.4f)).freeze().delayBy(0.4f).copy().then(this.buildRefreshAction(16, 1)).then(this.buildMoveAnimation(16, 2, 16, 0.0f, 0.032f, 0.30004883f, 0.0f)), this.buildDecalFade(16, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(30)), 0.6f), this.buildDecalFade(16, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(30)), 0.8f), this.buildDecalFade(16, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(960)), 1.0f), this.buildDecalFade(16, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(960)), 1.2f), this.buildDecalFade(16, 0.25f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(990)), 1.4f), this.buildDecalFade(16, 0.25f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(990))).then(this.buildFadeAction(0.25f, 0.0f)).then(this.buildRefreshAction(16, 0)).reverse().copy().reverse();
        this.pendingSequence.play(Pipeline3.defaultLayer);
        Pipeline3.attach(this.pendingSequence);
        return this;
    }
}
