package app.ui;

/**
 * Adds nothing to BaseBreakEngine, like DefaultBreakEngine and BaseSubtype that are built beside it.
 */
public final class EmptyScene extends BaseBreakEngine {
}
