/*
 * Replays an item use in battle: a line naming the user and item, the user's new state, then each
 * target context's outcome. A target's name comes from the battle unit with the context's key,
 * else a party card, else fallbackName, else a text looked up from amount. Targets in the battle
 * get a default item-effect message and have effects applied through applyAction; active effects
 * on targets outside the battle only add text lines.
 */
package app.ui;

import java.util.ArrayList;

public final class ItemUseAction2 extends CommandHandler {
    public final byte slotIndex;
    public final byte tabIndex;
    public final short itemId;
    public final byte state;
    public final short amount;
    public final String fallbackName;
    /**
     * One context per target; an empty array yields a single fixed line instead of per-target
     * output.
     */
    public final ActionContext[] requirements;

    public ItemUseAction2(byte slotIndex, byte tabIndex, short itemId, byte state, short amount, String fallbackName, ActionContext[] requirements) {
        this.slotIndex = slotIndex;
        this.tabIndex = tabIndex;
        this.itemId = itemId;
        this.state = state;
        this.amount = amount;
        this.fallbackName = fallbackName;
        this.requirements = requirements;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        Battle battle;
        BaseActor actor = (battle = screen.battle).getSlot(this.slotIndex).peek(this.tabIndex);
        Item item = EntryRegistry2.INSTANCE.getOrCreate(this.itemId);
        // Items 1488, 1489, 1490 and 1496 skip this announcement and, below, the per-target
        // default effect message.
        switch (this.itemId) {
        case 1488:
        case 1489:
        case 1490:
        case 1496:
            break;
        default:
            screen.queueDialogue(
                    Text.compose((byte) 2, ServerMessages.BATTLE_TEXT, 15, 33,
                            new String[] { actor.getName(), Text.get(item.nameKey) }),
                    "", null);
        }

        switch (this.itemId) {
        // Items 5063 and 5064 stop after the announcement, without setting the actor's state or
        // handling targets.
        case 5063:
        case 5064:
            return;
        default:
            actor.state = this.state;
            ActionContext[] contexts;
            if ((contexts = this.requirements).length == 0) {
                screen.queueDialogue(Text.compose((byte) 2, ServerMessages.BATTLE_TEXT, 15, 68, Text.NO_ARGS), "", null);
                return;
            }

            for (ActionContext context : contexts) {
                String name;
                Unit unit;
                if ((unit = screen.battle.findByKey(context.targetKey)) == null) {
                    Card card;
                    if ((card = GameGlobals.versionInfo.getSlot(Config.PARTY)
                            .findByKey(context.targetKey)) != null) {
                        name = card.getDisplayName();
                    } else if (!this.fallbackName.isEmpty()) {
                        name = this.fallbackName;
                    } else {
                        // Last fallback is a text id offset from amount, e.g. amount 12 reads text
                        // 150012.
                        name = Text.get(this.amount + 150000);
                    }
                } else {
                    name = unit.getName();
                }

                if (unit != null) {
                    switch (this.itemId) {
                    case 1488:
                    case 1489:
                    case 1490:
                    case 1496:
                        break;
                    default:
                        Message message = new Message((byte) 0, new DefaultItemEffect(unit).forTarget(unit));
                        screen.actionQueue.add(message);
                    }
                }

                // Scanned in its own pass because the line chosen for a priority-0 effect depends
                // on any priority-84 effect in the context, including ones listed after it.
                boolean hasPriority84 = false;
                for (Effect effect : (ArrayList<Effect>) context.effects) {
                    if (effect.priority() == 84) {
                        hasPriority84 = true;
                    }
                }

                for (Effect effect : (ArrayList<Effect>) context.effects) {
                    // An active effect on a target with no battle unit only adds a line, and only
                    // at priority 0: its id comes from battle.addCost when the context holds a
                    // priority-84 effect, else 387. Every other effect goes to applyAction with
                    // the unit as both user and target.
                    if (unit == null && effect.isActive()) {
                        if (effect.priority() == 0) {
                            int messageId;
                            if (hasPriority84) {
                                messageId = battle.addCost(3, unit);
                                screen.queueDialogue(
                                        Text.compose((byte) 2, ServerMessages.BATTLE_TEXT, 14, messageId, new String[] { name }), "",
                                        null);
                            } else {
                                messageId = 387;
                                screen.queueDialogue(
                                        Text.compose((byte) 2, ServerMessages.BATTLE_TEXT, 14, messageId, new String[] { name }), "",
                                        null);
                            }
                        }
                    } else {
                        screen.applyAction(unit, unit, effect, false,
                                false, (short) 0, true, context);
                    }
                }
            }
        }
    }
}
