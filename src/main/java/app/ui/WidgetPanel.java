package app.ui;

/**
 * TrainerCard's panel: holds the card's labels and badges, which the card places itself. The code
 * doesn't give the class; this is its plainest form, a widget with no members of its own.
 */
public final class WidgetPanel extends Widget3 {
}
