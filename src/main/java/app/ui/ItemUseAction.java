/*
 * Applies an item-use battle action whose kind byte picks what happens. Each kind queues a text
 * built from a number that the battle's addCost or pairCost returns. Kind 1 also queues the item's
 * visual effect, sets the target's HP and queues a task for the target. The item id chooses the
 * number fed to the battle and the cost rule for kind 0, and the effect class for kind 1, while
 * the item's catalog entry supplies its display name. Any other kind value does nothing.
 */
package app.ui;

public final class ItemUseAction extends Effect implements ActionHandler3 {

    public final short itemId;
    public final byte kind;
    public final short duration;

    /**
     * The duration is kept and read back when the action is applied: kind 1 sets it as the target's
     * HP, as Opcode29Effect does after its effect.
     */
    public ItemUseAction(byte kind, short itemId, short duration) {
        this.duration = duration;
        this.kind = kind;
        this.itemId = itemId;
    }

    @Override
    public final byte priority() {
        // Returns a fixed priority of 24; how it ranks against other actions is up to the caller.
        return 24;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean isUserControlled, boolean isVictoryDefense,
                              short unused, boolean isResistant, BattleScreen2 gameplayMode,
                              ActionContext controller) {

        Catalog manager = Catalog.getInstance();
        // The entry may be missing from the catalog. Kinds 1 and 2 then show an empty name, and
        // kind 0 reads the entry only for item 1003.
        CardDefinition item = (CardDefinition) manager.cards.get(itemId);

        int animDuration;
        int actionLength;
        byte type;

        // Kind 0 queues a dialogue, kind 1 a message plus effect and target update, and kind 2 a
        // dialogue only.
        switch (this.kind) {
            case 0: {
                type = 0;

                // Maps each listed item id to a value for animDuration. Type 1 marks ids whose
                // number comes from addCost on the target alone, and type 0 from pairCost on
                // target and source. For example, item 83 gives 827 with type 1, while an unlisted
                // id gives 803 with type 0.
                switch (itemId) {
                    case 35:
                        animDuration = 810;
                        break;
                    case 83:
                        animDuration = 827;
                        type = 1;
                        break;
                    case 128:
                        animDuration = 817;
                        break;
                    case 250:
                        animDuration = 824;
                        type = 1;
                        break;
                    case 328:
                        animDuration = 833;
                        type = 1;
                        break;
                    case 463:
                        animDuration = 830;
                        type = 1;
                        break;
                    default:
                        animDuration = 803;
                        break;
                }

                if (type == 1) {
                    actionLength = gameplayMode.battle.addCost(animDuration, target);
                } else {
                    actionLength = gameplayMode.battle.pairCost(animDuration, target, source);
                }

                // Builds message 14 of the server channel from the computed number and the
                // target's name. The last argument is the item's name for item 1003 and the
                // source's name otherwise.
                gameplayMode.queueDialogue(
                    Text.format((byte) 2, ServerMessages.CHANNEL, 14, actionLength, target.getName(), itemId == 1003 ? Text.lookup(item.nameId) : source.getName()),
                    "", null);
                break;
            }
            case 1: {
                // Kind 1 always passes 372 to addCost, whatever the item.
                actionLength = gameplayMode.battle.addCost(372, target);

                // Unlike kinds 0 and 2, this text goes through queueMessages rather than
                // queueDialogue.
                gameplayMode.queueMessages(
                    Text.format((byte) 2, ServerMessages.CHANNEL, 14, actionLength, target.getName(), item == null ? "" : Text.lookup(item.nameId)),
                    "", null);

                // Each listed id gets its own effect class aimed at the target. Id 3463 shares the
                // 463 effect, and any other id uses the default effect.
                switch (this.itemId) {
                    case 128: {
                        gameplayMode.actionQueue.add(new Message((byte) 0, new Item128Effect(source).forTarget(target)));
                        break;
                    }
                    case 83: {
                        gameplayMode.actionQueue.add(new Message((byte) 0, new Item83Effect(source).forTarget(target)));
                        break;
                    }
                    case 250: {
                        gameplayMode.actionQueue.add(new Message((byte) 0, new Item250Effect(source).forTarget(target)));
                        break;
                    }
                    case 328: {
                        gameplayMode.actionQueue.add(new Message((byte) 0, new Item328Effect(source).forTarget(target)));
                        break;
                    }
                    case 463:
                    case 3463: {
                        gameplayMode.actionQueue.add(new Message((byte) 0, new Item463Effect(source).forTarget(target)));
                        break;
                    }
                    default: {
                        gameplayMode.actionQueue.add(new Message((byte) 0, new DefaultItemEffect(source).forTarget(target)));
                        break;
                    }
                }

                // The HP is set after the effect is queued, and the unit update is queued last so it
                // follows the effect.
                target.setHp(duration);
                // The button passed in is looked up from the target's side and slot at the moment
                // the task is created.
                gameplayMode.actionQueue.add(new LazyLoadTask(target, gameplayMode.buttonAt(target.side, target.slot), null, false, false));
                break;
            }
            case 2: {
                // Kind 2 passes 375 to addCost and leaves the action queue untouched.
                gameplayMode.queueDialogue(
                    Text.format((byte) 2, ServerMessages.CHANNEL, 14, gameplayMode.battle.addCost(375, target), target.getName(), item == null ? "" : Text.lookup(item.nameId)),
                    "", null);
                break;
            }
        }
    }
}
