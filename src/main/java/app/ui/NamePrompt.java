package app.ui;

/**
 * A text prompt about one target: NameSubmitTask sends the box's text with the target's id and
 * then takes its submit button out of the container. The code doesn't give this class: its
 * plainest form from NameSubmitTask.
 */
public final class NamePrompt extends Widget3 {
    public final MenuTarget target;
    public final NumberField inputBox = new NumberField();
    /** Holds the box and, until a submit, the button. */
    public final Widget3 container = new Widget3();

    public NamePrompt(MenuTarget target) {
        this.target = target;
        this.container.addChild(this.inputBox);
        addChild(this.container);
    }
}
