/*
 * Builds a styled line from text id 205353 plus opcodeBase and queues it as dialogue with no
 * callback. For opcodeBase 3 this reads text 205356.
 */
package app.ui;

public final class Opcode50Effect extends Effect implements ActionHandler3 {
   public final byte opcodeBase;

   public Opcode50Effect(byte opcodeBase) {
      this.opcodeBase = opcodeBase;
   }

   @Override
   public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
      // opcodeBase is a signed byte, so negative values give ids below the base, down to 205225
      // for -128.
      int textId = this.opcodeBase + 205353;
      // The styles pair by position with the two name arguments below.
      byte[] styles = new byte[]{15, 19};
      // Both name slots take the target's name, one for each of the two styles.
      String[] names = new String[2];
      names[0] = target.getName();
      names[1] = target.getName();
      String message = Text.format(textId, styles, names);
      screen.queueDialogue(message, "", null);
   }

   @Override
   public final byte priority() {
      return 80;
   }
}
