/*
 * Applies a battle result change: it stores the target ResultKind as the battle's stage, queues a
 * matching dialogue line, and passes the target to the tutorial battle view if one exists. A
 * repeat of the same non-EMPTY result raises the battle's tally, and any change resets the tally
 * to 0.
 */
package app.ui;

public final class ResultApplier extends Effect implements ActionHandler3 {
    public final ResultKind target;

    public ResultApplier(ResultKind target) {
        this.target = target;
    }

    @Override
    public final void apply(Unit attacker, Unit defender, boolean reverse1, boolean reverse2,
                                  short speed, boolean paused, BattleScreen2 hud, ActionContext ctx) {
        // Read before the overwrite below, so the old and new results can be compared.
        ResultKind previous = hud.battle.stage;
        BattleViewBase view = GameGlobals.tutorialState.battleView;
        (hud.battle).stage = this.target;
        ResultKind current = this.target;

        // Repeat case: indices 2 and 3 share one line, and indices outside 1 to 7 queue nothing.
        if (previous == current) {
            if (current != ResultKind.EMPTY) {
                (hud.battle).tally++;
            }

            switch (current.index) {
                case 1:
                    hud.queueDialogue(Strings2.get(200400), "", null);
                    break;
                case 2:
                case 3:
                    hud.queueDialogue(Strings2.get(200401), "", null);
                    break;
                case 4:
                    hud.queueDialogue(Strings2.get(200402), "", null);
                    break;
                case 5:
                    hud.queueDialogue(Strings2.format((byte) 2, ServerMessages.SOURCE, 0xF, 0x5F, Strings2.FALLBACK), "", null);
                    break;
                case 6:
                    hud.queueDialogue(Strings2.get(200369), "", null);
                    break;
                case 7:
                    hud.queueDialogue(Strings2.get(200360), "", null);
            }
        } else if (current == ResultKind.EMPTY) {
            (hud.battle).tally = 0;
            byte code;
            // Leaving a result for EMPTY: codes up to FIVE's use a formatted message at 0x58 plus
            // the code, so code 3 gives 0x5B. Indices 6 and 7 have their own lines.
            if ((code = previous.code) <= ResultKind.FIVE.code) {
                hud.queueDialogue(Strings2.format((byte) 2, ServerMessages.SOURCE, 0xF, 0x58 + code, Strings2.FALLBACK), "", null);
            } else {
                switch (previous.index) {
                    case 6:
                        hud.queueDialogue(Strings2.get(200367), "", null);
                        break;
                    case 7:
                        hud.queueDialogue(Strings2.get(200361), "", null);
                }
            }
        } else {
            (hud.battle).tally = 0;
            // Change to another non-EMPTY result: index 2 queues nothing, indices 6 and 7 have
            // fixed lines, and the rest use 0x53 plus the code, so code 1 gives 0x54.
            switch (current.index) {
                case 2:
                    break;
                case 6:
                    hud.queueDialogue(Strings2.get(200370), "", null);
                    break;
                case 7:
                    hud.queueDialogue(Strings2.get(200362), "", null);
                    break;
                default:
                    hud.queueDialogue(Strings2.format((byte) 2, ServerMessages.SOURCE, 0xF, 0x53 + current.code, Strings2.FALLBACK), "", null);
            }
        }

        // Runs after the dialogue, whichever branch was taken.
        if (view != null) {
            view.onInput(this.target);
        }

    }

    @Override
    public final byte priority() {
        return (byte) 12;
    }
}
