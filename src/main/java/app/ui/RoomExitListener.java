package app.ui;

public final class RoomExitListener extends PulseEffect {
   public final Unit exitHandler;

   public RoomExitListener(final Unit unit1, final Unit exitHandler) {
      super(unit1);
      this.exitHandler = exitHandler;
   }

   /**
    * The tile is released only while a stage holder exists, so exiting with no stage just runs the
    * base exit.
    */
   /** ModeActionHandler2's form: the exit that releases the given unit (this one when it already does). */
   public final RoomExitListener createExit(final Unit unit) {
      return unit == this.exitHandler ? this : new RoomExitListener(unit, unit);
   }

   @Override
   public final void finishEffects() {
      super.finishEffects();
      final Battle layer1;
      if((layer1 = GameGlobals.stageHolder) != null) {
         layer1.releaseTile(this.exitHandler);
      }
   }
}
