package app.ui;

/**
 * The start confirm that GameClient.showStartDialog opens (server command 32): it names the world's
 * session and sends the start on confirm. The code doesn't give this class's own look or text ids:
 * it shows the session's title over the OK/Cancel buttons, as CostDialog does with its cost.
 */
public final class StartDialog extends TextConfirmDialog {
    public final Session session;

    public StartDialog(Session session) {
        super(session != null && session.title != null ? session.title : "");
        this.session = session;
    }
}
