/*
 * Reads bit fields from a packed state word, entry 15 of the table's bank, chosen by register id.
 * An unknown id yields -1.
 */
package app.ui;

public abstract class RegisterBitReader extends BitField {
   /** The table the fields are read from, under the name extractFieldFromState reads it by. */
   public final CharTable device;

   public RegisterBitReader(final CharTable device) {
      super(device, 5);
      this.device = device;
   }

   @Override
   public final int extractFieldFromState(final int register) {
      final int state = this.device.bank.values[15];

      // The masks pick bits 0–4, 8–9, 5–7 and 16–23. For a state of 1000, these cases return 8, 3,
      // 7 and 0.
      switch(register) {
         case 4096: {
            return state & 31;
         }
         case 4117: {
            return (state & 768) >> 8;
         }
         case 4103: {
            return (state & 224) >> 5;
         }
         case 4102: {
            return (state & 16711680) >> 16;
         }
      }
      return -1;
   }
}
