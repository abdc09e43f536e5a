/*
 * When run, calls confirmMove with -1 on the panel given at construction.
 */
package app.ui;

public final class ResetRunnable implements Runnable {
    public final BattlePanel2 updater;

    public ResetRunnable(BattlePanel2 panel) {
        this.updater = panel;
    }

    @Override
    public final void run() {
        updater.confirmMove((byte)-1);
    }
}
