package app.ui;

/**
 * A widget that centers itself in the available area, using the size
 * computed by a {@link GameConstants} instance.
 */
public class CenteredViewLayout extends Widget2 {

   /**
    * Computes the widget's size when the available area changes.
    */
   public final GameConstants viewFactory;

   public CenteredViewLayout(final GameConstants factory, final float w, final float h) {
      this(factory, w, h, new ViewportCamera());
   }
   
   public CenteredViewLayout(final GameConstants factory, final float w, final float h, final Camera cam) {
      this.viewFactory = factory;
      this.setSize(w, h);
      this.setBody(cam);
   }
   
   @Override
   public final void onResize(final int gW, final int gH) {
      final Vector2 s;
      final int w;
      final int h;

      // The factory may return a size that differs from the requested one, and it is rounded to
      // whole pixels.
      w = Math.round((s = this.viewFactory.createBounds(this.width, this.height, gW, gH)).x);
      h = Math.round(s.y);

      // Integer division floors odd leftovers, for example 1001 - 800 gives an offset of 100.
      final int centeredX = (gW - w) / 2;
      final int centeredY = ((gH - h) / 2);

      this.x = centeredX;
      this.y = centeredY;
      
      // z and depth receive the computed width and height.
      this.z = w;
      this.depth = h;
      
      this.applyTransform(true);
   }
}
