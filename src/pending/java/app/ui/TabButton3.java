package app.ui;

public final class TabButton3 extends RunnableList implements Toggle
{
	public final ClickHandler listener;
	public final Group group;
	
	public Widget3 selection;
	
	public TabButton3(Group g)
	{
		super();
		
		listener = new ClickHandler(this);
		
		group = g;
	}
	
	@Override
	public final boolean getValue()
	{
		// Selected only while the group's current selection is this exact button.
		return (group.selected == this);
	}
	
	@Override
	public final void setValue(boolean v)
	{
		// Passing false does nothing; deselection happens only by selecting another button.
		if(v)
		{
			group.select(this);
		}
	}
}
