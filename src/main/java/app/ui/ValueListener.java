/*
 * Callback with one method per value and one for completion, both taking an Object.
 */
package app.ui;

public interface ValueListener {
  void onValue(Object value);

  void onComplete(Object value);
}
