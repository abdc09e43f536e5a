package app.ui;

/**
 * Reads the current width of the element's widget, 0 when the element has no content.
 */
public final class ProgressValueSource extends RenderHelpers {
	public ProgressValueSource () {
	}

	@Override
	public final float measureWidth (final Cell4 viewedElement) {
		// An empty cell yields 0; otherwise the content must be a Widget3.
		if (viewedElement.content == null) return 0;
		return viewedElement.content.getWidth();
	}
}
