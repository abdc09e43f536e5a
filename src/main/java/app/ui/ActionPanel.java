package app.ui;

/**
 * A sub-panel of the bag (InventoryFrame): the item-use panel of effect kind 4, and the base of the
 * item context menu and the item detail panel, which the bag sizes, titles, clears and hands the
 * keys to alike. The code doesn't give this class's own behaviour: which buttons the panels hold
 * and what they do is not in the code, so each holds one return button (back to the bag list, as
 * TmLearnPanel's return button) that the cancel key runs, as the confirm key runs the focused
 * button; the item-use panel holds the party's monsters before it, each opening TmLearnPanel.
 */
public class ActionPanel extends TableView {
    public final InventoryFrame frame;
    public final Descriptor2 header;
    public final Button[] buttons;
    public int selectedIndex = 0;

    public ActionPanel(InventoryFrame frame, Descriptor2 header) {
        this.frame = frame;
        this.header = header;
        java.util.ArrayList<Button> list = new java.util.ArrayList<>();
        // Kind 4 is the move learners' use (Item: a MOVE_LEARNER_TOOLS item takes LEVEL4): a button
        // per party monster opens the move learning panel (TmLearnPanel) for that monster.
        if (header != null) {
            for (Card card : GameGlobals.versionInfo.getSlot(Config.PARTY).sortedSlots()) {
                Button monster = new Button(card.getDisplayName());
                monster.setOnClick(() -> learn(frame, header, card));
                list.add(monster);
                root.add(monster);
            }
        }
        Button back = new Button(Text.get(Keys.RETURN));
        back.setOnClick(new TaskRunner3(frame));
        list.add(back);
        this.buttons = list.toArray(new Button[0]);
        root.add(back);
    }

    /** The bag shows the move learning panel (its choicePanel) of the item for the monster picked, in this panel's place. */
    public static void learn(InventoryFrame frame, Descriptor2 item, Card card) {
        frame.resetPanels();
        frame.choicePanel = new TmLearnPanel(frame, item, card);
        frame.setTitle(card.getDisplayName());
        frame.insertChild(frame.childCount(), frame.choicePanel);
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
            buttons[Suit.CANCEL.matches(event.keyCode) ? buttons.length - 1 : selectedIndex].fireClick();
        }
    }
}
