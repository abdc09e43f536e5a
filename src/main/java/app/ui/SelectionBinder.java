package app.ui;

/**
 * Told by a game mode's signup view (RenderContext3) which entry of its combo box is chosen, with
 * the view's layout synchronizers, clause handles and the mode's script. Nothing in the code makes
 * that view, so nothing implements this yet.
 */
public interface SelectionBinder {
    void bind(TagHolder selected, LayoutSynchronizer[] synchronizers, ClauseKey[] handles, RoutineKind script);
}
