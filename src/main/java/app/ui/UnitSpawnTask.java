package app.ui;

/**
 * On run, finds the spawner's first free requirement slot and sends one StatePacket for each
 * filled party slot, using consecutive indices from there. When no slot is free or the indices run
 * past 5, it shows message 2306 built from the stored text instead.
 */
public final class UnitSpawnTask implements Runnable {
    public final LevelInfo spawner;
    public final String message;
    public final PartySlot[] slots;

    public UnitSpawnTask(LevelInfo spawner, String message, PartySlot[] slots) {
        this.spawner = spawner;
        this.message = message;
        this.slots = slots;
    }

    @Override
    public final void run() {
        HudScreen screen;
        // Without a HUD screen or trade window, nothing happens and no message is shown.
        if ((screen = HudScreen.instance) == null) {
            return;
        }
        if (screen.tradeWindow == null) {
            return;
        }

        // first requirement slot that is free, or -1 when there is none
        byte freeIndex = 0;
        LevelInfo spawner = this.spawner;
        while (true) {
            // Requirements that are positive, positive and then not positive give freeIndex 2.
            if (freeIndex >= spawner.requirements.length) {
                freeIndex = -1;
                break;
            }
            if (spawner.requirements[freeIndex].isNotPositive()) {
                break;
            }
            ++freeIndex;
        }

        if (freeIndex < 0) {
            GameRoot.active.showMessage(-1, Strings2.format(2306, this.message));
        } else {
            // Empty party slots use no index; with freeIndex 4 and three cards, indices 4 and 5
            // are sent, then the message shows, and packets already sent are not taken back.
            byte nextIndex = freeIndex;
            PartySlot[] slots;
            int count = (slots = this.slots).length;

            for(int i = 0; i < count; ++i) {
                Card entry;
                if ((entry = slots[i].getCard()) != null) {
                    if (nextIndex > 5) {
                        GameRoot.active.showMessage(-1, Strings2.format(2306, this.message));
                        return;
                    }

                    GameGlobals.versionInfo.connection.sendPacket(new StatePacket(this.spawner.levelIndex, nextIndex++, entry.key));
                }
            }

        }
    }
}
