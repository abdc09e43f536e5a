/*
 * Callback with a single method that receives the current step number.
 */
package app.ui;

public interface StepListener {
    void onStep(int current);
}
