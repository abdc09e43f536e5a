/*
 * Immutable holder for one int set at construction.
 */
package app.ui;

public final class IdHolder {
  public final int value;
  public IdHolder(int value) { this.value = value; }
}
