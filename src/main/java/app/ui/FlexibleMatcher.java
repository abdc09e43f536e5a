package app.ui;

/**
 * A matcher that CompositeNode tries again at the same place after it consumed input (the matcher group
 * CompositeNode calls GroupNode, a name a render node holds). The code doesn't give it, nor which matchers are one.
 */
public interface FlexibleMatcher extends CurrencyMatcher {
}
