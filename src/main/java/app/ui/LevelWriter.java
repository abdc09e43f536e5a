/*
 * Writes a six-byte block: locale id, muted mask, ignored language flags and a level byte that the
 * constructor takes from the player's tile.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LevelWriter extends BufferedMessageHandler {

    public byte level;

    /**
     * The level stays 0 when there is no game world or no player tile.
     */
    public LevelWriter() {
        final EntityManager2 gameWorld = GameGlobals.gameWorld;
        if (gameWorld != null) {
            final TileLayer3 playerTile = gameWorld.getPlayerTile();
            if (playerTile != null) {
                this.level = playerTile.getLevel();
            }
        }
    }

    @Override
    public void handleBuffer(ClientConnection3 connection3, ByteBuffer buffer) {
        final byte localeId = Language.parseLocale(GameConfig.currentLanguage).id;
        // Fields are put one after another with no tags, so their order and widths (1, 2, 2, 1
        // bytes) fix the layout.
        buffer.put(localeId);
        buffer.putShort(connection3.owner.mutedMask);
        buffer.putShort(GameConfig.ignoredLanguageFlags);
        buffer.put(this.level);
    }
}
