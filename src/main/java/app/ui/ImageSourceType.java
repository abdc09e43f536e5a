/*
 * Two kinds of image source: a pixmap or a custom one.
 */
package app.ui;

public enum ImageSourceType {
    Pixmap,
    Custom
}
