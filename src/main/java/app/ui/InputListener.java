package app.ui;

/**
 * Marks the windows and widgets that take key input of their own. They handle it in
 * Widget3.handleEvent, the only handler the implementers override; nothing is called through
 * this type.
 */
public interface InputListener {
}
