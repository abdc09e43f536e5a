/*
 * Single-method contract for objects refreshed through a no-argument update call.
 */
package app.ui;

public interface Updatable {

    void update();

}
