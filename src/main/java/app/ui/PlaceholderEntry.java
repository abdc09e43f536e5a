/*
 * An empty BaseEntry subtype that adds no members of its own.
 */
package app.ui;

public final class PlaceholderEntry extends BaseEntry {}
