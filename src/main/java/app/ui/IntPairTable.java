/*
 * Holds two int arrays of x and y indices, stored as given without copying.
 */
package app.ui;

public final class IntPairTable
{
 public final int[] xIndices;

 public final int[] yIndices;

 public IntPairTable(final int[] xIndices, final int[] yIndices)
 {
  this.xIndices = xIndices;
  this.yIndices = yIndices;
 }
}
