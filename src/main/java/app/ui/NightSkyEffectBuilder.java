/*
 * Builds one skill effect's timed action chain and hands it to the scene. returnSelf1 composes
 * position, hide, spawn, controller, move, decal-fade and refresh actions into one chain. It
 * attaches the result to the scene's timeline, makes it the scene's pending chain and returns
 * itself.
 */
package app.ui;

public final class NightSkyEffectBuilder extends SkillEffect {
   public NightSkyEffectBuilder(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The four move actions differ only in their third to fifth arguments. Before
      // pushPause(1.6F) the chain ends with a decal fade from 0 to 0.5 and refresh 1. After it, a
      // mirrored fade from 0.5 to 0, refresh 0 and makeHiddenAction(18, false) reverse that half
      // before a closing fade.
      this.pendingSequence = Chains.combine(Sequence.blend(Sequence.blend(Sequence.blend(ChainFactory.mix(Chain.create().beginParallel().then(this.buildPositionAction(0, 0.4F)).with(this.makeHiddenAction(18, true)).end().beginParallel().with(this.spawnAutoEffect(669)), this.buildControllerAction(-1, 669, 2, 9, 11, 0.5F), 0.2F).then(this.buildPositionAction(1, 0.4F)).then(this.buildMoveAction((byte)2, (short)1857, 1, 14, 0.0F, 0.9921875F, this.caster)).then(this.buildMoveAction((byte)2, (short)1718, 1, 14, 583.3333F, 0.9921875F, this.caster)).then(this.buildMoveAction((byte)2, (short)1718, 2, 16, 833.3333F, 0.9921875F, this.caster)), this.buildMoveAction((byte)2, (short)1718, 1, 16, 1166.6666F, 0.9921875F, this.caster), 0.4F), this.buildControllerAction(-1, 669, 0, 11, 8, 0.5F), 1.2F), this.buildControllerAction(-1, 669, 1, 11, 8, 0.5F), 1.4F).then(this.buildControllerAction(-1, 669, 1, 11, 8, 0.5F)).then(this.buildDecalFade(16, 0.75F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(31))).then(this.buildRefreshAction(16, 1)).end().end().end().pushPause(1.6F).beginParallel(), this.buildControllerAction(-1, 669, 1, 11, 8, 0.5F)).then(this.buildDecalFade(16, 0.75F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(31))).then(this.buildRefreshAction(16, 0)).with(this.makeHiddenAction(18, false)).then(this.buildFadeAction(0.4F, 0.0F)).end().beginParallel().end();
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
