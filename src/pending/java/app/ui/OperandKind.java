package app.ui;

/**
 * The rule set a LessThanFunction formats through. The code doesn't give this class or call
 * anything on it.
 */
public abstract class OperandKind {
}
