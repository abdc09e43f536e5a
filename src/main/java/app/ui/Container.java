package app.ui;

/** ActionButton, the group layout, under the name some screens create it by. */
public class Container extends ActionButton {
    /** SeedPlantDialog4's names: factory() a new sequential group, root() a new parallel one. */
    public final ProportionalGroup factory() {
        return createSequentialGroup();
    }

    public final ParallelGroup root() {
        return createParallelGroup();
    }

    /** Run when the container comes on screen, and when it is hidden before it leaves (MarketScreen fades its panels so). */
    public Animation showAnimation = new Animation(), hideAnimation = new Animation();

    public final Animation getShowAnimation() {
        return this.showAnimation;
    }

    public final void setShowAnimation(Animation animation) {
        this.showAnimation = animation;
    }

    public final Animation getHideAnimation() {
        return this.hideAnimation;
    }

    public final void setHideAnimation(Animation animation) {
        this.hideAnimation = animation;
    }

    public final Animation fadeIn(Widget3... widgets) {
        return new Animation.Fade(widgets, true);
    }

    public final Animation fadeOut(Widget3... widgets) {
        return new Animation.Fade(widgets, false);
    }

    @Override
    public void onShow() {
        super.onShow();
        this.showAnimation.start();
    }

    /** With a hide animation the container leaves once it has run (its frames at 60 a second). */
    @Override
    public void hide() {
        if (this.hideAnimation.parts.isEmpty()) {
            super.hide();
        } else {
            this.hideAnimation.start();
            TaskScheduler.get().schedule(new RunnableTask(() -> super.hide()), this.hideAnimation.duration / 60.0F);
        }
    }
}
