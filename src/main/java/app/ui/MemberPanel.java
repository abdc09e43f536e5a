package app.ui;

/**
 * The guild window's member list (SettingsWindow): the members of the player's guild
 * (GameClient.partyState) in MemberTable, in a pane that scrolls them. The code names it
 * (PanelListener) but doesn't give it. It gives the table its rows and their rank names, redraws
 * them when the guild's members change (PartyState.dirty, which GuildMessage, GuildRoleSync,
 * GuildFlagUpdatePacket and RenameUpdater set), and opens a member's menu on a click on the row
 * (PanelListener) or its button (TableModel's fifth column).
 */
public final class MemberPanel extends Scroller implements RowSource, ColumnSet {
    public final MemberTable table;

    public MemberPanel() {
        this.table = new MemberTable(this, this);
        this.table.refreshRows();
        this.table.addListener(new PanelListener(this));
        setScrollMode(SCROLL_VERTICAL);
        setClipping();
        setContent(this.table);
    }

    @Override
    public SortableItem[] getRows() {
        PartyState party = GameGlobals.versionInfo.partyState;
        return party == null ? new SortableItem[0] : party.getMembers().toArray(new SortableItem[0]);
    }

    @Override
    public String resolve(Channel rank) {
        PartyState party = GameGlobals.versionInfo.partyState;
        return party == null ? Text.get(rank.value) : party.getName(rank);
    }

    @Override
    public void onRowAction(SortableItem item, Widget3 source, int x, int y) {
        showItemMenu(item, source, x, y);
    }

    /**
     * A member's menu, titled with the name: the menu a player's name opens (GameRoot.createMenu),
     * then one entry for each other rank, which asks the server to give the member that rank
     * (SendRoomRequestTask; the server answers with GuildRoleSync). At its button, else at the point.
     */
    public void showItemMenu(SortableItem item, Widget3 anchor, int x, int y) {
        ScrollableTransformer menu = GameRoot.instance.createMenu(x, y, item.getName());
        for (Channel rank : Channel.VALUES) {
            if (rank != item.order) {
                menu.addItem(resolve(rank), new SendRoomRequestTask(item, rank));
            }
        }
        if (anchor != null) {
            MenuScreen3.openMenu(menu, anchor);
        } else {
            MenuScreen3.openMenuAt(menu, this, x, y);
        }
    }

    /** Each frame: the rows are built again once the guild's members changed. */
    @Override
    public void update(Event root) {
        super.update(root);
        PartyState party = GameGlobals.versionInfo.partyState;
        if (party != null && party.dirty) {
            party.dirty = false;
            this.table.refreshRows();
        }
    }
}
