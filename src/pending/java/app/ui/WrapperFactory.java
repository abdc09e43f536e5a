package app.ui;

public abstract class WrapperFactory {

    /**
     * Forces a null check on actionButton; the wrapper holds only birthController.
     */
    public static ActionButtonWrapper wrap(ActionButton actionButton, ActionButton birthController) {
        actionButton.getClass();
        return new ActionButtonWrapper(birthController);
    }
}
