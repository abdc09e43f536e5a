/*
 * Declares a final BaseBreakEngine subtype that adds no members.
 */
package app.ui;

public final class EmptyFrame extends BaseBreakEngine {
}
