/*
 * Runnable that asks the user to confirm an action on a channel request by queueing a dialog.
 */
package app.ui;

public final class SubmitTask implements Runnable {

    public final ChannelInfo request;
    public final HistoryTableModel host;

    public SubmitTask(HistoryTableModel host, ChannelInfo request) {
        this.host = host;
        this.request = request;
    }

    @Override
    public final void run() {
        // The provider is read from the host when the task runs, not when it is created.
        SocialWindow provider = this.host.provider;
        ChannelInfo request = this.request;
        // The dialog text is formatted from the request's name, and a CancelTask bound to the same
        // request goes with it.
        GameRoot.taskQueue.showDialog(new ConfirmDialog5(Text.format(1664, request.name), new CancelTask(request), provider));
    }
}
