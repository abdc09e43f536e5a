/*
 * A BaseBreakEngine subclass that adds no members of its own.
 */
package app.ui;

public final class DefaultSettings extends BaseBreakEngine {
}
