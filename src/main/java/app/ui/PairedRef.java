/*
 * Hash node that carries a second, mutable object beside the primary one given to the superclass.
 */
package app.ui;

public final class PairedRef
  extends ChainedHashNode
{
  public Object secondary;
  
  public PairedRef(Object primary, Object secondary)
  {
    super(primary);
    this.secondary = secondary;
  }
}
