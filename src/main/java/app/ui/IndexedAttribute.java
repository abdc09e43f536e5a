package app.ui;

public class IndexedAttribute extends NumericParser
{
	
  /**
   * An index outside 0 to level-1 returns false. Otherwise node must be an EntryParseState.
   */
  public final boolean setIndex(final int index, final ResourceValue node)
  {
    if (index < 0 || index >= this.level) return false;
    EntryParseState indexed = (EntryParseState)node;
    indexed.resultId = resolveId(indexed.dataFile, index);
    return true;
  }
	
}
