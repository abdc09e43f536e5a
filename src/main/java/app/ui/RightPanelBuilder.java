/*
 * Builds a two-layer timed effect for the caster, binds it to the scene's timeline and sets it as
 * the scene's pending chain. Layer 14 is refreshed on, moved, centred and decal-faded in and out
 * around spawn effect 428 and a scale animation; after a 1.0 delay layer 16 repeats the refresh,
 * move, centre and fade steps with a second controller action. Both layers are then refreshed off
 * and a fade action closes the chain.
 */
package app.ui;

public final class RightPanelBuilder extends SkillEffect
{
    public RightPanelBuilder(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The id is shared by spawnAutoEffect and both controller actions, so one change here
        // updates all three.
        int id = 428;
        // Each layer is refreshed with 1 before its steps and with 0 near the end, and its decal
        // fades from 0 to 0.75 and back to 0, all in the same colour from rgb555ToColor(6150).
        int layer1 = 14;
        int layer2 = 16;
        (this.pendingSequence = Chains.wrap(Sequence.blend(
            ChainFactory.merge(Chain.create().beginGroup()
                             .add(this.buildPositionAction(0, 0.4f))
                                      .add(this.buildRefreshAction(layer1, 1))
                                      .add(this.buildMoveAction((byte) 2, (short) 1497, 1, layer1,
                              0.0f, 0.8984375f, this.caster))
                         .add(this.buildMoveAction((byte) 2, (short) 1376, 1, layer1,
                              1000.0f, 0.0f, this.caster))
                         .add(this.buildCenterEffect(1, 0, 0.0f, 800.0f))
                         .add(this.buildCenterEffect(1, 1, 640.0f, 320.0f))
                         .addSpawn(this.spawnAutoEffect(id))
                              .add(this.buildControllerAction(-1, id, 0, 9, 8, 0.0f))
                              .add(this.buildDecalFade(layer1, 0.5f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(6150)))
             , this.buildScaleAnimation(layer1, 2, 1, 0.016f, 0.192f, 0.0f, 0.8000488f)
             , 0.4f)
                              .add(this.buildDecalFade(layer1, 0.5f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(6150)))
                              .add(this.buildPositionAction(1, 0.8f))
             .endGroup()
             .endGroup()
             .then()
                                      .delay(1.0f).beginGroup()
                                      .add(this.buildRefreshAction(layer2, 1))
                                      .add(this.buildDecalFade(layer2, 0.5f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(6150)))
                                      .add(this.buildMoveAction((byte) 2, (short) 1497, 2, layer2,
                              0.0f, 0.8984375f, this.caster))
                                           .add(this.buildMoveAction((byte) 2, (short) 1376, 2, layer2,
                              1000.0f, 0.0f, this.caster))
                         .add(this.buildCenterEffect(2, 0, 0.0f, 800.0f))
                                           .add(this.buildCenterEffect(2, 1, 640.0f, 320.0f))
             , this.buildControllerAction(-1, id, 1, 11, 8, 0.0f), 1.4f)
             ,   this.buildDecalFade(layer2, 0.5f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(6150)))
                                           .add(this.buildRefreshAction(layer2, 0))
                                .add(this.buildRefreshAction(layer1, 0))
                                .add(this.buildFadeAction(0.4f, 0.0f))
             .endGroup()
             .beginGroup().endGroup())
         .bindTo(this.scene.timeline);
        // Set on the scene only after bindTo has tied it to the timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
