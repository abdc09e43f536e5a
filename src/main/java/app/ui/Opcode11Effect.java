/*
 * Applies stat changes to every living unit of one team and announces them. apply picks a message
 * key from mode and from whether stats has as many entries as Cell2.VALUES. sendWithCallback
 * applies each unit's nonzero deltas and queues the message. finishStatChange, the queued
 * callback, posts a Message with the raised and lowered units and refreshes every unit's card
 * button.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class Opcode11Effect extends BaseEffect implements ActionHandler3 {

    public Opcode11Effect(byte code, Cell2[] stats, byte level, byte[][] deltas) {
        super(code, stats, level, deltas);
    }

    @Override
    public final void apply(Unit source, Unit target, boolean primary, boolean secondary, short amount, boolean chained, BattleScreen2 screen, ActionContext context) {
        // With mode 0, or with no non-null unit on the team, nothing is applied or sent.
        if (this.mode == 0) return;
        Battle battle = screen.battle;
        Unit[] units = Arrays.stream(battle.units[this.team]).filter(Objects::nonNull).toArray(Unit[]::new);
        if (units.length < 1) return;
        if (this.stats.length == Cell2.VALUES.length) {
            // Modes -2, -1, 1 and 2 each have their own key. Any other positive mode shares one
            // key, and any other negative mode shares another.
            int messageKey = switch (this.mode) {
                case -2 -> battle.switchCost(200553, this.team);
                case -1 -> battle.switchCost(200551, this.team);
                case 1 -> battle.switchCost(200545, this.team);
                case 2 -> battle.switchCost(200547, this.team);
                default -> this.mode > 0 ? battle.switchCost(200549, this.team) : battle.switchCost(200555, this.team);
            };
            this.sendWithCallback(screen, units, Text.get(messageKey));
            return;
        }
        // A single stat is named as is. Several stats are joined by the list pattern keyed by
        // their count plus 200456, so three stats use key 200459.
        String statNames = this.stats.length > 1
            ? Text.formatList(this.stats.length + 200456,
                Arrays.stream(this.stats).map(Cell2::toString).toArray(String[]::new))
            : this.stats[0].toString();
        int messageKey = switch (this.mode) {
            case -2 -> battle.switchCost(200541, this.team);
            case -1 -> battle.switchCost(200539, this.team);
            case 1 -> battle.switchCost(200533, this.team);
            case 2 -> battle.switchCost(200535, this.team);
            default -> this.mode > 0 ? battle.switchCost(200537, this.team) : battle.switchCost(200543, this.team);
        };
        String message = Text.format(messageKey, statNames);
        this.sendWithCallback(screen, units, message);
    }

    public final void sendWithCallback(BattleScreen2 screen, Unit[] units, String message) {
        ArrayList<Unit> positive = new ArrayList<>();
        ArrayList<Unit> negative = new ArrayList<>();
    
        for (Unit unit : units) {
            if (unit != null && !unit.defeated) {
                for (int i = 0; i < this.stats.length; i++) {
                    // Deltas are indexed by the unit's slot and the stat's position in stats. A
                    // unit is added to positive or negative once per nonzero stat, so a unit
                    // raising two stats appears twice in positive.
                    byte delta = this.deltas[unit.slot][i];
                    if (delta != 0) {
                        if (delta > 0) {
                            positive.add(unit);
                        } else {
                            negative.add(unit);
                        }
                        Cell2 stat = this.stats[i];
                        unit.applyStatChange(this.deltas[unit.slot][i], stat);
                    }
                }
            }
        }
    
        // The stat changes are already applied at this point; finishStatChange runs only as the
        // callback of the queued message.
        screen.queueMessages(message, "", () -> this.finishStatChange(screen, positive, negative, units));
    }

    public final void finishStatChange(BattleScreen2 screen, List positive, List negative, Unit[] units) {
        boolean inActiveTeam = this.team == screen.battle.getNormalizedMode();
        Payload payload = new Payload(inActiveTeam, positive, negative);
        screen.actionQueue.add(new Message((byte)0, payload));
        for (Unit unit : units) {
            screen.cardButtonOf(unit).refreshBoard();
        }
    }
}
