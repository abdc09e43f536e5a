package app.ui;

/**
 * The cost confirm that GameClient.showConfirmDialog opens before it sends an action that takes
 * items: it names the item and the count, and sends on confirm. The code doesn't give this class's
 * own look or text ids: it shows the item's name and the count over the OK/Cancel buttons. It
 * stands in the game area as TutorialState.modal and clears that field when it closes.
 */
public final class CostDialog extends Widget3 {
    public Runnable onConfirm;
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
        this.itemId = itemId;
        this.count = count;
        this.flag = flag;
        TextLabel label = new TextLabel(Strings2.get(EntryRegistry2.INSTANCE.getOrCreate(itemId).nameKey) + " x" + count);
        Button confirm = new Button(Text.get(Keys.OK_LABEL));
        confirm.addListener(() -> {
            close();
            if (this.onConfirm != null) {
                this.onConfirm.run();
            }
        });
        Button cancel = new Button(Text.get(Keys.CANCEL_LABEL));
        cancel.addListener(this::close);
        addChild(label);
        addChild(confirm);
        addChild(cancel);
    }

    /** Label on top, the two buttons side by side under it. */
    @Override
    public void layout() {
        Widget3 label = this.children.get(0), confirm = this.children.get(1), cancel = this.children.get(2);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        confirm.setSize(confirm.getPrefWidth(), confirm.getPrefHeight());
        cancel.setSize(cancel.getPrefWidth(), cancel.getPrefHeight());
        label.setPosition(this.x, this.y);
        confirm.setPosition(this.x, this.y + label.height);
        cancel.setPosition(this.x + confirm.width, this.y + label.height);
        setSize(Math.max(label.width, confirm.width + cancel.width), label.height + Math.max(confirm.height, cancel.height));
    }

    @Override
    public void close() {
        super.close();
        if (GameGlobals.tutorialState.modal == this) {
            GameGlobals.tutorialState.modal = null;
        }
    }
}
