package app.ui;

/**
 * The moderator's Player Search: a name field, whose Return sends the search (NameSendTask), and
 * the players the server finds (SlotListReader's names, online ones first), one inspect button a
 * row, shown in a table; PlayerSearchFrame shows it as its content. The code doesn't give
 * this class: its plainest form from GameHandler, which fills it, PlayerTableModel, which shows it,
 * and OpenItemAction, which inspects a row.
 */
public final class NameSource extends Widget3 {
    public PriorityName[] entries = new PriorityName[0];
    public Button[] buttons = new Button[0];
    /** The selected row; -1 for none. */
    public int selected = -1;
    public final TableAdapter menu = new TableAdapter(new PlayerTableModel(this));
    /** The name to look up, above the list; NameSendTask sends its text as a NameMessage. */
    public final NumberField view = new NumberField();

    public NameSource() {
        // Return in the name field sends the search (NameSendTask); the server answers with the list.
        NameSendTask search = new NameSendTask(this);
        this.view.onChange(key -> {
            if (key == NumberField.KEY_ENTER) {
                search.run();
            }
        });
        // The inspect buttons show as buttons, as the code's other tables show theirs.
        this.menu.registerRenderer(Button.class, new RowButtonRenderer());
        addChild(this.view);
        addChild(this.menu);
    }

    @Override
    public final void layout() {
        int fieldHeight = this.view.getPrefHeight();
        this.view.setPosition(getInnerX(), getInnerY());
        this.view.setSize(getInnerWidth(), fieldHeight);
        this.menu.setPosition(getInnerX(), getInnerY() + fieldHeight);
        this.menu.setSize(getInnerWidth(), getInnerHeight() - fieldHeight);
    }
}
