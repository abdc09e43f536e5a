package app.ui;

/**
 * A kind of pooled temporary object that EvalContext registers in its pool registry. The code
 * obtains none of them and reads nothing from one, so it has no members of its own.
 */
public final class PooledBounds {
}
