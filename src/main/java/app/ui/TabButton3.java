package app.ui;

/**
 * One tab of a BaseHandler (tabbed pane) and its selection state: listener is the tab's button in
 * the tab bar, selection the widget shown while the tab is active. As a Toggle it is on while it
 * is the pane's selected tab; the callbacks added with runLater (setOnSelect) run each time it
 * becomes selected. Close callbacks (callbacks) give the button a close button that runs them.
 */
public final class TabButton3 extends OptionBase implements Toggle
{
	public static final InternedName SELECTED = InternedName.intern("selected");

	public final ClickHandler listener;
	public final BaseHandler group;
	
	public Widget3 selection;
	/** Run by the close button of the tab's button; the close button appears once this holds one. */
	public Runnable[] callbacks;
	public Button closeButton;
	
	public TabButton3(BaseHandler g)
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

	public final TabButton3 setOnSelect(Runnable callback)
	{
		runLater(callback);
		return this;
	}

	public final TabButton3 onSelect(Runnable callback)
	{
		return setOnSelect(callback);
	}

	public final void setTitle(String title)
	{
		listener.setText(title);
	}

	/** MatchmakingWindow's name for setTitle. */
	public final void setLabel(String title)
	{
		setTitle(title);
	}

	/** Swaps the shown widget; on the selected tab the swap shows at once. */
	public final void setContent(Widget3 content)
	{
		Widget3 old = selection;
		selection = content;
		if (getValue())
		{
			if (old != null)
			{
				group.removeChild(old);
			}
			if (content != null)
			{
				group.addChild(content);
			}
			group.invalidateLayout();
		}
	}

	/** Adds the close button to the tab's button once close callbacks are set. */
	final void updateCloseButton()
	{
		if (callbacks != null && closeButton == null)
		{
			closeButton = new Button();
			closeButton.setStyleName("closeButton");
			closeButton.setOnClick(() -> CallbackArrays.runAll(callbacks));
			listener.addChild(closeButton);
		}
	}
}
