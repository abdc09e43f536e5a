/*
 * Final subclass that adds no members to TrackComponent.
 */
package app.ui;

public final class TrackBase extends TrackComponent {
}
