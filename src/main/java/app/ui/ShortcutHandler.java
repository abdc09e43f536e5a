/*
 * Turns a candidate event code into a screen dispatch for Entity targets; merging is never
 * allowed.
 */
package app.ui;

public final class ShortcutHandler extends TileBehavior {

  @Override
  public final boolean canMergeInto(
      Event3 candidate, Event3 queued, Entity2 entity, byte level) {
    if (!(entity instanceof Entity)) {
      return false;
    }
    short data;
    // Codes 632..638 map to 62..68, and every other code also dispatches 62.
    if (candidate.getCode() >= 632 && candidate.getCode() <= 638) {
      data = (short) (candidate.getCode() - 570);
    } else {
      data = -1;
    }
    if (data == -1) data = 62;
    GameGlobals.screenManager.dispatch((byte) 1, data);
    return false;
  }
}
