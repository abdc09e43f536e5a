/*
 * An action that reports itself finished and, on start, resets the battle GUI for the session's
 * state. It starts the countdown of each side that is not stopped, then clears and restyles the
 * main panel. Next it builds the layout the state calls for and throws on any other state. Last,
 * it moves focus to the root and applies the dark style.
 */
package app.ui;

public final class BattleScreen3 extends Action2 {

    public final BattleGui battle;

    public BattleScreen3(BattleGui battle) {
        this.battle = battle;
    }

    @Override
    public boolean isFinished() {
        // Always reports finished; all of its work happens in start.
        return true;
    }

    @Override
    public Kind3 getPhase() {
        return Kind3.ZONE;
    }

    @Override
    public void start() {
        for (MoveData side : battle.sides) {
            if (!side.stopped) {
                Countdown countdown = side.timer;
                // A timer that is already running is logged with a stack trace but is still
                // restarted, so its start time is overwritten.
                if (countdown.timed) {
                    Countdown.LOG.error("Attempt to start timer which is already running.", new RuntimeException());
                }
                countdown.timed = true;
                // The start time is kept as whole seconds since the epoch; the milliseconds are
                // divided away before the value is narrowed to int.
                countdown.startTime = (int) (System.currentTimeMillis() / 1000L);
            }
        }

        battle.mainPanel.root.clearChildren();
        Widget3 panel = battle.mainPanel;
        // The style is set and applied only when it changes, so an unchanged panel is not
        // restyled.
        if (!"battle-panel".equals(panel.styleName)) {
            panel.setStyleName("battle-panel");
            panel.applyStyle();
        }
        switch (battle.session.state) {
            // Wild and trainer states get the full active layout, with the left group shown and
            // text 5029 on the prev button; ending only rebuilds the enemy layout.
            case WILD_ACTIVE, TRAINER -> {
                battle.enterBattleActiveState();
                battle.prepareActionPanel();
                battle.buildEnemyLayout();
                battle.leftGroup.setVisible(true);
                battle.prevButton.setText(Text.getString(5029));
            }
            case ENDING -> battle.buildEnemyLayout();
            // After the result, the move buttons are disabled and the menu is hidden. The bottom
            // row is laid out as empty widget, spacer, toggle, spacer, empty widget, and the prev
            // button, with text 5048, goes back into the main panel that was cleared earlier.
            case POST_RESULT -> {
                battle.enterBattleActiveState();
                battle.prepareActionPanel();
                battle.leftGroup.setVisible(true);
                battle.menuGroup.setVisible(false);
                for (MoveButton moveButton : battle.moveButtons) {
                    moveButton.setEnabled(false);
                }
                ToggleView button = new ToggleView(battle.playerSide.parts, GameGlobals.isTouchOrMobile());
                battle.prevButton.setText(Text.getString(5048));
                battle.bottomGroup.root.add(new Widget3(null, false)).pack();
                battle.bottomGroup.root.addSpacer();
                battle.bottomGroup.root.add(button);
                battle.bottomGroup.root.addSpacer();
                battle.bottomGroup.root.add(new Widget3(null, false)).pack();
                battle.mainPanel.root.add(battle.prevButton);
            }
            // Any other state stops start with its id in the message, before focus or style are
            // touched.
            default -> throw new IllegalArgumentException(String.valueOf(battle.session.state.id));
        }

        battle.focusManager.moveFocus(battle.focusManager.root, FocusDirection.GAINED_FOCUS_ROOT);
        // The same change-only check as for the panel keeps the GUI from being restyled when it
        // already has the dark style.
        if (!"battlegui-dark".equals(battle.styleName)) {
            battle.setStyleName("battlegui-dark");
            battle.applyStyle();
        }
    }
}
