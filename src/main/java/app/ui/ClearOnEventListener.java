/*
 * On every change notification, whatever the number or state passed in, drops the renderer's
 * camera tween by setting it to null.
 */
package app.ui;

public final class ClearOnEventListener implements ScheduledMidTickListener {

    public final AbstractWorldRenderer gameState;
    public ClearOnEventListener(AbstractWorldRenderer renderer) {
        this.gameState = renderer;
    }
    @Override
    public final void onChange(int n, ActionState state) {
        this.gameState.cameraTween = null;
    }
}
