/*
 * Tab in a BattleScreen2 row. A type 1 event requests focus and records this tab's index as the
 * row's cursor. When autoFocus is on, gaining focus makes this tab's CardSelection the only active
 * effect.
 */
package app.ui;

public final class TabButton extends MonsterFrame {
    public final CardSelection onSelect;
    public final BattleScreen2 tabs;


    public TabButton(final BattleScreen2 tabs, final int n, final int n2, final CardSelection onSelect) {
        super(n, n2, "", true);
        this.tabs = tabs;
        this.onSelect = onSelect;
    }

    /**
     * With autoFocus on, the tab gaining focus replaces the active effects with its slot.
     */
    @Override
    public final void onFocusGained() {
        final BattleScreen2 tabs;
        if ((tabs = this.tabs).autoFocus) {
            tabs.activeEffects.clear();
            this.tabs.activeEffects.add(this.onSelect);
        }
    }

    @Override
    public final boolean handleEvent(final Event2 event) {
        if (event.type == 1) {
            FocusManager2.requestFocus(this);
            BattleScreen2 tabs;
            // The scan covers every button without stopping; if this tab is not in the array,
            // cursorIndex stays unchanged.
            for (int i = 0; i < (tabs = this.tabs).buttons.length; ++i) {
                if (this.tabs.buttons[i] == this) {
                    tabs.cursorIndex = i;
                }
            }
        }
        return super.handleEvent(event);
    }
}
