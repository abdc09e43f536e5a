package app.ui;

/** Widget3 under the name a few subclasses extend; casts and parameters should use Widget3. */
public class BaseComponent extends Widget3 {
    public BaseComponent() {
    }

    /** TooltipPanel's form: a component that takes its state from a parent's (null: its own). */
    public BaseComponent(AnimationState state, boolean inherit) {
        super(state, inherit);
    }

    /** The screen shown in this component; FadeOutTask swaps the next one in (the code gives nothing more). */
    public Widget3 content;

    /** CharacterSelectScreen puts its panel on itself so. */
    public void attach(Widget3 child) {
        addChild(child);
    }

    /** PreviewStrip's names: the layer its tooltip goes on (the strip itself), and putting it there. */
    public final Widget3 getLayer() {
        return this;
    }

    public final void attach(Widget3 layer, Widget3 child) {
        layer.addChild(child);
    }

    /** The root whose top layer shows this screen's dialogs: the GameRoot the screen is in. */
    public final GameRoot getDialogParent() {
        for (Widget3 w = this; w != null; w = w.parent) {
            if (w instanceof GameRoot) {
                return (GameRoot) w;
            }
        }
        return GameRoot.instance;
    }

    public final void showDialog(GameRoot root, Widget3 dialog) {
        root.showDialog(dialog);
    }
}
