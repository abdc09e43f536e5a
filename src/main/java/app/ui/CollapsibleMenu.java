/*
 * A titled table that shows or hides a body of child widgets, driven by one BooleanValue. The
 * constructor wires things so that every state change, and every platform-info update, calls
 * notifyListeners. That method pushes the open flag to each registered Toggleable, restyles the
 * expand button and relays out. The menu registers its own setExpanded as a listener, so each
 * change also reaches the body. refreshToggle builds the layout: a content row holding the title
 * and the button, then the body row indented by 20.
 */
package app.ui;

import java.util.ArrayList;

public final class CollapsibleMenu extends TableView
{
    public final BooleanValue state;
    public final TableView content;
    public final CollapsibleBody menuBody;
    public final ExpandButton toggleButton;
    public final ToggleItem titleLabel;
    /**
     * Kept free of duplicates by addListener; notifyListeners visits the entries in insertion
     * order.
     */
    public final ArrayList<Toggleable> listeners = new ArrayList<>();

    public CollapsibleMenu(final String title, final boolean open)
    {
        this.state = new BooleanValue(open);
        this.state.observe(this::notifyListeners);
        this.titleLabel = new ToggleItem(this, title);
        this.content = new TableView();
        this.menuBody = new CollapsibleBody();
        this.toggleButton = new ExpandButton();
        this.toggleButton.bind(this.state);
        this.refreshToggle();
        this.setStyleName("collapsiblemenu");
        // Platform-info updates re-run notifyListeners with the unchanged state, which restyles
        // the button and relays out.
        ServiceRegistry.platformInfo.subscribe(this::notifyListeners);
        this.addListener(this::setExpanded);
    }

    public final void addChild2(final Widget3 component)
    {
        this.menuBody.root.add(component);
    }

    public final void collapse()
    {
        this.state.setValue(false);
    }

    public final void clearChildren()
    {
        // This only starts a new row in the body table; no child widget is removed.
        this.menuBody.root.nextRow();
    }

    public final void addListener(final Toggleable toggleable)
    {
        // A toggleable already present, as judged by equals, is not added a second time.
        if (!this.listeners.contains(toggleable))
        {
            this.listeners.add(toggleable);
        }
    }

    public final CollapsibleBody getMenuBody()
    {
        return this.menuBody;
    }

    @Override
    public final void onAttach(final Event renderContext)
    {
        super.onAttach(renderContext);
    }

    public final void refreshToggle()
    {
        this.root.defaults.setSpacing(8F);
        // Uses the same open or closed style choice as notifyListeners, so the button matches the
        // initial state before any change.
        this.toggleButton.setStyleName(this.state.value ? "expandbutton-open" : "expandbutton-closed");
        this.toggleButton.applyStyle();
        this.toggleButton.focusable = false;
        final Cell4 titleCell = this.content.root.add(this.titleLabel);
        titleCell.fillX();
        titleCell.setWeight(1.0F);
        titleCell.pad(new Insets(6F));
        final Cell4 buttonCell = this.content.root.add(this.toggleButton);
        buttonCell.space(2F);
        buttonCell.pad(new Insets(4F));
        // Sets only the body's open flag; the visibility of the body's cell is set by setExpanded
        // when a notification arrives.
        this.menuBody.setOpen(this.state.value);
        this.root.row();
        final Cell4 contentCell = this.root.add(this.content);
        contentCell.fillX();
        contentCell.setWeight(1.0F);
        this.root.nextRow();
        final Cell4 bodyCell = this.root.add(this.menuBody);
        bodyCell.fillX();
        bodyCell.setWeight(1.0F);
        bodyCell.padLeft(20F);
    }

    public final void notifyListeners()
    {
        final boolean enabled = this.state.value;
        for (final Toggleable toggleable : this.listeners)
        {
            toggleable.setEnabled(enabled);
        }
        this.toggleButton.setStyleName(this.state.value ? "expandbutton-open" : "expandbutton-closed");
        this.toggleButton.applyStyle();
        // The relayout comes after restyling, so the table picks up both the new button style and
        // the new body state.
        this.relayout();
    }

    public final void setExpanded(final boolean expanded)
    {
        this.root.cellFor(this.menuBody).visible = !expanded;
        this.menuBody.setOpen(expanded);
    }

}
