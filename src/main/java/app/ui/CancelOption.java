/*
 * Option bound to "/b_cancel" that ignores its arguments and posts a new CancelCommand to the
 * global dispatcher.
 */
package app.ui;

public final class CancelOption extends Option {

    public CancelOption() {
        super("/b_cancel");
    }

    @Override
    public final void apply(String[] args) {
        GameGlobals.versionInfo.dispatcher.post(new CancelCommand());
    }
}
