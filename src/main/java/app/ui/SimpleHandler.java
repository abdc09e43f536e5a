/*
 * Declares an empty TileBehavior subclass; PacketRegistry3 registers one instance for version 2,
 * id 64.
 */
package app.ui;

public final class SimpleHandler extends TileBehavior {
}
