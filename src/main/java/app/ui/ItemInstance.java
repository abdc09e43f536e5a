/*
 * Describes one item: quality, template, level, power and tier are fixed at construction, while
 * socket, durability and enchant stay mutable. The short constructor sets quality to
 * CacheKey2.ZERO, tier to -1 and power to 500, and leaves the mutable fields at zero.
 */
package app.ui;

public class ItemInstance
{

	public final CacheKey2 quality;
	public final StatKind template;
	public final byte level;
	public final float power;
	public final short tier;
	public byte socket;
	public int durability;
	public int enchant;

	public ItemInstance(StatKind statkind, byte byte0)
	{
		super();
		quality = CacheKey2.ZERO;
		tier = -1;
		template = statkind;
		level = byte0;
		power = 500F;
	}

	public ItemInstance(CacheKey2 handle3, StatKind statkind, byte byte0, float f, short word0, byte byte1,
			int i, int j)
	{
		super();
		quality = handle3;
		template = statkind;
		level = byte0;
		power = f;
		tier = word0;
		socket = byte1;
		durability = i;
		enchant = j;
	}

	/**
	 * Items that still have the short-constructor values (durability and enchant at or below 0,
	 * power exactly 500) give DEFAULT. Tier 1 gives TIER_ONE and any higher tier gives TIERED;
	 * tier -1 skips both tier checks. Otherwise LEVELS is scanned from its last entry down,
	 * returning the first whose minPower the power reaches, or DEFAULT when none does.
	 */
	public final ItemSlot resolveRarity()
	{
		if (durability <= 0 && enchant <= 0 && power == 500F)
		{
			return ItemSlot.DEFAULT;
		}
		if (tier == 1)
		{
			return ItemSlot.TIER_ONE;
		}
		if (tier > 0)
		{
			return ItemSlot.TIERED;
		}
		float f = power;
		int i = ItemSlot.LEVELS.length - 1;
		do
		{
			if (i < 0)
			{
				break;
			}
			ItemSlot rarity = ItemSlot.LEVELS[i];
			if (f >= rarity.minPower)
			{
				return rarity;
			}
			i--;
		} while (true);
		return ItemSlot.DEFAULT;
	}
}
