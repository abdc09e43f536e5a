package app.ui;

import java.util.function.Consumer;

/** TextInputDialog under the name CaseInsensitiveCheck extends: a word typed to confirm. */
public abstract class CheckBase extends TextInputDialog {
    public CheckBase(String message, int maxLength, Consumer<String> callback) {
        super(message, maxLength, callback);
    }
}
