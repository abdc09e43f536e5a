package app.ui;

/**
 * The local user's ids as Card.isCurrentUser compares them (GameHandler.tables): the id a record's
 * owner holds, and the same id as an int for the older record kind. The code gives nothing that
 * fills them, so they stay unset (no record counts as the user's).
 */
public final class TableDef {
    public CacheKey2 userId = CacheKey2.ZERO;
    public int intUserId;
    /** The player a moderator's commands act on (TeleportCommand, MoveToTask): the name and the place; nothing in the code fills them. */
    public String playerName;
    public int mapId, x, y, floor, layer;
}
