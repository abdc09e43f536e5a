/*
 * Declares no members; implementing it only tags a type with it.
 */
package app.ui;

public interface Marker3 {
}
