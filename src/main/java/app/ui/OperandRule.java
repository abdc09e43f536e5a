/*
 * LayerSet that rejects an empty layer array and picks layers by the first index alone.
 */
package app.ui;

public class OperandRule extends LayerSet {
  public OperandRule(byte columns, byte rows, MoveCommand... layerSprites) {
    super(columns, rows, layerSprites);
    if (layerSprites.length != 0) return;
    throw new RuntimeException();
  }

  /**
   * Wraps by layer count, so index 5 with 3 layers picks layer 2. The other two indexes are
   * ignored.
   */
  @Override
  public final MoveCommand findLayer(int idleAndAtkXIndex, int defAndAtkYIndex, int idleYIndex) { return this.layers[idleAndAtkXIndex % this.layers.length]; }
}
