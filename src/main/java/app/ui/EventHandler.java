/*
 * A single-method callback contract that receives a camera and a bag.
 */
package app.ui;

public interface EventHandler {
    void handle(Camera camera, Bag bag);
}
