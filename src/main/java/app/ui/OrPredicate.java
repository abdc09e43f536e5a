/*
 * Filter that accepts a source when either of its two filters does; the second is checked only if
 * the first rejects. toString joins both with "or".
 */
package app.ui;

public final class OrPredicate extends ComposedPair {
  private static final long serialVersionUID = 1405488568664762222L;

  public OrPredicate(ItemFilter a, ItemFilter b) {
    super(a, b);
  }

  @Override
  public final boolean accepts(ValueSource source) {
    return first.accepts(source) || second.accepts(source);
  }

  @Override
  public final String toString() {
    return first.toString() + " or " + second.toString();
  }
}
