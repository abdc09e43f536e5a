/*
 * Builds a preview panel on top of AvatarCustomizePanel. The constructor sets the theme, labels
 * hairButton from string 5843 and wires it to ConnectTask2, then calls buildPreview. buildPreview
 * creates a header panel, adds it as the last child and lays out its widgets in horizontal and
 * vertical groups. applyLayout later invalidates that panel and this one, then centers the result.
 */
package app.ui;

public final class Session3 extends AvatarCustomizePanel {
    public Session3(final EquipSlot equipSlot, final short id, final UnitDescriptor unitDescriptor, final MailWindow mailWindow) {
        super(equipSlot, id);
        this.setTheme("previewwidget");
        super.hairButton.setText(Strings2.get(5843));
        // The callback receives this panel, the unit descriptor and the mail window passed to the
        // constructor.
        super.hairButton.addCallback(new ConnectTask2(this, unitDescriptor, mailWindow));
        this.buildPreview();
    }
    
    @Override
    public final void applyLayout() {
        // The header panel is invalidated before this panel, so its layout is redone as part of
        // the parent's.
        super.headerPanel.invalidateLayout();
        this.invalidateLayout();
        this.setAlignment(Align.CENTER);
    }
    
    public final void buildPreview() {
        this.setTheme("previewwidget");
        // Each call makes a new header panel and inserts it as another child, so calling this
        // again would add a second panel.
        super.headerPanel = new ActionButton();
        super.hatButton.addCallback(new ChildRemover(this));
        final ActionButton headerPanel = super.headerPanel;
        this.insertChild(this.getChildCount(), headerPanel);
        final ActionButton horizontalOwner = super.headerPanel;
        // Horizontally, each inner sequential group places its widgets side by side in one row;
        // hairButton and hatButton share a parallel group instead, so they line up one above the
        // other.
        horizontalOwner.setHorizontalGroup(ParallelGroups.create(horizontalOwner, horizontalOwner).addGroups(super.headerPanel.createSequentialGroup(super.colorDialog), super.headerPanel.createSequentialGroup(super.visibilityToggle, super.flipToggleSwitch), super.headerPanel.createSequentialGroup(super.animateButton), super.headerPanel.createSequentialGroup(super.colorList), super.headerPanel.createSequentialGroup(super.modeList), super.headerPanel.createParallelGroup(super.hairButton, super.hatButton)));
        final ActionButton verticalOwner = super.headerPanel;
        // Vertically, the first group centers colorDialog between flexible gaps. The second starts
        // after a fixed 300 gap and stacks the rows, each kept on one line by a parallel group,
        // with hairButton above hatButton.
        final GroupBase verticalGroup = SequentialGroups.create(verticalOwner, verticalOwner).addGroups(new ProportionalGroup(super.headerPanel).addFlexibleGap().addWidget(super.colorDialog).addFlexibleGap(), new ProportionalGroup(super.headerPanel).addFixedGap(300).addGroup(SequentialGroups.create(super.headerPanel, super.headerPanel).addGroups(super.headerPanel.createParallelGroup(super.visibilityToggle).addFlexibleGap().addWidget(super.flipToggleSwitch), super.headerPanel.createParallelGroup(super.animateButton), super.headerPanel.createParallelGroup(super.colorList), super.headerPanel.createParallelGroup(super.modeList), super.headerPanel.createSequentialGroup(super.hairButton, super.hatButton))));
        verticalOwner.setVerticalGroup(verticalGroup);
    }
}
