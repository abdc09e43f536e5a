/*
 * Wraps a one-letter access code; WRITE ("W") and READ ("R") are shared instances.
 */
package app.ui;

public final class AccessMode {
    public static final AccessMode WRITE = new AccessMode("W");
    public static final AccessMode READ = new AccessMode("R");

    public final String code;

    public AccessMode(final String code) {
        this.code = code;
    }

}
