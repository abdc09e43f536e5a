/*
 * Describes one action slot and, when built, resolves the requested action index to the option
 * carrying that index, or records the index as a fallback when no option has it.
 */
package app.ui;

public final class ActionSlot {
	public static final SlotOption[] EMPTY_OPTIONS = new SlotOption[0];

	public final short typeId;
	public byte flags;
	public CacheKey2 pokemonLocator;
	public SlotOption match;
	public int fallbackIndex;
	public SlotOption[] options;

	public ActionSlot(final short typeId, final short actionIndex)
	{
		this(typeId, (short)-1, (byte)0, CacheKey2.ZERO, EMPTY_OPTIONS);
	}

	public ActionSlot(final short typeId, final short actionIndex, final byte flags, final CacheKey2 pokemonLocator, final SlotOption[] options)
	{
		this.fallbackIndex = -1;

		this.typeId = typeId;
		this.flags = flags;
		this.pokemonLocator = pokemonLocator;
		this.match = null;
		this.options = options;

		// Null entries are skipped, and with duplicate indices the last matching option wins.
		for (final SlotOption option : options)
		{
			if (option != null && option.index == actionIndex)
			{
				this.match = option;
			}
		}

		// A negative index with no match leaves fallbackIndex at -1.
		if (actionIndex >= 0 && this.match == null)
		{
			this.fallbackIndex = actionIndex;
		}
	}
}
