/*
 * Text label that owns one color tween, registers it at construction and reaches it through both
 * tween fields; play sets its color and full alpha.
 */
package app.ui;

public final class ActionScene extends TextLabel {
    public final ColorTween timeline;
    /** TradeScreen's name for the tween. */
    public final ColorTween colorAnimator;

    public ActionScene(String name) {
        super(name);
        timeline = new ColorTween(this);
        colorAnimator = timeline;
        registerTween(timeline);
    }

    public void play(Color3 col) {
        timeline.setColor(col);
        timeline.setAlpha(1f);
    }
}
