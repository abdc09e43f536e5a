/*
 * Bit field whose extractField reads through one of four table processors chosen by variant. Its
 * extractFieldFromState always returns sizeLimit, whatever index it is given.
 */
package app.ui;

public final class VariantAdapter extends BitField {
   public final int variant;
   public final int sizeLimit;

   public VariantAdapter(CharProps props, int index, int variant, int sizeLimit) {
      super(props, index);
      this.variant = variant;
      this.sizeLimit = sizeLimit;
   }

   @Override
   public final int extractField(int ketSetIndex) {
      TableTextProcessor t;
      // Variants 4108 to 4111 map to main secondary, secondary secondary, main primary and
      // secondary primary. For example, 4110 gives case 2, the main instance's primaryService.
      switch (this.variant - 4108) {
         case 0:
            t = ServiceLocator.getMainInstance().secondaryService;
            break;
         case 1:
            t = ServiceLocator.getSecondaryInstance().secondaryService;
            break;
         case 2:
            t = ServiceLocator.getMainInstance().primaryService;
            break;
         case 3:
            t = ServiceLocator.getSecondaryInstance().primaryService;
            break;
         default:
            int counter = ServiceLocator.counter;
            t = null;
      }

      return t.read(ketSetIndex);
   }

   @Override
   public final int extractFieldFromState(int ketSetIndex) {
      return this.sizeLimit;
   }
}
