/*
 * Builds one fixed animation sequence for the caster unit and starts it playing when returnSelf1
 * is called. The sequence chains move actions, an effect with id 501, controller actions on that
 * effect, a move animation and refresh actions, using the Chain builder's group calls, and binds
 * the result to Pipeline3's main pass.
 */
package app.ui;

public final class AnimationBuilder extends SkillEffect {
   public AnimationBuilder(Unit unit) {
      super(unit);
   }

   /**
    * Ten move actions use the values 1513, 1 and 14, with fifth arguments 83.33 apart from 83.33
    * to 833.33. Eight more use 1420, 2 and 16, start 50 later at 883.33 and keep the 83.33 step up
    * to 1466.67.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = ChainFactory.create(Chain.create().beginGroup().ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 83.333336F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 166.66667F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 250.0F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 333.33334F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 416.66666F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 500.0F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 583.3333F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 666.6667F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 750.0F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1513, 1, 14, 833.3333F, 0.8984375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1420, 2, 16, 883.3333F, 0.9375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1420, 2, 16, 966.6667F, 0.9375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1420, 2, 16, 1050.0F, 0.9375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1420, 2, 16, 1133.3334F, 0.9375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1420, 2, 16, 1216.6666F, 0.9375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1420, 2, 16, 1300.0F, 0.9375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1420, 2, 16, 1383.3334F, 0.9375F, this.caster)).ch(this.buildMoveAction((byte)2, (short)1420, 2, 16, 1466.6666F, 0.9375F, this.caster)).with(this.spawnAutoEffect(501)), this.buildControllerCopy(501, 0, 9, 11, 0.5F, 0.0F), 0.8F).ch(this.buildControllerAction(-1, 501, 1, 11, 8, 0.5F)).ch(this.buildControllerAction(-1, 501, 2, 11, 8, 0.5F)).ch(this.buildMoveAnimation(16, 2, 6, 0.016F, 0.032F, 0.5F, 0.0F)).ch(this.buildRefreshAction(16, 1)).end().end().end().beginGroup().ch(this.buildRefreshAction(16, 0)).end().beginGroup().end()).setTrigger(Pipeline3.mainPass);
      // The sequence is stored in pendingSequence before it plays. Returning this lets the caller
      // chain further calls.
      Pipeline3.play(this.pendingSequence);
      return this;
   }
}
