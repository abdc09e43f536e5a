package app.ui;

/**
 * A picture a text block draws behind its content: LayoutGroup.collect moves it by the block's
 * offset and hands it on in the list. The code doesn't give the class or what creates one; it is
 * a Renderer2 with nothing of its own.
 */
public final class SpriteRenderer2 extends Renderer2 {
    public SpriteRenderer2(StyleHolder owner) {
        super(owner);
    }
}
