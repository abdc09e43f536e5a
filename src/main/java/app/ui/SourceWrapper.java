/*
 * Label panel titled by the given value's name id, which keeps that value.
 */
package app.ui;

public final class SourceWrapper extends LabelPanel
{
	public final Rarity2 source;
	public SourceWrapper(Rarity2 fieldType)
	{
		super(fieldType.getNameId());
		source = fieldType;
	}

}
