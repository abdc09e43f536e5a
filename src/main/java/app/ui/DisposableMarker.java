/*
 * Interface that adds no members to Disposable and only marks a type.
 */
package app.ui;

public interface DisposableMarker extends Disposable {}
