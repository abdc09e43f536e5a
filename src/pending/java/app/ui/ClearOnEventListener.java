package app.ui;

public final class ClearOnEventListener implements Bounds {

    public final AbstractWorldRenderer gameState;
    public ClearOnEventListener(AbstractWorldRenderer renderer) {
        this.gameState = renderer;
    }
    @Override
    public final void onEvent(int n, ActionState state) {
        this.gameState.cameraTween = null;
    }
}
