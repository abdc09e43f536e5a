/*
 * Kinds of platform an application can report; PlatformInfo always answers Desktop.
 */
package app.ui;

public enum PlatformType {
    Android,
    Desktop,
    HeadlessDesktop,
    Applet,
    WebGL,
    iOS,
}
