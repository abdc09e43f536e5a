/*
 * A paint that draws only the child at the index the selector finds for the given chooser, and
 * takes its size from the first child.
 */
package app.ui;

public final class RoutedSprite implements Paint, Providable {

    public final Paint[] children;
    public final ComponentSet selector;
    public final Insets target;

    public RoutedSprite(ComponentSet selector, Insets target, Paint... children) {
        // There is one child per selector entry, plus at most one extra. These checks run only
        // when assertions are enabled.
        assert children.length >= selector.size();
        assert children.length <= selector.size() + 1;
        this.children = children;
        this.selector = selector;
        this.target = target;
    }

    @Override
    public int getWidth() {
        return children[0].getWidth();
    }

    @Override
    public int getHeight() {
        return children[0].getHeight();
    }

    @Override
    public void draw(Canvas c, Chooser r, int x, int y) {
        draw(c, r, x, y, children[0].getWidth(), children[0].getHeight());
    }

    @Override
    public void draw(Canvas c, Chooser r, int x, int y, int w, int h) {
        int lookup = selector.findIndex(r);
        Paint[] childs = children;
        // An index at or past the child count draws nothing. For example, with 3 children a lookup
        // of 3 is skipped.
        if (lookup < childs.length) {
            childs[lookup].draw(c, r, x, y, w, h);
        }
    }

    @Override
    public Insets provide() {
        return target;
    }

    @Override
    public TextureRegion getRegion() {
        return null;
    }

    @Override
    public Paint withTint(Color3 group) {
        int len = children.length;
        Paint[] res = new Paint[len];
        // Tinting keeps the same selector and target and tints every child in order, so the
        // routing indices still line up.
        for (int i = 0; i < len; i++) {
            res[i] = children[i].withTint(group);
        }
        return new RoutedSprite(selector, target, res);
    }
}
