package app.ui;

/**
 * The rule set a SignedMathFunction formats through. The code doesn't give this class or call
 * anything on it.
 */
public abstract class Arity {
}
