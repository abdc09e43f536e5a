/*
 * Tracks flag progress per flag type. Types 0 to 4 each have a counted set of ids, a count and a
 * level cap, and the flag sets are indexed by a byte type. Both flag reads first ask
 * TileCodeTables.isAllowedCode and throw on any code it rejects. refreshCount(type) counts how
 * many of that type's FLAG_IDS are set and then recomputes the type's cap, so counts and caps are
 * current only as of the last refreshCount call for that type.
 */
package app.ui;

import com.badlogic.gdx.utils.IntArray;

public final class Controller {
  /**
   * Row i lists the ids counted for type i, and only types 0 to 4 have rows.
   */
  public static final short[][] FLAG_IDS;
  public final byte[] counts;
  public final byte[] levels;
  /**
   * Indexed by flag type: slots 0 to 4 and slot 10 hold sets, and slots 5 to 9 hold null.
   */
  public final ThreadSafeFlags[] flagSets;
  public IntArray savedIds;

  public Controller() {
    this.counts = new byte[5];
    // Every type starts with a cap of 10 until refreshCount replaces it with the value from
    // TileCodeTables.thresholdFor.
    this.levels = new byte[] { 10, 10, 10, 10, 10 };
    this.flagSets = new ThreadSafeFlags[] {
        new ThreadSafeFlags(), new ThreadSafeFlags(), new ThreadSafeFlags(),
        new ThreadSafeFlags(), new ThreadSafeFlags(), null, null, null, null, null, new ThreadSafeFlags()
    };
    savedIds = new IntArray();
  }

  /**
   * Throws rather than returning a default when TileCodeTables says the flag is not client aware.
   */

  public final short getValue(byte flagType, short flag) {
    if (TileCodeTables.isAllowedCode(flagType, flag)) {
      return this.flagSets[flagType].getValue(flag);
    } else {
      throw new RuntimeException("Attempt to check non-client aware flag.");
    }
  }

  /** RoadBuilder's form of isFlagSet, with the layer's key as the flag type (its low byte). */
  public final boolean isEnabled(short flagType, short flag) {
    return isFlagSet((byte) flagType, flag);
  }

  public final boolean isFlagSet(byte flagType, short flag) {
    if (TileCodeTables.isAllowedCode(flagType, flag)) {
      // Type 4 flag 1490 reports as set whenever the code is allowed, whatever its set holds.
      return flagType == 4 && flag == 1490 || this.flagSets[flagType].isSet(flag);
    } else {
      throw new RuntimeException("Attempt to check non-client aware flag. " + flagType + " " + flag);
    }
  }

  public final byte maxCount() {
    byte best = 0;
    // Bytes compare signed and best starts at 0, so the result is 0 when no count is positive.
    for (byte v : this.counts) if (v > best) best = v;
    return best;
  }

  public final byte getLevelCap(byte tier) {
    // A tier outside 0 to 4 gets 100 instead of indexing past the array.
    return tier >= 0 && tier < 5 ? this.levels[tier] : (byte) 100;
  }

  /** TrainerCard's figure for the player's region (text 1607): the flags of that type set, its badges (a guess by shape). */
  public final byte getRemaining(byte flagType) {
    return this.counts[flagType];
  }

  public final boolean containsId(short id) {
    IntArray ids = this.savedIds;
    int i = ids.size;
    while (i-- > 0) {
      if (ids.items[i] == id) return i >= 0;
    }
    return false;
  }

  public final boolean isSpecialUnlocked(short flag) {
    switch (flag) {
      // Flags 144 to 146 unlock once type 0 has at least eight of its nine counted ids set, and
      // 243 to 245 follow type 4 flag 1496.
      case 144, 145, 146 -> { return this.counts[0] >= 8; }
      case 243, 244, 245 -> { return isFlagSet((byte) 4, (short) 1496); }
      default -> { return false; }
    }
  }

  public final short getBonusScore() {
    ThreadSafeFlags flags = this.flagSets[10];
    if (flags == null) return 0;

    short total = 0;
    short[] ids = ChannelConstants2.CHANNEL_IDS;
    // only the first four bonus flags are counted
    for (int i = 0; i < 4; i++) {
      short id = ids[i];
      if (flags.isSet(id)) {
        // For example, if ids 771 and 773 are among the first four and both are set, the total is
        // 5 + 1 = 6.
        int bonus = switch (id) {
          case 771 -> 5;
          case 772, 773, 774 -> 1;
          default -> 0;
        };
        total = (short) (total + bonus);
      }
    }
    return total;
  }

  public final void refreshCount(byte flagType) {
    // Type 10 has no FLAG_IDS row, so it is skipped and its count and cap stay as they are.
    if (flagType == 10) return;

    ThreadSafeFlags flags = this.flagSets[flagType];
    short[] ids = FLAG_IDS[flagType];
    int count = 0;
    if (ids != null && ids.length != 0) {
      // The count is taken while holding the mapping table's lock, so it reflects one state of
      // that table.
      synchronized (flags.mappingTable) {
        for (short id : ids) {
          if (flags.mappingTable.get(id) != 0) count++;
        }
      }
    }
    this.counts[flagType] = (byte) count;
    this.levels[flagType] = TileCodeTables.thresholdFor(flagType, this.counts[flagType], this.flagSets[flagType]);
  }

  static {
    FLAG_IDS = new short[][] {
        { 2080, 2081, 2082, 2083, 2084, 2085, 2086, 2087, 2092 },
        { 2151, 2152, 2153, 2154, 2155, 2156, 2157, 2158, 2175 },
        { 1521, 1522, 1523, 1524, 1525, 1526, 1527, 1528, 2400 },
        { 1361, 1362, 1365, 1363, 1364, 1366, 1367, 1368, 2404 },
        { 1361, 1362, 1363, 1364, 1365, 1366, 1367, 1368, 2404 }
    };
  }
}
