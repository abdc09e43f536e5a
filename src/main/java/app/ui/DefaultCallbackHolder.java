package app.ui;

/**
 * Implementation of {@link CallbackHolder}.
 */
public final class DefaultCallbackHolder extends CallbackHolder {
}
