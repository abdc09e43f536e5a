package app.ui;

/**
 * The cost confirm that GameClient.showConfirmDialog opens before it sends an action that takes
 * items: it names the item and the count, and sends on confirm. The code doesn't give this class's
 * own look or text ids: it shows the item's name and the count over the OK/Cancel buttons. It
 * stands in the game area as TutorialState.modal and clears that field when it closes.
 */
public final class CostDialog extends TextConfirmDialog {
    public final short itemId;
    public final short count;
    /** GameClient's one caller hands false; the code doesn't say what it switches. */
    public final boolean flag;

    /** Without a cost (no item or no count) there is no dialog, and the caller sends at once. */
    public static CostDialog create(short itemId, short count, boolean flag) {
        if (itemId <= 0 || count <= 0) {
            return null;
        }
        CostDialog dialog = new CostDialog(itemId, count, flag);
        GameGlobals.tutorialState.area.addChild(dialog);
        return dialog;
    }

    private CostDialog(short itemId, short count, boolean flag) {
        super(Strings2.get(EntryRegistry2.INSTANCE.getOrCreate(itemId).nameKey) + " x" + count);
        this.itemId = itemId;
        this.count = count;
        this.flag = flag;
    }

    @Override
    public void close() {
        super.close();
        if (GameGlobals.tutorialState.modal == this) {
            GameGlobals.tutorialState.modal = null;
        }
    }
}
