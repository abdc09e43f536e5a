package app.ui;

/**
 * Adds no behaviour of its own to Settings2.
 */
public final class EmptyOverlayPanel extends Settings2 {}
