/*
 * Builds a layout node inset by the input's margin on every side.
 */
package app.ui;

public final class MarginLayout extends RenderTarget {
   public final Node layout;

   public MarginLayout(Input input) {
      super(input);
      this.layout = new Node();
      LayoutParams params = this.layout.payload;
      int margin = input.margin;
      params.x = margin;
      params.y = margin;
      // The margin is taken off both sides: width 100 with margin 10 gives x 10 and width 80.
      params.width = input.width - (margin << 1);
      params.height = input.height - (margin << 1);
   }
}
