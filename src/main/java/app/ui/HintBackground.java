package app.ui;

/**
 * The layout of a tooltip's table (BattleScreen2's carving hint). The code doesn't give this
 * class's own behaviour: it lays out as a plain LayoutRoot.
 */
public class HintBackground extends LayoutRoot {
}
