package app.ui;

/**
 * A monster slot: the card's image (firstItem), the empty slot's image (secondItem), a third image,
 * the header over them and the caption with the card's name; a click runs onClick. LayoutSynchronizer
 * sets its parts up and places the caption; GameHandler's moderator view fills one from a server
 * message (update). The code doesn't give this class: its plainest form from those callers and
 * LabelMonsterPanel/RenderContext3, with only the members they use. The images are blank: the
 * monsters' art isn't in the program.
 */
public abstract class LayoutPanel extends Button {
    public final Badge firstItem = new Badge();
    public final Badge secondItem = new Badge();
    public final Badge thirdItem = new Badge();
    public final Badge header = new Badge();
    public final Badge caption = new Badge();
    /** Set to leave the header out of the drawing. */
    public boolean suppressOverlay;
    public Runnable onClick;
    public Card card;
    /** The values of the last update; slot -1 is a cleared slot. */
    public byte slot = -1, format, mode, level, kind;
    public short width2, height2, depth;
    public int size;
    public boolean active, shown;
    public byte[] keys = new byte[0], values = new byte[0];

    public LayoutPanel() {
        addChild(this.firstItem);
        addChild(this.secondItem);
        addChild(this.thirdItem);
        addChild(this.caption);
        this.secondItem.setVisible(true);
        this.firstItem.setVisible(false);
        setOnClick(() -> {
            if (this.onClick != null) {
                this.onClick.run();
            }
        });
        setupStatics();
    }

    /** Sets the parts up once they exist. */
    public abstract void setupStatics();

    public final void setCard(Card card) {
        this.card = card;
        this.firstItem.setVisible(card != null);
        this.secondItem.setVisible(card == null);
        this.caption.setCaption(card == null ? "" : card.getDisplayName());
        invalidateLayout();
    }

    /** Shows a monster's values from the server; a negative slot clears the panel. */
    public final void update(byte slot, short width, short height, short depth, byte format, int size, boolean active,
            boolean shown, byte mode, byte level, byte kind, byte[] keys, byte[] values) {
        this.slot = slot;
        this.width2 = width;
        this.height2 = height;
        this.depth = depth;
        this.format = format;
        this.size = size;
        this.active = active;
        this.shown = shown;
        this.mode = mode;
        this.level = level;
        this.kind = kind;
        this.keys = keys;
        this.values = values;
        this.header.setCaption(slot < 0 ? "" : String.valueOf(level));
        setVisible(slot >= 0);
        invalidateLayout();
    }

    /** The images one under another, the header at the top; the caption under the images. */
    @Override
    public void layout() {
        int y = getInnerY();
        for (Badge item : new Badge[] { this.firstItem, this.secondItem, this.thirdItem }) {
            item.setSize(item.getPrefWidth(), item.getPrefHeight());
            item.setPosition(getInnerX(), y);
            if (item.isVisible()) {
                y += item.height;
            }
        }
        this.header.setSize(this.header.getPrefWidth(), this.header.getPrefHeight());
        this.header.setPosition(getInnerX(), getInnerY());
        this.caption.setSize(this.caption.getPrefWidth(), this.caption.getPrefHeight());
        this.caption.setPosition(getInnerX(), y);
        updateLayout();
    }

    @Override
    public void paintChildren(Event root) {
        super.paintChildren(root);
        renderOverlay(root);
    }

    /** Draws the header over the other parts. */
    public void renderOverlay(Event root) {
        this.header.paint(root);
    }
}
