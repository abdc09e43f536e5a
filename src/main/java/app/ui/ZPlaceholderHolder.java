package app.ui;

/**
 * Adds nothing to BaseBreakEngine, like EmptyWidget and DefaultTheme that are built beside it.
 */
public final class ZPlaceholderHolder extends BaseBreakEngine {
}
