/*
 * A table row for one destination. fillCell lays out an icon, a context label, the type id and a
 * button showing the name, and that button triggers run(), which sends a moveto2 chat command for
 * the destination. matches compares the normalised description with the search query.
 */
package app.ui;

public final class PlayerMarker extends TableRow {
    public final Cell3 player;
    public final CachedTexture icon;

    public PlayerMarker(Cell3 destination, CachedTexture texture) {
        player = destination;
        icon = texture;
    }

    @Override
    public final boolean matches(int column, String query) {
        return Decompressor.matches(Decompressor.normalize(this.player.describe(), false), query);
    }

    @Override
    public final void fillCell(LayoutRoot row) {
        Badge badge = new Badge(24, 24, 0);
        badge.layout.setTileSets(this.icon);
        LayoutCache layout = badge.layout;
        layout.sizeOverridden = true;
        layout.frameWidth = 24;
        layout.frameHeight = 24;
        row.add(badge);
        // Context indexes 0 to 9 use localised text 250000 plus the index, so index 2 shows text
        // 250002. Index 10 shows Custom, and any other value shows a dash.
        if (player.context.getIndex() >= 0 && player.context.getIndex() < 10) {
            row.addLocalized(player.context.getIndex() + 250000);
        } else if (player.context.getIndex() == 10) {
            row.addText("Custom");
        } else {
            row.addText("-");
        }

        row.addText(String.valueOf(player.typeId));
        Button button = new Button(player.getName());
        // The row itself is the click handler, so a click calls run().
        button.setOnClick(this);
        row.add(button).growX();
    }

    @Override
    public final void run() {
        GameClient client = GameGlobals.versionInfo;
        // For index 2 and typeId 7, the command is "//moveto2 2 7".
        String command = "//moveto2 " + player.context.getIndex() + " " + player.typeId;
        client.handleChatCommand(Channels.NORMAL, command, "", true);
    }
}
