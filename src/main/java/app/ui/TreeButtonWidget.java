package app.ui;

/**
 * The expand button of a tree row (TreeWidgetChain's "treeButton"). The code doesn't give it; the
 * plainest existing widget for it, a Button.
 */
public final class TreeButtonWidget extends Button {
}
