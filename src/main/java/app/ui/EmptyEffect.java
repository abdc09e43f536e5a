/*
 * Declares a final subclass of Format4 with no members of its own.
 */
package app.ui;

public final class EmptyEffect extends Format4 {
}
