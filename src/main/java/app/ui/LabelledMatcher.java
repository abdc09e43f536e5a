/*
 * Label with the "label" style that lets TextLabel handle each event first, then returns whether
 * the inner filter matches it.
 */
package app.ui;

public final class LabelledMatcher extends TextLabel {
  public final FilterDelegate inner;

  public LabelledMatcher(FilterDelegate inner, String labelName) {
    super(labelName);
    this.inner = inner;
    this.setStyleName("label");
  }

  @Override
  public final boolean handleEvent(Event2 element) {
    super.handleEvent(element);
    return this.inner.matches(element);
  }
}
