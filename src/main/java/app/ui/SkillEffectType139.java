/*
 * Builds one nested animation chain for a skill. It runs a position step, two caster moves
 * (actions 1407 and 1376) and a center effect, then spawns auto effect 0x130 as a branch whose
 * controller copies are layered at rising delays. A second position step, move 1455 and center
 * effect follow, then controller 1 and refresh 16 to 1, blended with a scale animation, and a
 * closing fade and refresh 16 back to 0. The chain is stored in pendingSequence, put on the
 * Pipeline3.MAIN layer and then registered with Pipeline3.
 */
package app.ui;

/**
 * Skill effect that builds and registers a timed visual sequence.
 */
public final class SkillEffectType139 extends SkillEffect {

  public SkillEffectType139(Unit self) {
    super(self);
  }
  
  /**
   * Every buildControllerCopy call passes the same arguments, 0x130, 0, 9, 11, 0.5 and 1200.0, and
   * 0x130 is the id given to spawnAutoEffect. The copies therefore differ only in the delay that
   * follows each, so changing one controller means changing every copy.
   */
  @Override
  public final SkillEffect returnSelf1() {
    // Ten copies of the same controller are layered at delays from 0.04 to 0.36, step 0.04, then
    // two more at 0.4 and 0.64. Each Sequence.builder wraps the next, so keep the layer count and
    // the delay list in step.
    pendingSequence = Timeline.join(
    
    Sequence.builder(Sequence.builder(Sequence.builder(Sequence.builder(Sequence.builder(
    Sequence.builder(Sequence.builder(Sequence.builder(Sequence.builder(Sequence.builder(
    
            ChainFactory.create(
            
            Chain.create().beginParallel()
            
            .then(buildPositionAction(0, 0.3f))
            
            .then(buildMoveAction((byte)2, (short)1407, 2, 14, 
            
            0.0f, 0.78125f, caster)) 
            .then(buildMoveAction(
            
            (byte)2, (short)1376, 2, 14, 
            
            1333.3334f, 0.0f, caster
            )).then(buildCenterEffect(2, 1, 800.0f, 480.0f))
            
            .orElse(spawnAutoEffect(0x130))
            
            , buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.04f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.08f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.12f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.16f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.2f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.24f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.28f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.32f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.36f)
            
            .then(buildPositionAction(1, 0.6f))
            .then(buildMoveAction((byte)2, (short)1455, 1, 16, 
            
            833.3333f, 0.9921875f, caster)).then(buildCenterEffect(1, 1, 1440.0f, 480.0f)),
            buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.4f), buildControllerCopy(0x130, 0, 9, 11, 0.5f, 1200.0f),
            0.64f)
            
            .then(buildControllerAction(-1, 0x130, 1, 11, 8, 0.5f))
            .then(buildRefreshAction(16, 1)),
            buildScaleAnimation(16, 2, 1,
            
            0.016f, 0.032f, 0.30004883f, -0.30004883f  
            )) 
            
            .then(buildFadeAction(0.4f, 0.0f)) 
            
            .then(buildRefreshAction(16, 0))
            .end()
            
            .beginParallel()
            
            .end();
    
    // The layer must be set before registering.
    pendingSequence.setLayer(Pipeline3.MAIN);
    Pipeline3.register(pendingSequence);
    // Returns the effect, not the chain; the registered chain stays reachable through
    // pendingSequence.
    return this;
  }
}
