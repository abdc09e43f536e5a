/*
 * Reacts to selection events on a ComboBox2. Every event refreshes the box's text and runs its
 * action listeners. Causes with ordinals 2, 3 and 5 also reset the popup panel before the
 * listeners run.
 */
package app.ui;

public final class StateChangeListener implements EnumListener {
    public final ComboBox2 game;

    public StateChangeListener(ComboBox2 game) {
        this.game = game;
    }

    @Override
    public final void onEvent(Enum event) {
        switch (((SelectionCause) event).ordinal()) {
            case 0:
            case 1:
            case 4:
            default:
                game.updateText();
                CallbackArrays.runAll(this.game.actionListeners);
                break;
            case 2:
            case 3:
            case 5:
                game.updateText();
                game.popupPanel.reset();
                CallbackArrays.runAll(this.game.actionListeners);
        }
    }
}
