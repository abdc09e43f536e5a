/*
 * Completion callback that reveals two sprites in the owner screen's scene and then advances the
 * owner's stage counter; cancelling does nothing.
 */
package app.ui;

public final class DualLinkAction implements Callback {

    public final Sprite first;
    public final Sprite second;
    public final ClimaxDemoScreen owner;

    public DualLinkAction(ClimaxDemoScreen owner, Sprite first, Sprite second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete() {
        this.owner.sceneRoot.setVisible(this.first, true);
        this.owner.sceneRoot.setVisible(this.second, true);
        // The stage moves on only after both sprites are visible, and it moves on once for each
        // completion.
        ++this.owner.stage;
    }

    @Override
    public final void onCancel() {
    }
}
