/*
 * Deferred task that, when run, shows a confirm dialog with string 5589 and a SendCommandTask
 * built from this task, which gives that command the session, handler and listener fields.
 */
package app.ui;

public final class ConnectTask2 implements Runnable {
    public final Session3   session;
    public final UnitDescriptor  handler;
    public final MailWindow listener;

    public ConnectTask2(Session3 session, UnitDescriptor handler, MailWindow listener) {
        this.session = session;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        GameRoot.dispatcher.showDialog(new ConfirmDialog5(
                Strings2.get(5589),
                new SendCommandTask(this), this.session));
    }
}
