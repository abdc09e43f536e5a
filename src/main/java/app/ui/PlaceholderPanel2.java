/*
 * Declares a final subclass of Settings2 that adds no members.
 */
package app.ui;

public final class PlaceholderPanel2 extends Settings2 {
}
