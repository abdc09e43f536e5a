/*
 * Table view whose size getters report zero while hidden and whose active state is applied in two
 * steps. setActive stores the flag in an atomic and starts a fade. Turning on also enables the
 * gated root at once, while turning off leaves the root as it is until the state signal calls
 * onStateChanged, which copies the stored flag into the superclass and the root.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActiveController extends TableView {
   public final AtomicBoolean active = new AtomicBoolean(false);

   public ActiveController() {
      super(new GatedMetric());
      this.setColorTween(new ColorTween(this, Color3.WHITE));
      this.stateSignal().connect(this::onStateChanged);
   }

   @Override
   public final int getMaxWidth() {
      return !this.shown ? 0 : this.maxWidth;
   }

   @Override
   public final int getMaxHeight() {
      return !this.shown ? 0 : this.maxHeight;
   }

   @Override
   public final int getPrefWidth() {
      // Preferred width comes from the root's minimum value and preferred height from its maximum,
      // both truncated to int.
      return !this.shown ? 0 : (int)this.root.getMinValue();
   }

   @Override
   public final int getPrefHeight() {
      return !this.shown ? 0 : (int)this.root.getMaxValue();
   }

   @Override
   public final void setActive(boolean flag) {
      this.active.set(flag);
      if (!flag) {
         this.fader.fadeOut(1);
      } else {
         this.fader.fadeTo(Color3.WHITE, 100);
         super.setActive(true);
         ((GatedMetric)this.root).enabled = true;
         ((GatedMetric)this.root).refresh();
         this.invalidate();
      }
   }

   public final void onStateChanged() {
      super.setActive(this.active.get());
      ((GatedMetric)this.root).enabled = this.active.get();
      ((GatedMetric)this.root).refresh();
      this.invalidate();
   }
}
