/*
 * Filter whose accepts method returns true on every call.
 */
package app.ui;

public final class AlwaysAcceptingFilter extends EffectFilter {
  public AlwaysAcceptingFilter(BurstEffectAction action) {
    super(action);
  }

  @Override
  public final boolean accepts() {
    return true;
  }
}
