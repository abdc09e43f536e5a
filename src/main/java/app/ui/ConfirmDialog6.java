/*
 * Builds a confirmation window that holds a collapsible menu above a row with accept and reject
 * buttons, all laid out in one padded table. The constructor does all setup through
 * buildConfirmDialog, which also pushes the window on FocusManager2's focus stack and wires a
 * FocusManager that cycles between the two buttons. Both buttons share onAcceptClicked, which
 * detaches the window from its Screen; onClosed then drops the window's focus and hands focus back
 * to the screen given at construction, if any.
 */
package app.ui;

public final class ConfirmDialog6 extends Window implements InputListener{

    public Widget3 returnScreen;
    public TableView confirmPanel;
    public Button acceptButton;
    public Button rejectButton;
    
    public ConfirmDialog6(final Widget3 returnScreen2) {
        super(false);
        this.buildConfirmDialog(returnScreen2);
    }
    
    /**
     * Packs the panel to its content before invalidating the window's layout, then re-centres the
     * panel.
     */
    @Override
	public final void onUpdate(Event root) {
        this.confirmPanel.pack();
        this.invalidateLayout();
        this.confirmPanel.setAlignment(Align.CENTER);
    }
    
    @Override
	public final void onClosed() {
        super.onClosed();
        // Focus is removed before returnScreen asks for it, so the dialog no longer holds focus
        // when the previous screen takes it.
        FocusManager2.removeFocus(this, false);
        if (this.returnScreen != null) {
            FocusManager2.requestFocus(this.returnScreen);
        }
    }
    
    public final void buildConfirmDialog(final Widget3 returnScreen2) {
        this.acceptButton = new Button("Accept");
        this.rejectButton = new Button("Reject");
        final Runnable runnable = this::onAcceptClicked;
        this.acceptButton.setOnClick(runnable);
        final Button rejectButton = this.rejectButton;
        if (rejectButton != null) {
            rejectButton.setOnClick(runnable);
        }
        
        setStyleName("confirm-widget");

        final TableView confirmPanel;
        (confirmPanel = this.confirmPanel = new TableView(new LayoutRoot())).root.pad(15.0f);
        this.confirmPanel.setStyleName("confirm-panel");

        CollapsibleMenu menu = new CollapsibleMenu("CollapsibleMenuTestWidget",true);
        final TextLabel label = new TextLabel(null, 0);
        label.setText2("Test Label");
        menu.addChild2(label);
        menu.clearChildren();
        final TextLabel label2 = new TextLabel(null, 0);
        label2.setText2("Test Label2");
        menu.addChild2(label2);
        menu.clearChildren();
        final TextLabel label3 = new TextLabel(null, 0);
        label3.setText2("Test Label3");
        menu.addChild2(label3);
        menu.clearChildren();
        final TextLabel label4 = new TextLabel(null, 0);
        label4.setText2("Test Label4");
        menu.addChild2(label4);
        // Weight 1 and a span of two columns let the menu cell fill the width of the row below,
        // which holds one button per column.
        final Cell4 cell2;

        (cell2 = this.confirmPanel.root.add(menu)).setWeight(1.0f);
        cell2.colspan(2);
        
        this.confirmPanel.root.row();
        this.confirmPanel.root.add(this.acceptButton);
        this.confirmPanel.root.add(this.rejectButton);
        this.addToLayer(this.getLayer(), this.confirmPanel);
        FocusManager2.focusStack.add(this);
        this.returnScreen = returnScreen2;
        this.managed = GameGlobals.isTouchOrMobile();
        final FocusManager focusManager = new FocusManager(this);
        // Initial focus goes to the accept button; the outer action runs focusDefaultButton.
        focusManager.setFocusSupplier(() -> this.acceptButton);
        focusManager.setOuterRunnable(this::focusDefaultButton);
        focusManager.chainFocusList(new HandlerChain(new Widget3[] {this.acceptButton, this.rejectButton}));
        this.setFocusManager(focusManager);
    }
    
    public final void focusDefaultButton() {
        if (this.rejectButton != null) {
            this.rejectButton.fireClick();
        }
        else {
            this.acceptButton.fireClick();
        }
    }
    
    public final void onAcceptClicked() {
        Widget3 screen;
        if ((screen = this.Screen) != null) {
            screen.removeChild(this);
        }
    }
}
