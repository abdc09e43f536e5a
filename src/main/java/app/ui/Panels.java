package app.ui;

/**
 * The labels that GameClient.updateCharacterInfo keeps by slot (1 the character's name, 2 and 6
 * the area's texts). The code names the holder but doesn't give it: a plain shared map.
 */
public final class Panels {
    public static final IntMap labels = new IntMap();
}
