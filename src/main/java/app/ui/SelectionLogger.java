/*
 * Stores one byte on read; on apply, if the stage exists and is not ready, prints the slot's
 * building node label followed by that byte.
 */
package app.ui;

public final class SelectionLogger extends BaseRecord {
  public byte lastValue;

  public SelectionLogger() {}

  @Override
  public final void read() {
    lastValue = reader.get();
  }

  @Override
  public final void apply() {
    Battle battle;
    if ((battle = GameGlobals.stageHolder) != null && !battle.ready) {
      BaseActor actor;
      if ((actor = battle.getSlot(battle.getNormalizedMode())) instanceof CompositeWidget) {
        // A composite slot is resolved through the orientation before the type check.
        actor = actor.resolve(battle.orientation);
      }

      if (actor instanceof BuildingNode) {
        System.out.println(actor.getLabelText() + " " + lastValue);
        BuildingNode node = (BuildingNode) actor;
      }
    }
  }
}
