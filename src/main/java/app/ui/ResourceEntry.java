/*
 * A ResourceNode that records an item count, taken either from its caller or from the class
 * source, and acts as the factory for child nodes. createResource maps an id's type field to one
 * of several node classes. For type 3 it instead resolves a nested resource through
 * ResourceNode.create, using this entry's path plus the child's name.
 */
package app.ui;

import java.util.HashMap;

public class ResourceEntry extends ResourceNode
{
    public final int entryCount;
    
    public ResourceEntry(final ResourceEntry parent, final String s, final int n) {
        super(parent, s);
        this.entryCount = n;
    }
    
    /**
     * The int is read only after the superclass constructor has run with the same source.
     */
    public ResourceEntry(final ClassSource classSource) {
        super(classSource);
        this.entryCount = classSource.owner.readInt();
    }
    
    /** An entry for a locale that has no data: no kind, no items (ResourceEntryFactory's form). */
    public ResourceEntry(final LocaleHolder locale) {
        this(null, locale.localeId, 0);
    }

    public final int getEntryCount() {
        return this.entryCount;
    }
    
    /**
     * The shift is unsigned, so every id yields 0 to 15; 0x10000002 gives 1 (BufferedTexture) and
     * 0xE0000000 gives 14 (SizedTile), while 10 to 13 and 15 throw IllegalStateException. The full
     * id, not just its low bits, is passed to each node and to nameAt.
     */
    public final ResourceNode createResource(final int n, final ResourceNode context, final String s, final HashMap hashMap) {
        final Settings settings = ResourceSettings.CURRENT;
        // the top four bits of the id select the resource type
        switch (n >>> 28) {
            case 0:
            case 6: {
                return new CachedStringNode(this, s, n);
            }
            case 1: {
                return new BufferedTexture(this, s, n);
            }
            case 2:
            case 4:
            case 5: {
                return new BundleResources(this, s, n);
            }
            case 8:
            case 9: {
                return new LookupFieldDef(this, s, n);
            }
            case 7: {
                return new StreamResource(this, s, n);
            }
            case 3: {
                String[] extra = null;
                int extraLength = 0;
                final ClassSource classSource;
                final ClassLoader classLoader = (classSource = this.source).classLoader;
                final String path = classSource.owner.nameAt(n);
                final String name = classSource.name;
                final int depth;
                // fillPath receives the depth and the array before s is stored in the last slot;
                // at depth 2 the array has three slots and s goes into slot 2.
                final String[] segments = new String[(depth = this.getDepth()) + 1];
                this.fillPath(depth, segments);
                segments[depth] = s;
                return ResourceNode.create(path, classLoader, name, extra, extraLength, segments, hashMap, context);
            }
            case 14: {
                return new SizedTile(this, s, n);
            }
            default: {
                throw new IllegalStateException("The resource type is unknown");
            }
        }
    }
}
