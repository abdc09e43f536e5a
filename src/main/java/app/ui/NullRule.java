/*
 * Subclasses TileBehavior without adding or overriding any member.
 */
package app.ui;

public final class NullRule extends TileBehavior {

}
