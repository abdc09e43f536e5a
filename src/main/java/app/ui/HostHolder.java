/*
 * Holds a single ToolLayout reference fixed at construction.
 */
package app.ui;

public final class HostHolder {

    public final ToolLayout host;

    public HostHolder(ToolLayout host) {
        this.host = host;
    }

}
