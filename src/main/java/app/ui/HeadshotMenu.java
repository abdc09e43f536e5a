/*
 * A menu bound to one entity, whose buttons are WorkerTask2 widgets carrying that entity and
 * styled by the override or a fixed default.
 */
package app.ui;

public final class HeadshotMenu extends ScrollableTransformer {
    public final Entity owner;

    /**
     * The menu title defaults to the entity's display name; the other constructor takes the title
     * explicitly.
     */
    public HeadshotMenu(Entity entity) {
        super(entity.getDisplayName());
        this.owner = entity;
    }

    public HeadshotMenu(Entity entity, String text) {
        super(text);
        this.owner = entity;
    }

    @Override
    public final Widget3 createButton(MenuBase parent, int index) {
        // The button's style is styleOverride when set, otherwise the fixed default style.
        Widget3 button = new WorkerTask2(this, parent, index, this.owner);
        String defaultText = "headshot-menu-button";
        String label;
        if ((label = this.styleOverride) != null) {
            button.setStyleName(label);
        } else {
            button.setStyleName(defaultText);
        }
        return button;
    }
}
