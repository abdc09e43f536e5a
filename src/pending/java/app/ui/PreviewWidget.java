package app.ui;

import java.text.NumberFormat;

public final class PreviewWidget extends PopupWindow
{
    public final Badge[] cells;
    public final TextLabel[] views;

    /**
     * Builds rows of addon buttons with their labels, then one label per non-empty line of the
     * item description.
     */
    public PreviewWidget(final BrokerPanel broker, final PlayerState player, final SlotData slot, final Item data, final byte comparisonResult, final Widget3 parent)
    {
        super(data.getPokemon().getTitle(), data.getPokemon().getIcon());
        this.setStyleName("previewwidget");
        this.layout = new ActionButton();
        this.BattleCommand.setVisible(false);
        this.header.setComparison(comparisonResult);
        final RowDialogLayout row = new RowDialogLayout();
        this.cells = AddonUtils.createAddonButtons(data);
        this.views = AddonUtils.createAddonLabels(data);
        // Assumes createAddonLabels returns at least as many labels as createAddonButtons returns
        // buttons.
        for (int i = 0; i < this.cells.length; i++)
        {
            row.addSlots(this.cells[i], this.views[i]);
        }
        final StringBuilder descBldg = Icons.buildDescription(data);
        if (descBldg.length() > 0)
        {
            // Trimmed before splitting so leading or trailing newlines produce no empty first or
            // last rows.
            final String[] exhibitedBuildings = descBldg.toString().trim().split("\\n");
            for (final String exhibited : exhibitedBuildings)
            {
                row.addSlots(new TextLabel(exhibited.trim()));
            }
        }
        // The confirm handler is evaluated at click time, so slot, broker and player are read when
        // the button is pressed.
        this.confirmButton.setOnClick(() -> this.showWarning(slot, broker, parent, data, player));
        this.ItemSlot4.setText(Text.get(65));
        this.ItemSlot4.setOnClick(() -> {
            this.close();
            FocusManager2.requestFocus(parent);
        });
        this.setContent(this.layout);
        // BattleCommand was hidden just above, so its group is null here and is left out.
        this.layout.setHorizontalGroup(this.layout.sequence().addAll(this.layout.parallelOf(row), this.layout.parallel().addGap(50), (this.BattleCommand.isVisible() ? this.layout.parallelOf(this.BattleCommand) : null), this.layout.parallelOf(this.Counter, this.amountField), this.layout.parallelOf(this.firstOption), this.layout.parallelOf(this.secondOption), this.layout.parallelOf(this.thirdOption), this.layout.sequenceOf(this.confirmButton, this.ItemSlot4)));
        // The vertical group puts a 300-unit gap ahead of the content rows.
        this.layout.setVerticalGroup(this.layout.parallel().addAll((this.BattleCommand.isVisible() ? this.layout.sequence().addGlue().addComponent(this.BattleCommand).addGlue() : null), this.layout.sequence().addGap(300).addGroup(this.layout.parallel().addAll(this.layout.sequenceOf(row), this.layout.sequenceOf(this.Counter).addGlue().addComponent(this.amountField), this.layout.sequenceOf(this.firstOption), this.layout.sequenceOf(this.secondOption), this.layout.sequenceOf(this.thirdOption), this.layout.parallelOf(this.confirmButton, this.ItemSlot4)))));
        final FocusManager focusManager = new FocusManager(this);
        // An outer action, such as clicking outside, behaves like the cancel button: close and
        // return focus to parent.
        focusManager.setOuterRunnable(this.ItemSlot4.getClickHandler()::trigger);
        focusManager.setDefaultFocus(this.ItemSlot4);
        // Focus moves from the amount field through the three options to confirm, then cancel.
        focusManager.chainFocus(this.amountField, this.firstOption, this.secondOption, this.thirdOption, this.confirmButton, this.ItemSlot4);
        this.setFocusManager(focusManager);
        // Doubles icon size on touch or mobile devices.
        if (GameGlobals.isTouchOrMobile())
        {
            for (final Badge cell : this.cells)
            {
                cell.getImage().setScale(2.0f);
            }
        }
    }

    @Override
    public final void refreshLayout()
    {
        this.layout.invalidate();
        this.pack();
        this.positionAt(Align.CENTER, 0);
    }

    /**
     * With a slot, hands off to the broker's trade dialog and closes; otherwise asks for
     * confirmation, showing quantity 1, the item name and the player's score prefixed with "$".
     */
    public final void showWarning(final SlotData slot, final BrokerPanel broker, final Widget3 parent, final Item data, final PlayerState player)
    {
        if (slot != null)
        {
            broker.openTradeDialog(slot, parent);
            this.close();
        }
        else
        {
            Ward.ROOT.show(new ConfirmDialog(Text.format(8039, new String[] { "1", Text.get(data.nameKey), NumberText.appendFormatted(NumberFormat.getInstance(), player.score, new StringBuilder("$")) }), new SendAndCloseTask(this, player), parent));
        }
    }
}
