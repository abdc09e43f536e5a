/*
 * Battle instruction -2, which queues one dialogue naming the actor and the item with id itemId.
 * When actor is null it queues nothing, though the item lookup has already run.
 */
package app.ui;

public final class OpcodeFEEffect extends Effect implements ActionHandler3 {

   public final short itemId;

   public OpcodeFEEffect(final short itemId) {
      this.itemId = itemId;
   }

   @Override
   public final void apply(final Unit actor, final Unit target, final boolean flag1, final boolean partialDamage, final short originX, final boolean flag2, final BattleScreen2 screen, final ActionContext context) {
      final Item data = EntryRegistry2.INSTANCE.getOrCreate(this.itemId);
      if (actor == null) {
         return;
      }

      // The text id comes from battle.addCost(1028, actor).
      screen.queueDialogue(Text.formatMessage((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(1028, actor), new String[]{ actor.getDisplayName(), Text.get(data.nameKey) }), "", null);
   }

   @Override
   public final byte priority() {
      return -2;
   }
}
