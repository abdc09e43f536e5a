package app.ui;

public abstract class EnumIndexTables {
	
	/**
	 * LUT: ElementType ordinal -> 1-based case number (0 = unmapped).
	 */
	public static final int[] elementTypeIndex;
	
	/**
	 * LUT: ChannelType ordinal -> 1-based case number (0 = unmapped).
	 */
	public static final int[] channelTypeIndex;
	
	/**
	 * LUT: ChannelMode index -> 1-based case number (0 = unmapped).
	 */
	public static final int[] channelModeIndex;
	
	static {
		// Tables are sized from the enum value counts, so any ordinal or index not assigned below
		// stays 0, meaning unmapped. The literal indices must stay below those counts.
		elementTypeIndex = new int[ElementType.VALUES.clone().length];
		elementTypeIndex[0] = 1;
		elementTypeIndex[9] = 2;
		elementTypeIndex[12] = 3;
		elementTypeIndex[11] = 4;
		
		channelTypeIndex = new int[ChannelType.VALUES.clone().length];
		channelTypeIndex[7] = 1;
		channelTypeIndex[6] = 2;
		channelTypeIndex[1] = 3;
		channelTypeIndex[2] = 4;
		channelTypeIndex[4] = 5;
		channelTypeIndex[5] = 6;
		channelTypeIndex[8] = 7;
		
		channelModeIndex = new int[ChannelMode.VALUES.clone().length];
		// Mode entries are keyed by each constant's index field rather than by a literal position.
		channelModeIndex[ChannelMode.MODE_2.index] = 1;
		channelModeIndex[ChannelMode.MODE_1.index] = 2;
		channelModeIndex[ChannelMode.MODE_4.index] = 3;
		channelModeIndex[ChannelMode.MODE_3.index] = 4;
	}
}
