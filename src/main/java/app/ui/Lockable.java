/*
 * Declares no members of its own; an implementer gets only what Trait requires.
 */
package app.ui;

public interface Lockable extends Trait {
}
