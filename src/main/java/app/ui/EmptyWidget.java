/*
 * Final subclass of BaseBreakEngine that adds no members.
 */
package app.ui;

public final class EmptyWidget extends BaseBreakEngine {
}
