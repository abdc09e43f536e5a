package app.ui;

/**
 * The code doesn't give this type: a test of a widget's animation state, from its callers
 * (ComponentSet picks the first element that accepts the chooser; PaddedLayout draws only when
 * its visibility accepts it). Condition names a progress bar elsewhere, so this side has its own name.
 */
public interface StateCondition {
	boolean accepts(Chooser chooser);
}
