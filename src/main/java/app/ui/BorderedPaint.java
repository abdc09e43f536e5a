package app.ui;

/**
 * A paint that carries the border its content is laid out inside (ScaledRenderable). The code
 * doesn't give this interface; ScaledRenderable's own getBorder is its one member.
 */
public interface BorderedPaint {
    Insets getBorder();
}
