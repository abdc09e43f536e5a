/*
 * Builds a timed action sequence for the caster and hands it to the scene. returnSelf1 chains
 * move, position, auto effect, controller, refresh, scale and fade steps into one pipeline, puts
 * it on the scene's timeline layer, registers it as the scene's pending chain and returns this.
 */
package app.ui;

public final class ComposedSkillEffect extends SkillEffect {
  public ComposedSkillEffect(Unit player) {
	super(player);
  }
	
  @Override
  public final SkillEffect returnSelf1() {
	// The first two move chains are merged, given a position step, built and reversed before the
	// effect and controller steps follow; the scale animation runs alongside that whole chain, and
	// the fade is combined last.
	this.pendingSequence = Pipeline2.combine(
      ChainCombiner.combineChains(
        ChainCombiner.combineChains(
	      CdFactory.createScaled(0.6f).then(this.buildMoveAction((byte)2, (short)1560, 1, 14, 0.0f, 0.9921875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1475, 1, 14, 166.66667f, 0.78125f, this.caster)),
	      this.buildMoveAction((byte)2, (short)1652, 2, 14, 500.0f, 0.9921875f, this.caster)
		).then(this.buildPositionAction(1, 0.4f)).build().reverse().with(this.spawnAutoEffect(582)).then(this.buildControllerAction(-1, 582, 0, 11, 8, 0.25f)).with(this.spawnAutoEffect(198)).then(this.buildControllerAction(-1, 198, 1, 11, 8, 0.5f)).then(this.buildMoveAction((byte)2, (short)1413, 1, 16, 0.0f, 0.9921875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1885, 2, 16, 0.0f, 0.9921875f, this.caster)).then(this.buildRefreshAction(16, 1)),
	    this.buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f)
	  ).then(this.buildRefreshAction(16, 0)),
	  this.buildFadeAction(0.4f, 0.0f));
		
	// Put the sequence on the scene's layer and register it
	this.pendingSequence.setLayer(this.scene.timeline);
	this.scene.setPendingChain(this.pendingSequence);
	return this;
  }
}
