package app.ui;

/**
 * Blend choice; None comes first, so its ordinal is 0.
 */
public enum BlendMode {
	None,SourceOver;
}
