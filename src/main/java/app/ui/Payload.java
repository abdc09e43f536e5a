/*
 * Builds a status-change animation: one grouped chain plays a summary effect, then a staggered
 * branch for each up and each down unit, then a fade, and becomes the scene's pending chain.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

public final class Payload extends SkillEffect {
   public final List upItems;
   public final List downItems;
   public final boolean improving;

   public Payload(boolean improving, List upItems, List downItems) {
      super(null);
      this.upItems = upItems;
      this.downItems = downItems;
      this.improving = improving;
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.pendingSequence = Chain.obtain().beginGroup();
      // Ties pick 1558, so with two up and two down items 1558 is used; only more up items than
      // down items picks 1557.
      int effectId = this.upItems.size() > this.downItems.size() ? 1557 : 1558;
      this.pendingSequence.with(SkillEffect.makeSignedEffect((short)effectId, this.improving));
      if (!this.upItems.isEmpty()) {
         float delay = 0.2F;
         Iterator iterator = this.upItems.iterator();

         while (iterator.hasNext()) {
            // Each branch targets its unit and starts status/up; delays run 0.2, 0.35, 0.5, so
            // units animate in turn.
            this.pendingSequence.beginBranch().delay(delay).then(this.setTargetAction((Unit)iterator.next())).with(Action3.of((seq, tgt) -> this.startEffect(this.loadEffect("status/up")))).end();
            delay += 0.15F;
         }
      }

      if (!this.downItems.isEmpty()) {
         // Down items restart at 0.2, so their branches overlap the up branches instead of
         // following them.
         float delay = 0.2F;
         Iterator iterator = this.downItems.iterator();

         while (iterator.hasNext()) {
            this.pendingSequence.beginBranch().delay(delay).then(this.setTargetAction((Unit)iterator.next())).with(Action3.of((seq, tgt) -> this.startEffect(this.loadEffect("status/down")))).end();
            delay += 0.15F;
         }
      }

      this.pendingSequence.end();
      this.pendingSequence.then(this.buildFadeAction(0.4F, 0.0F));
      this.pendingSequence.bindTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
