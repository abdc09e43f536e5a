/*
 * A 46 by 46 dex button showing a card's frame. When a client with map state exists, it labels
 * itself with the card id and on click runs a TargetFlagRunnable for the window and flag;
 * otherwise its text is empty and no click action is set. Interactive buttons also catch one
 * pointer event and hand the work to the platform thread.
 */
package app.ui;

import java.text.DecimalFormat;

public final class MonsterDexButton2 extends ButtonWidget2 {
    public final RentalWindow monsterEntry;
    public final Card monsterData;
    public final boolean interactive;

    public MonsterDexButton2(RentalWindow window, Card card, byte flag, boolean interactive) {
        super("999", 46, 46);
        this.getLayoutCache().setFrames(new Entry2[]{Sprites.getInstance().getFrames(card.getPlayability(), card.getTeam(), card.isLocked(), card.isHidden())[0]});
        this.getLayoutCache().setOffset(5, -6);
        this.setStyleClass("monsterdex-button");
        this.monsterEntry = window;
        this.monsterData = card;
        this.interactive = interactive;
        GameClient client;
        // Id 7 becomes "007"; ids of 1000 or more print in full, because the pattern only sets a
        // minimum width.
        if ((client = GameGlobals.versionInfo) != null && client.getMapState() != null) {
            this.setText((new DecimalFormat("000")).format(card.getBaseInfo().getId()));
            this.setOnClick(new TargetFlagRunnable(window, flag));
            this.setHoldDelay(200);
        } else {
            this.setText("");
        }
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        if (enabled && this.interactive) {
            // Only a pointer event with key code 4 and action 1 is taken here and consumed; every
            // other event goes to the superclass.
            if (event.isPointer() && event.keyCode == 4 && event.action == 1) {
                // The task is posted to run later rather than inline within event handling.
                ServiceRegistry.platformInfo.postRunnable(new ControllerSyncTask(this));
                return true;
            } else {
                return super.handleEvent(event);
            }
        } else {
            return super.handleEvent(event);
        }
    }
}
