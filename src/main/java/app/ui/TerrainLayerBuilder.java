/*
 * Builds the skill's animation Chain, attaches it to the scene timeline and sets it as the scene's
 * pending chain. returnSelf2 queues a position action, then a combined section, then a decal fade
 * back, then a fade action. The combined section pairs a decal fade-in, an auto effect, two
 * controller actions and eight move actions with a centre effect. returnSelf1 queues only an empty
 * parallel chain.
 */
package app.ui;

public final class TerrainLayerBuilder extends SkillEffect {
    public TerrainLayerBuilder(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf2() {
        // The move actions alternate ids 1418 and 1376. Their fifth argument runs 0, 166.67, 200,
        // 366.67 and so on up to 766.67, and the pattern repeats every 200. The first decal fade
        // goes from 0 to 0.625 and the second reverses it.
        this.pendingSequence = ChainCombiner.combineChains(Chain.create().beginParallel().then(this.buildPositionAction(0, 0.4f))
                .build().beginParallel().then(buildDecalFade(14, 1.25f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(31))).orWith(this.spawnAutoEffect(283))
                .then(this.buildControllerAction(-1, 283, 0, 9, 8, 0.5f)).then(this.buildControllerAction(-1, 283, 1, 9, 8, 0.5f))
                .then(this.buildMoveAction((byte)2, (short) 1418, 1, 14, 0.0f, 0.9921875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 166.66667f, 0.0f, this.caster))
                .then(this.buildMoveAction((byte)2, (short) 1418, 1, 14, 200.0f, 0.9921875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 366.66666f, 0.0f, this.caster))
                .then(this.buildMoveAction((byte)2, (short) 1418, 1, 14, 400.0f, 0.9921875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 566.6667f, 0.0f, this.caster))
                .then(this.buildMoveAction((byte)2, (short) 1418, 1, 14, 600.0f, 0.9921875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 766.6667f, 0.0f, this.caster)),
                buildCenterEffect(1, 0, 320.0f, 1600.0f))
                .then(buildDecalFade(14, 1.25f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(31))).then(this.buildFadeAction(0.4f, 0.0f)).build()
                .beginParallel().build();
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Attaching an empty chain still replaces any pending chain the scene already held.
        Chain flipped = Chain.create().beginParallel().build();
        this.pendingSequence = flipped;
        flipped.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
