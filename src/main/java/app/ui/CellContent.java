package app.ui;

/**
 * A box tab of the PC box window (the content of one of BoardHost.cells): a click shows the box
 * page it opens (owner); ListSelectionPanel tints it (Widget3.fader) when its filter matches none
 * of the page's cards. The code doesn't give it; activate() is Widget3's.
 */
public class CellContent extends Button {
    public static final int MIN_WIDTH = 48, MIN_HEIGHT = 20;
    public final ListSelectionPanel owner;

    public CellContent(BoardHost host, ListSelectionPanel owner, String name) {
        super(name);
        this.owner = owner;
        setOnClick(() -> host.showPage(owner.page));
        // Room to click, and to carry a monster over, whatever the theme gives the text.
        setMinSize(MIN_WIDTH, MIN_HEIGHT);
    }
}
