package app.ui;

// claimed by text
/**
 * The code doesn't give this class: the number notations (NumberFormatSpec, EmptyEffect) extend it
 * and ConfigChain stores one as a format setting. No member of it is called, so it holds none.
 */
public abstract class Format4 {
}
