package app.ui;

/**
 * A scene node that carries a value source, which FloatPropertyReader reads its float from. The
 * code doesn't give it; plainest form from that caller.
 */
public class SourceContext extends EvalContext {
    /** The node's value, or null when it has none. */
    public SourceValue source;
}
