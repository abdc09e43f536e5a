package app.ui;

/**
 * The axis a gradient runs along (GradientShader, GradientSpec). The code names HORIZONTAL; the
 * other axis is VERTICAL.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
