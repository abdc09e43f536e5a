/*
 * Battle effect with priority 16. When applied, it queues a dialogue line chosen by kind + 100
 * (kind 3 gives entry 103) and ignores all other arguments.
 */
package app.ui;

public final class DialogAction extends Effect implements ActionHandler3 {
   public final byte kind;

   public DialogAction(byte kind) {
      this.kind = kind;
   }

   @Override
   public final byte priority() {
      return 16;
   }

   @Override
   public final void apply(Unit src, Unit dst, boolean a, boolean b, short value, boolean payload, BattleScreen2 screen, ActionContext ctx) {
      screen.queueDialogue(Text.compose((byte)2, ServerMessages.messages, 15, this.kind + 100, Text.defaultStyle), "", null);
   }
}
