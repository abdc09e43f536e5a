/*
 * Applies battle instruction 3. It sets the target's HP to the layer id given at construction and
 * queues message 261 naming the target. It then adds to the action queue, in this order, a Message
 * holding the MistBuilder result and a LazyLoadTask for the target's button at its side and slot.
 */
package app.ui;

public final class Opcode03Effect extends LayerBase implements ActionHandler3 {
   public Opcode03Effect(final short layer) {
      super(layer);
   }

   @Override
   public final byte priority() {
      return 3;
   }

   @Override
   public final void apply(
      final Unit source, final Unit target, final boolean first, final boolean second, final short code, final boolean third, final BattleScreen2 screen, final ActionContext context
   ) {
      // The new HP is set on the target before any messages or actions are queued for it.
      target.setHp(this.layerId);
      screen.queueMessages(
         Text.format((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(261, target), new String[]{target.getDisplayName()}),
         "",
         null
      );
      screen.actionQueue
         .add(new Message((byte)0, new MistBuilder(target).build(target)));
      screen.actionQueue.add(new LazyLoadTask(target, screen.buttonAt(target.side, target.slot), null, false, false));
   }
}
