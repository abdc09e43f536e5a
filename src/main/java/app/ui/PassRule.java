/*
 * Treats a tile as blocking exactly when the subject is locked, ignoring the game, kind and
 * destination.
 */
package app.ui;

public class PassRule extends TileBehavior {
  @Override
  public final boolean isBlocking(final Event3 game, final Entity2 subject, final byte kind, final byte destination) {
    if (subject.isLocked()) {
      return true;
    }
    return false;
  }
}
