package app.ui;

/**
 * The incubator window, which the incubator's prompt slots (PromptAction) report to: the label
 * their message is written into, the footer cell whose button confirms, and the incubator they
 * fill (null while none is open). The code doesn't give this class; these are the members its
 * callers use. The HUD opens and closes it with the incubator key (HudScreen.toggleIncubator) and
 * keeps it as its atlas, which the table of the slots' uses left rebuilds (SpriteTableLoader2): an
 * IncubatorPanel for each slot of the incubator the server sends (Config.INCUBATOR).
 * JUDGEMENT: what the footer's button confirms is not in the code; the slots only enable it.
 * It is a focusable window: its slots answer keys (IncubatorPanel.onKeyPressed), so it takes the
 * keys as it opens, and Escape closes it as it closes the HUD's other windows.
 */
public class PromptHost extends FocusableWidget {
    public TextLabel label;
    public Cell4 footer;
    public Object incubator;
    public IncubatorPanel firstSlot;

    public PromptHost() {
        setStyleName("incubator-window");
        setTitle(Text.get(101792));
        setOnClose(() -> HudScreen.instance.toggleIncubator());
        update();
    }

    /** It takes the keys as it opens, as the HUD's windows do (TrainerCard). */
    @Override
    public final void restoreFocus() {
        super.restoreFocus();
        FocusManager2.requestFocus(this);
    }

    /** The window given the keys (the HUD focuses it as it opens) hands them on to its first slot. */
    @Override
    public void onFocusGained() {
        FocusManager2.requestFocus(this.firstSlot);
    }

    /** Lays out the incubator's slots anew, each with its uses left. */
    @Override
    public void update() {
        TableView table = new TableView();
        SlotCollection slots = GameGlobals.versionInfo.getSlot(Config.INCUBATOR);
        int count = slots == null ? 0 : slots.capacity();
        for (short i = 0; i < count; i++) {
            IncubatorPanel slot = new IncubatorPanel(this, i);
            // Its key (A) opens its picker (onKeyPressed), so it can hold the keys.
            slot.focusable = true;
            if (i == 0) this.firstSlot = slot;
            table.root.add(slot);
        }
        table.root.row();
        this.label = new TextLabel("");
        table.root.add(this.label).colspan(Math.max(1, count));
        table.root.row();
        Button confirm = new Button(Text.get(Keys.CONFIRM));
        confirm.setEnabled(false);
        this.footer = table.root.add(confirm).colspan(Math.max(1, count));
        setContent(table);
    }
}
