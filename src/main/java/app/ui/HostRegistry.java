package app.ui;

/**
 * Stand-in: the number skeleton reader that SerializedRef rebuilds a formatter from isn't in the
 * program, and PathUtil stores every formatter as the empty skeleton; so this gives the formatter with
 * the default settings, and refuses any other skeleton.
 */
public final class HostRegistry {
    private HostRegistry() {
    }

    public static CloneableLayer find(String skeleton) {
        if (!skeleton.isEmpty()) {
            throw new SkeletonSyntaxException("skeletons are not read", skeleton);
        }
        return new CloneableLayer();
    }
}
