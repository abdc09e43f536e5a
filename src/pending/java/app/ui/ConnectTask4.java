package app.ui;

public final class ConnectTask4 implements Runnable {
    public final Message3 source;

    public ConnectTask4(Message3 source) {
        this.source = source;
    }

    @Override
    public final void run() {
        HudPanel panel = HudScreen.instance.panel;
        PreviewWidget3 widget = new PreviewWidget3(this.source);
        // Shows the preview only if none is showing; later requests are dropped.
        if (panel.preview == null) {
            panel.preview = widget;
            panel.show(panel.currentSlot(), widget);
        }
    }
}
