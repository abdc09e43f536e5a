/*
 * Builds a skill effect whose targets are fixed at construction to every non-null, non-defeated
 * unit on the stage; its target setters cannot change them afterwards. returnSelf1 builds a timed
 * chain of caster moves, tints, flags, hidden toggles and an amber decal fade, then hands the
 * chain to the scene.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;
import java.util.stream.Stream;

public final class CardPanel extends SkillEffect {
   public static final Color AMBER = Color.valueOf("#ffbf00");
   public static final Color PINK = Color.valueOf("#f168be");

   static {
      // Sets the shared static pink Color to full opacity, so every user of PINK sees alpha 1.
      PINK.a = 1.0F;
   }

   public CardPanel(Unit unit) {
      super(unit);
      // Calls the superclass setter directly because this class's own setTargets override discards
      // its argument; the unit grid is flattened and null or defeated entries are dropped.
      super.setTargets(
         Arrays.stream(GameGlobals.stageHolder.units).flatMap(Stream::of).filter(CardPanel::isAvailable).toArray(Unit[]::new)
      );
   }

   public static boolean isAvailable(Unit unit) {
      return unit != null && !unit.defeated;
   }

   /**
    * Left empty so the targets chosen in the constructor cannot be replaced later.
    */
   @Override
   public final void setTargets(Unit[] units) {
   }

   @Override
   public final SkillEffect setTarget(Unit unit) {
      return this;
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The chain has three parts. The first moves the caster and tints it pink. The second clears
      // flags 0 and 1, hides 14 and 16, and fades the amber decal up after a 0.64 delay and back
      // down after 0.96. The third tints, moves the caster again, restores the flags, unhides 14,
      // 16 and 18, and fades out.
      super.pendingSequence = Chain.create()
         .parallel()
         .then(super.buildMoveAction((byte)2, (short)1675, 1, 14, 0.0F, 1.0F, super.caster))
         .with(super.makeTintAction(34, PINK))
         .with(super.makeFlagAction(2, true))
         .then(super.applyTint(4, 0, 0.0F, 1.0F, 0.05F))
         .then(super.buildPositionAction(4, 0.7F))
         .end()
         .parallel()
         .with(super.makeFlagAction(0, false))
         .with(super.makeFlagAction(1, false))
         .then(super.applyTint(3, 0, 1.0F, 0.0F, 0.05F))
         .then(super.buildDelayAction(4, 0, 2, 1.4F))
         .with(super.makeHiddenAction(14, true))
         .with(super.makeHiddenAction(16, true))
         .beginSequence()
         .delay(0.64F)
         .then(super.buildDecalFade(16, 1.2F, 0.0F, 0.8125F, AMBER))
         .end()
         .beginSequence()
         .delay(0.96F)
         .then(super.buildDecalFade(16, 0.5F, 0.8125F, 0.0F, AMBER))
         .end()
         .end()
         .then(super.applyTint(3, 0, 0.0F, 0.9375F, 0.05F))
         .parallel()
         .then(super.buildMoveAction((byte)2, (short)1694, 1, 14, 0.0F, 1.0F, super.caster))
         .with(super.makeFlagAction(0, true))
         .with(super.makeFlagAction(1, true))
         .then(super.applyTint(2, 0, 0.9375F, 0.0F, 0.05F))
         .then(super.buildRefreshAction(16, 0))
         .with(super.makeHiddenAction(14, false))
         .with(super.makeHiddenAction(16, false))
         .then(super.buildFadeAction(0.4F, 0.0F))
         .with(super.makeHiddenAction(18, false))
         .end();
      super.pendingSequence.attach(super.scene.timeline);
      // The chain is attached to the scene timeline before it is registered as the scene's pending
      // chain; returning this lets callers chain calls.
      super.scene.setPendingChain(super.pendingSequence);
      return this;
   }
}
