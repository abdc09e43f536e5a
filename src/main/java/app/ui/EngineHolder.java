/*
 * Pairs a Gamepad with a GamepadState built from it once; reassigning context later does not
 * rebuild engine.
 */
package app.ui;

public final class EngineHolder {
   public final GamepadState engine;
   public Gamepad context;

   public EngineHolder(Gamepad context) {
      this.context = context;
      this.engine = new GamepadState(context);
   }
}
