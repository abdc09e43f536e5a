/*
 * Wraps another BundleItemHandler and forwards every entry the charset scanner advances over.
 * Entries of kind 3 are redirected: a ResourceNode is created for their path under the loader, and
 * an EntryInfo rebuilt from its format and count goes to the delegate instead. When that rebuilt
 * entry is kind 2, the handler keeps resolving further nodes along the path and forwards each one,
 * until the kind changes or no parent remains.
 */
package app.ui;

public final class PathRedirector extends BundleItemHandler {

    public final ResourceNode loader;

    public final BundleItemHandler delegate;

    public PathRedirector(final ResourceNode parent, final BundleItemHandler delegate) {
        this.loader = parent;
        this.delegate = delegate;
    }

    @Override
    public final void handle(final ResourceKey unitId, final EntryInfo component, final boolean isContainer) {
        ResourceNode source = null;
        int childIdx = 0;
        // The loop runs while advance returns true, with childIdx counting its iterations and
        // passed back on each call.
        for (Scanner charset = component.getCharset(); charset.advance(childIdx, unitId, component); ++childIdx) {
            if (component.getKind() == 3) {
                final String childName = component.getPath();
                final ResourceNode parent;
                // The node is created under the loader's root with the loader as parent. The cast
                // below requires it to be a ResourceEntry.
                source = ResourceNode.create(childName, (parent = this.loader).info.root, "", null, 0, null, null, parent);
                final ResourceEntry entry = (ResourceEntry) source;
                final EntryInfo propertyList = new EntryInfo();
                propertyList.format = entry.info.format;
                propertyList.count = entry.getEntryCount();
                if (propertyList.getKind() != 2) {
                    this.delegate.handle(unitId, propertyList, isContainer);
                } else {
                    // Drops the first eight characters of the path, so the path must be at least
                    // that long.
                    String wLine = childName.substring(8);
                    int size = 2;
                    // Each forwarded kind-2 entry gets its own clone of unitId, not the shared
                    // key.
                    final ResourceKey withoutClose = unitId.clone();
                    this.delegate.handle(withoutClose, propertyList, isContainer);
                    // Follow the entry up through its parents while each one is of the same kind
                    while (size == 2 && source.getParent() != null) {
                        final ResourceNode sub;
                        // If the parent resolves wLine to a node of the same name, the walk steps
                        // to that node. Otherwise the last path segment is swapped, e.g. "a/b/c"
                        // with sub named "d" becomes "a/b/d", which the loader then resolves.
                        // wLine must contain a '/' at that point.
                        if ((sub = source.getParent().resolve(wLine)).name.equals(source.name)) {
                            source = sub;
                        } else {
                            wLine = wLine.substring(0, wLine.lastIndexOf(47)) + "/" + sub.name;
                            source = this.loader.resolve(wLine);
                        }

                        final ResourceEntry nextEntry = (ResourceEntry) source;
                        final EntryInfo nextInfo = new EntryInfo();
                        nextInfo.format = nextEntry.info.format;
                        nextInfo.count = nextEntry.getEntryCount();
                        // Each step's kind decides whether the loop goes on; the entry that ends
                        // it is still forwarded first.
                        size = nextInfo.getKind();
                        final ResourceKey withoutClose2 = unitId.clone();
                        this.delegate.handle(withoutClose2, nextInfo, isContainer);
                    }
                }
            } else {
                // Entries of any other kind reach the delegate unchanged.
                this.delegate.handle(unitId, component, isContainer);
            }
        }
    }
}
