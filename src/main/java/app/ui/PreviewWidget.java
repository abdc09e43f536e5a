/*
 * Builds a preview dialog for an item on top of AvatarCustomizePanel. The constructor fills a row
 * with paired addon buttons and labels plus one label for each description line, and it arranges
 * the inherited controls in horizontal and vertical layout groups on a new header panel. It then
 * wires the focus order. The hair button leads into showWarning, which opens either a trade dialog
 * or a confirmation dialog. The hat button closes the widget and returns focus to the parent.
 * layout() re-measures the header and centers the widget.
 */
package app.ui;

import java.text.NumberFormat;

public final class PreviewWidget extends AvatarCustomizePanel
{
    public final Badge[] cells;
    public final TextLabel[] views;

    public PreviewWidget(final BrokerPanel broker, final PlayerState player, final SlotData slot, final Item data, final byte comparisonResult, final Widget3 parent)
    {
        super(data.getPokemon().category, data.getPokemon().subId);
        this.setStyleName("previewwidget");
        // headerPanel is replaced before any layout group is built, because the groups below are
        // created from this new instance.
        this.headerPanel = new ActionButton();
        this.colorDialog.setVisible(false);
        this.header.setComparison(comparisonResult);
        final RowDialogLayout row = new RowDialogLayout();
        this.cells = AddonUtils.createAddonButtons(data);
        this.views = AddonUtils.createAddonLabels(data);
        // views must be at least as long as cells, or this loop throws
        // ArrayIndexOutOfBoundsException; each button shares one row slot with the label at the
        // same index.
        for (int i = 0; i < this.cells.length; i++)
        {
            row.addSlots(this.cells[i], this.views[i]);
        }
        final StringBuilder descBldg = Icons.buildDescription(data);
        if (descBldg.length() > 0)
        {
            // Splits the description on newlines, then trims each line and drops any that are
            // blank, so "A\n  \nB" yields the two labels "A" and "B".
            final String[] exhibitedBuildings = descBldg.toString().trim().split("\\n");
            for (final String exhibited : exhibitedBuildings)
            {
                if (!exhibited.trim().isEmpty())
                {
                    row.addSlots(new TextLabel(exhibited.trim()));
                }
            }
        }
        // The lambda captures the constructor's arguments, so showWarning later works with the
        // same slot, broker, parent, item and player.
        this.hairButton.setOnClick(() -> this.showWarning(slot, broker, parent, data, player));
        this.hatButton.setText(Text.get(65));
        this.hatButton.setOnClick(() -> {
            this.close();
            FocusManager2.requestFocus(parent);
        });
        this.addChild(this.headerPanel);
        // colorDialog was hidden just above, so its group is null here and is left out.
        this.headerPanel.setHorizontalGroup(this.headerPanel.sequence().addAll(this.headerPanel.parallelOf(row), this.headerPanel.parallel().addGap(50), (this.colorDialog.isVisible() ? this.headerPanel.parallelOf(this.colorDialog) : null), this.headerPanel.parallelOf(this.visibilityToggle, this.flipToggleSwitch), this.headerPanel.parallelOf(this.animateButton), this.headerPanel.parallelOf(this.colorList), this.headerPanel.parallelOf(this.modeList), this.headerPanel.sequenceOf(this.hairButton, this.hatButton)));
        // Places every control in one parallel band below a 300-unit leading gap. The colorDialog
        // branch is null here for the same reason as in the horizontal group.
        this.headerPanel.setVerticalGroup(this.headerPanel.parallel().addAll((this.colorDialog.isVisible() ? this.headerPanel.sequence().addGap().addComponent(this.colorDialog).addGap() : null), this.headerPanel.sequence().addGap(300).addGroup(this.headerPanel.parallel().addAll(this.headerPanel.sequenceOf(row), this.headerPanel.sequenceOf(this.visibilityToggle).addGap().addComponent(this.flipToggleSwitch), this.headerPanel.sequenceOf(this.animateButton), this.headerPanel.sequenceOf(this.colorList), this.headerPanel.sequenceOf(this.modeList), this.headerPanel.parallelOf(this.hairButton, this.hatButton)))));
        final FocusManager focusManager = new FocusManager(this);
        // When the focus manager runs its outer runnable, the hat button's click fires, so the
        // widget closes and focus returns to parent.
        focusManager.setOuterRunnable(this.hatButton::fireClick);
        focusManager.setDefaultFocus(this.hatButton);
        // Focus moves through the controls in this order; the hat button is also the default
        // focus.
        focusManager.chainFocus(this.flipToggleSwitch, this.animateButton, this.colorList, this.modeList, this.hairButton, this.hatButton);
        this.setFocusManager(focusManager);
        if (GameGlobals.isTouchOrMobile())
        {
            for (final Badge cell : this.cells)
            {
                // On touch or mobile devices each addon icon is drawn at twice its size.
                cell.getIcon().scale = 2.0f;
            }
        }
    }

    @Override
    public final void layout()
    {
        // Invalidating first makes pack() measure the current groups before the widget is centered
        // on screen.
        this.headerPanel.invalidate();
        this.pack();
        this.alignTo(Align.CENTER, 0, 0);
    }

    /**
     * With a slot, the trade dialog opens for the parent and this widget closes. Without one, a
     * confirmation dialog opens that uses text 8039, the item's name and the player's score. The
     * score goes through NumberText.appendFormatted with the default-locale NumberFormat onto a
     * builder that starts with "$". Confirming runs SendAndCloseTask with this widget and the
     * player.
     */
    public final void showWarning(final SlotData slot, final BrokerPanel broker, final Widget3 parent, final Item data, final PlayerState player)
    {
        if (slot != null)
        {
            broker.showTradeDialog(slot, parent);
            this.close();
        }
        else
        {
            GameRoot.current.showDialog(new ConfirmDialog5(Text.format(8039, new String[] { "1", Text.get(data.nameKey), NumberText.appendFormatted(NumberFormat.getInstance(), player.score, new StringBuilder("$")) }), new SendAndCloseTask(this, player), parent));
        }
    }
}
