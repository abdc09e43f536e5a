/*
 * Battle action that, when applied, collects the eligible units on its own side and queues a
 * dialogue line carrying a task. When that task runs, it sets each collected unit's HP to the
 * value healthFor returns for the unit's key. For each changed unit it also queues a button
 * action, a message and, when the unit is defeated, a burst effect.
 */
package app.ui;

import java.util.Arrays;

public final class OpcodeE9Effect extends AbstractTagged implements ActionHandler3 {

	public OpcodeE9Effect(final byte relation, final CacheKey2[] refs, final short[] level) {
		super(relation, refs, level);
	}

	@Override
	public final void apply(final Unit unit1, final Unit unit2, final boolean b, final boolean b2, final short n, final boolean b3, final BattleScreen2 battleScreen2, final ActionContext context) {
		// Only units that are not null, not defeated and named by key are collected when the
		// action is performed.
		final Battle battle = battleScreen2.battle;
		final byte relation = this.side;
		// The unit array is captured at apply time, so the task acts on these units even if
		// battle.units changes before the dialogue runs it.
		final Unit[] array = Arrays.stream(battle.units[relation])
				.filter(this::isEligible).toArray(size -> new Unit[size]);
		// Only the text differs between the branches: 200510 when the battle's normalized mode
		// equals this side, 200511 otherwise. Both queue the same kind of task.
		if (battleScreen2.battle.getNormalizedMode() == this.side) {
			battleScreen2.queueDialogue(Text.get(200510), "", this.buildTask(array, battleScreen2));
		} else {
			final String id1 = Text.get(200511);
			final Runnable buildTask = this.buildTask(array, battleScreen2);
			battleScreen2.queueDialogue(id1, "", buildTask);
		}
	}

	public final Runnable buildTask(final Unit[] array, final BattleScreen2 battleScreen2) {
		return () -> this.applyToTargets(array, battleScreen2);
	}

	public final void applyToTargets(final Unit[] array, final BattleScreen2 battleScreen2) {
		for (final Unit unit : array) {
			final Unit unit2;
			final short variant;
			// A healthFor result of -1 or an HP equal to the current one skips the unit entirely,
			// so no actions are queued for it.
			if ((variant = this.healthFor((unit2 = unit).getKey())) != -1 && variant != unit2.getHp()) {
				unit2.setHp(variant);
				// Actions are queued in order: the unit's button action, then the message built by
				// MistBuilder, then the defeat burst.
				final DisabledController unitButtonAction = new DisabledController(unit2, battleScreen2.buttonAt(unit2.side, unit2.slot));
				battleScreen2.actionQueue.add(unitButtonAction);
				final Message message = new Message((byte) 0, new MistBuilder(unit2).build(unit2));
				battleScreen2.actionQueue.add(message);
				// Units the new HP defeats get the faint burst queued.
				if (unit2.defeated) {
					final Message message2 = new Message(new BurstEffectAction(battleScreen2, unit2, true));
					battleScreen2.actionQueue.add(message2);
				}
			}
		}
	}

	public final boolean isEligible(final Unit unit) {
		return unit != null && !unit.defeated && this.affects(unit.getKey());
	}
}
