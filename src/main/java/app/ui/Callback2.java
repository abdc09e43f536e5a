/*
 * Single-method callback that takes a byte type, an int value and text.
 */
package app.ui;

public interface Callback2 {
   void onEvent(byte type, int value, String text);
}
