package app.ui;

/**
 * One row of MonsterBoxPacket (record 0x54): a player's standing in a mode (id, mode, layer,
 * rating, rank and two counts, as ItemInstance holds them) and the player's record. The code
 * doesn't give this class; it is written from MonsterBoxPacket's reads.
 */
public final class BoxItem extends ItemInstance {

	public SlotState detail;

	public BoxItem(CacheKey2 handle, StatKind mode, byte layer, float power, short tier, int durability, int enchant) {
		super(handle, mode, layer, power, tier, (byte) 0, durability, enchant);
	}
}
