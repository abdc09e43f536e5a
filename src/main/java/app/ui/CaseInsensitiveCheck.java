package app.ui;

import java.util.function.Consumer;

public final class CaseInsensitiveCheck extends CheckBase {
    /**
     * expectedLength is not used; OK is enabled only while the typed text equals the word, ignoring
     * case.
     */
    public final void assertNameMatches(String name, int expectedLength) {
        this.okButton.setEnabled(this.input.getText().equalsIgnoreCase(name));
    }

    public CaseInsensitiveCheck(String name, String labelName, Consumer<String> callback) {
        super(name, labelName.length(), callback);

        // OK starts disabled, before the field's change callback is registered.
        this.okButton.setEnabled(false);

        // The registered callback rechecks labelName against the typed text after each change.
        this.input.onChange(value -> assertNameMatches(labelName, value));
    }

}
