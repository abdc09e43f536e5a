package app.ui;

public class IndexedAttribute extends NumericParser
{
  /** OffsetTable2's names: its item count (level holds it too) and the item at an index. */
  public int entryCount;

  public int getEntry(final DataFile file, final int index) {
    return -1;
  }

  @Override
  public int resolveId(final DataFile file, final int index) {
    return getEntry(file, index);
  }
	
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
