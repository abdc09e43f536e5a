/*
 * When run, it skips any panel whose native handle is zero. Otherwise it binds the painter to the
 * panel with its model's elements and scrolls to the panel's centre.
 */
package app.ui;

import java.util.Arrays;

public final class ViewportRefresher extends ScheduledTask {
    public final ConnectionHandle painter;

    public final ViewportPanel target;

    public ViewportRefresher(ViewportPanel panel, ConnectionHandle painter) {
        this.target = panel;
        this.painter = painter;
    }

    @Override
    public final void run() {
        if (this.target.nativeHandle == 0) return;
        // Example: x 10, offsetX 5 and width 100 give 65.
        int x = this.target.x + this.target.offsetX + this.target.getWidth() / 2;
        int y = this.target.y + this.target.offsetY + this.target.getHeight() / 2;
        this.painter.bind(this.target, Arrays.asList(this.painter.getModel().toArray()));
        this.painter.scrollTo(x, y);
    }
}
