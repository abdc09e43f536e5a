/*
 * Final BaseBreakEngine subclass adding no members; all behaviour is inherited.
 */
package app.ui;

public final class PlaceholderAction extends BaseBreakEngine {

}
