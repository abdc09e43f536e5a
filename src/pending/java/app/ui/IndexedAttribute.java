package app.ui;

public class IndexedAttribute extends NumericParser
{
	
  /**
   * An index outside 0 to level-1 returns false. Otherwise node must be an IndexedState.
   */
  public final boolean setIndex(final int index, final Node2 node)
  {
    if (index < 0 || index >= this.level) return false;
    IndexedState indexed = (IndexedState)node;
    indexed.resolvedId = resolveId(indexed.owner, index);
    return true;
  }
	
}
