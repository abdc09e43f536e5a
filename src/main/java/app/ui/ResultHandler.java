package app.ui;

/**
 * Takes the amount a ConfirmDialog's spinner holds when OK is pressed (RateSetter and
 * ClampedSetter clamp it and move that many items).
 */
public interface ResultHandler extends Runnable {
    void onResult(int value);
}
