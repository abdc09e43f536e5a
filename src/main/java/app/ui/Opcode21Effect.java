/*
 * Applies battle instruction 33 by queueing message 691, with its id from addCost for the source,
 * naming the source and a text looked up from offset.
 */
package app.ui;

public final class Opcode21Effect extends Effect implements ActionHandler3 {
   public final short offset;

   public Opcode21Effect(short offset) {
      this.offset = offset;
   }

   @Override
   public final void apply(Unit source, Unit target, boolean primaryFlag, boolean secondaryFlag, short amount, boolean finalFlag, BattleScreen2 screen, ActionContext context) {
      ServerMessages channel = ServerMessages.DEFAULT;
      byte style = 2;
      int textId = screen.battle.addCost(691, source);
      String[] args = new String[2];
      args[0] = source.getDisplayName();
      // The text id is offset plus 110000, so an offset of 5 reads text 110005.
      args[1] = Text.byId(110000 + this.offset);
      screen.queueDialogue(Text.format(style, channel, 14, textId, args), "", null);
   }

   @Override
   public final byte priority() {
      return 33;
   }
}
