package app.ui;

/**
 * The code doesn't give this class: BrokerPanel hands it to the bid dialog (ConfirmDialog9) in the
 * place where ConfirmDialog9 takes its request; it names the listing the bid is for.
 */
public final class MonsterRef {
  public final PlayerState entry;

  public MonsterRef(PlayerState entry) {
    this.entry = entry;
  }
}
