/*
 * Shows a preview widget for the source message in the HUD vault window, adding and focusing it
 * only when that window has no focused widget.
 */
package app.ui;

public final class ConnectTask4 implements Runnable {
    public final Message3 source;

    public ConnectTask4(Message3 source) {
        this.source = source;
    }

    @Override
    public final void run() {
        ShopScreen panel = HudScreen.instance.vaultWindow;
        PreviewWidget3 widget = new PreviewWidget3(this.source);
        if (panel.focusedWidget == null) {
            panel.focusedWidget = widget;
            panel.add(panel.getRoot(), widget);
        }
    }
}
