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
   @Override
   public final void finishEffects() {
      super.finishEffects();
      final Battle layer1;
      if((layer1 = GameGlobals.stageHolder) != null) {
         layer1.releaseTile(this.exitHandler);
      }
   }
}
