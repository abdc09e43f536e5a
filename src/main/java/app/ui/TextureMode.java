package app.ui;

/** How a PokemonWidget shows its monster; the code names only ICON (BrokerWindow calls it Placement.LEFT). */
public enum TextureMode {
    ICON
}
