/*
 * Creates an empty panel view styled by styleOverride when that is set, or "spacer" otherwise.
 */
package app.ui;

public final class SpacerFactory extends ObservableItem
{
	@Override public Widget3 createView(MenuBase owner,int index)
	{
		Widget3 panel=new Widget3(null,false);
		String name=styleOverride;
		if(name!=null)
			panel.setStyleName(name);
		else
			panel.setStyleName("spacer");
		return panel;
	}
}
