/*
 * Menu with one button for each entry of Opcodes.CODES, plus a final slot built by createAction.
 */
package app.ui;

public final class OpcodeMenu extends ActionBuilder {
   public OpcodeMenu(DialogScreen screen, MenuConfig config) {
      super(screen, config);
      this.initItems();
   }

   public final void initItems() {
      this.slots = new Button[Opcodes.CODES.length + 1];

      for(int i = 0; i < Opcodes.CODES.length; ++i) {
         this.slots[i] = new ButtonWidget3();
         // The label comes from ConstTable, looked up by the code's high byte and low byte. When
         // nothing is found, it is "??? - " followed by the raw code.
         ConstEntry opcodeInfo = ConstTable.INSTANCE.find(ByteUtils.highByte(Opcodes.CODES[i]), (short)(byte)(Opcodes.CODES[i] & 255));
         if (opcodeInfo == null) {
            this.slots[i].setLabel("??? - " + Opcodes.CODES[i]);
         } else {
            this.slots[i].setLabel(opcodeInfo.label());
         }

         // Commands are 1-based: with three codes, slots 0 to 2 send 1 to 3, and the extra slot is
         // created with 4.
         byte category = (byte)(i + 1);
         this.slots[i].setAction(() -> this.owner.sendCommand(category));
      }

      this.slots[Opcodes.CODES.length] = this.createAction((byte)(Opcodes.CODES.length + 1));
   }
}
