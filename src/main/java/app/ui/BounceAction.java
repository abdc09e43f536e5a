/*
 * Skill effect that builds one animation chain for its caster and hands it to the scene as the
 * pending chain. returnSelf1 picks one of two chains by isCasterSide(). Both start with a named
 * custom spawn effect followed by the same fifteen move actions, and the friendly chain appends
 * five more. It then binds the chain to the effect's camera and registers it with the scene,
 * returning itself.
 */
package app.ui;

public final class BounceAction extends SkillEffect {

   public BounceAction(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The caster side uses the enemy spawn effect, and every other side uses the friendly one.
      if (isCasterSide()) {
          // The fifth arguments of the move actions run 0, then 1600 to 2200 in steps of 50, then
          // 3350; every action here passes 1.0 as the sixth argument.
          this.pendingSequence = Chain.create().beginGroup().then(makeCustomEffectNamed("spawn_fall_of_the_king_enemy")).add(buildMoveAction((byte) 2, (short) 1731, 1, 14, 0.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1525, 1, 14, 1600.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 2, 14, 1650.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1703, 3, 14, 1700.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1705, 4, 14, 1750.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1800, 5, 14, 1800.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1525, 6, 14, 1850.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 7, 14, 1900.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1525, 1, 14, 1950.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 2, 14, 2000.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1703, 3, 14, 2050.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 4, 14, 2100.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1525, 5, 14, 2150.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 6, 14, 2200.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1980, 1, 14, 3350.0F, 1.0F, this.caster)).endGroup();
       } else {
          // These are the same fifteen actions as the caster branch, plus five 1496 actions whose
          // fifth argument steps by 700 from 700 to 3500 and whose sixth argument is 0.1 rather
          // than 1.0.
          this.pendingSequence = Chain.create().beginGroup().then(makeCustomEffectNamed("spawn_fall_of_the_king_friendly")).add(buildMoveAction((byte) 2, (short) 1731, 1, 14, 0.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1525, 1, 14, 1600.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 2, 14, 1650.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1703, 3, 14, 1700.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1705, 4, 14, 1750.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1800, 5, 14, 1800.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1525, 6, 14, 1850.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 7, 14, 1900.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1525, 1, 14, 1950.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 2, 14, 2000.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1703, 3, 14, 2050.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 4, 14, 2100.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1525, 5, 14, 2150.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1687, 6, 14, 2200.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1980, 1, 14, 3350.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1496, 8, 14, 700.0F, 0.1F, this.caster)).add(buildMoveAction((byte) 2, (short) 1496, 8, 14, 1400.0F, 0.1F, this.caster)).add(buildMoveAction((byte) 2, (short) 1496, 8, 14, 2100.0F, 0.1F, this.caster)).add(buildMoveAction((byte) 2, (short) 1496, 8, 14, 2800.0F, 0.1F, this.caster)).add(buildMoveAction((byte) 2, (short) 1496, 8, 14, 3500.0F, 0.1F, this.caster)).endGroup();
       }

       // The camera is set before the scene receives the chain, so the scene gets a chain already
       // bound to this effect's camera.
       this.pendingSequence.setCamera(this.getCamera());
       // The chain takes effect only once it is registered here; returning this lets callers keep
       // working with the effect.
       this.scene.setPendingChain(this.pendingSequence);
       return this;
   }
}
