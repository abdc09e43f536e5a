package app.ui;

/**
 * Button for one slot of a battle screen.
 * Keeps the screen's cursor index and active effects in sync with this slot.
 */
public final class SlotWidget extends MonsterFrame
{
    public final int slotIndex;
    public final CardSelection slotSource;
    public final BattleScreen2 owner;
    /**
     * What GameClient commits before leaving a battle when this is the focused slot
     * (Ui.instance.root.focused): the panel it shows, the slot and the entry whose name goes to the
     * server. The code gives only those reads; nothing sets them yet.
     */
    public BaseComponent view;
    public byte slotId;
    public SourceHolder entry;

    public SlotWidget(BattleScreen2 owner, String label, int x, int y, int slotIndex, CardSelection slotSource)
    {
        super(x, y, label, true);
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.slotSource = slotSource;
    }

    /** GameClient's commit of the focused slot: its highlight and whether it takes input. */
    public final void setState(boolean highlighted, boolean enabled)
    {
        setHighlighted(highlighted);
        setEnabled(enabled);
    }

    @Override
    public final void onFocusGained()
    {
        BattleScreen2 screen;
        // With auto focus on, the active effects list is rebuilt to hold at most this slot's
        // source.
        if((screen = this.owner).autoFocus) {
            screen.activeEffects.clear();
            // The check reads buttons2 while cursor tracking below uses buttons; both are indexed
            // by this slot.
            if((screen = this.owner).buttons2[this.slotIndex].highlighted) {
                this.owner.activeEffects.add(this.slotSource);
            }
        }
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        // Action 1 moves focus and the cursor to this slot; the event still goes on to the base
        // handler.
        if(event.type == 1) {
            FocusManager2.requestFocus(this);
            BattleScreen2 screen = this.owner;
            Button[] buttons = screen.buttons;

            // The cursor index is the last position where this widget appears in buttons.
            for (int i = 0; i < buttons.length; i++) {
                if(buttons[i] == this) {
                    screen.cursorIndex = i;
                }
            }
        }

        return super.handleEvent(event);
    }
}
