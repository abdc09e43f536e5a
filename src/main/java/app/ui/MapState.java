package app.ui;

/**
 * The monster dex state the client keeps (GameClient.mapState); the HUD opens the dex window only
 * while it exists. No caller reads a member of it yet.
 */
public final class MapState {
}
