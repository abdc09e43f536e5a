package app.ui;

/**
 * The widget that PartyFrame.findTargetAncestor looks for above a widget. The code doesn't give the
 * class and nothing creates or calls for one; written in its plainest form, a widget.
 */
public class TargetWidget extends Widget3 {
}
