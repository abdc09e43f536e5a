/*
 * One callback receives a canvas, a chooser, buttons, three keys and mouse coordinates.
 */
package app.ui;

public interface Emitter {
  void emit(Canvas w, Chooser pilot, int buttons, int keyA, int keyB, int keyC,
            int mouseX, int mouseY);
}
