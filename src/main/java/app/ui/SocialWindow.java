/*
 * Builds a two-tab social window. The first tab holds a search field with its model and label, a
 * scrolling member table, and a text field with a send button. The second holds a query field that
 * filters a sorted friend table, plus name and detail fields with a send button. Each tab lays out
 * the same widgets twice, as a full layout from ProcedureRunner.runProcedure with a compact set
 * added via withChildren. Key handling commits the selected tab's search field, or toggles the
 * trade panel for keys in the FRIEND_LIST set.
 */
package app.ui;

public final class SocialWindow extends Window implements InputListener
{
	public final BaseHandler mainSection;

	public final Button fancyFieldText;
	public final NumberField fancyEditField;
	public final Button searchFieldText;
	public final NumberField nameEditField;
	public final NumberField detailEditField;
	public final MemberTable2 listBox;
	public final SortedTableView friendListModel;
	/**
	 * Read only in the constructor, where it sets the search model's enabled state.
	 */
	public boolean searchEnabled = false;
	public final NumberField searchQueryField;
	public final NumberField fancySearchField;

	public SocialWindow(HudScreen screen)
	{
		// The touch-or-mobile flag goes to the base window here, and layout checks it again on
		// every pass.
		super(GameGlobals.isTouchOrMobile());

		this.setStyleName("social-window");
		this.setTitle(Strings2.get(1649));
		this.setColumns(1);
		this.setCloseAction(new ClosingTask(screen));

		// The tab container cannot take focus. rootPanel puts it in a sequential group with
		// spacing 10 for the full layout and in a plain group for the compact one.
		BaseHandler tabs = new BaseHandler();
		this.mainSection = tabs;
		tabs.setFocusable(false);
		ActionButton rootPanel = new ActionButton();

		rootPanel.setRoot(ProcedureRunner.runProcedure(rootPanel.createGroup(), new LayoutItem[]{
				rootPanel.createSequentialGroup().withSpacing(10).withHandler(this.mainSection)
		}, rootPanel).withChildren(rootPanel.createGroup().withHandler(this.mainSection)));
		ActionButton firstTab = new ActionButton();
		MemberTable2 memberTable = new MemberTable2();
		this.listBox = memberTable;
		// Rows are built once before the listener and scroller are attached; ItemUseHandler gets
		// selections with this window.
		memberTable.rebuildRows();
		memberTable.addListener(new ItemUseHandler(this));
		Scroller memberScroller = new Scroller(memberTable);
		memberScroller.setScrollMode(2);
		memberScroller.attach();

		Button fancyButton = new Button(Strings2.get(1653));
		this.fancyFieldText = fancyButton;

		NumberField editorState = new NumberField();
		this.fancyEditField = editorState;

		editorState.init();
		editorState.setStyleName("editfield-fancy");
		fancyButton.setAction(new PendingTextSender(this));

		NumberField searchField = new NumberField();
		this.fancySearchField = searchField;
		searchField.init();
		searchField.setStyleName("editfield-search");
		TextFieldModel searchModel = new TextFieldModel();
		// The search field and its TextFieldModel are wired both ways: field changes go to
		// SearchHandler, and the model's action goes to SearchEditHandler, each given this window
		// and the model.
		searchField.onChange(new SearchHandler(this, searchModel));
		searchModel.setAction(new SearchEditHandler(this, searchModel));
		searchModel.setSearchEnabled(this.searchEnabled);
		TextLabel searchLabel = new TextLabel(Strings2.get(1682));
		searchLabel.setLabelFor(searchModel);
		ParallelGroup group = firstTab.createGroup();
		LayoutItem searchItem = firstTab.item(searchField, searchModel, searchLabel);
		LayoutItem iAlt1 = firstTab.item(memberScroller);
		LayoutItem iAlt2 = firstTab.item(editorState, fancyButton);

		// runProcedure lays out the search row, the list and the send row in that order.
		// withChildren then adds the compact item for each same widget, and the result becomes the
		// tab's root; the second tab repeats this pattern.
		LayoutItem item = ProcedureRunner.runProcedure(group, new LayoutItem[]{ searchItem, iAlt1, iAlt2}, firstTab);

		LayoutItem iAlt3 = firstTab.itemCompact(searchField, searchModel, searchLabel);
		LayoutItem iAlt4 = firstTab.itemCompact(memberScroller);
		LayoutItem iAlt5 = firstTab.itemCompact(editorState, fancyButton);
		LayoutItem iAlt6 = item.withChildren(iAlt3, iAlt4, iAlt5);
		firstTab.setRoot(iAlt6);


		ActionButton secondTab = new ActionButton();
		SortedTableView friendModel = new SortedTableView(this);
		this.friendListModel = friendModel;
		friendModel.refreshRows();
		friendModel.addListener(new CardActionHandler(this));
		Scroller friendScroller = new Scroller(friendModel);
		friendScroller.setScrollMode(2);
		friendScroller.attach();
		Button detailButton = new Button(Strings2.get(1665));
		this.searchFieldText = detailButton;
		NumberField nameField = new NumberField();
		this.nameEditField = nameField;
		nameField.init();
		nameField.setStyleName("editfield-fancy");
		TextLabel codeLabel = new TextLabel(Strings2.get(1661));
		NumberField detailField = new NumberField();
		this.detailEditField = detailField;
		detailField.init();
		detailField.setStyleName("editfield-fancy");
		// The detail field accepts at most 10 characters.
		detailField.setMaxLength(10);
		detailButton.setAction(new SendNameTask(this));
		NumberField queryField = new NumberField();
		this.searchQueryField = queryField;
		queryField.init();
		queryField.setStyleName("editfield-search");
		// Every edit in the query field re-filters the friend list through syncSearchText.
		queryField.onChange(this::syncSearchText);
		ParallelGroup group1 = secondTab.createGroup();
		LayoutItem queryItem = secondTab.item(queryField);
		LayoutItem iAlt7 = secondTab.item(friendScroller);
		LayoutItem iAlt8 = secondTab.item(nameField, codeLabel, detailField, detailButton);
		LayoutItem item1 = ProcedureRunner.runProcedure(group1, new LayoutItem[]{ queryItem, iAlt7, iAlt8}, secondTab);
		LayoutItem iAlt9 = secondTab.itemCompact(queryField);
		LayoutItem iAlt10 = secondTab.itemCompact(friendScroller);
		LayoutItem iAlt11 = secondTab.itemCompact(nameField, codeLabel, detailField, detailButton);
		LayoutItem iAlt12 = item1.withChildren(iAlt9, iAlt10, iAlt11);
		secondTab.setRoot(iAlt12);

		// The order of sections fixes the indexes that handleEvent relies on: 0 is the member tab
		// and 1 the friend tab.
		tabs.addSection(firstTab, Strings2.get(1650));
		tabs.addSection(secondTab, Strings2.get(1660));
		this.setMainContent(rootPanel);
	}

	@Override
	public final void layout()
	{
		// On touch or mobile the layout is invalidated first, so every pass recomputes it.
		if (GameGlobals.isTouchOrMobile()) this.invalidateLayout();
		super.layout();
	}

	@Override
	public final void restoreFocus()
	{
		super.restoreFocus();
		// After the base restore, focus is requested for the window itself.
		FocusManager2.requestFocus(this);
	}

	@Override
	public final boolean handleEvent(Event2 evt)
	{
		if (InputUtil.isKeyEvent(evt.type))
		{
			if (evt.isPressed())
			{
				// While another window covers this one, key presses go straight to the base
				// handler.
				if (GameRoot.isCovered(this))
				{
					return super.handleEvent(evt);
				} else if (evt.keyCode == 34 && evt.type == 4)
				{
					int mode = this.mainSection.getSelectedIndex();
					if (mode != 0)
					{
						if (mode == 1)
						{
							this.searchQueryField.commit();
						}
					} else
					{
						this.fancySearchField.commit();
					}

					return true;
				} else
				{
					Suit suit = Suit.FRIEND_LIST;
					int key = evt.keyCode;
					int flags = GameConfig.inputMode;
					// A pressed key in the FRIEND_LIST set toggles the trade panel and is
					// consumed; other keys fall through to the base handler.
					if (suit != null && suit.contains(key))
					{
						HudScreen.instance.toggleTradePanel();
						return true;
					}
				}
			}
		}

		return super.handleEvent(evt);
	}

	/**
	 * Copies the query field's current text into the friend view's filter, then rebuilds its rows.
	 */
	public final void syncSearchText(int i)
	{
		SortedTableView friendModel = friendListModel;
		String s = searchQueryField.model.text;
		friendModel.filter.filter = s;
		friendModel.refreshRows();
	}


}
