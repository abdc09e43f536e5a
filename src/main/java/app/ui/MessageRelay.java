/*
 * Forwards each string event to the display manager, which shows it as a message.
 */
package app.ui;

public final class MessageRelay implements StringListener {
   @Override
   public void onEvent(String message) {
      ServiceRegistry.displayManager.showMessage(message);
   }
}
