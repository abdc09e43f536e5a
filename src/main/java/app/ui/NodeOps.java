package app.ui;

/**
 * MailDialog's group maker beside WrapperFactory: the group that its label, mail list and pager
 * share in the horizontal tree, one over the other (so a parallel group). The code doesn't give
 * this class; only the member MailDialog calls.
 */
public abstract class NodeOps {

    public static ParallelGroup sequence(ActionButton actionButton, ActionButton owner) {
        actionButton.getClass();
        return new ParallelGroup(owner);
    }
}
