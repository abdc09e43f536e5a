package app.ui;

import com.ibm.icu.util.UResourceTypeMismatchException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * A node of a resource bundle's tree: the bundle file it was read from (source, which callers also
 * name info), its key and the node that holds it. ResourceBundle's parent is the bundle of the
 * parent locale. The code doesn't give this class: its plainest form from its subclasses
 * (ResourceEntry and the entry kinds) and PathRedirector. Each kind answers the members of its
 * own kind; these defaults answer the others.
 */
public abstract class ResourceNode extends ResourceBundle {
    private static final DataFileLoader FILES = new DataFileLoader();

    public final ClassSource source;
    public final ClassSource info;
    public final String name;
    /** The table or array that holds this node; null for a bundle's root. */
    public final ResourceNode holder;

    public ResourceNode(final ResourceEntry parent, final String name) {
        this.holder = parent;
        this.source = this.info = parent != null ? parent.source : null;
        this.name = name;
    }

    public ResourceNode(final ClassSource source) {
        this.holder = null;
        this.source = this.info = source;
        this.name = "";
    }

    /**
     * The root of the bundle baseName/localeId, with the bundles of its parent locales (en_US, en,
     * root) as its parents; null when there is no such bundle.
     */
    public static ResourceNode load(final String baseName, final String localeId, final ClassLoader loader) {
        final DataFile file = (DataFile) FILES.getOrCompute(new StringPair(baseName, localeId), loader);
        if (file == null || file == DataFile.EMPTY) {
            return null;
        }
        final ClassSource source = new ClassSource(new BundleReader(file), loader, baseName, localeId);
        final ResourceNode root = new BundleResources(source, source.owner.readInt());
        final int cut = localeId.lastIndexOf('_');
        final String parentId = cut > 0 ? localeId.substring(0, cut) : localeId.isEmpty() || localeId.equals("root") ? null : "root";
        if (parentId != null) {
            root.setParent(load(baseName, parentId, loader));
        }
        return root;
    }

    /**
     * The node an alias points at: "/bundle/locale/key/path" ("/ICUDATA/..." for ICU's own data,
     * "/LOCALE/key/path" for this bundle's family) or "locale/key/path" in baseName. An alias with
     * no key path takes the requested keys (segments). visited holds the aliases followed so far.
     */
    public static ResourceNode create(final String path, final ClassLoader loader, final String baseName, final String[] extra,
            final int extraLength, final String[] segments, final HashMap visited, final ResourceNode requested) {
        if (visited != null && visited.put(path, "") != null) {
            throw new IllegalArgumentException("Circular references in the resource bundles");
        }
        // an empty base name (PathRedirector's) means the requesting node's own bundle family
        String base = baseName.isEmpty() && requested != null && requested.source != null ? requested.source.name : baseName;
        String rest = path;
        if (path.startsWith("/")) {
            final int slash = path.indexOf('/', 1);
            final String bundle = slash < 0 ? path.substring(1) : path.substring(1, slash);
            rest = slash < 0 ? "" : path.substring(slash + 1);
            if (bundle.equals("ICUDATA")) {
                base = BufferUtil2.DATA_ROOT.substring(0, BufferUtil2.DATA_ROOT.length() - 1);
            } else if (!bundle.equals("LOCALE")) {
                base = BufferUtil2.DATA_ROOT + bundle;
            } else if (requested != null) {
                base = requested.source.name;
                rest = requested.source.path + "/" + rest;
            }
        }
        final int slash = rest.indexOf('/');
        final String localeId = slash < 0 ? rest : rest.substring(0, slash);
        String keys = slash < 0 ? "" : rest.substring(slash + 1);
        if (keys.isEmpty() && segments != null) {
            keys = String.join("/", segments);
        }
        final ResourceNode root = load(base, localeId, loader);
        final ResourceNode node = root == null ? null : keys.isEmpty() ? root : root.resolve(keys);
        if (node == null) {
            throw new MissingResourceException("Can't find resource for bundle " + base + ", key " + keys, ResourceNode.class.getName(), keys);
        }
        return node;
    }

    /** The bundle of the parent locale, or null. */
    public final ResourceNode getParent() {
        return (ResourceNode) this.parent;
    }

    /** How many tables and arrays hold this node, up to the root. */
    public final int getDepth() {
        return this.holder == null ? 0 : this.holder.getDepth() + 1;
    }

    /** Writes the keys from the root down to this node into the first depth slots of segments. */
    public final void fillPath(int depth, final String[] segments) {
        for (ResourceNode node = this; depth > 0; node = node.holder) {
            segments[--depth] = node.name;
        }
    }

    /** The node at a path of keys ("a/b/c") below this one; null when a key is missing. */
    public final ResourceNode resolve(final String path) {
        ResourceNode node = this;
        for (final String key : path.split("/")) {
            if (node == null) {
                return null;
            }
            if (!key.isEmpty()) {
                node = node.resolveNamed(key, null, node);
            }
        }
        return node;
    }

    /** The node under a key of this table (null when there is none) or at an index of this array. */
    public ResourceNode getChildByKey(final String key, final HashMap loaded, final ResourceNode parent) {
        return null;
    }

    public ResourceNode getChildByIndex(final int index, final ResourceNode parent) {
        return null;
    }

    /** LookupFieldDef's names for getChildByKey and getChildByIndex. */
    public ResourceNode resolveNamed(final String key, final HashMap table, final ResourceNode group) {
        return getChildByKey(key, table, group);
    }

    public ResourceNode resolveIndexed(final int index, final ResourceNode group) {
        return getChildByIndex(index, group);
    }

    /** The node under key here, for ResourceBundle to hand back; null lets it try the parent locale. */
    public static Object lookupFallback(final ResourceNode bundle, final String key) {
        return bundle.resolveNamed(key, null, bundle);
    }

    @Override
    protected Object handleGetObject(final String key) {
        return lookupFallback(this, key);
    }

    @Override
    protected Set handleKeySet() {
        return Collections.emptySet();
    }

    @Override
    public Enumeration<String> getKeys() {
        return Collections.enumeration(keySet());
    }

    /**
     * The item's type as the file numbers it (0 string, 1 binary, 2 table, 7 int, 8 array, 14 int
     * vector); -1 for none. The kinds answer it under getKind or one of the other names below, so
     * getKind asks those in turn.
     */
    public int getKind() {
        return getSize();
    }

    public int getSize() {
        return getClassID();
    }

    public int getClassID() {
        return getChannelCount();
    }

    public int getChannelCount() {
        return -1;
    }

    /** How many items this node holds: 1 for a single item. */
    public int getCount() {
        return 1;
    }

    /** The string at an index of this array or table. */
    public String lookupName(final int index) {
        return resolveIndexed(index, this).getText();
    }

    public String getText() {
        throw new UResourceTypeMismatchException("");
    }

    public String[] getNames() {
        throw new UResourceTypeMismatchException("");
    }

    public ByteBuffer openBuffer() {
        throw new UResourceTypeMismatchException("");
    }

    public byte[] getBytes() {
        throw new UResourceTypeMismatchException("");
    }
}
