/*
 * Text widget that turns key code 5 into a skip request on its dialog screen and passes every
 * other event to the typewriter parent.
 */
package app.ui;

public final class BackKeyHandler extends TypewriterText {
   public final DialogScreen onBack;

   @Override
   public final boolean handleEvent(Event2 event) {
      int code = event.keyCode;
      boolean valid = InputTypes.isKeyEvent(code);
      // A non-key event that carries code 5 still goes to the parent handler.
      if (valid && code == 5) {
         this.onBack.handleSkip();
         return true;
      } else {
         return super.handleEvent(event);
      }
   }

   public BackKeyHandler(DialogScreen screen) {
      super(500, 200);
      this.onBack = screen;
   }
}
