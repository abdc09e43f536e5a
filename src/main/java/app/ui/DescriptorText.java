/*
 * Builds a localized one-line description of a widget entry, chosen by its ShaderKind.
 */
package app.ui;

public final class DescriptorText
{
	public final BaseActor info;
	public final ShaderKind type;
	public final Unit detail;
	public final short code;
	
	/**
	 * Any actor that is not a CompositeWidget throws IllegalArgumentException. Otherwise info is
	 * the element that peek returns for index i.
	 */
	public DescriptorText(BaseActor ba, byte i, ShaderKind t, Unit u, short j)
	{
		if(ba instanceof CompositeWidget)
		{
			info = ba.peek(i);
			
			type = t;
			detail = u;
			code = j;
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}
	
	@Override
	public final String toString()
	{
		// The owner text is computed before the switch for every kind, even kinds that do not use
		// it.
		String summary = info.ownerText();
		
		switch(type)
		{
			// Unlisted kinds print the kind's code, a space and the numeric code.
			default:
			{
				return type.code + " " + code;
			}
			case ITEM:
			{
				Item item = EntryRegistry2.INSTANCE.getOrCreate(code);
				// A null detail is shown as an empty string; the same holds for MOVE and ENTRY.
				return Text.format(5066, Text.get(item.nameKey), ( detail != null ) ? detail.displayName(false) : "");
			}
			case MOVE:
			{
				CardDefinition card = (CardDefinition)Catalog.getInstance().cards.get(code);
				return Text.format(5065, ( detail != null ) ? detail.displayName(false) : "", ( card != null ) ? Text.get(card.nameId) : "");
			}
			case UNIT:
			{
				// The code wraps to a slot index, so code 7 with 6 slots reads slot 1. An empty
				// packet gives an empty name.
				int index = code % info.slotCount;
				return (info.slots[index].packet != null) ? Text.format(5067, summary, Text.get(info.slots[index].packet.entity.species + 150000)) : Text.format(5067, summary, "");
			}
			case WEATHER: case TERRAIN: case FIELD:
			{
				return Text.formatSingle(5068, summary);
			}
			case ENTRY:
			{
				return Text.formatSingle(200651, ( detail != null ) ? detail.displayName(false) : "");
			}
			case ABILITY: case HIDDEN_POWER:
			{
				return Text.formatSingle(5069, summary);
			}
			case CARD:
			{
				return "";
			}
		}
	}
}
