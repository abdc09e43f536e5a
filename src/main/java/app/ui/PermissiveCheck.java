/*
 * An action whose execute accepts every entity, packet and index by returning true.
 */
package app.ui;

public final class PermissiveCheck extends Action {
  public PermissiveCheck(ClauseKey clauseKey) {
    super(clauseKey);
  }

  @Override
  public final boolean execute(Entity entity, Card[] packet, RelationIndex relationIndex) {
    return true;
  }
}
