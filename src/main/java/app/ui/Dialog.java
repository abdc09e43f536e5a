package app.ui;

import java.util.HashMap;

/**
 * The open dialog whose renderers show the player's progress by activity rule (FlagSetPacket
 * refreshes the renderer of each rule a changed flag belongs to). The code doesn't give this
 * class, what opens it or what a rule's renderer is: it holds the open one and its renderers.
 */
public class Dialog extends Widget3 {
    /** The dialog open now, or null. */
    public static Dialog instance;
    /** The renderer of each activity rule (ActivityRule to BaseScreen3). */
    public final HashMap itemRenderers = new HashMap();

    /** Drops the renderers so that each is made again when its rule is shown; the code gives nothing that makes them. */
    public void rebuildItemRenderers() {
        this.itemRenderers.clear();
    }
}
