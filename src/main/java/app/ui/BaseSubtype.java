/*
 * Declares a final subclass of BaseBreakEngine that adds no members.
 */
package app.ui;

public final class BaseSubtype extends BaseBreakEngine {
}
