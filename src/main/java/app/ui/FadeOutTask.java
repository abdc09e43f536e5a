/*
 * One-shot tween callback: it puts the screen into the stage, fades the group toward white with
 * duration argument 100, then removes itself from the tween's callback array.
 */
package app.ui;

public final class FadeOutTask implements Runnable {
    public final BaseComponent stage;
    public final Widget3 screen;
    public final ColorTween fadeGroup;

    public FadeOutTask(BaseComponent stage, Widget3 screen, ColorTween fadeGroup) {
        this.stage = stage;
        this.screen = screen;
        this.fadeGroup = fadeGroup;
    }

    @Override
    public final void run() {
        this.stage.content = this.screen;
        this.fadeGroup.fadeTo(Color3.WHITE, 100);
        ColorTween tween = this.fadeGroup;
        tween.callbacks = (Runnable[]) CallbackArrays.removeElement(this, tween.callbacks);
    }
}
