/*
 * Shows a mailbox, either the inbox or the outbox chosen at construction, as a four-column table
 * inside a scroller, with a summary label and a MailController built from this dialog.
 * rebuildMailList empties the table and refills it with a header row and then one MailEntry row
 * per element of mails, storing each entry in entries. selectMail records the chosen page, sends a
 * FlagPacket2, rebuilds the controller's pager, drops the current mails and rebuilds the list.
 * setDetail swaps the scroller's content between a detail view and the table.
 */
package app.ui;

public final class MailDialog
{
	public final MailController controller;
	public final MailWindow owner;
	public final boolean isInbox;
	public final TextLabel summaryLabel;
	public final ActionButton graph;
	public final Scroller mailPanel;
	public final TableView dialog;
	public RenderParams[] mails;
	public MailEntry[] entries;
	public short selectedIndex = 0;
	public TableView detail;

	/**
	 * The controller is created last because it receives this dialog, whose widgets already exist
	 * by then.
	 */
	public MailDialog(MailWindow owner, boolean isInbox)
	{
		this.owner = owner;
		this.isInbox = isInbox;
		graph = new ActionButton();
		mailPanel = new Scroller();
		mailPanel.setStyleName("mail-inner");

		if (GameGlobals.isTouchOrMobile())
			mailPanel.setSpacing(3);
		dialog = new TableView();
		dialog.enableStateful();
		dialog.setFitWidthOnly();
		dialog.setStyleName("dialoglayout");
		dialog.root.reset();
		// The four column widths are 135, 135, 90 and 60. Only the outbox fills the fourth column.
		dialog.root.column(0).asFill().withPadding().setWidth(135.0F);
		dialog.root.column(1).asFill().withPadding().center().setWidth(135.0F);
		dialog.root.column(2).asFill().withPadding().setWidth(90.0F);
		dialog.root.column(3).asFill().withPadding().setWidth(60.0F);
		dialog.root.setSpacing(5.0F);
		mailPanel.setContent(dialog);
		summaryLabel = new TextLabel();

		this.controller = new MailController(this);
	}

	public static TableView getDialog(MailDialog win)
	{
		return win.dialog;
	}

	/**
	 * Clears and invalidates the graph button before installing a new root, then sets an alternate
	 * layout built from the same three parts: the summary label, the scroller holding the given
	 * table, and the controller's button.
	 */
	public final void buildGraph(TableView dialog)
	{
		graph.clear();
		graph.invalidate();
		ActionButton button0 = graph;
		button0.setRoot(WrapperFactory.wrapNonNull(button0, button0).group(
			NodeOps.sequence(graph, graph).group(graph.leaf(summaryLabel), graph.leaf(mailPanel, dialog), new ButtonNode(graph).build().withHandler(controller).build())).build());

		ActionButton button1 = graph;
		button1.setAlternateLayout(WrapperFactory.wrapNonNull(button1, button1).group(graph.view(summaryLabel), graph.view(mailPanel, dialog), graph.view(controller)));
	}

	public final void rebuildMailList()
	{
		// The table and its selection, style and background state are cleared before the header
		// row is rebuilt.
		// JUDGEMENT: its cells are released by clearing, as dispose would take a widget off the
		// screen (the list then showed after a tab switch only).
		dialog.root.clear();
		dialog.selectedRows.clear();
		dialog.styleNames.clear();
		dialog.rowBackgrounds.clear();

		String nameLabel;
		if (isInbox)
			nameLabel = Strings2.getString(5828);
		else nameLabel = Strings2.getString(5836);
		TextLabel dialog2 = new TextLabel(null, 0);
		dialog2.setText2(nameLabel);
		dialog2.setStyleName("button");
		String phoneLabel = Strings2.getString(5829);
		TextLabel array2 = new TextLabel(null, 0);
		array2.setText2(phoneLabel);
		String priceLabel = Strings2.getString(5837);
		TextLabel cell = new TextLabel(null, 0);
		cell.setText2(priceLabel);
		String dateLabel = Strings2.getString(5838);
		TextLabel dialog3 = new TextLabel(null, 0);
		dialog3.setText2(dateLabel);
		dialog2.setStyleName("label-title");
		array2.setStyleName("label-title");
		cell.setStyleName("label-title");
		dialog3.setStyleName("label-title");
		LayoutRoot rootCell = dialog.root;
		// The default cell gets a new bottom padding on every rebuild.
		rootCell.defaults.padBottom = ShapeFactory.create(rootCell.defaults, 1.0F);
		rootCell.addCell(dialog2);
		rootCell.addCell(array2);
		rootCell.addCell(cell);

		// The date header is added only for the outbox, so the inbox has 3 columns and the outbox
		// 4, which is why the empty-state cells below span 3 or 4.
		if (!isInbox)
			rootCell.addCell(dialog3);
		rootCell.nextRow();

		TextLabel label = summaryLabel;
		String text;
		// The inbox summary is a single space; the outbox summary is string 5839 formatted with
		// the outbox count and "250".
		if (isInbox)
			text = " ";
		else
			text = Strings2.format(5839, GameGlobals.versionInfo.outboxCount + "", "250");
		label.setText2(text);

		// There are three cases: null mails shows the NO_MAIL row, an empty array shows string
		// 1655, and anything else adds one row per mail. entries must be non-null and at least
		// mails.length long, because entries[i] is assigned for each row.
		if (mails != null)
		{
			if (mails.length != 0)
			{
				for (int i = 0; i < mails.length; i++)
				{
					RenderParams mail = mails[i];
					MailEntry entry = new MailEntry(this, mail, isInbox);
					// The entry's refresh is queued on the UI thread instead of running during the
					// rebuild.
					UiThread.instance.runLater(() -> entry.refresh());
					rootCell.addCell(entry.nameCell);
					rootCell.addCell(entry.priceCell);
					rootCell.addCell(entry.detailCell);

					if (!isInbox)
						rootCell.addCell(entry.actionCell);
					rootCell.nextRow();
					entries[i] = entry;
				}
			}
			else
			{
				Button goldLabel = new Button(Strings2.getString(1655));
                goldLabel.setStyleName("label-value");
				rootCell.addCell(goldLabel).colspan = (isInbox ? 3 : 4);
			}
		}
		else
		{
			Button goldLabel = new Button(Strings2.getString(Keys.NO_MAIL));
			goldLabel.setStyleName("label-value");
			rootCell.addCell(goldLabel).colspan = (isInbox ? 3 : 4);
		}
	}

	public final void selectMail(short index)
	{
		selectedIndex = index;
		// Nulling mails and entries means the rebuild straight after this takes the null branch
		// and shows the NO_MAIL row.
		GameGlobals.versionInfo.connection.sendPacket(new FlagPacket2(index, isInbox));
        // The pager is built from the total count of the open mailbox, inbox or outbox.
        controller.buildPager(index, isInbox ? GameGlobals.versionInfo.inboxCount : GameGlobals.versionInfo.outboxCount);
		mails = null;
		entries = null;
		rebuildMailList();
	}

	/** Shows a read mail in place of the list; null brings the list back. */
	public final void setDetail(TableView detail)
	{
		this.detail = detail;
		mailPanel.setContent(detail != null ? detail : dialog);
	}
}
