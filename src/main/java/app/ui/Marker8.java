/*
 * Empty subclass of BaseBreakEngine; it adds nothing and behaves exactly like its parent.
 */
package app.ui;

public final class Marker8 extends BaseBreakEngine {
}
