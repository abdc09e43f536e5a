package app.ui;

/**
 * Gives no behaviour of its own; subclasses implement Task.
 */
public abstract class AbstractTask implements Task {
}
