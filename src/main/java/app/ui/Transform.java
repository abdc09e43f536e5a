package app.ui;

/**
 * The environment a Renderer lights renderables with: a ComponentHolder of light attributes.
 */
public final class Transform extends ComponentHolder {
    /** BaseScreen's name for add. */
    public void addComponent(Attribute component) {
        add(component);
    }

    /** TabbedScreen's name for add (its ambient light). */
    public void setColor(Attribute component) {
        add(component);
    }
}
