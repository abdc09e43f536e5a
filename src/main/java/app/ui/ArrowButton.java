/*
 * A "--" frame that, on events of type 1, takes focus and moves its battle screen's cursorIndex to
 * its own action value, then passes every event to the base handler.
 */
package app.ui;

public final class ArrowButton extends MonsterFrame {
    public final BattleScreen2 owner;
    public final int action;

    public ArrowButton(final BattleScreen2 battleScene, final int left, final int top, final int action) {
        super(left, top, "--", true);
        this.owner = battleScene;
        this.action = action;
    }

    @Override
    public final boolean handleEvent(final Event2 event) {
        if (event.type == 1) {
            FocusManager2.requestFocus(this);
            this.owner.cursorIndex = this.action;
        }
        return super.handleEvent(event);
    }
}
