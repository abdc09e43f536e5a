/*
 * Applies an experience gain to a card during a battle and narrates it. handle queues a gain
 * message, a bonus breakdown when any bonus kind is positive, and a position action for the unit's
 * bar. When the step changes it also queues a level-up screen and a step message, and it queues a
 * notice the first time a threshold is crossed. It then writes the new step and experience into
 * the card's owner and reports the card through GameGlobals.versionInfo.
 */
package app.ui;

import java.text.NumberFormat;

// app/ui/StepRewardAction
public final class StepRewardAction extends CommandHandler {
    public final Card node;
    public byte targetStep;
    /**
     * New experience total, not a delta; the constructor stores newExp here.
     */
    public int tick;
    public CombatStats bonus;

    public StepRewardAction(Card node, byte targetStep, int newExp) {
        this.bonus = new CombatStats();
        this.node = node;
        this.targetStep = targetStep;
        this.tick = newExp;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        Battle battle = screen.battle;
        Card card = this.node;
        // Defaults to the gain over the owner's current experience; when bonus is set it is
        // replaced by the sum of all bonus fields.
        int perceivedAmount = this.tick - card.owner.experience;
        boolean effectsActive = false;

        if (this.bonus != null) {
            perceivedAmount = this.bonus.combo + this.bonus.dropRate + this.bonus.quality + this.bonus.energy + this.bonus.experience + this.bonus.prizeLevel + this.bonus.gold;
            // Bits mark positive bonus kinds other than combo, so a bonus made only of combo still
            // gives message 42.
            int slotFlags = 0;
            if (this.bonus.dropRate > 0) {
                slotFlags |= 0x1;
            }

            if (this.bonus.quality > 0) {
                slotFlags |= 0x2;
            }

            if (this.bonus.energy > 0) {
                slotFlags |= 0x4;
            }

            if (this.bonus.experience > 0) {
                slotFlags |= 0x8;
            }

            if (this.bonus.prizeLevel > 0) {
                slotFlags |= 0x10;
            }

            if (this.bonus.gold > 0) {
                slotFlags |= 0x20;
            }

            effectsActive = slotFlags != 0;
        }

        int messageID = effectsActive ? 43 : 42;
        screen.queueDialogue(Text.format((byte) 2, ServerMessages.domain, 15, messageID, new String[] { card.getDisplayName(), Integer.toString(perceivedAmount) }), "", null);
        if (effectsActive) {
            StringBuilder itemInfo = new StringBuilder();
            itemInfo.append("[#ff8a00]");
            itemInfo.append(NumberFormat.getInstance().format(this.bonus.combo));
            itemInfo.append("[#] ");
            itemInfo.append(Text.lookup(5050));
            // Parts are appended in the order drop rate, quality, energy, gold, experience, prize
            // level, which differs from the flag bit order; each positive value follows the combo
            // figure in the highlight colour.
            if (this.bonus.dropRate > 0) {
                itemInfo.append(" +[#ff8a00]");
                itemInfo.append(NumberFormat.getInstance().format(this.bonus.dropRate));
                itemInfo.append("[#] ");
                itemInfo.append(Text.lookup(5051));
            }

            if (this.bonus.quality > 0) {
                itemInfo.append(" +[#ff8a00]");
                itemInfo.append(NumberFormat.getInstance().format(this.bonus.quality));
                itemInfo.append("[#] ");
                itemInfo.append(Text.lookup(5052));
            }

            if (this.bonus.energy > 0) {
                itemInfo.append(" +[#ff8a00]");
                itemInfo.append(NumberFormat.getInstance().format(this.bonus.energy));
                itemInfo.append("[#] ");
                itemInfo.append(Text.lookup(5053));
            }

            if (this.bonus.gold > 0) {
                itemInfo.append(" +[#ff8a00]");
                itemInfo.append(NumberFormat.getInstance().format(this.bonus.gold));
                itemInfo.append("[#] ");
                itemInfo.append(Text.lookup(101652));
            }

            if (this.bonus.experience > 0) {
                itemInfo.append(" +[#ff8a00]");
                itemInfo.append(NumberFormat.getInstance().format(this.bonus.experience));
                itemInfo.append("[#] ");
                itemInfo.append(Text.lookup(5054));
            }

            if (this.bonus.prizeLevel > 0) {
                itemInfo.append(" +[#ff8a00]");
                itemInfo.append(NumberFormat.getInstance().format(this.bonus.prizeLevel));
                itemInfo.append("[#] ");
                itemInfo.append(Text.lookup(5055));
            }

            BattleMessageAction bonusMessage = new BattleMessageAction(itemInfo.toString());
            screen.actionQueue.add(bonusMessage);
        }

        // Walk forward through the experience table to find the step the new experience lands in
        int stepsPassed = 0;
        // Worked example: formNumber 3, table values 100, 200, 400 at 3, 4, 5, tick 250,
        // targetStep 5. First pass: range 100, usePos 1.5; 250 > 200 and 5 < 4 is false, so
        // stepsPassed becomes 1. Second pass: range 200, usePos 0.25; 250 <= 400, so the loop
        // stops and bookmarkPos is 1.25.
        int form = this.node.owner.formNumber;
        float usePos;
        while (true) {
            int lowerBound = this.node.baseInfo.table.valueAt(form);
            int upperBound = this.node.baseInfo.table.valueAt(++form);
            int range = upperBound - lowerBound;
            int exp = this.tick;
            usePos = (float) (exp - lowerBound) / range;
            // Stopping once form passes targetStep keeps the walk from going beyond the target
            // step even when tick exceeds upperBound.
            if (exp <= upperBound || this.targetStep < form) {
                break;
            }

            stepsPassed++;
        }

        // A value at or above 1 would read as one more whole step, so it is held just below.
        if (usePos >= 1.0F) {
            usePos = 0.99F;
        }

        float bookmarkPos = usePos + stepsPassed;
        Unit unit = battle.findByKey(this.node.key);
        if (unit != null) {
            BaseStage requestContext = screen.buttonAt(unit.side, unit.slot);
            StepPositionAction positionAction = new StepPositionAction(bookmarkPos, requestContext);
            screen.actionQueue.add(positionAction);
        }

        // This compares against formNumber before it is overwritten below, which is how a step
        // change is detected; moving that write above this check would skip the level-up.
        if (this.node.owner.formNumber != this.targetStep) {
            byte step = this.targetStep;
            if (unit != null) {
                unit.animTick = 0;
                PlayerData entity = unit.data;
                entity.entity.formNumber = step;
                entity.level = this.node.effects.statFor(Cell2.HP);
                unit.setHp(this.node.owner.currentHp);
                LevelUpScreen levelUp = new LevelUpScreen(unit);
                screen.actionQueue.add(new Message(levelUp));
            }

            screen.queueDialogue(Text.format((byte) 2, ServerMessages.domain, 15, 60, new String[] {
                                this.node.getDisplayName(), StringUtils.appendIntAndString(new StringBuilder(), this.targetStep, "")
                        }), "", null);
        }

        int oldExperience = this.node.owner.experience;
        byte newStep = this.targetStep;
        this.node.owner.formNumber = newStep;
        int newExperience;
        this.node.owner.experience = newExperience = this.tick;
        // Announces crossing the next threshold only when the step is below 100, the new total
        // reaches valueAt(newStep + 1), the old total was below it, and screen.activeSet.add(key)
        // returns true.
        if (newStep < 100
                && newExperience >= this.node.baseInfo.table.valueAt(newStep + 1)
                && oldExperience < this.node.baseInfo.table.valueAt(newStep + 1)) {
            CacheKey2 key = this.node.key;
            if (screen.activeSet.add(key)) {
                screen.queueDialogue(Text.formatArgs(5028, this.node.getDisplayName(), this.node.owner.formNumber + 1 + ""), "", null);
            }
        }

        // The card change is reported last, after formNumber and experience both hold their new values.
        GameGlobals.versionInfo.onGameObjectAdded(this.node);
    }
}
