/*
 * Abstract base type with no members of its own; subclasses supply all behaviour.
 */
package app.ui;

public abstract class ActionBase {
}
