package app.ui;

public abstract class WrapperFactory {

    /**
     * Forces a null check on actionButton; the new sequential group belongs to birthController.
     */
    public static ProportionalGroup wrap(ActionButton actionButton, ActionButton birthController) {
        actionButton.getClass();
        return new ProportionalGroup(birthController);
    }

    /** The same under the name ConfirmDialog5, MailDialog and ItemInfoDialog call. */
    public static ProportionalGroup wrapNonNull(ActionButton actionButton, ActionButton birthController) {
        return wrap(actionButton, birthController);
    }
}
