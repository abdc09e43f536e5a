/*
 * Runnable that scrolls the handler by steps times a tenth of the widget width, using at least 1
 * per step.
 */
package app.ui;

public final class ScrollStep implements Runnable {

    public final int steps;
    public final BaseHandler handler;

    public ScrollStep(BaseHandler handler, int steps) {
        this.handler = handler;
        this.steps = steps;
    }

    @Override
    public final void run() {
        // E.g. width 250 and steps -2 give 25 * -2 = -50; widths under 20 give 1 per step.
        int amount = Math.max(1, handler.widget.width / 10) * this.steps;
        handler.scrollBy(handler.scrollOffset + amount);
    }
}
