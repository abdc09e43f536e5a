package app.ui;

/**
 * The content of one of the PC box window's page cells (BoardHost.cells): the page panel it
 * opens (owner); ListSelectionPanel tints it (Widget3.fader) when its filter matches none of the
 * page's cards. The code doesn't give it; activate() is Widget3's.
 */
public class CellContent extends Widget3 {
    public ListSelectionPanel owner;
}
