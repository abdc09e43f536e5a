package app.ui;

/**
 * What a document node's style is for: the element name, its class attribute and its id
 * (XhtmlDocument keys its anchors by id). The code doesn't give this class; this is its plainest
 * form from that caller.
 */
public final class Selector {
    public final String element;
    public final String className;
    public final String id;

    public Selector(String element, String className, String id) {
        this.element = element;
        this.className = className;
        this.id = id;
    }
}
