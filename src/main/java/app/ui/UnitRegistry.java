/*
 * Reads a count and that many units; apply replaces the handler's slot group entries with them,
 * then posts a flush task and a reload task, in that order.
 */
package app.ui;

public final class UnitRegistry extends BaseMessage {
   public SourceHolder[] units;

   @Override
   public final void read() {
      // The count byte is read unsigned, 0 to 255; a byte of -1 gives 255.
      this.units = new SourceHolder[this.reader.get() & 255];

      for (int i = 0; i < this.units.length; i++) {
         this.units[i] = this.readTableBody();
      }
   }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      SourceHolder[] units = this.units;
      GameHandler handler = (GameHandler)client;
      // Cleared first so keys absent from this message do not survive.
      handler.slotGroup.entries.clear();

      for (SourceHolder unit : units) {
         // Keyed by the owner key, as the lookups read it; the last unit read for a key wins.
         handler.slotGroup.entries.put(unit.settings.owner, unit);
      }

      GameRoot game = handler.game;
      ServiceRegistry.platformInfo.post(new ConditionalFlushTask(game, false));
      GameRoot reloadedGame = handler.game;
      ServiceRegistry.platformInfo.post(new ReloadTask(reloadedGame, handler));
   }
}
