package app.ui;

public final class SpacerFactory extends WidgetFactory
{
	@Override public Widget3 create(MenuBase owner,int index)
	{
		Widget3 panel=new Widget3(null,false);
		// If no spacer name is set, the name "spacer" is used.
		String name=spacerName;
		if(name!=null)
			panel.setName(name);
		else
			panel.setStyleName("spacer");
		return panel;
	}
}
