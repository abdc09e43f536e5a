/*
 * Exposes a keyed resource table as a bundle. Each lookup resolves a key to an index in the
 * TokenIterator held in container, then reads that index's entry through source.owner, the
 * BundleReader every method shares. Every method casts container, so both constructors set it
 * first.
 */
package app.ui;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * Table bundle whose entries are looked up by key through the bundle reader.
 */
public final class BundleResources extends ContainerBundle {

    public BundleResources(ResourceEntry keys, String name, int numKeys) {
        super(keys, name, numKeys);
        // The table always comes from source.owner, not from the keys entry.
        container = source.owner.getTable(numKeys);
    }

    public BundleResources(ClassSource custom, int numKeys) {
        super(custom);
        this.container = custom.owner.getTable(numKeys);
    }

    @Override
    public final int getClassID() {
        return 2;
    }

    @Override
    public final Set handleKeySet() {
        BundleReader kv = source.owner;
        Set<String> keys = new TreeSet<>();

        TokenIterator table = (TokenIterator)container;

        // The TreeSet returns the keys sorted, not in table order. The level field is used as the
        // entry count.
        for(int i = 0; i < table.level; ++i) {
            keys.add(table.getKey(kv, i));
        }

        return keys;
    }

    @Override
    public final ResourceNode getChildByKey(String key, HashMap loaded, ResourceNode parent) {
        TokenIterator table = (TokenIterator)container;
        BundleReader kv = source.owner;
        int index = table.findIndex(kv, key);
        // A negative index means the key is absent, and null is returned with no fallback lookup.
        if (index < 0) {
            return null;
        } else {
            return createChild(container.getResource(kv, index), parent, key, loaded);
        }
    }

    @Override
    public final ResourceNode getChildByIndex(int index, ResourceNode parent) {
        TokenIterator table = (TokenIterator)container;
        BundleReader kv = source.owner;
        String key = table.getKey(kv, index);
        // A null key marks an index past the table. No loaded map is passed for children reached
        // by index.
        if (key != null) {
            return createChild(container.getResource(kv, index), parent, key, null);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final Object handleGetObject(String key) {
        TokenIterator table = (TokenIterator)container;
        BundleReader kv = source.owner;
        int cursor = table.findIndex(kv, key);
        if (cursor >= 0) {
            int ext = container.getResource(kv, cursor);
            String txt = kv.getString(ext);
            // A string entry is returned as is; any other entry is tried as an array.
            if (txt != null) {
                return txt;
            }

            IndexedAttribute array = kv.getArray(ext);
            if (array != null) {
                String[] list = new String[array.level];

                for(int i = 0; i < list.length; ++i) {
                    int ext2 = array.getResource(kv, i);
                    String txt2 = kv.getString(ext2);
                    // The array is returned only if every element is a string. One non-string
                    // element, such as the second of three, drops the whole array for the fallback
                    // lookup.
                    if (txt2 == null) {
                        return lookupFallback(this, key);
                    }

                    list[i] = txt2;
                }

                return list;
            }
        }

        // This is reached when the key is absent or its entry is neither a string nor an array.
        return lookupFallback(this, key);
    }

    public final String findString(String key) {
        TokenIterator table = (TokenIterator)container;
        BundleReader kv = source.owner;
        int j = table.findIndex(kv, key);
        // Unlike handleGetObject, this neither reads arrays nor falls back: an absent key or a
        // non-string entry gives null.
        return j < 0 ? null : kv.getString(container.getResource(kv, j));
    }
}
