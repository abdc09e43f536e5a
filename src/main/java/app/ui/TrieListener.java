package app.ui;

// claimed by text
/**
 * The code doesn't give this class: the optional state KeyedTrie.match sets when the input ends
 * inside a key (ZoneNameFormatter passes none).
 */
public final class TrieListener {
    public boolean partial;
}
