/*
 * Skill effect whose single group adds a 1925 move action and then the spawn_lanterns custom
 * effect, binds the chain to its camera and hands it to the scene.
 */
package app.ui;

public final class PulseAction extends SkillEffect {

   public PulseAction(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
        pendingSequence = Chain.create().beginGroup().add(buildMoveAction((byte) 2, (short) 1925, 1, 14, 0.2F, 0.8F, caster)).then(makeCustomEffectNamed("spawn_lanterns")).endGroup();
        pendingSequence.setCamera(getCamera());
        scene.setPendingChain(pendingSequence);
        return this;
   }
}
