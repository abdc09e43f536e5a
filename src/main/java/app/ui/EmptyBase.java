package app.ui;

/**
 * This class has no state or behaviour of its own.
 */
public abstract class EmptyBase {
    // empty, no members and no methods
}
