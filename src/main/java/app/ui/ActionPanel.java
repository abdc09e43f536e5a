package app.ui;

/**
 * A sub-panel of the bag (InventoryFrame): the item-use panel of effect kind 4, and the base of the
 * item context menu and the item detail panel, which the bag sizes, titles, clears and hands the
 * keys to alike. The code doesn't give this class's own behaviour: which buttons the panels hold
 * and what they do is not in the code, so each holds one return button (back to the bag list, as
 * TmLearnPanel's return button) that the confirm and cancel keys run.
 */
public class ActionPanel extends TableView {
    public final InventoryFrame frame;
    public final Descriptor2 header;
    public final Button[] buttons;
    public int selectedIndex = 0;

    public ActionPanel(InventoryFrame frame, Descriptor2 header) {
        this.frame = frame;
        this.header = header;
        Button back = new Button(Text.get(Keys.RETURN));
        back.setOnClick(new TaskRunner3(frame));
        this.buttons = new Button[] {back};
        root.add(back);
    }

    /** The battle bag's form (BattlePanel, not an InventoryFrame): the return button resets that panel. */
    public ActionPanel(ClosableHandler host, Descriptor2 header) {
        this.frame = host instanceof InventoryFrame ? (InventoryFrame) host : null;
        this.header = header;
        Button back = new Button(Text.get(Keys.RETURN));
        back.setOnClick(host::onReset);
        this.buttons = new Button[] {back};
        root.add(back);
    }

    public final void handleKey(Event2 event) {
        if (Suit.CONFIRM.matches(event.keyCode) || Suit.CANCEL.matches(event.keyCode)) {
            buttons[selectedIndex].fireClick();
        }
    }
}
