/*
 * Final subclass of BaseBreakEngine that adds no members of its own.
 */
package app.ui;

public final class DefaultTheme extends BaseBreakEngine {
}
