package app.ui;

import com.badlogic.gdx.math.Vector3;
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

    /** The NPCs drawn, under their keys (ActorSpriteRenderer registers each as it draws it); the code doesn't give what reads them. */
    public final HashMap<CacheKey2, ActorState> actors = new HashMap<>();

    /** The effect each berry tree shows (SpriteRenderer3): its level (-1 for none) and effect id, under the tree's key; the code doesn't give what reads it. */
    public final HashMap<CacheKey2, int[]> effects = new HashMap<>();

    public void applyEffect(int level, CacheKey2 key, short effectId) {
        this.effects.put(key, new int[] {level, effectId});
    }

    public void register(ActorState actor) {
        this.actors.put(actor.key, actor);
    }

    public void record(CacheKey2 speaker, String text) {
        this.lastText.put(speaker, text);
    }

    /*
     * The code doesn't give the two below: HeldItemRenderer calls them each frame with the entity's
     * projected screen position, so each moves that entity's widget there (when it has one).
     */

    /** Keeps a special entity's nameplate over it. */
    public void placeEffect(Entity2 entity, Vector3 screenPos) {
        place(this.nameplates.get(entity.key), screenPos);
    }

    /** Keeps an interactable entity's widget over it. */
    public void placeOverlay(Entity2 entity, Vector3 screenPos) {
        place(this.widgets.get(entity.key), screenPos);
    }

    private static void place(Widget3 widget, Vector3 screenPos) {
        if (widget != null)
            widget.setPosition(Math.round(screenPos.x), Math.round(screenPos.y));
    }
}
