/*
 * Callbacks for entering, for receiving a typed event with an Event2 cursor, and for exiting.
 */
package app.ui;

public interface TileListener {
  void onEnter();
  void onEvent(int eventType, Event2 cursor);
  void onExit();
}
