/*
 * Lazy load task tied to a FaintHandler; it is enabled only while that handler reports flag 8.
 */
package app.ui;

public final class ActorPanel extends LazyLoadTask {
   public final FaintHandler host;

   public ActorPanel(FaintHandler handler, Unit unit, BaseStage stage, boolean immediate, boolean persistent) {
      super(unit, stage, immediate, persistent);
      this.host = handler;
   }

   @Override
   public final boolean isEnabled() {
      return this.host.hasFlag((byte)8);
   }
}
