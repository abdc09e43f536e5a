package app.ui;

/**
 * An entity a text block draws after its content (a background image): GroupNode.fillList moves it
 * by the block's offset and hands it on in the list. The code doesn't give the class or what
 * creates one; it is a RenderEntity with nothing of its own.
 */
public final class DeferredEntity extends RenderEntity {
    public DeferredEntity(StyleHolder owner) {
        super(owner);
    }
}
