package app.ui;

/**
 * An empty cell measures 0; any other value must be a Widget3.
 */
public final class ValueMeasurer extends RenderHelpers {
   @Override
   public float measureWidth(Cell4 cell) {
      if(cell.content == null) {
         return 0.0F;
      } else {
         return cell.content.getMinHeight();
      }
   }
}
