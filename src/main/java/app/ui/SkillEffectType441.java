/*
 * Builds one deeply nested chain for this skill, attaches it to the scene timeline and queues it.
 * Each ChainFactory.addAt call joins one step at a time offset: tint 4 rising at 0.12, a delay
 * step at 0.24, controller 2 on auto effect 616 at 1.84, a move animation at 2.84 and a decal fade
 * out at 3.44. Two Chains.append calls then join a second rise and fall of tint 4. Chains.build
 * adds the closing fade.
 */
package app.ui;

/**
 * Timed skill effect whose whole playback is one chain built up front and handed to the scene when
 * it starts.
 */
public final class SkillEffectType441
extends SkillEffect {
    /**
     * Tint 4 goes up and down twice. The addAt rise at 0.12 is followed by a fall after the delay
     * step, and the appended rise is followed by the appended fall. Each rise from 0 to 0.875
     * needs its matching fall.
     */
    public SkillEffectType441(Unit unit) {
        // Flags 0 and 1 are cleared early and set again before the last tint fall. Refresh 14 is
        // set at the start and refresh 16 after the 2.24 pause, and both reset together at the
        // end.
        super(unit);
    }

    /**
     * The chain is built, attached to the scene clock and stored in pendingSequence before play is
     * called, so the scene always receives a sequence already timed by its clock.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.build(Chains.append(Chains.append(ChainFactory.addAt(ChainFactory.addAt(ChainFactory.addAt(ChainFactory.addAt(ChainFactory.addAt(Chain.create().begin().then(this.buildPositionAction(0, 0.4f)).then(this.buildRefreshAction(14, 1))
                .end().begin().also(this.makeWhiteTintAction(5)).also(this.makeFlagAction(2, true)), this.applyTint(4, 0, 0.0f, 0.875f, 0.025f), 0.12f).then(this.buildPositionAction(0, 0.4f))
                .also(this.makeFlagAction(0, false)).also(this.makeFlagAction(1, false)), this.buildDelayAction(4, -30, 0, 3.2f), 0.24f).then(this.applyTint(4, 0, 0.875f, 0.0f, 0.025f))
                .then(this.buildMoveAction((byte)2, (short)1418, 3, 14, 0.0f, 0.9375f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1376, 3, 14, 1333.3334f, 0.0f, this.caster)).then(this.buildCenterEffect(1, 1, 960.0f, 320.0f))
                .then(this.buildMoveAction((byte)2, (short)1445, 1, 14, 0.0f, 0.78125f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1333.3334f, 0.0f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1480, 2, 14, 1333.3334f, 0.8984375f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1833.3334f, 0.0f, this.caster)).then(this.buildCenterEffect(2, 1, 1440.0f, 320.0f))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 1850.0f, 0.9921875f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 1933.3334f, 0.9921875f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 2016.6666f, 0.9921875f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1407, 1, 14, 1333.3334f, 0.8984375f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 3333.3333f, 0.0f, this.caster)).then(this.buildCenterEffect(1, 1, 2560.0f, 640.0f))
                .then(this.buildCenterEffect(1, 0, 1280.0f, 1280.0f)).also(this.spawnAutoEffect(616)).then(this.buildControllerAction(-1, 616, 0, 9, 8, 0.5f))
                .then(this.buildControllerAction(-1, 616, 1, 9, 8, 0.5f)), this.buildControllerAction(-1, 616, 2, 9, 11, 0.5f), 1.84f).then(this.buildPositionAction(1, 0.8f)).end().end()
                .beginSequence().pushPause(2.24f).begin().then(this.buildDecalFade(16, 0.5f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(12300))).then(this.buildControllerAction(-1, 616, 3, 11, 8, 0.5f))
                .then(this.buildRefreshAction(16, 1)), this.buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f), 2.84f),
                this.buildDecalFade(16, 0.5f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(12300)), 3.44f), this.applyTint(4, 0, 0.0f, 0.875f, 0.025f)).also(this.makeFlagAction(0, true))
                .also(this.makeFlagAction(1, true)).end().begin(), this.applyTint(4, 0, 0.875f, 0.0f, 0.025f)).then(this.buildRefreshAction(14, 0)).then(this.buildRefreshAction(16, 0)),
                this.buildFadeAction(0.4f, 0.0f))).attach(this.scene.timeline);
        // Playback runs on the scene; start returns this so the call can be chained by whoever
        // starts the effect.
        this.scene.setPendingChain(this.pendingSequence);
        // Returns the effect; the chain stays reachable through pendingSequence.
        return this;
    }
}
