/*
 * Holds an RGBA tint and blends it over frames. The colors array packs three quads: 0..3 is the
 * current colour, 4..7 the fade start and 8..11 the fade target. The setters and fade starters
 * write these quads and flags and then tick the owner. update reads the owner's count to blend the
 * current quad and, when a fade finishes, runs the registered callbacks once.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class ColorTween {
   /**
    * update treats count() as the frames elapsed since the last tick() made by this class.
    */
   public final Tickable2 owner;
   public int fadeFrames;
   public final float[] colors;
   public boolean tinted;
   public boolean fading;
   public Runnable[] callbacks;

   public ColorTween(Widget3 widget, Color3 color) {
      this((Tickable2)(new FrameTimer(widget)), color);
   }

   public ColorTween(Tickable2 owner, Color3 color) {
      if (color == null) {
         // A null colour is rejected here, before setColor reads its channels.
         throw new NullPointerException("color");
      } else {
         this.owner = owner;
         this.colors = new float[12];
         this.setColor(color);
      }
   }

   public ColorTween(FrameTimer timer) {
      this((Tickable2)timer, Color3.WHITE);
   }

   public ColorTween(Widget3 widget) {
      this(new FrameTimer(widget));
   }

   public final void addCallback(Runnable callback) {
      this.callbacks = (Runnable[])CallbackArrays.appendElement(this.callbacks, callback, Runnable.class);
   }

   public final void setColor(Color3 color) {
      // Both the current and start quads take the colour, so the state is consistent even if no
      // fade follows.
      float[] values;
      (values = this.colors)[0] = color.getR();
      values[1] = color.getG();
      values[2] = color.getB();
      values[3] = color.getA();
      (values = this.colors)[4] = color.getR();
      values[5] = color.getG();
      values[6] = color.getB();
      values[7] = color.getA();
      // tinted is set for anything other than exact WHITE, including a white with alpha below 1.
      this.tinted = !Color3.WHITE.equals(color);
      this.fading = false;
      this.fadeFrames = 0;
      this.owner.tick();
   }

   public final void setAlpha(float alpha) {
      float[] values = this.colors;
      values[3] = alpha;
      values[7] = alpha;
      // Below full alpha the colour counts as tinted; at full alpha it is tinted only if some RGB
      // channel differs from 1.
      if (alpha < 1.0F) {
         this.tinted = true;
      } else {
         this.tinted = !(MathUtils.isEqual(values[0], 1.0F)
            && MathUtils.isEqual(this.colors[1], 1.0F)
            && MathUtils.isEqual(this.colors[2], 1.0F));
      }

      this.fading = false;
      this.fadeFrames = 0;
      this.owner.tick();
   }

   public final void fadeTo(Color3 color, int frames) {
      // Zero or negative frames jump straight to the colour with no fade and no callbacks.
      if (frames <= 0) {
         this.setColor(color);
      } else {
         float[] values;
         (values = this.colors)[8] = color.getR();
         values[9] = color.getG();
         values[10] = color.getB();
         values[11] = color.getA();
         // The current quad becomes the start quad, so a fade begun midway through another one
         // continues from whatever is showing now.
         System.arraycopy(this.colors, 0, this.colors, 4, 4);
         this.fading = true;
         this.fadeFrames = frames;
         this.tinted = true;
         this.owner.tick();
      }
   }

   public final void fadeOut(int frames) {
      if (frames <= 0) {
         // With no frames only alpha drops to 0; RGB is kept and no callbacks run.
         this.colors[3] = 0.0F;
         this.fading = false;
         this.fadeFrames = 0;
         this.tinted = true;
      } else {
         // Copies the current quad into the start and target quads, then zeroes the
         // target alpha. An already transparent colour does not start fading.
         System.arraycopy(this.colors, 0, this.colors, 4, 4);
         System.arraycopy(this.colors, 0, this.colors, 8, 4);
         this.colors[11] = 0.0F;
         this.fading = !(this.colors[3] <= 0.001F);
         this.fadeFrames = frames;
         this.tinted = true;
         this.owner.tick();
      }
   }

   public final void update() {
      if (this.fading) {
         int elapsed = this.owner.count();
         // Progress is clamped to 1. For example, 5 of 20 frames gives 0.25, so a start alpha of 1
         // fading to 0 becomes 0.75. fadeFrames is positive whenever this class sets fading.
         float progress = (float)Math.min(elapsed, this.fadeFrames) / (float)this.fadeFrames;
         float remaining = 1.0F - progress;
         float[] values = this.colors;

         // blend the start color (4..7) toward the target color (8..11)
         for(int i = 0; i < 4; ++i) {
            float from = remaining * values[i + 4];
            values[i] = progress * values[i + 8] + from;
         }

         // On the final frame the fade stops, tinted is recomputed with a 0.999 tolerance, and the
         // callbacks run.
         if (elapsed >= this.fadeFrames) {
            this.fading = false;
            this.tinted = this.colors[0] < 0.999F
               || this.colors[1] < 0.999F
               || this.colors[2] < 0.999F
               || this.colors[3] < 0.999F;
            CallbackArrays.runAll(this.callbacks);
         }
      }

   }

   public final boolean isFading() {
      return this.fading;
   }
}
