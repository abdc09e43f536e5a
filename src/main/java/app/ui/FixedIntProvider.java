/*
 * Supplies a constant index: computeIndex ignores the ROM and returns the value fixed at
 * construction.
 */
package app.ui;

public final class FixedIntProvider extends PrototypeBase {
  public final int value;

  public FixedIntProvider(int value) {
    this.value = value;
  }

  @Override
  public final int computeIndex(GbaRom rom) {
    return value;
  }
}
