/*
 * Builds a character trie one key at a time, then compiles it into interned match nodes. insertKey
 * keeps keyChars sorted, with nodes as a parallel list of children, so index k in both names the
 * same branch. build runs after the inserts and turns that list into SplitNode and SymbolTree
 * nodes through the TextSegmenter.
 */
package app.ui;

import java.util.ArrayList;

public final class TrieBuilder extends ValueNode {

    public TrieBuilder() {
        keyChars = new StringBuilder();
        nodes = new ArrayList();
    }

    @Override
    public final MatchNode insertKey(TextSegmenter rr, CharSequence charsequence, int i, int j) {
        // At the key's end, j is stored here, and inserting the same key twice throws.
        if(i == charsequence.length()) {
            if(!hasValue) {
                setValue(j);
            } else {
                throw new IllegalArgumentException("Duplicate string.");
            }
            return this;
        }
        char c = charsequence.charAt(i);
        int k = 0;
        int i1 = keyChars.length();
        // A binary search for c leaves k at its match or at the sorted insert point. For example,
        // keyChars "aeg" and 'f' give k=2, so 'f' goes before 'g'.
        do {
            if(k >= i1) {
                break;
            }
            int j1 = (k + i1) / 2;
            char c1 = keyChars.charAt(j1);
            if(c < c1) {
                i1 = j1;
                continue;
            }
            if(c == c1) {
                k = j1;
                break;
            }
            k = j1 + 1;
        } while(true);
        if(k < keyChars.length() && c == keyChars.charAt(k)) {
            // The child's insertKey may return a different node, so the slot takes the result.
            nodes.set(k, ((MatchNode)nodes.get(k)).insertKey(rr, charsequence, i + 1, j));
        } else {
            keyChars.insert(k, c);
            nodes.add(k, rr.segment(i + 1, j, charsequence));
        }
        return this;
    }

    @Override
    public final MatchNode build(TextSegmenter rr) {
        MatchNode child = buildRange(0, keyChars.length(), rr);
        LevelSourceKey or = new LevelSourceKey(keyChars.length(), child);
        if(hasValue)
            or.setValue(value);
        return rr.intern(or);
    }

    public final MatchNode buildRange(int i, int j, TextSegmenter rr) {
        int k = j - i;
        // Larger ranges are split in half; small ones become a flat array node.
        if(k > 5) {
            // For example, 12 children split at 6, and each half of 6 splits again at 3, leaving
            // flat nodes of 3.
            int i1 = i + k / 2;
            return rr.intern(new SplitNode(keyChars.charAt(i1), buildRange(i, i1, rr), buildRange(i1, j, rr)));
        }
        SymbolTree f = new SymbolTree(k);
        int j1 = i;
        do {
            char c = keyChars.charAt(j1);
            MatchNode node = (MatchNode)nodes.get(j1);
            // Only exact ValueNode leaves are stored inline as their value with a null child. A
            // TrieBuilder, though a ValueNode subclass, is built recursively.
            if(node.getClass() == ValueNode.class) {
                ValueNode or = (ValueNode)node;
                int k1 = or.value;
                f.symbols[f.childCount] = c;
                f.children[f.childCount] = null;
                f.codeLengths[f.childCount] = k1;
                f.childCount++;
                // sizeX mixes each symbol and its value or child hash with multiplier 37, so equal
                // entries in equal order give equal sizeX.
                f.sizeX = ((f.sizeX * 37 + c) * 37 + k1);
            } else {
                MatchNode built = node.build(rr);
                f.symbols[f.childCount] = c;
                f.children[f.childCount] = built;
                f.codeLengths[f.childCount] = 0;
                f.childCount++;
                f.sizeX = ((f.sizeX * 37 + c) * 37 + built.hashCode());
            }
        } while(++j1 < j);
        return rr.intern(f);
    }

    public final StringBuilder keyChars;
    public final ArrayList nodes;
}
