/*
 * An empty final subclass of CollisionRule that adds no state or behaviour.
 */
package app.ui;

public final class PlaceholderType extends CollisionRule { }
