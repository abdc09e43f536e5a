/*
 * Holds an item's names, level, count, tags and five flag words. It tests a bitmask against the
 * flag word that a channel maps to.
 */
package app.ui;

public final class ItemDefinition {

	public final CacheKey2 owner;
	public String label;
	public String shortName;
	public int level;
	public String name;
	public short flagsA;
	public short flagsB;
	public short flagsC;
	public short flagsD;
	public short flagsE;
	public int count;
	public String[] tags;

	/**
	 * reserved is accepted but never stored.
	 */
	public ItemDefinition(CacheKey2 owner, String label, String shortName, int level, String name, int reserved, short flagsA, short flagsB, short flagsC, short flagsD, short flagsE, int count, String[] tags)
	{
		this.owner = owner;
		this.label = label;
		this.shortName = shortName;
		this.level = level;
		this.name = name;
		this.flagsA = flagsA;
		this.flagsB = flagsB;
		this.flagsC = flagsC;
		this.flagsD = flagsD;
		this.flagsE = flagsE;
		this.count = count;
		this.tags = tags;
	}

	public final String getName()
	{
		return this.name;
	}

	public final boolean isStackable()
	{
		// Any positive count makes the item stackable; zero or a negative count does not.
		return this.count > 0;
	}

	public final boolean matchesMask(Channel channel, short bitmask)
	{
		// ChannelMapping picks the flag word by channel id. Mapping 1 always matches, 2 to 5 use
		// flagsA to flagsD, and any other value uses flagsE.
		switch(ChannelMapping.indices[channel.id])
		{
			case 1:
				return true;
			case 2:
				// OR leaves the word unchanged only when every bit of bitmask is already set.
				// Flags 0b0110 with mask 0b0100 match; mask 0b1000 does not. A zero mask always
				// matches.
				return (this.flagsA | bitmask) == this.flagsA;
			case 3:
				return (this.flagsB | bitmask) == this.flagsB;
			case 4:
				return (this.flagsC | bitmask) == this.flagsC;
			case 5:
				return (this.flagsD | bitmask) == this.flagsD;
			default:
				return (this.flagsE | bitmask) == this.flagsE;
		}
	}
}
