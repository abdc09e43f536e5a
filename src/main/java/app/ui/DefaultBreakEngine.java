/*
 * Inherits all behaviour from BaseBreakEngine unchanged and cannot be subclassed.
 */
package app.ui;

public final class DefaultBreakEngine extends BaseBreakEngine {
}
