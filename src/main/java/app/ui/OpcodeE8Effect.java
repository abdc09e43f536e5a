/*
 * A battle action that, when applied, collects the eligible units on this effect's side and shows
 * a dialogue. The dialogue's callback then queues an EntanglingVinesEffect message for the whole
 * group. For each unit with a new health value that differs from its current HP, the callback sets
 * that HP and queues a DisabledController for the unit's button. It also queues a burst effect if
 * the unit is defeated.
 */
package app.ui;

import java.util.Arrays;

public final class OpcodeE8Effect extends FixedTypeBase implements ActionHandler3 {

   public OpcodeE8Effect(byte targetPick, CacheKey2[] ruleHandles, short[] targetModes) {
      super(targetPick, ruleHandles, targetModes);
   }

   @Override
   public final void apply(
      Unit actor,
      Unit clickedUnit,
      boolean isLastAction,
      boolean movedBefore,
      short previousPower,
      boolean addRuleToHistory,
      BattleScreen2 locals,
      ActionContext action
   ) {
      Battle state = locals.battle;
      byte team = this.side;
      // The group is fixed here, before the dialogue, so units are not filtered again when the
      // callback runs.
      Unit[] group = Arrays.<Unit>stream(
            state.units[team]
         )
         .filter(this::isEligible)
         .toArray(Unit[]::new);
      locals.queueDialogue(Text.get(200394), "", this.buildRunnable(locals, actor, group));
   }

   public final Runnable buildRunnable(BattleScreen2 locals, Unit actor, Unit[] group) {
      return () -> this.applyToUnits(locals, actor, group);
   }

   public final void applyToUnits(BattleScreen2 locals, Unit actor, Unit[] group) {
      Message mainMessage = new Message((byte)0, new EntanglingVinesEffect(actor, true, group));
      locals.actionQueue.add(mainMessage);

      for (Unit unit : group) {
         short newTableId;
         // A result of -1 from healthFor means no value for that unit; an equal value is also
         // skipped, so unchanged units get no controller.
         if ((newTableId = healthFor(unit.getKey())) != -1 && newTableId != unit.getHp()) {
            unit.setHp(newTableId);
            DisabledController lockApply = new DisabledController(unit, locals.buttonAt(unit.side, unit.slot));
            locals.actionQueue.add(lockApply);
            // This queues the burst for units the new HP defeats by the time they are
            // processed.
            if (unit.defeated) {
               Message reapplyMsg = new Message(new BurstEffectAction(locals, unit, true));
               locals.actionQueue.add(reapplyMsg);
            }
         }
      }
   }

   public final boolean isEligible(Unit unit) {
      // Null slots and defeated units are left out.
      return unit != null && !unit.defeated && affects(unit.getKey());
   }
}
