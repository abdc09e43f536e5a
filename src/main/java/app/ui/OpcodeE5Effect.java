/*
 * Applies a health-setting effect to every unit on the battle screen that the inherited affects()
 * check accepts, and queues the UI actions that show it. apply first collects the affected units
 * other than the source and queues a message grouping them into the source's side and the other
 * sides. It then sets each unit's hp from healthFor, queuing a board update and a burst effect for
 * units that end up defeated. The source is updated last. A queued dialogue's callback then resets
 * and redraws the units still standing.
 */
package app.ui;

import java.util.Arrays;
import java.util.stream.Stream;

public final class OpcodeE5Effect extends BasePattern implements ActionHandler3 {
    public OpcodeE5Effect(byte target, CacheKey2[] params, short[] config) {
        super(target, params, config);
    }

    /**
     * Resets each unit and redraws its board button; every entry must be non-null.
     */
    public static void refreshUnits(Unit[] units, BattleScreen2 screen) {
        for (Unit unit  : units) {
            unit.resetState();
            screen.buttonAt(unit.side, unit.slot).refreshBoard();
        }
    }

    public static boolean isActiveUnit(Unit unit) {
        return unit != null && !unit.defeated;
    }

    /**
     * Compares sides only, so the reference unit itself never counts as a different owner.
     */
    public static boolean hasDifferentOwner(Unit reference, Unit other) {
        return other.side != reference.side;
    }

    public static boolean hasSameOwnerOther(Unit reference, Unit other) {
        return other.side == reference.side && other != reference;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean isCritical, boolean isGuarded, short configValue, boolean hasParams, BattleScreen2 screen, ActionContext sink) {
        // Holds affected units from every side, not just the source's, with the source excluded.
        Unit[] friendlyUnits = Arrays.stream(screen.battle.units)
            .flatMap(Stream::of)
            .filter(unit -> unit != null && affects(unit.getKey()) && unit != source)
            .toArray(Unit[]::new);

        Unit[] sameTeam = Arrays.stream(friendlyUnits)
            .filter(unit -> hasSameOwnerOther(source, unit))
            .toArray(Unit[]::new);

        Unit[] enemies = Arrays.stream(friendlyUnits)
            .filter(unit -> hasDifferentOwner(source, unit))
            .toArray(Unit[]::new);

        // Queued before any hp change, so the groups reflect the units as they were before this
        // effect.
        Message message = new Message((byte) 0, new UnitGroups(source, sameTeam, enemies));

        screen.actionQueue.add(message);

        Unit[] activeUnits;

        int length = friendlyUnits.length;

        // Apply the configured value to every affected unit whose value actually changes
        for (int i = 0; i < length; i++) {
            Unit unit = friendlyUnits[i];
            short newHealth = healthFor(unit.getKey());
            // A result of -1 means no value for that unit; unchanged hp is skipped so no redundant
            // update is queued.
            if (newHealth != -1 && newHealth != unit.getHp()) {
                unit.setHp(newHealth);
                DisabledController updateAction = new DisabledController(unit, screen.buttonAt(unit.side, unit.slot));
                screen.actionQueue.add(updateAction);
                if (unit.defeated) {
                    Message burstEffect = new Message(new BurstEffectAction(screen, unit, true));
                    screen.actionQueue.add(burstEffect);
                }
            }
        }

        // The source's own update is queued after every other unit's.
        if (affects(source.getKey())) {
            source.setHp(healthFor(source.getKey()));
            LazyLoadTask sourceUpdate = new LazyLoadTask(source, screen.buttonAt(source.side, source.slot), new SkillEffectB(source).setTarget(source), false, false);
            screen.actionQueue.add(sourceUpdate);
        }

        // Taken after the hp changes, so units defeated by this effect are left out of the later
        // refresh.
        activeUnits = Arrays.stream(screen.battle.units)
            .flatMap(Stream::of)
            .filter(OpcodeE5Effect::isActiveUnit)
            .toArray(Unit[]::new);

        Dispatch.sendWithLabel(source, 200395, screen, "", null);

        // The refresh runs only when the dialogue's callback fires, not at the end of apply.
        screen.queueDialogue(Text.format((byte) 2, ServerMessages.entries, 15, 101, Text.defaultStyle), "", () -> refreshUnits(activeUnits, screen));
    }
}
