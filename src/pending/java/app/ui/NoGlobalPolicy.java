package app.ui;

/**
 * Never treats any index as global.
 */
public abstract class NoGlobalPolicy implements GlobalPolicy {
    @Override
    public final boolean isGlobal(RenderContext context, int index) {
        return false;
    }
}
