/*
 * A Marker2 with no members of its own.
 */
package app.ui;

public final class EmptyMarker2 implements Marker2 {}
