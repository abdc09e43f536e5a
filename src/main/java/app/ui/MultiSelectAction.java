/*
 * When applied, this action collects the units in its slot group that are present, not defeated
 * and pass the filter. It builds a name message for one to three of them. It queues that message
 * with a task that later adds one Message per collected unit to the screen's action queue.
 */
package app.ui;

import java.util.Arrays;

// Action that targets every available unit in its slot group at once.
public final class MultiSelectAction extends AbstractOpcodeMessage implements ActionHandler3 {
  public MultiSelectAction(byte targetFilter, CacheKey2[] hs, short[] range) {
    super(targetFilter, hs, range);
  }

  /**
   * Adds one Message per unit in array order; an empty array adds nothing.
   */
  public static void addActions(Unit[] units, BattleScreen2 screen) {
    for (Unit unit : units) {
      final Message message = new Message((byte) 0, new FeverDreamsStage(unit));
      screen.actionQueue.add(message);
    }
  }

  /**
   * The task captures the array and screen; nothing reaches the action queue until it is run.
   */
  public static Runnable createActionTask(Unit[] units, BattleScreen2 screen) {
    return () -> addActions(units, screen);
  }

  public final boolean isAvailable(Unit unit) {
    return unit != null && !unit.defeated && matchesFilter(unit.getKey());
  }

  @Override
  public final void apply(Unit unit, Unit otherUnit, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
    // slotIndex picks the group, and any unit there that fails isAvailable is dropped.
    final Unit[] available =
        Arrays.stream(screen.battle.units[slotIndex])
            .filter(this::isAvailable)
            .toArray(Unit[]::new);
    String msg = "";
    // Only one to three targets produce a message; other counts leave it empty.
    switch (available.length) {
      case 1:
        msg = Strings2.getString(200518, available[0].getName());
        break;
      case 2:
        msg = Strings2.getString(200519,
            Strings2.compose(200458, new String[] {available[0].getName(), available[1].getName()}));
        break;
      case 3:
        msg = Strings2.getString(200519,
            Strings2.compose(200459, new String[] {available[0].getName(), available[1].getName(), available[2].getName()}));
        break;
    }
    // The same filtered array goes to the task, so four or more targets still get queued actions
    // behind an empty message.
    screen.queueMessages(msg, "", createActionTask(available, screen));
  }
}
