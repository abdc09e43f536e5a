/*
 * Final class with no members, usable only as a distinct type.
 */
package app.ui;

public final class EmptyMarker {
}
