/*
 * Declares a final BaseBreakEngine subtype that adds no members of its own.
 */
package app.ui;

public final class EmptyScreen extends BaseBreakEngine {
}
