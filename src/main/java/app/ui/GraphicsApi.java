/*
 * Lists three graphics API choices plus a NONE value.
 */
package app.ui;

public enum GraphicsApi {
    OpenGL,
    GLES,
    WebGL,
    NONE
}
