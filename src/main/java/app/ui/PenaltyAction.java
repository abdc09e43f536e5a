package app.ui;

import java.text.NumberFormat;

public final class PenaltyAction extends CommandHandler {
    public final byte side;
    public final AbstractEntityDef[] primaryTargets;
    public final AbstractEntityDef[] secondaryTargets;
    public final int strength;
    public final int bonus;
    public final AbstractEntityDef[] extraEffects;

    public PenaltyAction(byte side, AbstractEntityDef[] primaryTargets, AbstractEntityDef[] secondaryTargets, int strength, int bonus, AbstractEntityDef[] extraEffects) {
        this.side = side;
        this.primaryTargets = primaryTargets;
        this.secondaryTargets = secondaryTargets;
        this.strength = strength;
        this.bonus = bonus;
        this.extraEffects = extraEffects;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        byte battleMode = screen.battle.getNormalizedMode();
        // Sides are 0 and 1, so the target is always the opposite side.
        byte targetSide = (byte)(side == 0 ? 1 : 0);
        BaseActor actor1 = screen.battle.getSlot(this.side);
        BaseActor actor2 = screen.battle.getSlot(targetSide);
        if (actor1 == null) {
            return;
        }
        final String actor1Name = actor1.getName();
        actor1.prepare();
        boolean useModifier = false;
        // When the side is restricted, effects are applied only to the side that matches the
        // normalized mode.
        if (actor2 != null && (!screen.battle.sideRestricted || targetSide == battleMode)) {
            // actor2 may be empty, so its effects are applied only when it is present.
            useModifier = actor2.addInfo(screen, false, actor1Name, primaryTargets, strength);
        }
        if (!screen.battle.sideRestricted || side == battleMode) {
            // The results are or-ed, so a status refresh happens if either side's effects
            // requested it.
            useModifier |= actor1.addInfo(screen, true, actor1Name, secondaryTargets, strength);
        }
        if (actor2 != null && (useModifier || bonus > 0) && side == battleMode && (screen.battle.alwaysRefresh || side == battleMode)) {
            GameGlobals.screenManager.startLoop(actor2.getMode(), actor2.getAltIndex(), true, false);
        }
        if (bonus > 0) {
            screen.queueDialogue(Text.format((byte)2, ServerMessages.INSTANCE, 15, 59, new String[]{actor1Name, NumberFormat.getInstance().format(bonus)}), "", null);
        }
        if (side == battleMode) {
            // Extra effects run only for the side matching the mode; null entries are skipped.
            for (AbstractEntityDef entity : extraEffects) {
                if (entity != null) {
                    screen.handleAction(entity);
                }
            }
        }
        Action2 action2;
        // Without auto-advance, and outside neutral battles, the player is shown a message and
        // must confirm before continuing.
        if (screen.battle.session.options.autoAdvance || screen.battle.isNeutral()) {
            // ElapsedTimer2 is the code's unused no-argument entry that goes on after half a second
            // (the name ContinueAction is held by an unrelated class).
            action2 = new ElapsedTimer2();
        } else {
            screen.queueMessage(Text.get(5084));
            action2 = new WaitAction();
        }
        screen.actionQueue.add(action2);
    }

    /**
     * The entry that holds the battle's queue on the result message. The code doesn't give this class
     * (another class holds the name WaitAction): it never finishes by itself; the result stays up
     * until the player confirms it, as the message asks (a click or the confirm key on the battle
     * screen, BattleScreen2.handleEvent), the screen clears its queue (BattleScreen2.clearBattle)
     * or drops the stuck entry (Action2.isFrozen).
     */
    public static final class WaitAction extends Action2 {
        public boolean confirmed;

        @Override
        public final void start() {
        }

        @Override
        public final boolean isFinished() {
            return this.confirmed;
        }

        @Override
        public final Kind3 getPhase() {
            return Kind3.ROAD;
        }
    }
}
