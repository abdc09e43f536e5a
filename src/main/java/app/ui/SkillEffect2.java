/*
 * Runs one status change on a battle slot, chosen by mode: 0 writes a status, 1 clears it, 2
 * decrements its amount. apply picks a message text from statId, queues it with a runnable, and
 * that runnable later changes the slot's ItemTable and flushes the slot's column. Ids 113 and 3113
 * act on the primary status fields, 115 and 3115 on the secondary ones. Each runnable changes
 * state only while GameGlobals.tutorialState has a renderer.
 */
package app.ui;

public final class SkillEffect2 extends Effect implements ActionHandler3
{

    public final byte mode;
    public final byte slotIndex;
    public final byte levelValue;
    public final byte amount;
    public final short statId;
    public final boolean notify;

    public SkillEffect2(byte mode, byte slotIndex, byte levelValue, byte amount, short statId, boolean notify)
    {
        this.mode = mode;
        this.slotIndex = slotIndex;
        this.levelValue = levelValue;
        this.amount = amount;
        this.statId = statId;
        this.notify = notify;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, BattleScreen2 battleScreen2, ActionContext context)
    {
        if (mode == 0)
        {
            String text = "";
            // Mode 0 text: 113 and 115 compose a server message from switchCost codes 128 and 124,
            // 3113 and 3115 format the card's name into the switchCost text for 16807048; other
            // ids or a missing card leave it empty.
            switch (statId)
            {
                case 113:
                    text = Text.compose((byte) 2, ServerMessages.table, 15, battleScreen2.battle.switchCost(128, slotIndex), Text.defaultStyle);
                    break;
                case 115:
                    text = Text.compose((byte) 2, ServerMessages.table, 15, battleScreen2.battle.switchCost(124, slotIndex), Text.defaultStyle);
                    break;
                case 3113:
                case 3115:
                {
                    CardDefinition defn = Catalog.getInstance().getCard(statId);
                    if (defn != null)
                    {
                        String effectText = Text.get(defn.nameId);
                        text = Text.format(battleScreen2.battle.switchCost(16807048, slotIndex), effectText);
                    }
                }
                break;
            }

            // Without notify or a target the text goes through queueDialogue, otherwise through
            // queueMessages; both carry the runnable that writes the status.
            if (!notify || target == null)
            {
                battleScreen2.queueDialogue(text, "", createApplyRunnable(battleScreen2, target));
            }
            else
            {
                battleScreen2.queueMessages(text, "", createApplyRunnable(battleScreen2, target));
            }
        }
        else if (mode == 2)
        {

            String text = "";
            // Mode 2 looks up the card for any statId, so text appears only when the catalog has
            // it.
            CardDefinition defn = Catalog.getInstance().getCard(statId);
            if (defn != null)
            {
                String effectText = Text.get(defn.nameId);
                text = Text.format(battleScreen2.battle.switchCost(16807046, slotIndex), effectText);
            }

            battleScreen2.queueDialogue(text, "", createDecrementRunnable(battleScreen2));
        }
        else if (mode == 1)
        {

            String text = "";
            // Mode 1 uses switchCost codes 130 and 126 in place of 128 and 124.
            switch (statId)
            {
                case 113:
                    text = Text.compose((byte) 2, ServerMessages.table, 15, battleScreen2.battle.switchCost(130, slotIndex), Text.defaultStyle);
                    break;
                case 115:
                    text = Text.compose((byte) 2, ServerMessages.table, 15, battleScreen2.battle.switchCost(126, slotIndex), Text.defaultStyle);
                    break;
                case 3113:
                case 3115:
                {
                    CardDefinition defn = Catalog.getInstance().getCard(statId);
                    if (defn != null)
                    {
                        String effectText = Text.get(defn.nameId);
                        text = Text.format(battleScreen2.battle.switchCost(16807048, slotIndex), effectText);
                    }
                }
                break;
            }

            battleScreen2.queueDialogue(text, "", createResetRunnable(battleScreen2));
        }
    }

    public final Runnable createApplyRunnable(BattleScreen2 battleScreen2, Unit target)
    {

        // The slot's queue is fetched when the runnable is created, so it writes to that table
        // even if the slot's queue changes before it runs.
        ItemTable locals = battleScreen2.battle.getSlot(slotIndex).queue;
        return () -> applyState(battleScreen2, target, locals);
    }

    public final Runnable createDecrementRunnable(BattleScreen2 battleScreen2)
    {

        ItemTable locals = battleScreen2.battle.getSlot(slotIndex).queue;
        return () -> decrementCounter(locals, battleScreen2);
    }

    public final Runnable createResetRunnable(BattleScreen2 battleScreen2)
    {

        ItemTable locals = battleScreen2.battle.getSlot(slotIndex).queue;
        return () -> resetState(locals, battleScreen2);
    }

    public final void resetState(ItemTable locals, BattleScreen2 battleScreen2)
    {


        // Without a renderer the runnable does nothing, not even the column flush.
        if (GameGlobals.tutorialState.renderer != null)
        {
            // Other ids change no fields but still flush the column.
            switch (statId)
            {
                case 3115:
                case 115:
                    locals.secondaryId = 0;
                    locals.secondaryLevel = 0;
                    locals.secondaryAmount = 0;
                    locals.secondaryTicks = 0;
                    // The stacked flag of the cleared status is reset as well.
                    locals.secondaryStacked = false;
                    break;
                case 113:
                case 3113:
                    locals.primaryId = 0;
                    locals.primaryLevel = 0;
                    locals.primaryAmount = 0;
                    locals.primaryTicks = 0;
                    locals.primaryStacked = false;
                    break;
            }
            battleScreen2.battle.flushColumn(battleScreen2, slotIndex);
        }
    }

    public final void decrementCounter(ItemTable locals, BattleScreen2 battleScreen2)
    {


        if (GameGlobals.tutorialState.renderer != null)
        {
            switch (statId)
            {
                case 3115:
                    locals.secondaryAmount--;
                    break;
                case 115:
                    locals.secondaryAmount--;
                    break;
                case 113:
                    locals.primaryAmount--;
                    break;
                case 3113:
                    locals.primaryAmount--;
                    break;
            }
            battleScreen2.battle.flushColumn(battleScreen2, slotIndex);
        }
    }

    public final void applyState(BattleScreen2 battleScreen2, Unit target, ItemTable locals)
    {


        if (GameGlobals.tutorialState.renderer != null)
        {
            // With notify, a message built from statId and target is queued before the fields are
            // written.
            if (notify)
            {
                Message messages = new Message(
                        (byte) 0, PacketRegistry2.instance.create(statId, target));
                battleScreen2.actionQueue.add(messages);
            }
            switch (statId)
            {

                case 115:
                case 3115:
                {
                    final byte count = amount;
                    final byte level = levelValue;
                    final short buff = statId;
                    // Ticks restart at 0, and stacked is true only for amount above 1: amount 2
                    // gives true, amount 1 false.
                    final int duration = 0;
                    locals.secondaryId = buff;
                    locals.secondaryLevel = level;
                    locals.secondaryAmount = count;
                    locals.secondaryTicks = duration;
                    locals.secondaryStacked = amount > 1;
                }
                    break;
                case 113:
                case 3113:
                {
                    final byte count = amount;
                    final byte level = levelValue;
                    final short buff = statId;
                    final int duration = 0;
                    locals.primaryId = buff;
                    locals.primaryLevel = level;
                    locals.primaryAmount = count;
                    locals.primaryTicks = duration;
                    locals.primaryStacked = amount > 1;
                }
                    break;
            }
            battleScreen2.battle.flushColumn(battleScreen2, slotIndex);
        }

    }

    @Override
    public final boolean isActive()
    {
        // Modes 0 and 2 with notify report active regardless of the superclass; mode 1 defers to
        // it.
        if (notify && (mode == 0 || mode == 2))
        {
            return true;
        }
        return super.isActive();
    }

    @Override
    public final byte priority()
    {

        return -30;
    }
}
