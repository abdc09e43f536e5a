/*
 * When handled, adds the resolver's request to the slot collection. The request is read at that
 * moment, not at construction, and the screen argument is unused.
 */
package app.ui;

public final class TargetUpdater extends CommandHandler {
   public final SlotCollection target;
   public final ActionResolver source;

   public TargetUpdater(ActionResolver resolver, SlotCollection collection) {
      this.source = resolver;
      this.target = collection;
   }

   @Override
   public final void handle(BattleScreen2 screen) {
      this.target.add(this.source.request);
   }
}
