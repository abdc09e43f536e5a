/*
 * Decodes a shop configuration from reader: a region code, a flag byte, a settings code, optional
 * integers chosen by flag bits, the item list and, for DELTA, bonus exchange entries. read() fills
 * the fields and builds config. apply() later hands them to the attached GameHandler through
 * setGuildConfig, or clears it with null and defaults when the first byte was -1.
 */
package app.ui;

public final class StreamState2 extends BaseRecord
{
	public boolean present;
	public ShopStock config;
	public int extraValue;
	public boolean flagOne;
	public boolean flagTwo;
	public boolean flagThree;

	public CacheKey2 scheme = CacheKey2.ZERO;

	@Override public final void read()
	{
		byte flagByte = reader.get();
		// A first byte of -1 marks an absent record, and nothing more is read.
		present = flagByte != -1;
		if ( present == false ) return;

		Region2 region;
		if ( Region2.BY_CODE.containsKey( flagByte ) )
		{
			region = (Region2) Region2.BY_CODE.get( flagByte );
		}
		else
		{
			// Unknown region codes fall back to ALPHA.
			region = Region2.ALPHA;
		}

		flagByte = reader.get();
		flagOne = (flagByte & 0x1) != 0;
		flagTwo = (flagByte & 0x2) != 0;
		flagThree = (flagByte & 0x4) != 0;

		byte settingsCode = reader.get();
		ShopSettings settings;
		if ( ShopSettings.BY_CODE.containsKey( settingsCode ) )
		{
			settings = (ShopSettings) ShopSettings.BY_CODE.get( settingsCode );
		}
		else
		{
			settings = ShopSettings.DEFAULT;
		}

		int extraInt = 0;
		int arg4 = 0;

		// Bits 0x20, 0x08, 0x10 and 0x40 select the optional fields in this fixed order. For
		// example, a flag byte of 0x28 reads extraValue and then extraInt.
		if ((flagByte & 0x20) != 0) extraValue = reader.getInt();
		if ((flagByte & 0x08) != 0) extraInt = reader.getInt();
		if ((flagByte & 0x10) != 0) arg4 = reader.getInt();
		if ((flagByte & 0x40) != 0) scheme = readObjectId();

		config = new ShopStock( settings, region, extraInt, arg4 );

		// The count is read as an unsigned 16-bit value, so it ranges from 0 to 65535.
		int itemCount = reader.getShort() & 0xFFFF;
		for ( int i = 0; i < itemCount; i++ )
		{
			short id = reader.getShort();
			short cost = reader.getShort();
			short qty = reader.getShort();

			Slot item = config.createItem( id, region, cost, qty );

			// DELTA items carry a list of cost item pairs, while other regions carry one int cost.
			if ( region == Region2.DELTA )
			{
				int subCount = reader.get() & 0xFF;
				for ( int j = 0; j < subCount; j++ )
				{
					short a = reader.getShort();
					short b = reader.getShort();
					item.costItems.add( new ItemRef( a, b ) );
				}
			}
			else
			{
				item.cost = reader.getInt();
			}
		}

		if ( region == Region2.DELTA && flagThree )
		{
			int bonusCount = reader.getShort() & 0xFFFF;
			for ( int i = 0; i < bonusCount; i++ )
			{
				short id = reader.getShort();
				short a = reader.getShort();
				short b = reader.getShort();
				config.getItem( id ).exchangeItems.add( new ItemRef( a, b ) );
			}
		}
	}

	@Override public final void apply()
	{
		if ( present )
		{
			((GameHandler) getAttachment()).setGuildConfig( config, extraValue,
				scheme, flagThree, flagOne, flagTwo );
		}
		else
		{
			((GameHandler) getAttachment()).setGuildConfig( null, 0,
				CacheKey2.ZERO, false, false, false );
		}
	}
}
