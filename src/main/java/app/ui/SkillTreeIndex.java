/*
 * Lays out a definition graph by depth, starting from a root at level 0. Parents go two levels up
 * and children two levels down. Each link entry sits on the odd level between a node and its
 * children.
 */
package app.ui;

import java.util.ArrayList;
import java.util.TreeMap;

public final class SkillTreeIndex {
    /**
     * Base ids already placed. A definition reached twice is laid out only once, which also stops
     * cycles.
     */
    public final SparseShortSet visited = new SparseShortSet();
    public final TreeMap levels = new TreeMap<>();

    public SkillTreeIndex(Definition definition) {
        addNode(0, definition);
    }

    public final void addNode(int i, Definition definition) {
        // A null or already-visited definition adds nothing.
        if (definition != null && !this.visited.contains(definition.baseId)) {
            this.visited.add(definition.baseId);
            ZoneIndex level = (ZoneIndex) this.levels.get(i);
            if (level == null) {
                level = new ZoneIndex(i);
                this.levels.put(i, level);
            }
            level.byName.put(definition.baseId, definition);
            Definition parent;
            if ((parent = definition.parent) != null) {
                // For example, the root at 0 puts its parent at -2 and its children at 2, with
                // their link entries at 1.
                addNode(i - 2, parent);
            }
            for (IndexedEntry entry : (ArrayList<IndexedEntry>) definition.pending) {
                // The child may be missing from the registry. Its entry is still recorded, and the
                // recursion then skips the null.
                Definition child = (Definition) Registry.getInstance().itemsById.get(entry.tag);
                ZoneIndex nextLevel = (ZoneIndex) this.levels.get(i + 1);
                if (nextLevel == null) {
                    nextLevel = new ZoneIndex(i + 1);
                    this.levels.put(i + 1, nextLevel);
                }
                nextLevel.byId.put(entry.tag, entry);
                addNode(i + 2, child);
            }
        }
    }
}
