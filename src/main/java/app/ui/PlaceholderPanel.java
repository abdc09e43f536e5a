/*
 * Declares PlaceholderPanel, a final BasePanel subclass with no members of its own.
 */
package app.ui;

public final class PlaceholderPanel extends BasePanel {}
