package app.ui;

/**
 * What ConfirmDialog10 hands the entered number to on confirm. The code names it MessageListener,
 * which is another, unrelated interface; it doesn't give this one.
 */
public interface NumberPromptListener {
    void onMessage(int value);
}
