/*
 * Battle action handler that needs a stage and an action keyed by MoveTable. It finds the first
 * unit in that action's slot row whose key differs from MoveTable, then queues a dialogue naming
 * the action's packet and that unit.
 */
package app.ui;

import java.util.Arrays;

public final class TargetSwapAbility extends AbilityBase implements ActionHandler3
{

	public TargetSwapAbility(CacheKey2 key, String animSeq)
	{
		super(key, animSeq);
	}

	@Override
	public final void apply(Unit check,
			Unit oldTarget,
			boolean changeTarget,
			boolean summonUnit,
			short showTarget,
			boolean onlyEnemies,
			BattleScreen2 control,
			ActionContext clockType)
	{

		Battle war;
		if ((war = GameGlobals.stageHolder) == null)
			return;
		TaskHandler act;
		if ((act = war.findAction(MoveTable)) == null)
			return;
		byte nextIndex = act.slotIndex;
		// A missing stage, action or other unit ends apply with nothing queued.
		Unit nextTarget = Arrays.stream(war.units[nextIndex])
				.filter(unit -> !unit.getKey().equals(MoveTable))
				.findFirst()
				.orElse(null);
		if (nextTarget == null)
			return;
		control.queueDialogue(Strings2.formatText(16804143,
				BossShieldSkill,
				act.packet.getDisplayName(),
				nextTarget.getName()),
				"",
				null);
	}
}
