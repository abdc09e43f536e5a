package app.ui;

/**
 * LevelLabel's base, a label of a PanelGroup shown in a list: LevelLabel's file names it
 * TextWidget and PanelGroup's names it ToggleButton, both other classes here. The code doesn't
 * give the class; these are the members its callers use.
 */
public abstract class TickedLabel {
    public final PanelGroup group;
    public final TextLabel label = new TextLabel();

    public TickedLabel(PanelGroup group) {
        this.group = group;
    }

    /** Shows the label in the list. */
    public final void attach(Widget3 list) {
        list.addChild(this.label);
    }
}
