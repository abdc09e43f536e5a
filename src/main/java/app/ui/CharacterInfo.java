package app.ui;

/**
 * The logged-in player's own character (GameClient.character): who it is, where it stands, its
 * money and limits, and the two step timers of the item effects that GameClient.processDeathTimer
 * counts down. The fields are the ones the client reads and writes; no record in the code fills
 * the whole of it.
 */
public final class CharacterInfo {
    public CacheKey2 key = CacheKey2.ZERO;
    public CacheKey2 playerId = CacheKey2.ZERO;
    public String name = "";
    public byte variant;
    public byte level;
    public byte flags;
    public byte battleType;

    /** DuelConfirmDialog's name for battleType, which its loop over the chat log's entries counts by (as BattleBoardPanel counts its slots). */
    public final byte getCount() {
        return this.battleType;
    }
    public byte keyLayout;

    public int money;
    public int secondaryCurrency;
    public int tertiaryCurrency;
    public int gold;
    public int coins;
    public int resource;
    /** Play time in seconds (TrainerCard shows it in hours). */
    public int tickInterval;
    /** When the character was made, in seconds (TrainerCard shows the date); the code doesn't give who sets it. */
    public int createdAt;
    public byte multiplier;
    public byte cooldownReduction;
    public byte durationReduction;

    /** Where the character stands; GameClient updates it as the player walks. */
    public byte worldId;
    public byte regionId;
    public byte mapId;
    public short tileX;
    public short tileY;

    public short idleTicks;
    public short primaryTimer;
    public short primaryItemId;
    public short secondaryTimer;
    public short secondaryItemId;
    /** The effect the secondary timer keeps; GameClient clears it to NONE when the timer runs out. */
    public EffectType secondaryEffect = EffectType.NONE;

    public int getCreatedAt() {
        return createdAt;
    }

    /** The money (InventoryFrame shows it as the balance). */
    public int getMoney() {
        return money;
    }
}
