/*
 * Holds per-channel scale factors that turn 0-255 colour bytes into the float colour set on a
 * Batch2. A root tint starts each scale at 1/255, so a byte of 255 becomes 1.0. derive multiplies
 * those scales by given factors into a single reused child, and applyTo or get then apply the
 * scales to a Color3.
 */
package app.ui;

public final class ColorTint {
   public final Batch2 target;
   public final ColorTint root;
   public float redScale;
   public float greenScale;
   public float blueScale;
   public float alphaScale;
   public ColorTint child;

   public ColorTint(Batch2 target) {
      this.target = target;
      this.root = this;
      this.redScale = 0.003921569F;
      this.greenScale = 0.003921569F;
      this.blueScale = 0.003921569F;
      this.alphaScale = 0.003921569F;
   }

   /**
    * A child starts with all scales at zero; only derive on its parent fills them in.
    */
   public ColorTint(ColorTint root) {
      this.root = root;
      this.target = root.target;
   }


   public final ColorTint derive(float red, float green, float blue, float alpha) {
      // Each tint owns one child, so a second derive call overwrites the tint the first call
      // returned. For example, derive(0.5, 1, 1, 1) on a root gives redScale 0.5/255, so red 255
      // maps to 0.5.
      if (this.child == null) {
         this.child = new ColorTint(this);
      }

      ColorTint tint;
      (tint = this.child).redScale = this.redScale * red;
      tint.greenScale = this.greenScale * green;
      tint.blueScale = this.blueScale * blue;
      tint.alphaScale = this.alphaScale * alpha;
      return tint;
   }

   /** The colour applyTo would set for color, as a new Color (AvatarRenderer2 tints its drawing so). */
   public final com.badlogic.gdx.graphics.Color get(Color3 color) {
      return new com.badlogic.gdx.graphics.Color(this.redScale * (float)(color.r & 255), this.greenScale * (float)(color.g & 255),
            this.blueScale * (float)(color.b & 255), this.alphaScale * (float)(color.a & 255));
   }

   /** GradientShader's name for applyTo. */
   public final void apply(Color3 color) {
      applyTo(color);
   }

   public final void applyTo(Color3 color) {
      // The & 255 reads each channel byte as unsigned, so a stored -1 counts as 255.
      float red = this.redScale * (float)(color.r & 255);
      float green = this.greenScale * (float)(color.g & 255);
      float blue = this.blueScale * (float)(color.b & 255);
      float alpha = this.alphaScale * (float)(color.a & 255);
      this.target.setColor(red, green, blue, alpha);
   }
}
