package app.ui;

/**
 * Limits how many of its ToggleButtons may be selected at once (maxChecked, -1 = no limit) and
 * how few must stay selected; with uncheckLast a new selection unselects the last one instead of
 * being refused.
 */
public class ButtonGroup2 {
    public final Bag<ToggleButton> checked = new Bag<>();
    public int maxChecked = 1, minChecked = 1;
    public boolean uncheckLast = true;
    public ToggleButton lastChecked;
}
