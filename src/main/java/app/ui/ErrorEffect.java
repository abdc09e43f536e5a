/*
 * An effect whose only handled mode, 0, queues a fixed localized line of dialogue on the battle
 * screen. Other modes do nothing, and the source, target, flags and context are all ignored.
 */
package app.ui;

public final class ErrorEffect extends Effect implements ActionHandler3 {

    public final byte mode;

    public ErrorEffect(byte mode) {
        this.mode = mode;
    }

    //实现效果
    @Override
    public void apply(Unit source, Unit target, boolean isLocal, boolean isPlayer, short effectId, boolean isInstant, BattleScreen2 screen, ActionContext context) {
        switch(this.mode) {
            case 0:
               String message = Text.get(200431);
                screen.queueDialogue(message, "", null);
                break;
        }
    }

    @Override
    public byte priority() {
        return -10;
    }
}
