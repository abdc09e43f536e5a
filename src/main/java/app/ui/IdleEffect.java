/*
 * Declares an effect type that adds nothing to the callback holder it extends.
 */
package app.ui;

public final class IdleEffect extends CallbackHolder {
}
