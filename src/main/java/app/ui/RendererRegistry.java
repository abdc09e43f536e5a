/*
 * Holds one SlotRegistry per CounterKind, created up front, plus a second map looked up by cache
 * key.
 */
package app.ui;

import java.util.HashMap;

public final class RendererRegistry {
    public final HashMap renderers = new HashMap();
    public final HashMap rendererMap = new HashMap();

    public RendererRegistry() {
        CounterKind[] kinds = CounterKind.VALUES;
        for (int i = 0; i < kinds.length; i++) {
            this.renderers.put(kinds[i], new SlotRegistry(kinds[i]));
        }
    }

    /**
     * Returns null when no entry exists for the key, as HashMap.get does.
     */
    public final PokemonData getRenderer(CacheKey2 key) {
        return (PokemonData) this.rendererMap.get(key);
    }
}
