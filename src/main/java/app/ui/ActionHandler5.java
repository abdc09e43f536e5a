/*
 * Applies a battle action whose confirmation depends on mode. The target is marked with the pair,
 * and a message is chosen from the mode. A dialogue is then queued, and its confirm callback
 * queues a LazyLoadTask for the target on the screen.
 */
package app.ui;

public final class ActionHandler5 extends TypedAction implements ActionHandler3 {
    public final Category4 mode;

    public ActionHandler5(Category4 mode, short pair) {
        super(pair);
        this.mode = mode;
    }

    /**
     * Builds the task from the unit and the button at the unit's side and slot, with a null third
     * argument and both flags false, and appends it to the screen's action queue.
     */
    public static void queueAction(BattleScreen2 screen, Unit unit) {
        LazyLoadTask action = new LazyLoadTask(unit, screen.buttonAt(unit.side, unit.slot), null, false, false);
        screen.actionQueue.add(action);
    }

    @Override
    public final byte getTypeId() {
        return 26;
    }

    @Override
    public final void apply(Unit user, Unit target, boolean critical, boolean grazed, short power, boolean spawn, BattleScreen2 screen, ActionContext context) {
        target.markNew(this.pair);
        BattleScreen2 dialogScreen;
        String message;
        Runnable onConfirm;
        // Cases 1 to 4 fall through to the shared queueDialogue after the switch. Cases 5 and 6
        // queue their own dialogue and return, and any other index queues nothing.
        switch (CategorySwitchMap.indexes[this.mode.id]) {
            case 1, 2:
                dialogScreen = screen;
                message = Text.formatMessage((byte) 2, ServerMessages.TEXT, 14, screen.battle.addCost(851, target), new String[] {target.getName()});
                onConfirm = () -> queueAction(screen, target);
                break;
            case 3, 4:
                dialogScreen = screen;
                message = Text.formatMessage((byte) 2, ServerMessages.TEXT, 14, screen.battle.addCost(854, target), new String[] {target.getName()});
                onConfirm = () -> queueAction(screen, target);
                break;
            case 5:
                dialogScreen = screen;
                message = Text.formatText(200594, target.getLabel());
                onConfirm = () -> queueAction(screen, target);
                dialogScreen.queueDialogue(message, "", onConfirm);
                return;
            case 6:
                dialogScreen = screen;
                message = Text.formatText(200615, target.getLabel());
                onConfirm = () -> queueAction(screen, target);
                dialogScreen.queueDialogue(message, "", onConfirm);
                return;
            default:
                return;
        }

        dialogScreen.queueDialogue(message, "", onConfirm);
    }
}
