/*
 * Runnable that, when run, puts the item captured at construction into the dialog's seed picker.
 */
package app.ui;

public final class ApplyTask implements Runnable {
   public final Descriptor2 item;
   public final SeedPlantDialog dialog;

   public ApplyTask(SeedPlantDialog dialog, Descriptor2 item) {
      this.dialog = dialog;
      this.item = item;
   }

   @Override
   public final void run() {
      this.dialog.seedPicker.setItem(this.item);
   }
}
