package app.ui;

public final class FadeOutTask implements Runnable {
    public final BaseComponent stage;
    public final BaseContainer screen;
    public final ColorTween fadeGroup;

    public FadeOutTask(BaseComponent stage, BaseContainer screen, ColorTween fadeGroup) {
        this.stage = stage;
        this.screen = screen;
        this.fadeGroup = fadeGroup;
    }

    @Override
    public final void run() {
        // Swaps in the new screen, then fades back to white over 100.
        this.stage.content = this.screen;
        this.fadeGroup.fadeTo(Scope.WHITE, 100);
        ColorTween tween = this.fadeGroup;
        // Removes itself from the tween's callbacks so the fade-out runs only once.
        tween.callbacks = (Runnable[]) CallbackArrays.removeElement(this, tween.callbacks);
    }
}
