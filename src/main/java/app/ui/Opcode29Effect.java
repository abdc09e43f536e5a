/*
 * Battle effect selected by kind 461, 273 or 361. Each kind sets the target's HP from layerId and
 * queues a reload of the target's button on the screen's action queue. 461 and 361 first queue an
 * action message and then dialogue naming the target. 273 names the unit or action matching key.
 * apply does nothing when no battle is on stage or the kind is any other value, and priority is
 * always 41.
 */
package app.ui;

public final class Opcode29Effect extends LayerBase implements ActionHandler3 {
    public final short kind;
    public final CacheKey2 key;

    public Opcode29Effect(short layerIndex, CacheKey2 sourceKey, short kind) {
        // The superclass gets the third argument, while this.kind stores layerIndex; apply
        // switches on this.kind.
        super(kind);
        this.kind = layerIndex;
        this.key = sourceKey;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean isCritical, boolean isSuper, short damage, boolean isFlipped, BattleScreen2 screen, ActionContext trigger) {
        Battle fight = GameGlobals.stageHolder;
        // Without a stage holder, apply returns before touching the screen.
        if (fight == null) {
            return;
        }
        switch (this.kind) {
            // Queues the action message, then the dialogue, then sets the HP and queues a
            // reload of the target's button, in that order.
            case 461: {
                Message msg = new Message((byte) 0, new MagicPanel(source).setTarget(target));
                screen.actionQueue.add(msg);
                screen.queueDialogue(Text.format((byte) 2, ServerMessages.category, 14, screen.battle.addCost(694, target), new String[]{target.getName()}), "", null);
                target.setHp(this.layerId);
                screen.actionQueue.add(new LazyLoadTask(target, screen.buttonAt(target.side, target.slot), null, false, false));
                break;
            }
            // HP and the reload are queued before the dialogue here, the reverse of the other two
            // cases.
            case 273: {
                target.setHp(this.layerId);
                screen.actionQueue.add(new LazyLoadTask(target, screen.buttonAt(target.side, target.slot), null, false, false));
                String string = "";
                // A unit with this key wins. An action with the key is tried only when no unit is
                // found, and the name stays empty if neither exists.
                Unit unit = fight.findByKey(this.key);
                if (unit != null) {
                    string = unit.getName();
                } else {
                    TaskHandler action = fight.findAction(this.key);
                    if (action != null) {
                        string = action.packet.getDisplayName();
                    }
                }
                // Unlike the other cases, the text id comes from addCost with the source unit.
                screen.queueDialogue(Text.format((byte) 2, ServerMessages.category, 14, screen.battle.addCost(700, source), new String[]{string}), "", null);
                break;
            }
            case 361: {
                // Same order as case 461, but with a TitleEffectSetup message and text id 697.
                Message msg = new Message((byte) 0, new TitleEffectSetup(source).setTarget(target));
                screen.actionQueue.add(msg);
                screen.queueDialogue(Text.format((byte) 2, ServerMessages.category, 14, screen.battle.addCost(697, target), new String[]{target.getName()}), "", null);
                target.setHp(this.layerId);
                screen.actionQueue.add(new LazyLoadTask(target, screen.buttonAt(target.side, target.slot), null, false, false));
                break;
            }
            default:
                return;
        }
    }

    @Override
    public final byte priority() {
        return 41;
    }
}
