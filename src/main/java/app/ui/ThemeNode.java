/*
 * Named theme entry with a map of children. loadChildTheme returns a direct child, or else looks
 * up parentName plus the child name in the source and accepts the result only if it is resolved,
 * warning when nothing is found. qualifiedName builds the dotted path from the root down.
 */
package app.ui;

public final class ThemeNode extends ThemeEntry implements UpdateHook {
    public final String name;
    public final ScopedMap children;
    public boolean resolved;
    public String parentName;

    public ThemeNode(SourceRef source, String name, ThemeNode parent) {
        super(source, parent);
        this.name = name;
        this.children = new ScopedMap();
    }

    public final UpdateHook loadChildTheme(String childName, boolean warnIfMissing) {
        UpdateHook child;
        // Direct children win; the prefixed lookup runs only when the map has no entry and
        // parentName is set.
        if((child = (UpdateHook)this.children.get(childName)) == null) {
            String prefix;
            if((prefix = this.parentName) != null) {
                SourceRef source = this.source;
                // The prefix is either empty or ends with a dot
                assert prefix.length() == 0 || prefix.endsWith(".");
                // A prefix of "base." and a child of "button" look up "base.button". An unresolved
                // match counts as missing.
                ThemeNode found = (ThemeNode)source.findTheme(prefix.concat(childName), false, warnIfMissing);
                child = null;
                if(found != null && found.resolved) {
                    child = found;
                }
            }

            // The warning is logged only when requested and neither lookup found a child; the
            // method still returns null.
            if(child == null && warnIfMissing) {
                LayoutLoopReporter.POOL.get();
                LayoutLoopReporter.LOG.warning((new StringBuilder("Missing child theme \"")).append(childName).append("\" for \"").append(this.qualifiedName(0).toString()).append("\"").toString());
            }
        }

        return child;
    }

    public final StringBuilder qualifiedName(int extraLength) {
        // Each level passes the length it needs up to its parent, so only the root allocates. For
        // a.b.c, c asks b for 2, b asks a for 4, and a allocates 5, exactly the length of "a.b.c".
        int length = extraLength + this.name.length();

        StringBuilder builder;
        ThemeNode parent;
        if((parent = this.parent) != null) {
            (builder = parent.qualifiedName(length + 1)).append('.');
        } else {
            builder = new StringBuilder(length);
        }

        builder.append(this.name);
        return builder;
    }
}
