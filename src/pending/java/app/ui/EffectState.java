package app.ui;

import java.util.HashMap;

/**
 * The widget layer over the game world, reached as GameGlobals.effectState: the nameplates and
 * the other widgets that follow entities, each kept under its entity's key so that the world can
 * take them away when the entity leaves or goes out of view.
 */
public final class EffectState extends Widget3 {
    /** The nameplate of each entity that shows one. */
    public final HashMap<CacheKey2, NameplateWidget> nameplates = new HashMap<>();
    /** The other widgets tied to an entity. */
    public final HashMap<CacheKey2, Widget3> widgets = new HashMap<>();
    /** The last chat line of each player who spoke (GameHandler.dispatchMessage); nothing in the code reads it yet. */
    public final HashMap<CacheKey2, String> lastText = new HashMap<>();

    public void record(CacheKey2 speaker, String text) {
        this.lastText.put(speaker, text);
    }
}
