package app.ui;

public final class CaseInsensitiveCheck extends CheckBase {
    /**
     * expectedLength is not used; the check compares only the current name, ignoring case.
     */
    public final void assertNameMatches(String name, int expectedLength) {
        Alignment3.check(ManagementVariables.current.name.equalsIgnoreCase(name));
    }

    public CaseInsensitiveCheck(String name, String labelName, PixelSize pixelSize) {
        super(name, labelName.length(), pixelSize);

        // This check runs with false on every construction, before the callback is registered.
        Alignment3.check(false);

        // The registered callback rechecks labelName against the current name each time a value
        // arrives.
        IndexHolder.register(value -> assertNameMatches(labelName, value));
    }

}
