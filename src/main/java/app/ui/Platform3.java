package app.ui;

/**
 * Platform kinds, listed in declaration order.
 */
public enum Platform3 {
    Android,
    Desktop,
    HeadlessDesktop,
    Applet,
    WebGL,
    iOS,
}
