package app.ui;

/**
 * An empty cell measures 0; any other value must be a Widget3.
 */
public final class ValueMeasurer extends AbstractGameComponent {
   @Override
   public float measureValue(Cell4 cell) {
      if(cell.value == null) {
         return 0.0F;
      } else {
         return ((Widget3)cell.value).getSize();
      }
   }
}
