/*
 * Turns a battle skill effect, chosen by its kind byte, into dialogue, queued actions and state
 * changes on the battle screen. apply reads the current Battle from GameGlobals.stageHolder and,
 * for most kinds, looks up the action's PlayerData source. It then branches on kind through nested
 * switches, each covering one range of kinds. GameGlobals.tutorialState.battleView is read before
 * branching for every kind, so it must be set when apply runs. Several branches queue Message
 * actions on a screen's actionQueue instead of acting at once.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;

public final class SkillEffect3 extends BaseSkillEffect implements ActionHandler3 {

    public SkillEffect3(byte b, byte b1, CacheKey2 k) {
        super(b, b1, k);
    }

    public SkillEffect3(byte b, byte b1, CacheKey2 k, Cell2[] rcs) {
        super(b, b1, k, rcs);
    }

    @Override
    public final void apply(Unit caster, Unit target, boolean b, boolean b1, short skillId, boolean b2, BattleScreen2 holder, ActionContext position) {
        Battle board = GameGlobals.stageHolder;
        // With no battle in progress, apply does nothing.
        if (board == null) {
            return;
        }

        // Kind 5 and kinds 49-53 do not look up an action source
        PlayerData source = null;
        byte skillType = this.kind;
        if (skillType != 5) {
            switch (skillType) {
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                    break;
                default: {
                    TaskHandler record = board.findAction(this.actionId);
                    if (record == null) {
                        return;
                    }
                    // For kinds that look up a record, a missing record ends apply with no output.
                    // Kinds 5 and 49 to 53 continue with source null, and none of their branches
                    // read it.
                    source = record.packet;
                    break;
                }
            }
        }

        // playerState is the owner slot's queue; kinds 3 and 4 set its primaryLock, and kinds 0
        // and 1 its secondOption.
        ItemTable playerState = board.getSlot(this.ownerSlot).queue;

        BattleViewBase view = GameGlobals.tutorialState.battleView;
        byte skillType2 = this.kind;
        switch (skillType2) {
            case 0:
                holder.queueDialogue(Strings2.format(16807004, source.getDisplayName()), "", null);
                break;
            case 1:
                break;
            case 2: {
                // The owner is found by the source's kind. The group action targets the units on
                // the side returned by Battle.negate of the owner's side, with empty slots
                // filtered out.
                Unit owner = holder.battle.findByKey(source.getKind());
                holder.queueMessages(Strings2.format(16807005, owner.getName()), "", null);
                Battle screenBoard = holder.battle;
                byte side = Battle.negate(owner.side);
                Unit[] units = Arrays.stream(screenBoard.units[side]).filter(Objects::nonNull).toArray(Unit[]::new);
                // The group action is queued only when the other side has units.
                if (units.length > 0) {
                    LeaderGroupAction groupAction = new LeaderGroupAction(owner, units);
                    holder.actionQueue.add(new Message(groupAction));
                }
                return;
            }
            case 3:
                holder.queueDialogue(Strings2.get(16807006), "", null);
                // Kind 3 sets primaryLock to 127 and kind 4 clears it to 0; each then sends event
                // -543 to the view for the owner slot.
                playerState.primaryLock = 127;
                view.onEvent(this.ownerSlot, (short) -543);
                return;
            case 4:
                playerState.primaryLock = 0;
                view.onEvent(this.ownerSlot, (short) -543);
                return;
            case 5:
                Dispatch.sendWithLabel(target, 16807009, holder, "", null);
                return;
            default:
                // The nested switches split the remaining kinds into ranges. Kinds 16 to 18 name
                // the source in one of three messages, 32 to 34 report stats or add a timed float
                // text, and 49 to 53 act on the owner's units. Any other kind returns without
                // output.
                switch (skillType2) {
                    case 16:
                        holder.queueDialogue(Strings2.format(16807002, source.getDisplayName()), "", null);
                        return;
                    case 17:
                        holder.queueDialogue(Strings2.format(16807003, source.getDisplayName()), "", null);
                        return;
                    case 18:
                        holder.queueDialogue(Strings2.format(16807001, source.getDisplayName()), "", null);
                        return;
                    default:
                        switch (skillType2) {
                            case 32:
                            case 33: {
                                Cell2[] types = this.statTypes;
                                // With several stat types, the format ID is 200456 plus the type
                                // count (200458 for two types), formatted with every type's name;
                                // a single type is shown by its own toString. statTypes needs at
                                // least one entry, since the single-type path reads types[0].
                                String stat = (types.length > 1) ? Strings2.formatAll(types.length + 200456, Arrays.stream(types).map(Cell2::toString).toArray(String[]::new)) : types[0].toString();
                                holder.queueDialogue(Strings2.formatAll(16807007, new String[]{source.getDisplayName(), stat}), "", null);
                                return;
                            }
                            case 34:
                                holder.queueDialogue(Strings2.format(16807010, source.getDisplayName()), "", null);
                                holder.queueFloatText(null, 1.5f);
                                return;
                            default:
                                switch (skillType2) {
                                    case 49:
                                        holder.queueDialogue(Strings2.get(200492), "", null);
                                        // Each of kind 49's two dialogues is followed by its own
                                        // 1.5 float text, in the same pattern as kind 34.
                                        holder.queueFloatText(null, 1.5f);
                                        holder.queueDialogue(Strings2.get(200493), "", null);
                                        holder.queueFloatText(null, 1.5f);
                                        return;
                                    case 50:
                                        holder.queueDialogue(Strings2.get(200494), "", null);
                                        return;
                                    case 51: {
                                        holder.queueDialogue(Strings2.get(200495), "", null);
                                        // Only units that have not fainted are marked, reset and
                                        // refreshed.
                                        for (Unit unit : GameGlobals.stageHolder.units[this.ownerSlot]) {
                                            if (unit != null && !unit.data.isHidden()) {
                                                unit.marked = true;
                                                unit.resetState();
                                                unit.refresh();
                                            }
                                        }
                                        return;
                                    }
                                    case 52: {
                                        holder.queueMessages(Strings2.get(200496), "", null);
                                        BattleScreen2 h1 = GameGlobals.tutorialState.battleView.hud;
                                        // Kind 52 queues one group action over all non-null units
                                        // of the owner slot. It goes on the hud of the tutorial
                                        // battle view, not on the holder passed in.
                                        UnitGroupAction groupAction = new UnitGroupAction(Arrays.stream(GameGlobals.stageHolder.units[this.ownerSlot]).filter(Objects::nonNull).toArray(Unit[]::new));
                                        h1.actionQueue.add(new Message(groupAction));
                                        return;
                                    }
                                    case 53: {
                                        holder.queueMessages(Strings2.get(200497), "", null);
                                        Unit ql2 = GameGlobals.stageHolder.getTile(this.ownerSlot, (byte) 1);
                                        // The three messages are created for the unit at tile 1 of
                                        // the owner slot and queued in the order 113, 115, 219,
                                        // only when that tile holds a unit.
                                        if (ql2 != null) {
                                            BattleScreen2 h1 = GameGlobals.tutorialState.battleView.hud;
                                            PacketRegistry2 registry = PacketRegistry2.instance;
                                            short index = (short) 113;
                                            Message action = new Message((byte) 0, registry.create(index, ql2));
                                            h1.actionQueue.add(action);

                                            BattleScreen2 h2 = GameGlobals.tutorialState.battleView.hud;
                                            action = new Message((byte) 0, PacketRegistry2.instance.create((short) 115, ql2));
                                            h2.actionQueue.add(action);

                                            BattleScreen2 h3 = GameGlobals.tutorialState.battleView.hud;
                                            action = new Message((byte) 0, PacketRegistry2.instance.create((short) 219, ql2));
                                            h3.actionQueue.add(action);
                                        }
                                        return;
                                    }
                                    default: {
                                        return;
                                    }
                                }
                        }
                }
        }

        // Reached for kinds 0 and 1
        ServerMessages style = ServerMessages.DEFAULT;
        int i = 15;
        Battle labelBoard = holder.battle;
        int labelId;
        // Kind 0 uses label 168 and kind 1 uses label 170 when asking the battle for the owner
        // slot's switch cost.
        if (this.kind == 0) {
            labelId = 168;
        } else {
            labelId = 170;
        }
        holder.queueDialogue(Strings2.compose((byte) 2, style, i, labelBoard.switchCost(labelId, this.ownerSlot), Strings2.separator), "", null);
        // The second option 127 goes with event 519, as OpcodeEEEffect sets it.
        playerState.secondOption = 127;
        view.onEvent(this.ownerSlot, (short) 519);
    }
}
