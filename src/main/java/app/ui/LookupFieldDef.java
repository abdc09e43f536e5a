/*
 * A kind-8 resource table whose entries are reached by position through an array taken from the
 * owning data file when it is constructed. getNames resolves every position to a name. The two
 * resolve methods map a numeric key or an index to a resource id and build the child resource.
 * Both throw IndexOutOfBoundsException when resolveId returns -1.
 */
package app.ui;

import com.ibm.icu.util.UResourceTypeMismatchException;
import java.util.HashMap;

public final class LookupFieldDef extends LocalizedNameTable {

    public LookupFieldDef(ResourceEntry bundle, String resourceId, int id) {
        super(bundle, resourceId, id);
        // Every other method reads this array, so it is fetched here from the owner by the same
        // id.
        this.table = source.owner.getArray(id);
    }

    @Override
    public int getKind() {
        return 8;
    }

    @Override
    public String[] getNames() {
        var dataFile = source.owner;
        // The result length is the array's level field.
        var names = new String[this.table.level];

        for (int i = 0; i < names.length; i++) {
            int id = this.table.resolveId(dataFile, i);
            var name = dataFile.getName(id);

            if (name == null) {
                // A single missing name fails the whole call instead of leaving a null in the
                // result.
                throw new UResourceTypeMismatchException("");
            }

            names[i] = name;
        }

        return names;
    }

    public String[] getValues() {
        return getNames();
    }

    @Override
    public ResourceNode resolveNamed(String key, HashMap table, ResourceNode group) {
        // The key must be a decimal integer; parseInt throws NumberFormatException otherwise.
        int idx = Integer.parseInt(key);
        idx = this.table.resolveId(source.owner, idx);

        if (idx != -1) {
            return this.createResource(idx, group, key, table);
        }

        throw new IndexOutOfBoundsException();
    }

    @Override
    public ResourceNode resolveIndexed(int index, ResourceNode group) {
        String key = Integer.toString(index);
        // Unlike the named path, the indexed path passes a null table to createResource.
        HashMap table = null;
        int idx = this.table.resolveId(source.owner, index);

        if (idx != -1) {
            return this.createResource(idx, group, key, table);
        }

        throw new IndexOutOfBoundsException();
    }
}
