package app.ui;

/**
 * The message ports MapHeader and TerrainData read their map and tile-type names from. The code doesn't give this
 * class; as ServerMessages' own named ports do, each stands for the default port.
 */
public final class TextGroups {
    public static final ServerMessages MAPS = ServerMessages.DEFAULT, tileTypes = ServerMessages.DEFAULT;

    private TextGroups() {
    }
}
