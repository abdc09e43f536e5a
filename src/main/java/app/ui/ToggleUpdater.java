/*
 * Syncs a toggle to its property. The value XOR inverted gives the wanted state, and only when
 * that differs from isOn is flag 256 set and are the callbacks run.
 */
package app.ui;

public final class ToggleUpdater implements Runnable {
    public final ToggleBinding owner;

    public ToggleUpdater(ToggleBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ToggleBinding control;
        boolean checked;
        if ((checked = (control = this.owner).property.getValue() ^ control.inverted) != control.isOn()) {
            control.setFlag(256, checked);
            CallbackArrays.runAll(control.changeCallbacks);
        }

    }
}
