/*
 * Final PassRule subclass that adds nothing, so it blocks exactly when the subject is locked.
 */
package app.ui;

public final class BasicRule extends PassRule {
}
