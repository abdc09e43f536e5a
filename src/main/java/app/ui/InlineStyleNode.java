package app.ui;

/**
 * A document node's style with a style attribute (XhtmlDocument): the attribute's declarations
 * ("name: value; ...") are put in the style under their property names. The code doesn't give
 * this class; this is its plainest form, and no property name is mapped to a StyleKey.
 */
public final class InlineStyleNode extends ItemParent {
    public InlineStyleNode(ItemParent parent, Selector selector, String style) {
        super(parent, selector);
        for (String declaration : style.split(";")) {
            final int colon = declaration.indexOf(':');
            if (colon > 0) {
                put(declaration.substring(0, colon).trim().toLowerCase(), declaration.substring(colon + 1).trim());
            }
        }
    }
}
