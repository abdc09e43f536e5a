package app.ui;

/**
 * A LabelPanel titled by the field type's name id, which keeps a reference to that field type.
 */
public final class SourceWrapper extends LabelPanel
{
	public final FieldType source;
	public SourceWrapper(FieldType fieldType)
	{
		super(fieldType.getNameId());
		source = fieldType;
	}

}
