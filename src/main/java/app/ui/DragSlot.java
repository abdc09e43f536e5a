package app.ui;

/**
 * The slot widget that SelectableNode rests on (InventoryView's item cell, ProxyLayer's target):
 * its callers name it Renderer, which is the 3D model renderer's name in this package. The code
 * doesn't give the class: these are the members its callers use, in their plainest form. A slot
 * shows one card (getTarget) through its content image and three layers over it (icon, overlay,
 * animation), hands pointer and key events to consumesInput and handleInput, and takes another
 * slot's card in exchangeWith when one is dropped on it.
 */
public abstract class DragSlot extends Widget3 {
    /** What a changed target is told to; the owner sets changeEvent (nothing does yet). */
    public static final class Binding {
        public Runnable changeEvent;
    }

    public final Binding binding = new Binding();
    /** Run when the slot is pressed (SelectableNode.handleInput). */
    public Runnable pressAction;
    /** The card's image, drawn under the layers. */
    public final LayoutCache content = new LayoutCache(this);
    /** The item sprite InventoryView.showItemDetails sets. */
    public final LayoutCache frameLayout = this.content;
    public final ProxyLayer iconLayer = new ProxyLayer(this, 0, 0);
    public final ProxyLayer overlay = new ProxyLayer(this, 0, 0);
    public final ProxyLayer animation = new ProxyLayer(this, 0, 0);
    /** The text the slot's tooltip shows (updateText). */
    public String description;
    public boolean dragging;

    public DragSlot() {
        addChild(this.iconLayer);
        addChild(this.overlay);
        addChild(this.animation);
    }

    public abstract Card getTarget();

    /** The slot takes the other's card (or swaps with it) when the other is dropped on it. */
    public abstract void exchangeWith(DragSlot other);

    /** Whether a slot dropped here may swap cards with this one. */
    public abstract boolean isLinkable();

    public final LayoutCache getContent() {
        return this.content;
    }

    /** Called once the slot is under a root (InventoryView shows its layers then). */
    public void onAttach() {
    }

    @Override
    public void onAttach(Event root) {
        onAttach();
    }

    /** Shows the new target: the slot lays itself out again. */
    public final void update() {
        refresh();
    }

    public final void redraw() {
        invalidateLayout();
    }

    /** Sets the tooltip to the description. */
    public final void updateText() {
        setTooltip(this.description);
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
        this.animState.set(DragItem.DRAGGING, dragging);
    }

    /** A key or pointer event the slot takes whole; the rest go to handleInput. */
    public boolean consumesInput(Event2 event) {
        return false;
    }

    public void handleInput(Event2 event) {
    }

    @Override
    public boolean handleEvent(Event2 event) {
        if (consumesInput(event)) {
            return true;
        }
        handleInput(event);
        return super.handleEvent(event);
    }

    /** Draws the slot's image at the point (a dragged slot follows the pointer so). */
    public void applyTo(Event root, int x, int y, int z) {
        this.content.drawCentered(x, y);
    }

    public final void moveTo(Event root, int x, int y, int z) {
        applyTo(root, x, y, z);
    }

    @Override
    public void paintWidget(Event root) {
        this.content.update();
    }
}
