/*
 * Resets a mail window's compose form when run. After clearing the fields, it empties every item
 * slot through useSlot(null) and every attachment row through setCard(null). It reads the window's
 * fields directly, so it should run on whatever thread owns that window.
 */
package app.ui;

public final class ResetTask implements Runnable {

   public final MailWindow target;


   public ResetTask(MailWindow target) {
      this.target = target;
   }

   @Override
   public final void run() {
      // Clears the three text fields and sets the money attached back to 0.
      this.target.toField.setText("");
      this.target.subjectField.setText("");
      this.target.bodyField.setText("");
      this.target.valueAdjuster.setValue(0);
      ItemSlot3[] rows;
      int count = (rows = this.target.itemSlots).length;

      int i;
      for(i = 0; i < count; ++i) {
         ItemSlot3 row = rows[i];
         row.useSlot(null);
      }

      AttachmentRow[] attachments;
      count = (attachments = this.target.attachRows).length;

      for(i = 0; i < count; ++i) {
         (attachments[i]).setCard(null);
      }

   }
}
