/*
 * Puts a unit into a board slot as one queued action: it releases the display resources of the
 * unit that held the slot, stores the new unit and refreshes the HUD slots. It then builds an
 * announcement whose text depends on whether the slot's side equals the battle's normalized mode,
 * on the channel format, and on board contents such as the opposing unit's health or the other
 * units on the same side. After showing it, the action queues an Action4 and, when the unit asks
 * for it, an ActionTask, and resets the unit's card button.
 */
package app.ui;

public final class ActionTask2
extends Action2 {
    public final Unit unit;
    public final CardSelection location;
    public final ChannelFormat mode;
    /**
     * Set to true only in start, right after the board and HUD update, and reported by isFinished;
     * the message and queued follow-ups come after that point.
     */
    public boolean done;

    public ActionTask2(Unit unit, CardSelection cardSelection, ChannelFormat channelFormat) {
        this.done = false;
        this.unit = unit;
        this.location = cardSelection;
        this.mode = channelFormat;
    }

    @Override
    public final boolean isFinished() {
        return this.done;
    }

    @Override
    public final void start() {
        Battle boardState2;
        // With no active battle the method returns before any board change, and done stays false.
        if ((boardState2 = GameGlobals.stageHolder) == null) {
            return;
        }
        // Own side means the slot's side equals the battle's normalized mode; this flag picks the
        // message branch and is also passed to Action4.
        boolean ownSide = this.location.side == boardState2.getNormalizedMode();
        CardSelection cardSelection = this.location;
        byte side = cardSelection.side;
        byte slot = cardSelection.slot;
        Unit newUnit = this.unit;
        Unit previous;
        // Release the graphics of the unit that occupied this slot before
        if ((previous = boardState2.units[side][slot]) != null) {
            // The disposed flag is read and set under the unit's lock, so the graphic and overlay
            // are disposed once even if other code holding the same lock releases this unit too.
            synchronized (previous) {
                if (!previous.disposed) {
                    previous.disposed = true;
                    previous.graphic.dispose();
                    previous.overlay.dispose();
                }
            }
        }
        boardState2.units[side][slot] = newUnit;
        BattleScreen2 battleScreen = GameGlobals.tutorialState.battleView.hud;
        battleScreen.refreshSlots(false);
        this.done = true;
        String string;
        // Own side with VARIANT_FOUR uses message 17 of group 15 with the sub-slot's display name
        // and the unit's name; the last else branch builds the same text for the opposing side
        // outside VARIANT_ONE.
        if (ownSide && this.mode == ChannelFormat.VARIANT_FOUR) {
            ServerMessages serverMessages = ServerMessages.MAIN;
            int n = 15;
            int n2 = 17;
            String[] stringArray = new String[2];
            int n3 = 0;
            byte n4 = this.location.side;
            byte n5 = this.location.slot;
            stringArray[n3] = boardState2.getSubSlot(n4, n5).displayName();
            stringArray[1] = this.unit.getName(true);
            string = Text.formatMessage((byte)2, serverMessages, n, n2, stringArray);
        } else if (ownSide) {
            int n6 = 11;
            Unit unit2 = boardState2.getTile(Battle.negate(this.location.side), this.location.slot);
            // Pick the message by the opposing unit's remaining health share
            if (unit2 != null && !(unit2.getHp() >= unit2.data.entity.getHpOverride() * 0.75)) {
                // Worked example with a health override of 100: 80 hp keeps message 11, 60 hp
                // gives 21, 30 hp gives 22 and 10 hp gives 24; with no opposing unit message 11 is
                // kept.
                n6 = !(unit2.getHp() >= unit2.data.entity.getHpOverride() * 0.5) ? (!(unit2.getHp() >= unit2.data.entity.getHpOverride() * 0.25) ? 24 : 22) : 21;
            }
            ServerMessages serverMessages = ServerMessages.MAIN;
            int n5 = 15;
            int n3 = 1;
            String[] stringArray = new String[n3];
            int n2 = 0;
            stringArray[n2] = this.unit.getFullName();
            string = Text.formatMessage((byte)2, serverMessages, n5, n6, stringArray);
        } else if (this.mode == ChannelFormat.VARIANT_ONE) {
            String string2 = "";
            int n8 = 0;
            byte n6 = this.location.side;
            Unit unit3 = null;
            Unit unit4 = null;
            Unit[] unitArray = boardState2.units[n6];
            int n5 = unitArray.length;
            int n4 = 0;
            while (n4 < n5) {
                Unit unit5 = unitArray[n4];
                if (unit5 != null && !unit5.data.isHidden() && unit5 != this.unit) {
                    if (unit5.data.zone.kind != ValueEnum.DEFAULT) {
                        unit4 = unit5;
                    } else if (unit3 == null) {
                        unit3 = unit5;
                    }
                }
                ++n4;
            }
            if (unit4 != null) {
                // Card ids 1000, 1001, 1002 and 1023 switch the text to template 5037 instead of
                // 5036.
                switch (unit4.getCardId()) {
                    case 1000: 
                    case 1001: 
                    case 1002: 
                    case 1023: {
                        n8 = 1;
                        break;
                    }
                }
                string2 = unit4.getName(true);
            } else if (unit3 != null) {
                string2 = unit3.getName(true);
            }
            // With no companion found string2 stays empty, and the fallback is message 1 of group
            // 15 with only the unit's name.
            if (n8 != 0) {
                string = Text.formatString(5037, string2, this.unit.getName(true));
            } else if (!string2.isEmpty()) {
                string = Text.formatString(5036, string2, this.unit.getName(true));
            } else {
                ServerMessages serverMessages = ServerMessages.MAIN;
                int n2 = 15;
                int n = 1;
                String[] stringArray = new String[n];
                int n3 = 0;
                stringArray[n3] = this.unit.getName(true);
                string = Text.formatMessage((byte)2, serverMessages, n2, 1, stringArray);
            }
        } else {
            ServerMessages serverMessages = ServerMessages.MAIN;
            int n9 = 15;
            int n10 = 17;
            String[] stringArray = new String[2];
            int n11 = 0;
            byte n12 = this.location.side;
            byte n13 = this.location.slot;
            stringArray[n11] = boardState2.getSubSlot(n12, n13).displayName();
            stringArray[1] = this.unit.getName(true);
            string = Text.formatMessage((byte)2, serverMessages, n9, n10, stringArray);
        }
        battleScreen.showMessage(string, "", null);
        // The Action4 message is added to the queue before the optional ActionTask.
        battleScreen.actionQueue.add(new Message(new Action4(boardState2, this.unit, ownSide, this.mode)));
        if (this.unit.needsFollowUp()) {
            battleScreen.actionQueue.add(new ActionTask(boardState2, null, this.unit));
        }
        BaseStage cardButton;
        // The unit may have no card button; when it has one, it is reset to the unit with its
        // current hp and marked dirty.
        if ((cardButton = battleScreen.cardButtonOf(this.unit)) != null) {
            Unit unit6 = this.unit;
            cardButton.setItem(unit6, false, unit6.getHp());
            cardButton.setDirty(true);
        }
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.NORMAL;
    }
}
